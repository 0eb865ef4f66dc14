/*
 * Holds the list of menu entries. Each entry carries an icon, a selected-state icon, a text and an
 * int visibility value; nothing here filters the list by that value.
 */
package com.dalterix.app.config;

import java.util.List;

public class MenuConfig {
    private List<Menu> mMenus;

    public List<Menu> getMenus() {
        return mMenus;
    }

    public void setMenus(List<Menu> menus) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getMenus.
        mMenus = menus;
    }

    /**
     * One menu entry; all fields default to null or 0 until their setters are called.
     */
    public static class Menu {
        private String menuIcon;
        private String menuText;
        private String menuIconSelect;
        /**
         * Kept as an int rather than a boolean; no code here defines which values mean visible.
         */
        private int menuVisible;

        public String getMenuIconSelect() {
            return menuIconSelect;
        }

        public void setMenuIconSelect(String menuIconSelect) {
            this.menuIconSelect = menuIconSelect;
        }

        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public int getMenuVisible() {
            return menuVisible;
        }

        public void setMenuVisible(int menuVisible) {
            this.menuVisible = menuVisible;
        }
    }
}
