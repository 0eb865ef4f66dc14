/*
 * List entry for a multi-type RecyclerView adapter. getItemType lets the adapter choose between
 * the head-image layout and the tool layout. spanCount gives the number of grid columns the item
 * takes. Tool entries also carry an id, a title, an image string or resource id, and an int
 * toolsVisible value.
 */
package com.dalterix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ToolItem implements MultiItemEntity {
    private int toolsVisible;

    public String getToolTitle() {
        return toolTitle;
    }

    public void setToolTitle(String toolTitle) {
        this.toolTitle = toolTitle;
    }

    private String toolTitle;

    public int getToolsVisible() {
        return toolsVisible;
    }

    public void setToolsVisible(int toolsVisible) {
        this.toolsVisible = toolsVisible;
    }

    /**
     * These are the two view-type values for getItemType, 1 and 2, and adapters map each to its
     * own layout.
     */
    public static final int ITEM_HEAD_IMG = 1;
    /**
     * Tool ids are the strings "1" to "8" and are matched against toolId; they are separate from
     * the int item-type constants.
     */
    public static final String ITEM_ID_TX = "1";
    public static final String ITEM_ID_ZSM = "2";
    public static final String ITEM_ID_BQB = "3";
    public static final String ITEM_ID_DY = "4";
    public static final String ITEM_ID_YS = "5";
    public static final String ITEM_ID_ZS = "6";
    public static final String ITEM_ID_FL = "7";
    public static final String ITEM_ID_GX = "8";
    public static final int ITEM_TOOL = 2;
    private String toolId;
    private String toolImg;
    private int itemType;                       //item的类型，只能为ITEM_HEAD_IMG，ITEM_TOOL其中的一种
    private int spanCount;                      //item占的列数
    private int imgRes;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public String getToolImg() {
        return toolImg;
    }

    public void setToolImg(String toolImg) {
        this.toolImg = toolImg;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity. It returns whatever was set, so an item never given a type
     * returns 0, which matches neither ITEM_HEAD_IMG nor ITEM_TOOL.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

}
