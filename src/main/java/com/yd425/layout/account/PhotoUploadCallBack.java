/*
 * Turns the upload task's string result into a call on the owner's callback. A sentinel string
 * means failure, with a toast and status 2; any other string becomes a photo address reported as
 * status 1.
 */
package com.yd425.layout.account;

import android.widget.Toast;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.ToastUtils;
import com.ylwl.fixpatch.AntilazyLoad;

class PhotoUploadCallBack implements ActionCallBack {

    PhotoUploadCallBack(PhotoUploadAction photoUploadAction) {
        this.owner = photoUploadAction;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    final PhotoUploadAction owner;

    @Override
    public void onActionResult(int callbackStatus, Object object) {
        // Only status 1 is handled; any other status leads to no call on the owner's callback.
        if (callbackStatus == 1) {
            String photoName = (String) object;
            if ("Upload Fail".equals(photoName)) {
                ToastUtils.show(owner.mContext, "系统繁忙", Toast.LENGTH_SHORT);
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            } else {
                // For example, a returned name of abc123 yields the fixed prefix, then abc123,
                // then the .jpeg suffix.
                photoName = "http://photos.example/CloudPhoto_" + photoName + ".jpeg";
                if (owner.callback != null)
                    owner.callback.onActionResult(1, photoName);
            }
        }
    }
}
