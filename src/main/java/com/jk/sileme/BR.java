/*
 * Assigns each bindable property name a fixed integer id, running from _all at 0 up to title at 8.
 */
package com.jk.sileme;

public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int bool = 2;
    public static final int date = 3;
    public static final int message = 4;
    public static final int name = 5;
    public static final int onClick = 6;
    public static final int status = 7;
    public static final int title = 8;
}
