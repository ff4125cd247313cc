/*
 * The gift keys that a user has claimed.
 */
package com.yd425.layout.bean.response;

import java.util.List;
import java.util.Map;

public class UserOwnGiftListResponse extends ResultWrapper {

    private List<Map<String, String>> data;

    public List<Map<String, String>> getData() {
        return data;
    }
}
