/*
 * The user logged in on this device, as the account requests read it.
 */
package com.yd425.layout.data;

import com.yd425.layout.bean.UserInfo;

public class CurrentUser {

    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
