/*
 * Fetches the entry for a key in the background and hands its data to the DataRequest's callback.
 * Success needs status 1 and a non-null response with state "1", and passes the response's data
 * with code 1. Anything else gives code 2 with null, and no toast.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.DataResponse;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class DataRequestCallBack implements RequestCallBack {

    final DataRequest dataRequest;
    final String key;

    DataRequestCallBack(DataRequest request, String key) {
        this.dataRequest = request;
        this.key = key;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.getData(DataResponse.class, key);
        } catch (Exception e) {
            throw new TaskException("获取数据失败，请稍后重试！");
        }
    }

    public void onResponse(int statusCode, String msg, Object data) {
        if(statusCode == 1) {
            DataResponse response = (DataResponse) data;
            if(response != null && response.getState().equals("1")) {
                if(dataRequest.callback != null) {
                    dataRequest.callback.onActionResult(1, response.getData());
                }
            } else {
                if(dataRequest.callback != null) {
                    dataRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            if(dataRequest.callback != null) {
                dataRequest.callback.onActionResult(2, null);
            }
        }
    }
}
