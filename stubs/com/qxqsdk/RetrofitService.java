/*
 * Part of the replacement for an HTTP SDK that no registry serves: the Retrofit service interface
 * that ApiService's unused Retrofit helper creates; it declares no calls.
 */
package com.qxqsdk;

public interface RetrofitService {
}
