package com.dalterix.app.bean;

/**
 * Reply carrying the support WeChat number as data.
 */
public class WeChatService {
    private String data;

    public String getData() {
        return data;
    }
}
