package com.dalterix.app.bean;

/**
 * Reply of submitting a question: the server's own code and message.
 */
public class SubmitQuestion {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
