/*
 * Performs the real-name verification call for RealNameAction off the main thread and turns the
 * answer into an ActionCallBack result. doInBackground turns any exception from NetworkClient into
 * a TaskException with a fixed failure message. onResponse reports status 1 with no payload on
 * success. On failure it shows a toast and reports status 2 with the wrapper.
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

class RealNameCallBack implements RequestCallBack {

    RealNameCallBack(RealNameAction realNameAction, String userId, String name, String idCard) {
        this.owner = realNameAction;
        this.userId = userId;
        this.realName = name;
        this.idCard = idCard;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final RealNameAction owner;
    final String userId;
    final String realName;
    final String idCard;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.verifyRealName(ResultWrapper.class, userId, realName, idCard);
        } catch (Exception e) {
            throw new TaskException("实名认证失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        // The cast happens before the status check, so both failure branches can hand the wrapper,
        // possibly null, to the owner's callback.
        ResultWrapper wrapper = (ResultWrapper) result;
        if (callBackStatus == 1) {
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, null);
            } else {
                // The task's message is preferred; when it is null or empty, the fixed failure
                // text is shown instead.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(owner.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
                }
                if (owner.callback != null)
                    owner.callback.onActionResult(2, wrapper);
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(owner.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
            }
            if (owner.callback != null)
                owner.callback.onActionResult(2, wrapper);
        }
    }
}
