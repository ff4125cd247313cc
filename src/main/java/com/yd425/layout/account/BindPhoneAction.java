/*
 * Starts a phone-binding request and remembers both the caller's callback and the phone number,
 * which BindPhoneCallBack returns as the success payload. A new call first cancels any unfinished
 * earlier request.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class BindPhoneAction extends BaseTask {

    ActionCallBack callback;
    String bindPhone;
    private AsyncRequestTask task;

    public BindPhoneAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void bindPhoneNumber(String userid, String phone, String code, ActionCallBack callback) {
        this.callback = callback;
        // The number is stored on the action because onResponse reports this field as the success
        // result; each later call overwrites it.
        this.bindPhone = phone;
        cancelTask();
        task = new AsyncRequestTask(mContext, new BindPhoneCallBack(BindPhoneAction.this, userid, phone, code));
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
