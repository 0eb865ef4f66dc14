/*
 * Holds six URL strings for one screen: a top image, two marks and three features. Each has a
 * plain getter and setter that store the value without validation or defaults.
 */
package com.dalterix.app.config;

public class TechConfig {
    private String topImageUrl;
    /**
     * The numbered marks and features are separate fields rather than a list, so adding another
     * one means adding a field plus its getter and setter.
     */
    private String markFirstUrl;
    private String markSecondUrl;
    private String featureFirstUrl;
    private String featureSecondUrl;
    private String featureThirdUrl;

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public String getFeatureFirstUrl() {
        return featureFirstUrl;
    }

    public void setFeatureFirstUrl(String featureFirstUrl) {
        this.featureFirstUrl = featureFirstUrl;
    }

    public String getFeatureSecondUrl() {
        return featureSecondUrl;
    }

    public void setFeatureSecondUrl(String featureSecondUrl) {
        this.featureSecondUrl = featureSecondUrl;
    }

    public String getFeatureThirdUrl() {
        return featureThirdUrl;
    }

    public void setFeatureThirdUrl(String featureThirdUrl) {
        this.featureThirdUrl = featureThirdUrl;
    }

    public String getMarkFirstUrl() {
        return markFirstUrl;
    }

    public void setMarkFirstUrl(String markFirstUrl) {
        this.markFirstUrl = markFirstUrl;
    }

    public String getMarkSecondUrl() {
        return markSecondUrl;
    }

    public void setMarkSecondUrl(String markSecondUrl) {
        this.markSecondUrl = markSecondUrl;
    }
}
