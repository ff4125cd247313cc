/*
 * Starts a background request for the gifts owned by a user and replaces any unfinished earlier
 * request from the same object. The callback goes into a package-visible field that
 * UserGiftListCallBack reads when the response arrives. The user name is passed to the callback's
 * constructor.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class UserGiftListRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack  callback;

    public UserGiftListRequest(final Context context) {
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

    public void requestUserGifts(String userName, ActionCallBack actionCallBack) {
        callback = actionCallBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new UserGiftListCallBack(this, userName));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
