/*
 * Requests the voucher list for a user id and account, storing the listener in callBack, which
 * VoucherListCallBack reads when the response arrives; a null listener makes the callback show a
 * notice instead.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class VoucherListTask extends BaseTask {
	ActionCallBack callBack;
	private AsyncRequestTask task;

	public VoucherListTask(Context context) {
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

	public void requestVoucherList(String userId , String account ,
			ActionCallBack callBack) {
		this.callBack = callBack;
		// An unfinished earlier request is cancelled before the new AsyncRequestTask replaces it
		// in task.
		cancelTask();
		task = new AsyncRequestTask(mContext, new VoucherListCallBack(this , userId , account));
		if(DeviceUtils.isExecutorSupported()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR ,
					new Void[0]);
		} else {
			task.execute(new Void[0]);
		}
	}

}
