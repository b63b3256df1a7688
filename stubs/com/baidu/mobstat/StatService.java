// Stand-in for the Baidu statistics SDK (not served): it logs page starts and ends, nothing more.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    /**
     * Only writes a log line here; the Baidu SDK itself records the page visit for its statistics.
     */
    public static void onPageStart(Context context, String page) {
        Log.i("StatService", "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i("StatService", "page end: " + page);
    }
}
