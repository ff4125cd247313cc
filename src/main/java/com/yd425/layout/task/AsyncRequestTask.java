/*
 * Runs a RequestCallBack: onPreExecute on the main thread, doInBackground off it, then onResponse on
 * the main thread with status 1 and the result (and the answer's own message), or status 2 and the
 * TaskException's message. A cancelled task reports nothing.
 */
package com.yd425.layout.task;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;

public class AsyncRequestTask extends AsyncTask<Void, Void, Object> {

    private final RequestCallBack callBack;
    private TaskException exception;

    public AsyncRequestTask(Context context, RequestCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return callBack.doInBackground();
        } catch (TaskException e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (exception != null) {
            callBack.onResponse(2, exception.getMessage(), null);
        } else {
            String msg = result instanceof ResultWrapper ? ((ResultWrapper) result).getMsg() : null;
            callBack.onResponse(1, msg, result);
        }
    }

    public void onCancel() {
        cancel(true);
    }
}
