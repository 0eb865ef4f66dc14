package com.dalterix.app.bean;

/**
 * Reply of sending an SMS code: the server's own code and message.
 */
public class Sms {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
