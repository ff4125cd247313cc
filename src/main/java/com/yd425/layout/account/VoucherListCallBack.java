/*
 * Fetches the voucher list for a user id and account and hands the list to the task's listener;
 * with no listener set, a successful non-empty list instead triggers a SessionManager notice with
 * the count.
 */
package com.yd425.layout.account;

import com.yd425.layout.task.TaskException;
import com.yd425.layout.bean.response.VoucherResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.manager.SessionManager;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class VoucherListCallBack implements RequestCallBack {
	final String userId;
	final String account;
    final VoucherListTask task;

    VoucherListCallBack(VoucherListTask task, String userId , String account) {
        this.task = task;
          this.userId = userId;
          this.account = account;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Any exception from the request becomes a TaskException with a fixed message.
     */
    public Object doInBackground() throws TaskException {
        try {
          return NetworkClient.getVoucherList(VoucherResponse.class, userId , account);
        } catch (Exception e) {
          throw new TaskException("代金券列表获取失败, 请稍后重试!");
        }
    }
    public void onPreExecute() {

    }
    /**
     * Every outcome reports code 1, so listeners tell success from failure by the data: a list on
     * success, null otherwise.
     */
    public void onResponse(int status, String errorMsg, Object object) {
        if (status == 1) {
        	VoucherResponse voucherResponse = (VoucherResponse)object;
          	if ((voucherResponse != null) && (voucherResponse.getState().equals("1"))){
            	if (this.task.callBack != null)
            		this.task.callBack.onActionResult(1, voucherResponse.getData());
            	else {
            		// For example, three vouchers produce a notice containing 3, while an empty
            		// list shows nothing.
            		if(voucherResponse.getData().size() >= 1){
            			SessionManager.getInstance().showNotice(task.mContext, "您有" + voucherResponse.getData().size() + "张代币券");
            		}
            	}
        } else {
        	if (this.task.callBack != null)
          		this.task.callBack.onActionResult(1, null);
        }
      } else {
    	if (this.task.callBack != null)
          	this.task.callBack.onActionResult(1, null);
      }
    }
}
