/*
 * Performs the network call behind LBBalanceRequest and maps the outcome to callback codes. With
 * status 1 and state "1", the whole response is passed with code 1, so a receiver such as
 * LBBalanceCallBack can read the coin state and coin value. Every other outcome gives code 2 with
 * null and shows no toast.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.LBBalanceResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class LBBalanceRequestCallBack implements RequestCallBack {

    final LBBalanceRequest balanceRequest;
    /**
     * Fixed at construction, so each requestBalance call builds a new callback for its own user
     * name.
     */
    final String userName;

    LBBalanceRequestCallBack(LBBalanceRequest request, String userName) {
        this.balanceRequest = request;
        this.userName = userName;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.getLBBalance(LBBalanceResponse.class, userName);
        } catch (Exception e) {
            // Any exception from the call becomes a TaskException with a generic message, and the
            // original cause is not kept.
            throw new TaskException("数据加载失败");
        }
    }

    public void onResponse(int statusCode, String msg, Object response) {
        if(statusCode == 1) {
            LBBalanceResponse data = (LBBalanceResponse) response;
            if(data != null && data.getState().equals("1")) {
                if(balanceRequest.callback != null) {
                    balanceRequest.callback.onActionResult(1, data);
                }
            } else {
                if(balanceRequest.callback != null) {
                    balanceRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(balanceRequest.callback != null) {
                balanceRequest.callback.onActionResult(2, null);
            }
        }
    }

}
