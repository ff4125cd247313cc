/*
 * What a caller of the account package hands in to get a request's result: code 1 on success, 2 on failure.
 */
package com.yd425.layout.callback.function;

public interface ActionCallBack {

    void onActionResult(int resultCode, Object result);
}
