/*
 * Builds a PersonalInfo by chaining two balance lookups for one account and then reporting the
 * filled object. loadPersonalInfo creates a fresh PersonalInfo, stores the account and callback in
 * package-visible fields, and starts an LBBalanceRequest with LBBalanceCallBack. That callback
 * stores the first balance and starts a BalanceTask with ZsBalanceCallBack, which stores the
 * second balance and calls the stored callback.
 */
package com.yd425.layout.account;

import android.content.Context;

import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.task.BaseTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class PersonalInfoRequest extends BaseTask {

    private LBBalanceRequest balanceTask; //LB余额请求。

    PersonalInfo mPersonalInfo; //个人信息本地实体

    String userName;  //用户账号。

    BalanceTask zsBalanceTask; //专属LB余额请求

    ActionCallBack callback;

    private ActionCallBack getLBInfoCallBack;
    ActionCallBack zsCallBack;

    public PersonalInfoRequest(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Both callbacks are created once and reused by every load, because they read this
        // object's current fields when they run.
        getLBInfoCallBack = new LBBalanceCallBack(this);
        zsCallBack = new ZsBalanceCallBack(PersonalInfoRequest.this);
    }

    public void cancelTask() {
        if(balanceTask != null) {
            balanceTask.cancelRequest();
        }
        if(zsBalanceTask != null) {
            zsBalanceTask.cancelTask();
        }
    }

    public void loadPersonalInfo(String account, ActionCallBack callBack) {
        userName = account;
        callback = callBack;
        mPersonalInfo = new PersonalInfo();
        cancelTask();
        balanceTask = new LBBalanceRequest(mContext);
        balanceTask.requestBalance(userName, getLBInfoCallBack);
    }
}
