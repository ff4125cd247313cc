/*
 * One entry that the server keeps by key, or an uploaded photo's name, in data.
 */
package com.yd425.layout.bean.response;

public class DataResponse extends ResultWrapper {

    private String data;

    public String getData() {
        return data;
    }
}
