/*
 * Starts a background login with a single string argument and keeps at most one login task per
 * object. requestLogin stores the callback first, cancels any unfinished earlier task, and then
 * starts LoginCallBack3 with the string. A null callback is allowed; LoginCallBack3 then hands
 * successful login data to LoadingManager instead.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class LoginRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack callback;

    public LoginRequest(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelRequest() {
        // Only a task that exists and has not finished is cancelled.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void requestLogin(String strUrl, ActionCallBack callBack) {
        callback = callBack;
        cancelRequest();
        task = new AsyncRequestTask(mContext, new LoginCallBack3(this, strUrl));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
