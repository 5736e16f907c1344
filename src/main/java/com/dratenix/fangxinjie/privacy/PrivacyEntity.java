/*
 * Holds the privacy response: a title and URL for the privacy text, a title and URL for the
 * register text, the privacy content itself, and a status code with a message. It is a plain bean
 * with a no-arg constructor and one getter and setter per field, and it has no logic of its own.
 */
package com.dratenix.fangxinjie.privacy;

public class PrivacyEntity {
    private String privacyTitle;
    private String privacyUrl;
    private String registerTitle;
    private String registerUrl;
    private String privacyContent;
    /**
     * code is a primitive int, so it reads 0 when it was never set.
     */
    private int code;
    private String msg;


    public PrivacyEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyTitle() {
        return privacyTitle;
    }

    public void setPrivacyTitle(String privacyTitle) {
        this.privacyTitle = privacyTitle;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getRegisterTitle() {
        return registerTitle;
    }

    public void setRegisterTitle(String registerTitle) {
        this.registerTitle = registerTitle;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }

    public void setPrivacyContent(String privacyContent) {
        this.privacyContent = privacyContent;
    }
}
