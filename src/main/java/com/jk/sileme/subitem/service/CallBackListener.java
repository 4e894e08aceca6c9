/*
 * Callback for ApiService's POST requests: result carries the body or error text, and codeState
 * tells success from failure.
 */
package com.jk.sileme.subitem.service;

public interface CallBackListener {
    void onResult(String result,boolean codeState);
}
