/*
 * Shows the session's notices to the user: the greeting after a login, and what the account has.
 */
package com.yd425.layout.manager;

import android.content.Context;
import android.widget.Toast;

import com.yd425.layout.data.CurrentUser;
import com.yd425.layout.util.ToastUtils;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void showNotice(Context context, String notice) {
        ToastUtils.show(context, notice, Toast.LENGTH_LONG);
    }

    public void onLogin(Context context) {
        showNotice(context, "欢迎您，" + CurrentUser.getUserInfo().getUserName());
    }
}
