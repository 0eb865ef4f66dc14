/*
 * Holds an image reference string and a title string; the accessors store and return them with no
 * checks or defaults.
 */
package com.dalterix.app.config;

public class LoveConfig {
    private String loveVpImage;
    private String loveTitle;

    public String getLoveTitle() {
        return loveTitle;
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
    }

    public String getLoveVpImage() {
        return loveVpImage;
    }

    public void setLoveVpImage(String loveVpImage) {
        this.loveVpImage = loveVpImage;
    }
}
