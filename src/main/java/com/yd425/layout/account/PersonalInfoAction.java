/*
 * Starts an update of a user's personal details and keeps the caller's callback, which
 * PersonalInfoCallBack2 reads when the request completes. Each update first cancels a previous one
 * that has not finished.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class PersonalInfoAction extends BaseTask {

    ActionCallBack callback;
    private AsyncRequestTask task;

    public PersonalInfoAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The personalInfo argument is handed unchanged to PersonalInfoCallBack2, which
     * sends it in doInBackground.
     */
    public void updatePersonalInfo(String userId, PersonalInfo personalInfo, ActionCallBack callBack) {
        this.callback = callBack;
        cancelTask();
        task = new AsyncRequestTask(mContext, new PersonalInfoCallBack2(PersonalInfoAction.this, userId, personalInfo));
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    public void cancelTask() {
        // A task that is null or already finished is left untouched.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
