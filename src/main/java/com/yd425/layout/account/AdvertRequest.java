/*
 * Starts a background request for the adverts at one location and keeps at most one such task per
 * object. requestAdverts stores the callback that AdvertCallBack reads later, cancels any
 * unfinished earlier task, and then starts a new AsyncRequestTask.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class AdvertRequest extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public AdvertRequest(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // A null or finished task is left alone; only one that is pending or running is cancelled.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void requestAdverts(String location, ActionCallBack callBack) {
        callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new AdvertCallBack(this, location));
        // Runs on the thread pool executor when the device check passes, and through plain execute
        // otherwise.
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
