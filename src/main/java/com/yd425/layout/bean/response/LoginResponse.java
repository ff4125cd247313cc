/*
 * The answer to a login or a register: the user and the game that the app belongs to; data is the whole user.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.UserInfo;

public class LoginResponse extends ResultWrapper {

    private String username;
    private String token;
    private String gameToken;
    private String gameId19196;
    private String gamename;
    private UserInfo data;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public String getGamename() {
        return gamename;
    }

    public UserInfo getData() {
        return data;
    }
}
