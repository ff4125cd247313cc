/*
 * A claimed gift pack's key, in data.
 */
package com.yd425.layout.bean.response;

public class GiftKeyResponse extends ResultWrapper {

    private String data;

    public String getData() {
        return data;
    }
}
