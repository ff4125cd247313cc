/*
 * Redeems the given exchange code through an ExchangeCallBack and stores the caller's
 * callback in a package-visible field. A new load first cancels any earlier one that has not
 * finished, so one instance runs at most one request.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class ProfileAction extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public ProfileAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void load(String exchangeCode, ActionCallBack callBack) {
        this.callback = callBack;
        cancelTask();
        // This action and the exchange code are the only values handed to the ExchangeCallBack.
        task = new AsyncRequestTask(mContext, new ExchangeCallBack(ProfileAction.this, exchangeCode));
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    public void cancelTask() {
        // Cancellation is skipped when nothing has been started or the last task has already
        // finished.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
