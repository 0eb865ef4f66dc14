/*
 * Groups the per-screen configuration objects (mine, menu, tech, skill, love and tools page)
 * together with a theme colour held twice, as text and as a parsed colour int. Setting the text
 * form also parses it and stores the int, so the two stay in step when text is the entry point.
 * Setting the int directly leaves the text unchanged.
 */
package com.dalterix.app.config;

import android.graphics.Color;

public class ConfigData {
    private MineConfig mineConfig;
    private String themeColorTxt;
    private int themeColor;
    private MenuConfig menuConfig;
    private TechConfig techConfig;
    private SkillConfig skillConfig;
    private LoveConfig loveConfig;
    private ToolsPageConfig toolsPageConfig;

    public MineConfig getMineConfig() {
        return mineConfig;
    }

    public void setMineConfig(MineConfig mineConfig) {
        this.mineConfig = mineConfig;
    }

    public String getThemeColorTxt() {
        return themeColorTxt;
    }

    public void setThemeColorTxt(String themeColorTxt) {
        this.themeColorTxt = themeColorTxt;
        // Color.parseColor turns a string such as "#FF0000" into 0xFFFF0000 and throws
        // IllegalArgumentException for an unknown colour. In that case the text field above is
        // already assigned while the int keeps its old value.
        setThemeColor(Color.parseColor(themeColorTxt));
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * Only the int is stored here; themeColorTxt is not rewritten to match.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }

    public void setMenuConfig(MenuConfig menuConfig) {
        this.menuConfig = menuConfig;
    }

    public TechConfig getTechConfig() {
        return techConfig;
    }

    public void setTechConfig(TechConfig techConfig) {
        this.techConfig = techConfig;
    }

    public SkillConfig getSkillConfig() {
        return skillConfig;
    }

    public void setSkillConfig(SkillConfig skillConfig) {
        this.skillConfig = skillConfig;
    }

    public LoveConfig getLoveConfig() {
        return loveConfig;
    }

    public void setLoveConfig(LoveConfig loveConfig) {
        this.loveConfig = loveConfig;
    }

    public ToolsPageConfig getToolsPageConfig() {
        return toolsPageConfig;
    }

    public void setToolsPageConfig(ToolsPageConfig toolsPageConfig) {
        this.toolsPageConfig = toolsPageConfig;
    }
}
