/*
 * Ends a PersonalInfoRequest chain by storing the second balance on the owner's PersonalInfo and
 * then reporting that object with code 1.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.LBBalanceResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

class ZsBalanceCallBack implements ActionCallBack {

    final PersonalInfoRequest owner;

    ZsBalanceCallBack(PersonalInfoRequest request) {
        this.owner = request;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int resultCode, Object result) {
        if(resultCode == 1) {
            LBBalanceResponse response = (LBBalanceResponse) result;
            if(response.getCoinstate().equals("0")) {
                this.owner.mPersonalInfo.setZslbBalance(-1);
            } else {
                this.owner.mPersonalInfo.setZslbBalance(response.getCoin());
            }
        } else {
            // A failed lookup stores 0 here, while coin state "0" stores -1.
            this.owner.mPersonalInfo.setZslbBalance(0);
        }

        // Code 1 is sent even when one or both lookups failed; the stored balance values carry
        // that outcome.
        if(this.owner.callback != null) {
            this.owner.callback.onActionResult(1, this.owner.mPersonalInfo);
        }

    }
}
