/*
 * Starts a real-name verification request and keeps the caller's callback, which RealNameCallBack
 * reads when the response arrives. Each call cancels any unfinished earlier request before
 * starting a new one, so one instance has at most one request in progress.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class RealNameAction extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public RealNameAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Nothing is cancelled when no task has been started yet or the last one has finished.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void verifyRealName(String userId, String name, String idCard, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new AsyncRequestTask(mContext, new RealNameCallBack(RealNameAction.this, userId, name, idCard));
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
