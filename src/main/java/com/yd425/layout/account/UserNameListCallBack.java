/*
 * Loads the user name list for UserNameListTask: doInBackground calls
 * NetworkClient.getUserNameList with the stored userName and password, and onResponse forwards the
 * UserNameListResponse to the task's listener. Failures show a toast and report 2 with null, and
 * any exception in the request becomes a TaskException with a fixed message.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.UserNameListResponse;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class UserNameListCallBack implements RequestCallBack {
    final String userName;
    final String password;
    final UserNameListTask task;

    UserNameListCallBack(UserNameListTask task, String userName, String password) {
        this.task = task;
          this.userName = userName;
          this.password = password;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Runs in the background using the values captured at construction.
     */
    public Object doInBackground() throws TaskException {
        try {
          return NetworkClient.getUserNameList(UserNameListResponse.class, this.userName, this.password);
        } catch (Exception e) {
          throw new TaskException("获取账号信息 ，请稍后重试！");
        }

    }
    public void onPreExecute() {
    }
  
    /**
     * Success requires status 1 and a non-null response whose state is "1"; then the listener gets
     * 1 and the whole response, with no toast.
     */
    public void onResponse(int status, String errorMsg, Object object) {
        if (status == 1) {
          UserNameListResponse userListResponse = (UserNameListResponse)object;
          if ((userListResponse != null) && (userListResponse.getState().equals("1"))) {
            if (this.task.callBack != null) {
              this.task.callBack.onActionResult(1, userListResponse);
            }
        } else {
          // When errorMsg is empty or null, a fixed retry message is shown instead.
          if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(this.task.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
          } else {
            ToastUtils.show(this.task.mContext, errorMsg, Toast.LENGTH_SHORT);
          }
          if (this.task.callBack != null) {
            this.task.callBack.onActionResult(2, null);
          }
        }
      } else {
          // The same toast and failure report as above, here for any status other than 1.
          if (TextUtils.isEmpty(errorMsg)) {
              ToastUtils.show(this.task.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
          } else {
              ToastUtils.show(this.task.mContext, errorMsg, Toast.LENGTH_SHORT);
          }
          if (this.task.callBack != null) {
            this.task.callBack.onActionResult(2, null);
          }
      }
    }
}
