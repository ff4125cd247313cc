/*
 * Starts a paged gift-list request for a game and replaces any unfinished earlier request from the
 * same object. The callback is stored before cancelTask runs, and GiftListCallBack reads it from
 * this object when the response arrives. The game id, page and pageSize are passed to that
 * callback's constructor unchanged.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class GiftListRequest extends BaseTask {

    private AsyncRequestTask task;
    ActionCallBack  callback;

    public GiftListRequest(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void requestGiftList(String gameId, int page, int pageSize, ActionCallBack callBack) {
        callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new GiftListCallBack(this, gameId, page, pageSize));
        if(DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public void cancelTask() {
        // A null task means nothing was started yet; a finished task is not cancelled again.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
