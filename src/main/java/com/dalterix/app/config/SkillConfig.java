/*
 * Holds one title string; the field is package-private, so code in this package can bypass the
 * accessors.
 */
package com.dalterix.app.config;

public class SkillConfig {
    String skillTitle;

    public String getSkillTitle() {
        return skillTitle;
    }

    public void setSkillTitle(String skillTitle) {
        this.skillTitle = skillTitle;
    }
}
