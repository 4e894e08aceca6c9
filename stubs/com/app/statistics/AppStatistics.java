/*
 * Stand-in for an analytics SDK that no registry serves; analytics are not rebuilt, so it records
 * nothing.
 */
package com.app.statistics;

import android.content.Context;

public class AppStatistics {

    public static void init(Context context, String softName, String channelName, boolean debug) {
    }
}
