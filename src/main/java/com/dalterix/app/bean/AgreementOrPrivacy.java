package com.dalterix.app.bean;

/**
 * Reply carrying the agreement or privacy text as data.
 */
public class AgreementOrPrivacy {
    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
