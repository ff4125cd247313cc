/*
 * Claims a gift pack for a user in the background, keeping at most one claim per object running.
 * claimGift stores the callback that GiftClaimCallBack reads, cancels an unfinished earlier claim,
 * and then starts a new AsyncRequestTask.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class GiftClaimer extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public GiftClaimer(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void claimGift(String userId, String code, String packId, ActionCallBack callBack) {
        this.callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new GiftClaimCallBack(GiftClaimer.this, userId, code, packId));
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
