/*
 * Sends a "page_show" event through StatAgent with the page name as its label; a nested page's
 * label joins the parent and child names with an underscore.
 */
package com.dorverio.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Records which page is shown, as a statistics event.
 */
public class PageStatUtil {

    public static void recordPage(Context context, String page) {
        StatAgent.onEvent(context, "page_show", page);
    }

    /**
     * A page inside another one, such as a list page of the home tab.
     */
    public static void recordPage(String parentPage, String page) {
        // For example, parent "home" and page "list" give the label "home_list", and the event is
        // sent with a null context.
        StatAgent.onEvent(null, "page_show", parentPage + "_" + page);
    }
}
