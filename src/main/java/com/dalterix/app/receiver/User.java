package com.dalterix.app.receiver;

/**
 * EventBus event posted after a login, carrying the user's head image and name.
 */
public class User {
    private String headImg;
    private String name;

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }
}
