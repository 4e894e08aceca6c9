/*
 * Part of the replacement for an HTTP SDK that no registry serves: a response body that hands on
 * the body it wraps, for the download callback it was made with.
 */
package com.qxqsdk;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class FileResponseBody<T> extends ResponseBody {
    private final ResponseBody body;

    public FileResponseBody(ResponseBody body, RetrofitCallback<T> callback) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
