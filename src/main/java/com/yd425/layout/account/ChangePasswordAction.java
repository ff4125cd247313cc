/*
 * Starts a password-change request and stores the caller's callback for ChangePasswordCallBack to
 * call when the response comes back. A new call first cancels any earlier request that has not
 * finished, so one instance has at most one request running.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class ChangePasswordAction extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public ChangePasswordAction(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void changePassword(String username, String password, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new AsyncRequestTask(mContext, new ChangePasswordCallBack(ChangePasswordAction.this, username, password));
        // When the executor path is supported, the task runs on the shared AsyncTask thread pool;
        // otherwise plain execute() is used.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
