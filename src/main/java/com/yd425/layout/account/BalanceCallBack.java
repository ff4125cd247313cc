/*
 * Performs the balance query for BalanceTask: doInBackground fetches an LBBalanceResponse for the
 * stored account through NetworkClient, and onResponse turns the outcome into an ActionCallBack
 * result, reading the listener from the task's callBack field. Any exception from the request
 * becomes a TaskException carrying a fixed message.
 */
package com.yd425.layout.account;

import com.yd425.layout.task.TaskException;
import com.yd425.layout.bean.response.LBBalanceResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class BalanceCallBack implements RequestCallBack {
    final String account;
    final BalanceTask task;

    BalanceCallBack(BalanceTask task, String account) {
        this.task = task;
          this.account = account;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Every exception is wrapped, so callers see only a TaskException, and the original exception
     * is not attached to it.
     */
    public Object doInBackground() throws TaskException {
        try {
          return NetworkClient.getBalance(LBBalanceResponse.class, this.account);
        } catch (Exception e) {
          throw new TaskException("数据加载失败");
        }
    }

    public void onPreExecute() {

    }

    /**
     * Reports 1 with the response only when status is 1 and the body's state is "1"; every other
     * case reports 2 with null. A null callBack means no notification at all.
     */
    public void onResponse(int status, String errorMsg, Object object) {
        if (status == 1) {
          LBBalanceResponse balanceResponse = (LBBalanceResponse)object;
          if ((balanceResponse != null) && (balanceResponse.getState().equals("1"))) {
            if (this.task.callBack != null) {
              this.task.callBack.onActionResult(1, balanceResponse);
            }
        } else {
            if (this.task.callBack != null)
              this.task.callBack.onActionResult(2, null);
        }
      } else {
          if (this.task.callBack != null) {
            this.task.callBack.onActionResult(2, null);
          }
      }
    }
}
