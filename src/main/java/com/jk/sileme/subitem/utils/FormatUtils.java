/*
 * Formats millisecond values as clock strings and converts between epoch times and text. The
 * format overloads treat the value as a duration: above one hour they use HH:mm:ss, otherwise
 * mm:ss, both in GMT so that 65000 prints 01:05 instead of being shifted by the device zone.
 * format3 works the same way but shows milliseconds for short values. formatTime, formatLong and
 * formatDate use the device zone and work on absolute times.
 */
package com.jk.sileme.subitem.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化util
 */
public class FormatUtils {
    public static SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());//格式化时间
    public static SimpleDateFormat format2 = new SimpleDateFormat("mm:ss", Locale.getDefault());//格式化时间
    public static SimpleDateFormat format3 = new SimpleDateFormat("mm:ss.SSS", Locale.getDefault());//格式化时间
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//yyyy-MM-dd HH:mm:ss
    /**
     * Set once format1 has been switched to GMT, so the zone is assigned only on the first
     * long-duration call.
     */
    public static boolean isZone=false;

    static {
        // Durations under an hour are read in GMT too, so a zone offset of 30 or 45 minutes does
        // not shift their minutes.
        format2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        format3.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    public static String format(int time){
        // Exactly 3600000 takes the mm:ss branch, where minutes wrap at 60 and it prints 00:00.
        // Above that, HH is used, e.g. 3723000 prints 01:02:03, and 90000000 (25 hours) wraps to
        // 01:00:00.
        if (time>3600000){
            if (!isZone){
                format1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                isZone=true;
            }
            return format1.format(new Date(time));
        }else {
        return format2.format(new Date(time));
        }
    }
    public static String format(long time){
        if (time>3600000){
            if (!isZone){
                format1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                isZone=true;
            }
            return format1.format(new Date(time));
        }else {
            return format2.format(new Date(time));
        }
    }
    public static String format3(long time){
        if (time>3600000){
            if (!isZone){
                format1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                isZone=true;
            }
            return format1.format(new Date(time));
        }else {
            // Below one hour, e.g. 65432 prints 01:05.432.
            return format3.format(new Date(time));
        }
    }
    public static String formatTime(long time){
        return dateFormat2.format(new Date(time));
    }
    /**
     * Parses yyyy-MM-dd HH:mm:ss text in the device zone; null or unparsable input prints the
     * exception and returns 0.
     */
    public static long formatLong(String time){
        try {
            return dateFormat2.parse(time).getTime();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Produces a 14-digit stamp with no separators, in the device zone.
     */
    public static String formatDate(long time){
        return dateFormat.format(new Date(time));
    }
}
