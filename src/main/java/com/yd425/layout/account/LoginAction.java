/*
 * Starts a login request with a username and password and keeps the caller's callback, which
 * LoginCallBack2 uses when the answer arrives. Calling login again first cancels an earlier
 * attempt that is still running.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class LoginAction extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public LoginAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void login(String username, String password, ActionCallBack callBack) {
        this.callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new LoginCallBack2(LoginAction.this, username, password));
        // The pooled executor is used only when DeviceUtils reports it is supported.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    public void cancelTask() {
        // Does nothing if no login was started or the last one has already finished.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
