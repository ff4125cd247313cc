/*
 * Uploads a Bitmap through a PhotoUploadTask and routes the task's answer through
 * PhotoUploadCallBack to the caller's callback. Starting an upload first cancels one still in
 * progress, using cancelUpload rather than onCancel.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.upload.PhotoUploadTask;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class PhotoUploadAction extends BaseTask {

    ActionCallBack callback;
    private PhotoUploadTask uploadTask;

    public PhotoUploadAction(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void uploadPhoto(Bitmap photo, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        uploadTask = new PhotoUploadTask(mContext, photo, new PhotoUploadCallBack(PhotoUploadAction.this));
        // The thread-pool path lets the upload run alongside other AsyncTasks instead of waiting
        // behind them on the default serial executor.
        if (DeviceUtils.isExecutorSupported()) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            uploadTask.execute(new Void[0]);
        }
    }

    public void cancelTask() {
        if (uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            uploadTask.cancelUpload();
        }
    }
}
