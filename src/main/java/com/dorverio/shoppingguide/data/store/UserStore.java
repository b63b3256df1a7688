/*
 * Reads and writes the token in the private preferences file named user; getToken gives an empty
 * string when none was saved, and setToken writes through apply, so it returns before the disk
 * write finishes.
 */
package com.dorverio.shoppingguide.data.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's token, kept in the app's preferences.
 */
public class UserStore {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        preferences(context).edit().putString("token", token).apply();
    }
}
