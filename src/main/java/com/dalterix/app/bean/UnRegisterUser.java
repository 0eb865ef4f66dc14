package com.dalterix.app.bean;

/**
 * Reply of account cancellation: the server's own code and message.
 */
public class UnRegisterUser {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
