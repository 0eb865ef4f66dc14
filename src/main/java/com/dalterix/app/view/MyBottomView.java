/*
 * Builds a bottom navigation bar of up to five slots from the shared config: it inflates a fixed
 * layout, shows each slot whose config entry is flagged visible, sets its label and wraps it in a
 * MenuItem that handles taps. The first visible item starts selected, with the select icon and
 * theme color, and the rest start normal. Every later change goes through setSelect followed by
 * resetOtherMenu, so one item stays highlighted. A tap also notifies the registered listener;
 * setMenuSelect does not. Icons come from config strings parsed as resource ids.
 */
package com.dalterix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.app.R;
import com.dalterix.app.config.ConfigData;
import com.dalterix.app.config.MenuConfig;
import com.dalterix.app.listener.OnMenuSelectListener;
import com.dalterix.app.manager.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class MyBottomView extends FrameLayout {

    private LinearLayout menu1;
    private LinearLayout menu2;
    private LinearLayout menu3;
    private LinearLayout menu4;
    private LinearLayout menu5;

    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private ImageView icon5;

    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView title5;

    private ConfigData configData;
    private MenuConfig menuConfig;

    /**
     * Holds only the visible slots, in config order, so a list index can differ from menuPosition;
     * for example, if entry 1 is hidden, list index 1 holds menuPosition 2.
     */
    private ArrayList<MenuItem> menuList;

    private OnMenuSelectListener onMenuSelectListener;

    /**
     * Returns the live list, so callers see and can alter the view's own items.
     */
    public ArrayList<MenuItem> getMenuList() {
        return menuList;
    }

    public MyBottomView(Context context) {
        super(context);
        initView(context);
    }

    public MyBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Attaching to this FrameLayout lets the findViewById calls below locate the slot views
        // inside the inflated layout.
        layoutInflater.inflate(R.layout.bottom_bar_view, this, true);

        menu1 = findViewById(R.id.menu1);
        menu2 = findViewById(R.id.menu2);
        menu3 = findViewById(R.id.menu3);
        menu4 = findViewById(R.id.menu4);
        menu5 = findViewById(R.id.menu5);

        icon1 = findViewById(R.id.menu1_img);
        icon2 = findViewById(R.id.menu2_img);
        icon3 = findViewById(R.id.menu3_img);
        icon4 = findViewById(R.id.menu4_img);
        icon5 = findViewById(R.id.menu5_img);

        title1 = findViewById(R.id.menu1_txt);
        title2 = findViewById(R.id.menu2_txt);
        title3 = findViewById(R.id.menu3_txt);
        title4 = findViewById(R.id.menu4_txt);
        title5 = findViewById(R.id.menu5_txt);

        menuList = new ArrayList<>();

        configData = ConfigManager.getInstance().getConfigData();
        menuConfig = configData.getMenuConfig();
        List<MenuConfig.Menu> menus = menuConfig.getMenus();
        // With a null or empty menu list no slot is made visible and no icons or colors are set,
        // leaving the layout's own defaults.
        if(menus != null && menus.size() > 0) {
            for (int i=0; i<menus.size(); i++) {
                MenuConfig.Menu menuItem = menus.get(i);
                if(menuItem.getMenuVisible() == 1) {
                    // 显示
                    MenuItem menu = getMenuItemByPosition(i);
                    if(menu != null) {
                        menu.buttonLayout.setVisibility(VISIBLE);
                        menu.title.setText(menuItem.getMenuText());
                        menuList.add(menu);
                    }
                }
            }
            // Runs only after all visible items are collected, so list index 0 is the first
            // visible entry.
            initBottomView(menus);
        }

    }

    private void initBottomView(List<MenuConfig.Menu> menus) {

        if(menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuItem item = menuList.get(i);

                // The first visible item starts selected, even when it is not config position 0;
                // setting hasSelect here makes a later setSelect on it a no-op, and no listener is
                // told of this initial choice.
                if(i == 0) {
                    // The config holds icon ids as text; Integer.valueOf throws
                    // NumberFormatException if the string is not numeric.
                    item.icon.setImageResource(Integer.valueOf(menus.get(item.menuPosition).getMenuIconSelect()));
                    item.title.setTextColor(configData.getThemeColor());
                    item.hasSelect = true;
                } else {
                    item.icon.setImageResource(Integer.valueOf(menus.get(item.menuPosition).getMenuIcon()));
                    item.title.setTextColor(getContext().getResources().getColor(R.color.colorBottomTextNormal));
                }

            }
        }

    }

    public void setOnMenuSelectListener(OnMenuSelectListener listener) {
        this.onMenuSelectListener = listener;
    }

    /**
     * The position is a config index (menuPosition), not a list index; a hidden or out-of-range
     * position matches nothing and leaves the selection unchanged, and the listener is not called.
     */
    public void setMenuSelect(int position) {
        if(menuList != null && menuList.size() > 0) {
            for(MenuItem item : menuList) {
                if(item.menuPosition == position) {
                    item.setSelect();
                    resetOtherMenu(position);
                }
            }
        }
    }

    private MenuItem getMenuItemByPosition(int i) {
        switch (i) {
            case 0:
                return new MenuItem(menu1, icon1, title1, i);
            case 1:
                return new MenuItem(menu2, icon2, title2, i);
            case 2:
                return new MenuItem(menu3, icon3, title3, i);
            case 3:
                return new MenuItem(menu4, icon4, title4, i);
            case 4:
                return new MenuItem(menu5, icon5, title5, i);
            default:
                return null;
        }
    }

    /**
     * Only items currently marked selected are repainted, because setUnSelect does nothing on
     * unselected ones.
     */
    private void resetOtherMenu(int position) {
        for(MenuItem item : menuList) {
            if(item.menuPosition != position && item.hasSelect) {
                item.setUnSelect();
            }
        }
    }

    /**
     * Binds one slot's layout, icon and label to its config index, and serves as the click
     * listener for that layout.
     */
    public class MenuItem implements OnClickListener {

        private LinearLayout buttonLayout;
        private ImageView icon;
        private TextView title;
        private boolean hasSelect;
        public int menuPosition;

        public int getMenuPosition() {
            return menuPosition;
        }

        public MenuItem(LinearLayout buttonLayout, ImageView icon, TextView title, int menuPosition) {
            this.buttonLayout = buttonLayout;
            this.icon = icon;
            this.title = title;
            this.menuPosition = menuPosition;
            // Registering in the constructor means each MenuItem created for the same layout
            // replaces the previous click handler.
            buttonLayout.setOnClickListener(this);
        }

        public void setSelect() {
            // The guard skips reloading the icon and color when the item is already highlighted.
            if(!hasSelect) {
                icon.setImageResource(Integer.valueOf(menuConfig.getMenus().get(menuPosition).getMenuIconSelect()));
                title.setTextColor(configData.getThemeColor());
                hasSelect = true;
            }
        }

        public void setUnSelect() {
            if(hasSelect) {
                icon.setImageResource(Integer.valueOf(menuConfig.getMenus().get(menuPosition).getMenuIcon()));
                title.setTextColor(getContext().getResources().getColor(R.color.colorBottomTextNormal));
                hasSelect = false;
            }
        }

        @Override
        public void onClick(View view) {
            // 选择处理
            if(!hasSelect) {
                setSelect();
                // Runs after this item is marked, so every other highlighted item is cleared and
                // only this one remains selected.
                resetOtherMenu(menuPosition);
                if(onMenuSelectListener != null) {
                    onMenuSelectListener.onMenuSelect(menuPosition);
                }
            }
        }
    }

}
