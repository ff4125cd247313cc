/*
 * Starts a registration, storing the account, password, code, extraInfo, extraData and listener on
 * this task because RegisterCallBack reads them from here in the background; the quick-login flag
 * goes straight into the callback instead.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class RegisterTask extends BaseTask {
	ActionCallBack callBack;
	String userName;
	String password;
	String code;
	String extraInfo;
	String extraData;
	private AsyncRequestTask task;

	public RegisterTask(Context context) {
		super(context);
		// Never runs; only keeps a reference to AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void register(String account, String clientPassword, String code,
			String extraInfo, String extraData, boolean isQuickLogin ,ActionCallBack callBack) {
		this.callBack = callBack;
		this.userName = account;
		this.password = clientPassword;
		this.code = code;
		this.extraInfo = extraInfo;
		this.extraData = extraData;
		// All fields are assigned before cancelling and launching, so the new request sees this
		// call's values; an unfinished earlier registration is cancelled first.
		cancelTask();
		task = new AsyncRequestTask(mContext, new RegisterCallBack(this, isQuickLogin));
		if(DeviceUtils.isExecutorSupported()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR ,
					new Void[0]);
		} else {
			task.execute(new Void[0]);
		}
	}

	public void cancelTask() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
			task.onCancel();
	}
}
