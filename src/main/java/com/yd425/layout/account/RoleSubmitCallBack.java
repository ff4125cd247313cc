/*
 * Sends a role's details to the server on a background thread and reports the outcome to the
 * owning BindTask's callBack. doInBackground runs the network call and turns any failure into a
 * TaskException. onResponse then reports status 1 with the parsed wrapper, or status 2 with null.
 */
package com.yd425.layout.account;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yd425.layout.task.TaskException;
import com.yd425.layout.net.NetworkClient;

class RoleSubmitCallBack implements RequestCallBack{

    RoleSubmitCallBack(BindTask bindTask, String userId, String roleId, String roleName, String roleServerId,
                       String roleServerName) {
        this.owner = bindTask;
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = roleServerId;
        this.serverName = roleServerName;
        // Boolean.FALSE unboxes to false, so this block never runs; it only keeps a reference to
        // AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final BindTask owner;
    final String userId;
    final String roleId;
    final String roleName;
    final String serverId;
    final String serverName;

    @Override
    public Object doInBackground() throws TaskException {
        try {
            return NetworkClient.submitRoleInfo(ResultWrapper.class, userId, roleId, roleName, serverId, serverName);
        } catch (final Exception e) {
            throw new TaskException("提交角色信息失败！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int callBackStatus, String message, Object result) {
        // Success needs two things: status 1 from the task, and a wrapper whose state is the
        // string "1". A null wrapper or any other state gives status 2.
        if (callBackStatus == 1) {
            ResultWrapper wrapper = (ResultWrapper) result;
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (owner.callBack != null)
                    owner.callBack.onActionResult(1, wrapper);
            } else {
                if (owner.callBack != null)
                    owner.callBack.onActionResult(2, null);
            }
        } else {
            if (owner.callBack != null)
                owner.callBack.onActionResult(2, null);
        }
    }
}
