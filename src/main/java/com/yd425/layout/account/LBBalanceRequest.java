/*
 * Runs one balance lookup for a user name in the background and hands the whole LBBalanceResponse
 * to the stored callback. PersonalInfoRequest uses it as the first step of its chain.
 * requestBalance cancels any unfinished earlier lookup before starting, so each object has at most
 * one running.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class LBBalanceRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack  callback;

    public LBBalanceRequest(final Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void requestBalance(String userName, ActionCallBack actionCallBack) {
        callback = actionCallBack;
        cancelRequest();
        task = new AsyncRequestTask(mContext, new LBBalanceRequestCallBack(this, userName));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public void cancelRequest() {
        // A null task means no lookup was started, and a finished task is skipped.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

}
