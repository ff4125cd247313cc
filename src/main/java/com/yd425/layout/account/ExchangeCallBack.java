/*
 * Redeems an exchange code for the current user as a background request and reports the outcome to
 * the owning ProfileAction. doInBackground sends the code with CurrentUser's user name through
 * NetworkClient.exchange, and onResponse reads the returned ResultWrapper. Success needs status 1
 * and a response whose state is the string "1", and it reports code 1 with no payload. Every other
 * outcome shows a toast and reports code 2.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.data.CurrentUser;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class ExchangeCallBack implements RequestCallBack {

    /**
     * Owner whose callback and mContext are read in onResponse, so a callback set on it after
     * construction still receives this result.
     */
    final ProfileAction exchange;
    final String    code;

    ExchangeCallBack(ProfileAction action, String exchangeCode) {
        this.exchange = action;
        this.code = exchangeCode;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        // Any exception while building or sending the request becomes a TaskException with the
        // user-facing message, including one raised while reading the current user's name.
        try {
            return NetworkClient.exchange(ResultWrapper.class, this.code, CurrentUser.getUserInfo().getUserName());
        } catch (Exception e) {
            throw new TaskException("数据异常，兑换失败，请稍后重试!");
        }
    }

    public void onResponse(int statusCode, String msg, Object response) {
        // Status 1 alone is not enough; the response must also be non-null with state "1".
        if (statusCode == 1) {
            ResultWrapper data = (ResultWrapper) response;
            if (data != null && data.getState().equals("1")) {
                if (this.exchange.callback != null) {
                    this.exchange.callback.onActionResult(1, null);
                }
            } else {
                // Uses the message passed in, and falls back to the fixed retry text when it is
                // null or empty.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(this.exchange.mContext, "兑换失败，请稍后重试!", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(this.exchange.mContext, msg, Toast.LENGTH_SHORT);
                }

                if (this.exchange.callback != null) {
                    this.exchange.callback.onActionResult(2, null);
                }
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.show(this.exchange.mContext, "兑换失败，请稍后重试!", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(this.exchange.mContext, msg, Toast.LENGTH_SHORT);
            }

            if (this.exchange.callback != null) {
                this.exchange.callback.onActionResult(2, null);
            }
        }

    }
}
