/*
 * Fetches the advert list for a location in the background and hands it to the AdvertRequest's
 * callback. Success needs status 1 and a non-null response with state "1", and it passes the whole
 * AdvertListResponse with code 1. Anything else gives code 2 with null. Unlike the other
 * callbacks, this one shows no toast.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.AdvertListResponse;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class AdvertCallBack implements RequestCallBack {

    /**
     * The callback is looked up on this owner when the response is handled rather than captured
     * here, so it is whichever one requestAdverts stored last.
     */
    final AdvertRequest advertRequest;
    final String location;

    AdvertCallBack(AdvertRequest advert, String loca) {
        this.advertRequest = advert;
        this.location = loca;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.getAdvertList(AdvertListResponse.class, location);
        } catch (Exception e) {
            throw new TaskException("获取广告失败，请稍后重试！");
        }
    }

    public void onResponse(int statusCode, String msg, Object data) {
        if(statusCode == 1) {
            AdvertListResponse response = (AdvertListResponse) data;
            if(response != null && response.getState().equals("1")) {
                if(advertRequest.callback != null) {
                    advertRequest.callback.onActionResult(1, response);
                }
            } else {
                if(advertRequest.callback != null) {
                    advertRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(advertRequest.callback != null) {
                advertRequest.callback.onActionResult(2, null);
            }
        }
    }
}
