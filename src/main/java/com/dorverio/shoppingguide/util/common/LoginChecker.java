/*
 * Counts the user as logged in exactly when UserStore holds a non-null, non-empty token for the
 * given context.
 */
package com.dorverio.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.dorverio.shoppingguide.data.store.UserStore;

/**
 * Whether a user has logged in on this device.
 */
public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(UserStore.getToken(context));
    }
}
