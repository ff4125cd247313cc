/*
 * The user names that one account logs into.
 */
package com.yd425.layout.bean.response;

import java.util.List;

public class UserNameListResponse extends ResultWrapper {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
