/*
 * Keeps the accounts logged in on this device, with their passwords, in SharedPreferences: one JSON
 * entry per account.
 */
package com.yd425.layout.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yd425.layout.bean.UserInfo;

public class UserInfoStore {

    static final String PREFERENCES = "yd425_accounts";

    private final SharedPreferences preferences;

    public UserInfoStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveUserInfo(UserInfo info) {
        preferences.edit().putString(info.getAccount(), new Gson().toJson(info)).apply();
    }
}
