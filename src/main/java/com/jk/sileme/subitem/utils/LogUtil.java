/*
 * Logging hook whose show method has an empty body, so every call to it, including ApiService's
 * URL and result logs, has no effect.
 */
package com.jk.sileme.subitem.utils;

public class LogUtil {
    public static void show(String msg) {
    }
}
