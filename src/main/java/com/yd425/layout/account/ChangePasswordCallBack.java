/*
 * Runs the password change for ChangePasswordAction in the background and reports the result
 * through the owner's callback. Success gives status 1 with a null payload. A rejected response
 * and a failed request both show a toast first, then give status 2 with null.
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

class ChangePasswordCallBack implements RequestCallBack {

    ChangePasswordCallBack(ChangePasswordAction changePasswordAction, String username, String password) {
        this.owner = changePasswordAction;
        this.username = username;
        this.newPassword = password;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final ChangePasswordAction owner;
    final String username;
    final String newPassword;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            // Any exception thrown by the call is replaced by a TaskException carrying the fixed
            // failure text; the original exception is not kept.
            return NetworkClient.changePassword(ResultWrapper.class, username, newPassword);
        } catch (final Exception e) {
            throw new TaskException("修改密码失败，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        if (callBackStatus == 1) {
            ResultWrapper wrapper = (ResultWrapper) result;
            // A response counts as accepted only when the wrapper is non-null and its state equals
            // the string "1"; for example, state "0" takes the failure branch.
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, null);
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(owner.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
                }
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            // Here the task itself did not report status 1, so no wrapper is inspected; the toast
            // uses the task's message or the fixed text.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(owner.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
            }
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
