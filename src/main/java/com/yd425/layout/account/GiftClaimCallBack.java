/*
 * Claims a gift pack for a user in the background and forwards the parsed GiftKeyResponse to the
 * GiftClaimer's callback. Unlike the other account calls, it passes the owner's context to
 * NetworkClient. It shows no toast: every failure only produces status 2 with null.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.GiftKeyResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;

class GiftClaimCallBack implements RequestCallBack {

    GiftClaimCallBack(GiftClaimer claimer, String userId, String code, String packId) {
        this.owner = claimer;
        this.userId = userId;
        this.giftCode = code;
        this.giftPackId = packId;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final GiftClaimer owner;
    final String userId;
    final String giftCode;
    final String giftPackId;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            // Requests a GiftKeyResponse rather than a ResultWrapper, so onResponse must cast to
            // that same type.
            return NetworkClient.claimGift(GiftKeyResponse.class, owner.mContext, userId, giftCode, giftPackId);
        } catch (Exception e) {
            throw new TaskException("领取礼包失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        if (callBackStatus == 1) {
            GiftKeyResponse response = (GiftKeyResponse) result;
            // Only a non-null response whose state is "1" is passed on, as the status 1 payload; a
            // response with any other state is dropped.
            if (response != null && response.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, response);
            } else {
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
