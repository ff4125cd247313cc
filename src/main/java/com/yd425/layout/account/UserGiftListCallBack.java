/*
 * Fetches the gift list owned by one user and delivers it to UserGiftListRequest's callback.
 * doInBackground calls NetworkClient.getUserGiftList with the user name fixed at construction.
 * With status 1 and state "1", onResponse passes data.getData() with code 1. Every other case
 * toasts the given message, or the fixed retry text when the message is null or empty, and reports
 * code 2 with null.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.UserOwnGiftListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class UserGiftListCallBack implements RequestCallBack {

    final UserGiftListRequest userGiftRequest;
    /**
     * Captured per request, unlike the callback, which is read from the owner when the response
     * arrives.
     */
    final String          userName;

    UserGiftListCallBack(UserGiftListRequest request, String userName) {
        this.userGiftRequest = request;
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
            return NetworkClient.getUserGiftList(UserOwnGiftListResponse.class, userName);
        } catch (Exception e) {
            // Any exception from the network call is replaced by a TaskException carrying the
            // user-facing text.
            throw new TaskException("获取礼包数据失败，请稍候再试");
        }
    }

    public void onResponse(int statusCode, String msg, Object response) {
        // Status 1 alone is not enough; the response must also be non-null with state "1".
        if(statusCode == 1) {
            UserOwnGiftListResponse data = (UserOwnGiftListResponse) response;
            if(data != null && data.getState().equals("1")) {
                if(userGiftRequest.callback != null) {
                    userGiftRequest.callback.onActionResult(1, data.getData());
                }
            } else {
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(userGiftRequest.mContext, "获取礼包数据失败，请稍候再试", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(userGiftRequest.mContext, msg, Toast.LENGTH_SHORT);
                }
                if(userGiftRequest.callback != null) {
                    userGiftRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(TextUtils.isEmpty(msg)) {
                ToastUtils.show(userGiftRequest.mContext, "获取礼包数据失败，请稍候再试", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(userGiftRequest.mContext, msg, Toast.LENGTH_SHORT);
            }
            if(userGiftRequest.callback != null) {
                userGiftRequest.callback.onActionResult(2, null);
            }
        }
    }

}
