/*
 * Loads one page of a game's gift list and reports it to GiftListRequest's callback.
 * doInBackground passes the stored game id, page and page size to NetworkClient.getGameGiftList.
 * With status 1 and state "1", onResponse delivers data.getData() with code 1. A status-1 response
 * with another state toasts the given message or a fallback. Any other status always toasts the
 * fixed no-gifts text and ignores msg. Both failure paths report code 2 with null.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.bean.response.GameGiftListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class GiftListCallBack implements RequestCallBack {

    final GiftListRequest giftRequest;
    final String          gameId;
    /**
     * Page number and size are captured at construction, so each request keeps its own paging even
     * if the owner starts another.
     */
    final int             page;
    final int             pageSize;

    GiftListCallBack(GiftListRequest request, String gameId, int page, int pageSize) {
        this.giftRequest = request;
        this.gameId = gameId;
        this.page = page;
        this.pageSize = pageSize;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onPreExecute() {
    }

    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.getGameGiftList(GameGiftListResponse.class, gameId, page, pageSize);
        } catch (Exception e) {
            throw new TaskException("获取礼包数据失败，请稍候再试");
        }
    }

    public void onResponse(int statusCode, String msg, Object response) {
        if(statusCode == 1) {
            // Only the inner list from getData is passed on, not the whole response.
            GameGiftListResponse data = (GameGiftListResponse) response;
            if(data != null && data.getState().equals("1")) {
                if(giftRequest.callback != null) {
                    giftRequest.callback.onActionResult(1, data.getData());
                }
            } else {
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(giftRequest.mContext, "获取礼包数据失败，请稍候再试", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(giftRequest.mContext, msg, Toast.LENGTH_SHORT);
                }
                if(giftRequest.callback != null) {
                    giftRequest.callback.onActionResult(2, null);
                }
            }
        } else {
            ToastUtils.show(giftRequest.mContext, "当前无礼包", Toast.LENGTH_SHORT);
            if(giftRequest.callback != null) {
                giftRequest.callback.onActionResult(2, null);
            }
        }

    }

}
