/*
 * Reply for sign-in, sign-up and phone-status calls: an int code and msg, plus a nested LoginData
 * with the user's id, phone and pass.
 */
package com.dratenix.fangxinjie.entity;

/**
 * 登录/注册/手机号状态的返回结果
 */
public class LoginResponse {

    private int code;
    private String msg;
    private LoginData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginData getData() {
        return data;
    }

    /**
     * 用户信息
     */
    public static class LoginData {
        /**
         * An int here, while UserEntity keeps userId as a String, so copying between them needs a
         * conversion.
         */
        private int id;
        private String phone;
        private String pass;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPass() {
            return pass;
        }
    }
}
