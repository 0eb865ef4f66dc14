package com.dalterix.app.config;

/**
 * Config of the mine section: the head image address.
 */
public class MineConfig {
    private String headImgUrl;

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
