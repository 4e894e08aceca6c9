/*
 * Mirrors a check-in response: code and msg plus a Data block whose settings fields share their
 * names with the parameters ApiService sends, and check-in times kept as strings; boxed Integers
 * stay null when a key is absent.
 */
package com.jk.sileme.subitem.model;

import java.io.Serializable;

public class CheckInBean implements Serializable {
    public Integer code;
    public String msg;
    public Data data;

    public static class Data {
        public Integer id;
        //间隔
        public Integer interval;
        public Integer startup_check_in;
        public String letter;
        public String email;
        public String check_in_time;
        public String next_check_in_time;
    }

}
