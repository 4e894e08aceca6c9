/*
 * Replacement for an HTTP SDK that no registry serves: real asynchronous requests through OkHttp.
 * onComplete gets the body of a 2xx answer, onError a message for anything else. The system
 * property "api.host" (e.g. http://127.0.0.1:8080) sends every request to that scheme, host and
 * port instead of the ones in its URL; without it, requests go where the URL says.
 */
package com.qxqsdk;

import com.qxq.http.OnHttpCallBackListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    private static HttpUtil instance;
    private OkHttpClient client = new OkHttpClient();
    private HttpUrl baseUrl;

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * baseUrl resolves relative URLs; the timeout covers each whole call.
     */
    public void setBaseParam(String baseUrl, int timeoutSeconds) {
        this.baseUrl = HttpUrl.get(baseUrl);
        client = new OkHttpClient.Builder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
    }

    public void get(String url, OnHttpCallBackListener listener) {
        enqueue(new Request.Builder().url(resolve(url)).build(), listener);
    }

    /**
     * Sends the map form-encoded; a null value is left out.
     */
    public void post(String url, Map<String, String> form, OnHttpCallBackListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getValue() != null) {
                body.add(field.getKey(), field.getValue());
            }
        }
        enqueue(new Request.Builder().url(resolve(url)).post(body.build()).build(), listener);
    }

    private HttpUrl resolve(String url) {
        HttpUrl resolved = baseUrl == null ? HttpUrl.get(url) : baseUrl.resolve(url);
        String host = System.getProperty("api.host");
        if (host == null || resolved == null) {
            return resolved;
        }
        HttpUrl target = HttpUrl.get(host);
        return resolved.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private void enqueue(Request request, OnHttpCallBackListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (answer.isSuccessful()) {
                        listener.onComplete(body);
                    } else {
                        listener.onError(answer.code() + " " + answer.message());
                    }
                }
            }
        });
    }
}
