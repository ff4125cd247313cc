/*
 * Submits a user's role and server details through a RoleSubmitCallBack, holding the listener in
 * callBack and the running AsyncRequestTask in task so that a new submit can cancel one still in
 * flight.
 */
package com.yd425.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.DeviceUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class BindTask extends BaseTask
{
  private AsyncRequestTask task;
  ActionCallBack callBack;

  public BindTask(Context context)
  {
    super(context);
    // Never runs; only keeps a reference to AntilazyLoad.
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }

  public void submit(String userId, String roleId, String roleName, String serverId, String serverName, ActionCallBack callBack)
  {
    this.callBack = callBack;
    cancelTask();
    // The five strings are handed to the callback at construction, so reassigning the caller's
    // variables afterwards does not change this request.
    task = new AsyncRequestTask(mContext, new RoleSubmitCallBack(this, userId, roleId, roleName, serverId, serverName));
    if(DeviceUtils.isExecutorSupported()) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR ,
				new Void[0]);
	} else {
		task.execute(new Void[0]);
	}
  }

  public void cancelTask()
  {
    if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED))
      task.onCancel();
  }
}
