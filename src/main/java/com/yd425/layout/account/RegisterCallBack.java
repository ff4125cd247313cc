/*
 * Performs registration for RegisterTask: doInBackground passes the task's account, password,
 * code, extraInfo and extraData, plus the quick-login flag, to NetworkClient.register, and
 * onResponse handles the result. A successful registration is treated as a login: the account is
 * saved to UserInfoStore, set as CurrentUser, started in SessionManager, synced through
 * LoginListenerManager and reported to the task's ActionCallBack and AccountManager's register
 * listener. Failures show a toast and report failure to both listeners.
 */
package com.yd425.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.yd425.layout.task.TaskException;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.data.CurrentUser;
import com.yd425.layout.data.UserInfoStore;
import com.yd425.layout.manager.AccountManager;
import com.yd425.layout.manager.LoadingManager;
import com.yd425.layout.manager.LoginListenerManager;
import com.yd425.layout.manager.SessionManager;
import com.yd425.layout.net.NetworkClient;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class RegisterCallBack implements RequestCallBack {
	final RegisterTask task;
	/**
	 * Passed to NetworkClient.register as it is; this class does not otherwise branch on it.
	 */
	final boolean quickLogin;

	RegisterCallBack(RegisterTask actionTask , boolean isQuickLogin) {
		task = actionTask;
		quickLogin = isQuickLogin;
		// Never runs; only keeps a reference to AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public Object doInBackground() throws TaskException {
		try {
			return NetworkClient.register(LoginResponse.class,
					task.userName, task.password, task.code , task.mContext , quickLogin , task.extraInfo , task.extraData);
		} catch (Exception e) {
			throw new TaskException("注册异常，请检查网络是否正常，稍后重试！");
		}
	}

	public void onPreExecute() {
	}

	public void onResponse(int status, String errorMsg, Object object) {
		// Success needs status 1 and state "1"; a null response or any other state goes to the
		// failure branch.
		if (status == 1) {
			LoginResponse loginResponse = (LoginResponse) object;
			if ((loginResponse != null)
					&& (loginResponse.getState().equals("1"))) {
				// Unlike the failure branches, this path does not hide the loading indicator.
				UserInfoStore infoStorage = new UserInfoStore(task.mContext);
		    	UserInfo info = new UserInfo();
				info.setAccount(task.userName);
				info.setUserName(loginResponse.getUsername());
				info.setPassword(task.password);
				info.setToken(loginResponse.getToken());
				info.setGameToken(loginResponse.getGameToken());
				info.setGameId(loginResponse.getGameId19196());
				info.setGameName(loginResponse.getGamename());
				// The last login time is the current epoch milliseconds as a decimal string.
				info.setLastLoginTime(""  + System.currentTimeMillis());
				infoStorage.saveUserInfo(info);
				if (task.callBack != null) {
					// The task's listener is notified before CurrentUser is set, and the two data
					// requests below read CurrentUser back, so they must stay after setUserInfo.
					task.callBack.onActionResult(1, loginResponse);
				}
				CurrentUser.setUserInfo(new UserInfo(info,false));
				SessionManager.getInstance().onLogin(task.mContext);
				LoginListenerManager.getInstance().syncUserInfo(task.mContext, new UserInfo(info,false));
				LoginListenerManager.getInstance().requestAccountData(task.mContext, "" ,CurrentUser.getUserInfo().getUserName(),null);
				LoginListenerManager.getInstance().requestUserData(task.mContext, CurrentUser.getUserInfo().getUserName(),null);
				if (AccountManager.getInstance().getRegisterListener() != null) {
					// The register listener gets a separate UserInfo with account, game id, game
					// token and last login time set to null; info itself is not changed.
					UserInfo userinfo = new UserInfo(info,false);
					userinfo.setAccount(null);
					userinfo.setGameId(null);
					userinfo.setGameToken(null);
					userinfo.setLastLoginTime(null);
					AccountManager.getInstance().getRegisterListener().onRegisterSuccess(userinfo); 
				}
			} else {
				LoadingManager.getInstance().hideLoading();
				// An empty or null errorMsg is replaced by a fixed registration-error message.
				if (TextUtils.isEmpty(errorMsg))
					ToastUtils.show(task.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
				else
					ToastUtils.show(task.mContext, errorMsg, Toast.LENGTH_SHORT);
				if (task.callBack != null) {
					task.callBack.onActionResult(2, null);
				}
				if (AccountManager.getInstance().getRegisterListener() != null) {
					AccountManager.getInstance().getRegisterListener().onRegisterFail();
				}
			}
		} else {
			LoadingManager.getInstance().hideLoading();
			if (TextUtils.isEmpty(errorMsg))
				ToastUtils.show(task.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
			else
				ToastUtils.show(task.mContext, errorMsg, Toast.LENGTH_SHORT);
			if (task.callBack != null) {
				task.callBack.onActionResult(2, null);
			}
			if (AccountManager.getInstance().getRegisterListener() != null) {
				AccountManager.getInstance().getRegisterListener().onRegisterFail();
			}
		}
	}
}
