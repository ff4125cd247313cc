/*
 * Sends the user id, phone number and code for binding in the background and reports to the
 * BindPhoneAction's callback. Success reports status 1 with the owner's stored bindPhone. A
 * rejected response or a failed request shows a toast, from the task's message or the fixed
 * failure text, and reports status 2 with null.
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

class BindPhoneCallBack implements RequestCallBack {
    BindPhoneCallBack(BindPhoneAction bindPhoneAction, String userId, String phone, String code) {
        this.owner = bindPhoneAction;
        this.userId = userId;
        this.phone = phone;
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final BindPhoneAction owner;
    final String userId;
    final String phone;
    final String code;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            // Any exception here is replaced by a TaskException carrying the fixed failure text.
            return NetworkClient.bindPhone(ResultWrapper.class, userId, phone, code);
        } catch (final Exception e) {
            throw new TaskException("绑定手机号失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        if (callBackStatus == 1) {
            ResultWrapper wrapper = (ResultWrapper) result;
            // Acceptance needs a non-null wrapper with state "1". The payload is read from
            // owner.bindPhone when the response arrives, so it is the number from the most recent
            // bindPhoneNumber call.
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, owner.bindPhone);
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(owner.mContext, "绑定手机号失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
                }
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            // The request itself failed, so no wrapper is checked; only the message decides what
            // the toast says.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(owner.mContext, "绑定手机号失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
            }
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
