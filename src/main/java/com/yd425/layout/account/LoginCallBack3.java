/*
 * Sends the stored URL to NetworkClient.login and routes the result. With status 1 and state
 * "1", the login data goes to the LoginRequest callback with code 1, or to
 * LoadingManager.handleLoginData when no callback is set. Failures report code 2 only when a
 * callback exists, so a login started without one ends silently, with no toast.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.manager.LoadingManager;
import com.ylwl.fixpatch.AntilazyLoad;

class LoginCallBack3 implements RequestCallBack {

    final LoginRequest loginRequest;

    /**
     * Passed unchanged as the only argument of NetworkClient.login.
     */
    final String url;

    LoginCallBack3(LoginRequest loginRequest, String url) {
        this.loginRequest = loginRequest;
        this.url = url;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.login(LoginResponse.class, url);
        } catch (Exception e) {
            throw new TaskException("数据加载失败");
        }
    }

    public void onResponse(int statusCode, String msg, Object response) {
        // Status 1 alone is not enough; the response must also be non-null with state "1".
        if(statusCode == 1) {
            LoginResponse data = (LoginResponse) response;
            if(data != null && data.getState().equals("1")) {
                if(loginRequest.callback != null) {
                    loginRequest.callback.onActionResult(1, data.getData());
                } else {
                    // 无回调时直接交给 LoadingManager 处理登录数据
                    LoadingManager.getInstance().handleLoginData(loginRequest.mContext, data.getData());
                }
            } else {
                if(loginRequest.callback != null) {
                    loginRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(loginRequest.callback != null) {
                loginRequest.callback.onActionResult(2, null);
            }
        }

    }
}
