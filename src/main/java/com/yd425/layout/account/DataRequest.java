/*
 * Starts a background request for a key and keeps at most one task of this object running.
 * requestData stores the callback first, cancels any unfinished earlier task, and then starts an
 * AsyncRequestTask around a DataRequestCallBack built from this object and the key.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class DataRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack  callback;

    public DataRequest(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Only a task that exists and has not finished is cancelled.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void requestData(String key, ActionCallBack callBack) {
        callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new DataRequestCallBack(this, key));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
