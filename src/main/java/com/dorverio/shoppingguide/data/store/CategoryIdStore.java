/*
 * A process-wide static holder: IndexActivity writes it from a launch extra, and the value is lost
 * when the process ends.
 */
package com.dorverio.shoppingguide.data.store;

/**
 * The classify id that a push asked to open; "-1" when none.
 */
public class CategoryIdStore {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CategoryIdStore.cid = cid;
    }
}
