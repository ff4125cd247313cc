/*
 * One logged-in user of the platform, as kept on the device and handed to the game's listeners.
 */
package com.yd425.layout.bean;

/**
 * Mutable holder that Gson fills and writes by field name, so renaming a field changes its JSON
 * key both in UserInfoStore entries and in LoginResponse.data.
 */
public class UserInfo {

    /**
     * UserInfoStore.saveUserInfo keys each entry by this value, so saving a second user with the
     * same account replaces the first.
     */
    private String account;
    private String userName;
    private String password;
    private String token;
    private String gameToken;
    private String gameId;
    private String gameName;
    private String lastLoginTime;

    /**
     * Gson uses this no-argument constructor when it builds the user in LoginResponse.data.
     */
    public UserInfo() {
    }

    /** Copies other; the password only when withPassword is true. */
    public UserInfo(UserInfo other, boolean withPassword) {
        // other must not be null; each field is assigned as is, so the copy shares the same String
        // objects.
        account = other.account;
        userName = other.userName;
        // With withPassword false the copy's password is null, and Gson leaves null fields out by
        // default, so that copy saved through UserInfoStore has no password entry.
        password = withPassword ? other.password : null;
        token = other.token;
        gameToken = other.gameToken;
        gameId = other.gameId;
        gameName = other.gameName;
        lastLoginTime = other.lastLoginTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
