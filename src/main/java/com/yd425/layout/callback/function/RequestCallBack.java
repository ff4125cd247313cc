/*
 * The work of one AsyncRequestTask: doInBackground runs off the main thread, onResponse on it.
 */
package com.yd425.layout.callback.function;

import com.yd425.layout.task.TaskException;

public interface RequestCallBack {

    void onPreExecute();

    Object doInBackground() throws TaskException;

    void onResponse(int status, String msg, Object result);
}
