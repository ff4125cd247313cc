/*
 * Sends the phone number held by VerifyCodeRequest to NetworkClient.getVerifyCode and reports the
 * outcome. Status 1 with state "1" shows a confirmation toast and reports code 1 with no payload.
 * Any other outcome toasts the passed message, or the fixed failure text when the message is
 * empty, and reports code 2.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.GetVerifyResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class VerifyCodeCallBack implements RequestCallBack {

    final VerifyCodeRequest verifyRequest;

    VerifyCodeCallBack(VerifyCodeRequest request) {
        this.verifyRequest = request;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            // The phone is read from the owner at run time, so it is the value from the latest
            // requestVerifyCode call.
            return NetworkClient.getVerifyCode(GetVerifyResponse.class, verifyRequest.phone);
        } catch (Exception e) {
            throw new TaskException("获取验证码失败！");
        }

    }

    public void onResponse(int statusCode, String msg, Object response) {
        // Status 1 alone is not enough; the response must also be non-null with state "1".
        if(statusCode == 1) {
            GetVerifyResponse data = (GetVerifyResponse) response;
            if(data != null && data.getState().equals("1")) {
                // The confirmation toast is shown even when no callback is registered.
                ToastUtils.show(verifyRequest.mContext, "已将验证码发送到您的手机!", Toast.LENGTH_SHORT);
                if(verifyRequest.callback != null) {
                    verifyRequest.callback.onActionResult(1, null);
                }
            } else {
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(verifyRequest.mContext, "获取验证码失败！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(verifyRequest.mContext, msg, Toast.LENGTH_SHORT);
                }
                if(verifyRequest.callback != null) {
                    verifyRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(TextUtils.isEmpty(msg)) {
                ToastUtils.show(verifyRequest.mContext, "获取验证码失败！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(verifyRequest.mContext, msg, Toast.LENGTH_SHORT);
            }
            if(verifyRequest.callback != null) {
                verifyRequest.callback.onActionResult(2, null);
            }
        }

    }
}
