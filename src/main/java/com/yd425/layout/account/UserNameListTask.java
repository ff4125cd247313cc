/*
 * Requests the user name list for an account, keeping the listener in callBack for
 * UserNameListCallBack and cancelling any unfinished earlier request first.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class UserNameListTask extends BaseTask {
	ActionCallBack callBack;
	private AsyncRequestTask task;

	public UserNameListTask(Context context) {
		super(context);
		// Never runs; only keeps a reference to AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void cancelTask() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}

	/**
	 * The token argument becomes the callback's password field, which is what
	 * NetworkClient.getUserNameList receives.
	 */
	public void requestUserNameList(String gameAccount , String token , ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new UserNameListCallBack(this , gameAccount , token));
		// The shared thread pool is used when DeviceUtils.isExecutorSupported() is true, and plain
		// execute() otherwise.
		if(DeviceUtils.isExecutorSupported()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR ,
					new Void[0]);
		} else {
			task.execute(new Void[0]);
		}
	}

}
