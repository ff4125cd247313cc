/*
 * Fetches UserOtherInfoResult data for an account and copies it into the task's PersonalInfo,
 * which onResponse passes to the listener on success. doInBackground calls
 * NetworkClient.getUserOtherInfo with an empty third argument, and any exception becomes a
 * TaskException with a fixed message.
 */
package com.yd425.layout.account;

import android.text.TextUtils;

import com.yd425.layout.task.TaskException;
import com.yd425.layout.bean.response.UserOtherInfoResult;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.net.NetworkClient;
import com.ylwl.fixpatch.AntilazyLoad;

class PersonalInfoCallBack implements RequestCallBack {
	final String account;
    final PersonalInfoTask task;

    PersonalInfoCallBack(PersonalInfoTask task, String account) {
        this.task = task;
          this.account = account;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public Object doInBackground() throws TaskException {
        try {
          return NetworkClient.getUserOtherInfo(UserOtherInfoResult.class, this.account, "");
        } catch (Exception e) {
          throw new TaskException("网络请求失败，请稍后重试");
        }

    }
    public void onPreExecute() {
    }
  
    /**
     * Success requires status 1 and state "1"; anything else, a null result included, reports 2
     * with null and leaves mPersonalInfo untouched.
     */
    public void onResponse(int status, String errorMsg, Object object) {
        if (status == 1) {
        	UserOtherInfoResult userOtherInfoResult = (UserOtherInfoResult)object;
          if ((userOtherInfoResult != null) && (userOtherInfoResult.getState().equals("1"))) {
        	String nickname = userOtherInfoResult.getOther_nickname();
        	// An empty or null nickname is replaced with a fixed placeholder name, so the listener
        	// never receives an empty one.
        	if(TextUtils.isEmpty(nickname))
        		nickname = "示例玩家昵称";
        	String localNum = userOtherInfoResult.getOther_localid();
        	// Likewise an empty local id defaults to "1-1-1".
        	if(TextUtils.isEmpty(localNum))
        		localNum = "1-1-1";
        	String photoUrl = userOtherInfoResult.getOther_image();
        	// A photo value of "0" leaves the image URL at whatever PersonalInfo already holds;
        	// any other value, null included, is set as it is.
        	if(!"0".equals(photoUrl))
        		task.mPersonalInfo.setImageUrl(photoUrl);
          	task.mPersonalInfo.setUserIName(nickname);
          	task.mPersonalInfo.setCityiId(localNum);
          	// The remaining fields are copied without defaults, so they may be null or empty.
          	task.mPersonalInfo.setAddress(userOtherInfoResult.getOther_address());
          	task.mPersonalInfo.setBirthday(userOtherInfoResult.getOther_birthday());
          	task.mPersonalInfo.setPhone(userOtherInfoResult.getOther_phone());
          	task.mPersonalInfo.setRealName(userOtherInfoResult.getOther_realname());
          	task.mPersonalInfo.setProvince(userOtherInfoResult.getOther_province());
          	task.mPersonalInfo.setCity(userOtherInfoResult.getOther_city());
          	task.mPersonalInfo.setZone(userOtherInfoResult.getOther_zone());
          	task.mPersonalInfo.setEmail(userOtherInfoResult.getOther_email());
            // The listener receives the same PersonalInfo object the task created for this
            // request.
            if (this.task.callBack != null) {
              this.task.callBack.onActionResult(1, task.mPersonalInfo);
            }
        } else {
        	if (this.task.callBack != null) {
          		this.task.callBack.onActionResult(2, null);
        	}
      	}
      } else {
    	  if (this.task.callBack != null) {
          this.task.callBack.onActionResult(2, null);
          }
      }
    }
}
