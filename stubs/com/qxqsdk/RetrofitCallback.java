/*
 * Part of the replacement for an HTTP SDK that no registry serves: the download callback type that
 * ApiService's unused Retrofit helper names.
 */
package com.qxqsdk;

public interface RetrofitCallback<T> {
}
