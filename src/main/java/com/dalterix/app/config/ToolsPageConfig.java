/*
 * Holds the tools page header title, a header image reference and the list of tool items that
 * FunctionFragment shows in its grid.
 */
package com.dalterix.app.config;

import com.dalterix.app.bean.ToolItem;

import java.util.List;

public class ToolsPageConfig {
    private String headTitle;
    private String headToolImg;
    private List<ToolItem> toolItems;

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getHeadToolImg() {
        return headToolImg;
    }

    public void setHeadToolImg(String headToolImg) {
        this.headToolImg = headToolImg;
    }

    public List<ToolItem> getToolItems() {
        return toolItems;
    }

    public void setToolItems(List<ToolItem> toolItems) {
        // The list is stored by reference; FunctionFragment indexes this same list by adapter
        // position.
        this.toolItems = toolItems;
    }
}
