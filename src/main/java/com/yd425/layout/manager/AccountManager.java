/*
 * Holds the listeners that the game hands in to hear of logins and registrations.
 */
package com.yd425.layout.manager;

import com.yd425.layout.bean.UserInfo;

/**
 * One eagerly created instance holds at most one listener of each kind; a later set replaces the
 * earlier one and null clears it.
 */
public class AccountManager {

    public interface LoginListener {
        void onLoginSuccess(UserInfo userInfo);

        void onLoginFail();
    }

    public interface RegisterListener {
        void onRegisterSuccess(UserInfo userInfo);

        void onRegisterFail();
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    private LoginListener loginListener;
    private RegisterListener registerListener;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * LoadingManager.handleLoginData calls onLoginSuccess through this only when it is not null.
     */
    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public RegisterListener getRegisterListener() {
        return registerListener;
    }

    public void setRegisterListener(RegisterListener listener) {
        registerListener = listener;
    }
}
