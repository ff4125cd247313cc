/*
 * Sends a photo to the server as JPEG in the background and reports status 1 with the name that the
 * server gave it, or with "Upload Fail" when it could not be sent.
 */
package com.yd425.layout.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yd425.layout.bean.response.DataResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.net.NetworkClient;

import java.io.ByteArrayOutputStream;

public class PhotoUploadTask extends AsyncTask<Void, Void, String> {

    private final Bitmap photo;
    private final ActionCallBack callBack;

    public PhotoUploadTask(Context context, Bitmap photo, ActionCallBack callBack) {
        this.photo = photo;
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            DataResponse response = NetworkClient.uploadPhoto(DataResponse.class, jpeg.toByteArray());
            if (response != null && "1".equals(response.getState())) {
                return response.getData();
            }
        } catch (Exception e) {
            // reported below as a failed upload
        }
        return "Upload Fail";
    }

    @Override
    protected void onPostExecute(String photoName) {
        callBack.onActionResult(1, photoName);
    }

    public void cancelUpload() {
        cancel(true);
    }
}
