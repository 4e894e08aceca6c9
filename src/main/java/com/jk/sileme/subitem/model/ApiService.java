/*
 * Sends the check-in feature's HTTP requests. The three public calls each build a form map with
 * the soft value and the JWT read through FufeiCommonDataUtil, then pass it to the
 * CallBackListener variant of PostRequest. The request helpers run the call through the HttpUtil
 * singleton and post every outcome as a runnable onto MainActivity.mHandler, so listener callbacks
 * run on that handler's thread and the handler must exist before a response arrives. A private
 * factory also builds a Retrofit service whose OkHttp interceptor wraps each response body in a
 * FileResponseBody tied to a callback.
 */
package com.jk.sileme.subitem.model;

import android.content.Context;
import android.text.TextUtils;

import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.sileme.subitem.service.CallBackListener;
import com.jk.sileme.subitem.utils.LogUtil;
import com.jk.sileme.ui.MainActivity;
import com.qxq.http.OnHttpCallBackListener;
import com.qxqsdk.FileResponseBody;
import com.qxqsdk.HttpUtil;
import com.qxqsdk.RetrofitCallback;
import com.qxqsdk.RetrofitService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    public static final String baseUrl = "https://api.example/";

    /**
     * Callback pair used by BaseRequest and the four-argument PostRequest; type is a caller-chosen
     * tag, passed back unchanged so one listener can tell several requests apart.
     */
    public interface ApiListener {
        public void onSuccess(String result, int type);

        public void onFailure(String msg, int type);
    }

    /**
     * <p>
     * 更新设置
     *
     * @param interval         间隔时间
     * @param startup_check_in 开机检查生效的次数
     */
    public static void getUpdateSettings(Context context,
                                         int interval, int startup_check_in,
                                         String letter, String email,
                                         CallBackListener listener) {
        // interval and startup_check_in are sent as decimal strings, e.g. 30 becomes "30"; letter
        // and email are put in as given.
        Map<String, String> params = new HashMap<>();
        params.put("soft", soft());
        String token = FufeiCommonDataUtil.getJWT(context);
        params.put("jwt", token);
        params.put("interval", interval + "");
        params.put("startup_check_in", startup_check_in + "");
        params.put("letter", letter);
        params.put("email", email);
        String url = "https://api.example/api/v2/huozhe/check-in/update-settings";
        PostRequest(url, params, listener);
    }


    /**
     * <P> 获取配置
     */
    public static void getSettings(Context context, CallBackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("soft", soft());

        String token = FufeiCommonDataUtil.getJWT(context);
        params.put("jwt", token);

        String url = "https://api.example/api/v2/huozhe/check-in/get-settings";
        PostRequest(url, params, listener);
    }

    /**
     * <P> 执行一次打卡
     */
    public static void checkIn(Context context, CallBackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("soft", soft());

        String token = FufeiCommonDataUtil.getJWT(context);
        params.put("jwt", token);

        String url = "https://api.example/api/v2/huozhe/check-in/check-in";
        PostRequest(url, params, listener);
    }

    /**
     * Fixed value for the soft parameter that each of the three public requests sends.
     */
    public static String soft() {
        return "dead";
    }


    /**
     * GET helper for ApiListener callers. An empty or null result, or a null listener, is routed
     * into onError, which posts a second runnable reporting onFailure with an empty message, so
     * the server's error text never reaches the listener.
     */
    private static void BaseRequest(String url, ApiListener listener, int type) {
        LogUtil.show("ApiServiceURL=" + url);
        HttpUtil.getInstance().get(url, new OnHttpCallBackListener() {
            @Override
            public void onComplete(String result) {
                LogUtil.show("ApiServiceResult=" + result);
                MainActivity.mHandler.post(() -> {
                    if (!TextUtils.isEmpty(result) && listener != null) {
                        listener.onSuccess(result, type);
                    } else onError("获取失败");
                });
            }

            @Override
            public void onError(String s) {
                MainActivity.mHandler.post(() -> {
                    if (listener != null) {
                        listener.onFailure("", type);
                    }
                });
            }
        });
    }

    /**
     * POST helper behind the three public calls. It forwards text to the listener: the raw body
     * with true on success, the fixed failure string with false when the body is empty or null,
     * and HttpUtil's error string with false on error. With a null listener every outcome is
     * dropped.
     */
    private static void PostRequest(String url, Map<String, String> params, CallBackListener listener) {
        LogUtil.show("ApiServiceURL=" + url);
        HttpUtil.getInstance().post(url, params, new OnHttpCallBackListener() {
            @Override
            public void onComplete(String result) {
                LogUtil.show("ApiServiceResult=" + result);
                MainActivity.mHandler.post(() -> {
                    if (!TextUtils.isEmpty(result) && listener != null) {
                        listener.onResult(result, true);
                    } else if (listener != null) listener.onResult("获取失败", false);
                });
            }

            @Override
            public void onError(String s) {
                MainActivity.mHandler.post(() -> {
                    if (listener != null) {
                        listener.onResult(s, false);
                    }
                });
            }
        });
    }


    /**
     * Same flow as BaseRequest but as a POST with form parameters; every failure reports an empty
     * message together with the caller's type tag.
     */
    private static void PostRequest(String url, Map<String, String> params, ApiListener listener, int type) {
        LogUtil.show("ApiServiceURL=" + url);
        HttpUtil.getInstance().post(url, params, new OnHttpCallBackListener() {
            @Override
            public void onComplete(final String json) {
                LogUtil.show("ApiServiceResult=" + json);
                MainActivity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(json) && listener != null) {
                            listener.onSuccess(json, type);
                        } else onError("获取失败");

                    }
                });
            }

            @Override
            public void onError(final String s) {
                MainActivity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure("", type);
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds a Retrofit service for the files host with Gson conversion. The interceptor lets the
     * request proceed, then rebuilds the response with its body wrapped in FileResponseBody, so
     * reading the body goes through that wrapper and the given callback. Each call creates a new
     * OkHttpClient.
     */
    private static <T> RetrofitService getRetrofitService(RetrofitCallback<T> callback) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new FileResponseBody<T>(response.body(), callback)).build();
            }
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://files.example/")
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RetrofitService.class);
    }
}
