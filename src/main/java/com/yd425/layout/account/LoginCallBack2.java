/*
 * Performs the login call in the background for LoginAction and passes the parsed wrapper to the
 * owner's callback as status 1 on success. A rejected login reports status 2 without a message. A
 * failed request also shows a message through ToastUtils.show.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;

class LoginCallBack2 implements RequestCallBack {

    LoginCallBack2(LoginAction loginAction, String username, String password) {
        this.owner = loginAction;
        this.username = username;
        this.password = password;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final LoginAction owner;
    final String username;
    final String password;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.login(ResultWrapper.class, username, password);
        } catch (Exception e1) {
            // Every exception becomes a TaskException with a fixed network-error text.
            throw new TaskException("网络异常，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        if (callBackStatus == 1) {
            ResultWrapper wrapper = (ResultWrapper) result;
            // Only a non-null wrapper whose state is "1" counts as a successful login; any other
            // state gives status 2 with no toast here.
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, wrapper);
            } else {
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            // When the task gives no message, a fixed not-connected text is shown instead.
            ToastUtils.show(owner.mContext, TextUtils.isEmpty(message) ? "您的网络未连接，请先连接网络" : message, Toast.LENGTH_SHORT);
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
