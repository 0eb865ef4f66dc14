package com.dalterix.app.bean;

/**
 * Reply of phone login. data is the user, stored as JSON under "user"; it is null when the code
 * is wrong.
 */
public class PhoneLogin {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String username;
        /**
         * The head image address, or null when the user has none.
         */
        private Object headimg;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public Object getHeadimg() {
            return headimg;
        }
    }
}
