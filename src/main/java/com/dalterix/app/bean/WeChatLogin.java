package com.dalterix.app.bean;

/**
 * Reply of WeChat login. data is the user, stored as JSON under "user" with the same keys as
 * phone login.
 */
public class WeChatLogin {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String username;
        private String headimg;

        public String getToken() {
            return token;
        }
    }
}
