/*
 * The loading dialog shown while a login runs, and the login of a user that a LoginRequest brought
 * without a callback of its own.
 */
package com.yd425.layout.manager;

import android.app.ProgressDialog;
import android.content.Context;

import com.yd425.layout.bean.UserInfo;

public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private ProgressDialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void showLoading(Context context) {
        hideLoading();
        dialog = ProgressDialog.show(context, null, "加载中...");
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void handleLoginData(Context context, UserInfo userInfo) {
        hideLoading();
        LoginListenerManager.getInstance().syncUserInfo(context, userInfo);
        SessionManager.getInstance().onLogin(context);
        if (AccountManager.getInstance().getLoginListener() != null) {
            AccountManager.getInstance().getLoginListener().onLoginSuccess(userInfo);
        }
    }
}
