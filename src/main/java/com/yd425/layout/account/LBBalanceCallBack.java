/*
 * Handles the first balance lookup in a PersonalInfoRequest chain and then starts the second. The
 * result is stored as the LB balance on the owner's current PersonalInfo. Any unfinished
 * BalanceTask is then cancelled, and a new one is started for the same user name with the owner's
 * zsCallBack.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.LBBalanceResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

class LBBalanceCallBack implements ActionCallBack {

    final PersonalInfoRequest owner;

    LBBalanceCallBack(PersonalInfoRequest request) {
        this.owner = request;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int resultCode, Object result) {
        if(resultCode == 1) {
            LBBalanceResponse response = (LBBalanceResponse) result;
            // Coin state "0" stores -1, a failed lookup stores -2, and anything else stores the
            // coin value from the response.
            if(response.getCoinstate().equals("0")) {
                this.owner.mPersonalInfo.setLbBalance(-1);
            } else {
                this.owner.mPersonalInfo.setLbBalance(response.getCoin());
            }
        } else {
            this.owner.mPersonalInfo.setLbBalance(-2);
        }

        if(this.owner.zsBalanceTask != null) {
            this.owner.zsBalanceTask.cancelTask();
        }

        this.owner.zsBalanceTask = new BalanceTask(this.owner.mContext);
        this.owner.zsBalanceTask.requestBalance(this.owner.userName, this.owner.zsCallBack);
    }
}
