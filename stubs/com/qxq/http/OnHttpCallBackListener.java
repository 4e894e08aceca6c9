/*
 * Part of the replacement for an HTTP SDK that no registry serves: the answer to one request.
 */
package com.qxq.http;

public interface OnHttpCallBackListener {
    void onComplete(String result);

    void onError(String message);
}
