/*
 * Sends a user's PersonalInfo to the server on a background thread for PersonalInfoAction and
 * reports back through the owner's callback. On success the callback gets status 1 with null. On
 * any failure a toast is shown first, using the task's message when present, and the callback then
 * gets status 2 with null.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.task.TaskException;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class PersonalInfoCallBack2 implements RequestCallBack {

    PersonalInfoCallBack2(PersonalInfoAction personalInfoAction, String userId, PersonalInfo info) {
        this.owner = personalInfoAction;
        this.userId = userId;
        this.info = info;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final PersonalInfoAction owner;
    final String userId;
    final PersonalInfo info;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            // Any exception from the call is replaced by a TaskException with the fixed failure
            // text, so the cause is not passed on.
            return NetworkClient.updatePersonalInfo(ResultWrapper.class, userId, info);
        } catch (final Exception e) {
            throw new TaskException("个人信息更新失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        if (callBackStatus == 1) {
            ResultWrapper wrapper = (ResultWrapper) result;
            // The update is accepted only when the wrapper exists and its state is "1"; the
            // wrapper itself is never passed to the callback.
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, null);
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(owner.mContext, "个人信息更新失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
                }
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            // Reached when the task reports a status other than 1; the result object is not
            // examined here.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(owner.mContext, "个人信息更新失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(owner.mContext, message, Toast.LENGTH_SHORT);
            }
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
