/*
 * Requests a verification code for a phone number in the background and keeps at most one such
 * task per object. requestVerifyCode stores the phone and callback in package-visible fields
 * before starting, because VerifyCodeCallBack reads both from this object rather than receiving
 * them.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class VerifyCodeRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack  callback;
    /**
     * Read by VerifyCodeCallBack when the background step runs, so it must be set before the task
     * starts.
     */
    String          phone;

    public VerifyCodeRequest(final Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void requestVerifyCode(String phoneNumber, ActionCallBack actionCallBack) {
        phone = phoneNumber;
        callback = actionCallBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new VerifyCodeCallBack(this));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
