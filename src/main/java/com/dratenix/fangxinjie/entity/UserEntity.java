/*
 * Mutable holder for the signed-in user's id, phone number and password, all kept as strings.
 */
package com.dratenix.fangxinjie.entity;

/**
 * 本地保存的登录用户
 */
public class UserEntity {

    /**
     * A String, whereas LoginResponse.LoginData.id is an int, so filling this from a login reply
     * needs String.valueOf.
     */
    private String userId;
    private String userNumber;
    private String userPasswd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserPasswd() {
        return userPasswd;
    }

    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }
}
