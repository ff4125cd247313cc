/*
 * The requests that follow a login: the account's vouchers, the user's personal details, and the
 * user that the session holds.
 */
package com.yd425.layout.manager;

import android.content.Context;

import com.yd425.layout.account.PersonalInfoTask;
import com.yd425.layout.account.VoucherListTask;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.data.CurrentUser;

/**
 * Stateless singleton: each request method builds a new task per call and hands callBack straight
 * to it.
 */
public class LoginListenerManager {

    private static final LoginListenerManager INSTANCE = new LoginListenerManager();

    public static LoginListenerManager getInstance() {
        return INSTANCE;
    }

    public void requestAccountData(Context context, String userId, String account, ActionCallBack callBack) {
        new VoucherListTask(context).requestVoucherList(userId, account, callBack);
    }

    public void requestUserData(Context context, String userName, ActionCallBack callBack) {
        new PersonalInfoTask(context).requestPersonalInfo(userName, callBack);
    }

    public void syncUserInfo(Context context, UserInfo userInfo) {
        // Only stores userInfo as the current user. LoadingManager.handleLoginData calls this
        // before SessionManager.onLogin, which reads CurrentUser.getUserInfo().getUserName(), so
        // that order matters and a null userInfo makes onLogin throw NullPointerException.
        CurrentUser.setUserInfo(userInfo);
    }
}
