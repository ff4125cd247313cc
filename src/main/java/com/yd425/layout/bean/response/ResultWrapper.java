/*
 * Every answer of the platform's server: state "1" when it was done, else "0" with msg saying why.
 */
package com.yd425.layout.bean.response;

public class ResultWrapper {

    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
