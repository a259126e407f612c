/*
 * Stores and reads one string per key, using the key both as the name of its own private
 * SharedPreferences file and as the entry inside it; an entry never set reads back as an empty
 * string.
 */
package com.dalralin.latestversion.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

    public static void setLoginPref(String fvalue, String key, Context context) {
        SharedPreferences pref = context.getSharedPreferences(key, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, fvalue);
        editor.apply();
    }

    public static String getLoginPref(String key, Context context) {
        SharedPreferences pref = context.getSharedPreferences(key, context.MODE_PRIVATE);
        return pref.getString(key, "");
    }
}
