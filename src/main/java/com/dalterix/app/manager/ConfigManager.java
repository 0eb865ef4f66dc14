/*
 * Holds the app's configuration as one ConfigData object. It is kept in memory and also saved as
 * JSON in the SPUtils store "sp_name_config" under the key "app_config". Readers call
 * getConfigData, which loads and parses that JSON the first time it is needed.
 * requestMenuConfigData builds a fresh ConfigData from values written in this class, on a pooled
 * background thread. It then replaces the in-memory copy, saves the JSON and notifies the
 * listener. On a first launch there is no data until a request finishes; later launches start from
 * the JSON the previous request saved.
 */
package com.dalterix.app.manager;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalterix.app.R;
import com.dalterix.app.bean.ToolItem;
import com.dalterix.app.config.ConfigData;
import com.dalterix.app.config.LoveConfig;
import com.dalterix.app.config.MenuConfig;
import com.dalterix.app.config.MineConfig;
import com.dalterix.app.config.SkillConfig;
import com.dalterix.app.config.TechConfig;
import com.dalterix.app.config.ToolsPageConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {

    private static ConfigManager mInstance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigManager();
        }
        return mInstance;
    }

    /**
     * In-memory configuration, null until getConfigData finds saved JSON or requestMenuConfigData
     * completes. It is written on the background thread of requestMenuConfigData and read by
     * callers of getConfigData.
     */
    private ConfigData mConfigData;

    /**
     * Static shortcut to the theme colour of the current configuration. It goes through
     * getConfigData, so it reads the saved JSON if nothing is in memory yet.
     */
    public static int getThemeColor() {
        return ConfigManager.getInstance().getConfigData().getThemeColor();
    }

    /**
     * Falls back to the saved JSON when nothing is in memory. If nothing is saved it returns null,
     * and because the field stays null, the next call tries the store again.
     */
    public ConfigData getConfigData() {
        if (mConfigData == null) {
            mConfigData = getConfigCache();
        }
        return mConfigData;
    }

    public void requestMenuConfigData(OnConfigRequestListener listener) {

        // All the work runs on a cached pool thread, so the listener is also called on that
        // thread, not on the caller's thread.
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                //延时
                try {
                    // Waits 300 ms before building the data. An interrupt only prints the stack
                    // trace, and the build goes on.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each section comes from a builder method in this class, and the theme colour is
                // set as a hex text string.
                ConfigData configData = new ConfigData();
                configData.setThemeColorTxt("#8487C7");
                configData.setMenuConfig(getMenuTestData());
                configData.setTechConfig(getTechConfigTestData());
                configData.setToolsPageConfig(getToolsConfigTestData());
                configData.setMineConfig(getMineConfigTestData());
                configData.setSkillConfig(getSkillConfigTestData());
                configData.setLoveConfig(getLoveConfigTestData());
                // 缓存数据
                mConfigData = configData;
                // The JSON is cached for the next launch and also logged.
                String json = GsonUtils.toJson(mConfigData);
                // saveConfigData skips empty JSON, in which case the store keeps its previous
                // value.
                saveConfigData(json);
                Log.e("..........",json);
                //回调
                if (listener == null) return;
                // This is reached only after mConfigData is assigned and saved, so the listener
                // can read the new data at once.
                listener.onConfigRequestSuccess();
            }
        });
    }


    private ConfigData getConfigCache() {
        // Reads from the same store and key that saveConfigData writes.
        SPUtils spUtils = SPUtils.getInstance("sp_name_config");
        String configString = spUtils.getString("app_config");
        if (TextUtils.isEmpty(configString)) {
            // When nothing has been saved yet (a null or empty string), this returns null and
            // leaves mConfigData unset.
            return null;
        }
        // Assigns the field as well as returning it, so the assignment in getConfigData stores the
        // same object.
        mConfigData = GsonUtils.fromJson(configString, ConfigData.class);
        return mConfigData;
    }

    private void saveConfigData(String json) {
        if (!TextUtils.isEmpty(json)) {
            SPUtils spUtils = SPUtils.getInstance("sp_name_config");
            spUtils.put("app_config", json);
        }
    }

    //我的界面配置数据
    private MineConfig getMineConfigTestData() {
        MineConfig mMineConfig = new MineConfig();
        mMineConfig.setHeadImgUrl("");
        return mMineConfig;
    }


    //菜单配置数据
    private MenuConfig getMenuTestData() {
        MenuConfig mMenuConfig = new MenuConfig();
        List<MenuConfig.Menu> menus = new ArrayList<>();
        MenuConfig.Menu menu;

        menu = new MenuConfig.Menu();
        // Each menu entry pairs a normal icon with a selected icon. Both are stored as the decimal
        // text of a mipmap resource id, so readers must parse the string back to an int.
        menu.setMenuIcon(String.valueOf(R.mipmap.words_tech_normal));
        menu.setMenuIconSelect(String.valueOf(R.mipmap.tech));
        menu.setMenuText("情话");
        menu.setMenuVisible(1);
        menus.add(menu);

        menu = new MenuConfig.Menu();
        menu.setMenuIcon(String.valueOf(R.mipmap.words_skill_normal));
        menu.setMenuIconSelect(String.valueOf(R.mipmap.skill));
        menu.setMenuText("技巧");
        // This second entry is the only one of the five with visibility 0; the other four use 1.
        menu.setMenuVisible(0);
        menus.add(menu);

        menu = new MenuConfig.Menu();
        menu.setMenuIcon(String.valueOf(R.mipmap.words_love_normal));
        menu.setMenuIconSelect(String.valueOf(R.mipmap.love));
        menu.setMenuText("情诗");
        menu.setMenuVisible(1);
        menus.add(menu);


        menu = new MenuConfig.Menu();
        menu.setMenuIcon(String.valueOf(R.mipmap.function_normal));
        menu.setMenuIconSelect(String.valueOf(R.mipmap.function));
        menu.setMenuText("功能");
        menu.setMenuVisible(1);
        menus.add(menu);

        menu = new MenuConfig.Menu();
        menu.setMenuIcon(String.valueOf(R.mipmap.mine_normal));
        menu.setMenuIconSelect(String.valueOf(R.mipmap.mine));
        menu.setMenuText("我的");
        menu.setMenuVisible(1);
        menus.add(menu);

        // The menus keep their insertion order.
        mMenuConfig.setMenus(menus);
        return mMenuConfig;
    }

    private TechConfig getTechConfigTestData() {
        return new TechConfig();
    }

    private SkillConfig getSkillConfigTestData() {
        SkillConfig mSkillConfig = new SkillConfig();
        mSkillConfig.setSkillTitle("技巧");
        return mSkillConfig;
    }

    private LoveConfig getLoveConfigTestData() {
        LoveConfig mLoveConfig = new LoveConfig();
        mLoveConfig.setLoveTitle("情诗");
        return mLoveConfig;
    }

    /**
     * Listener for requestMenuConfigData. Its methods are called on the background thread that
     * built the data.
     */
    public interface OnConfigRequestListener {
        void onConfigRequestSuccess();

        void onConfigRequestFailed();
    }


    //功能界面配置
    private ToolsPageConfig getToolsConfigTestData() {
        ToolsPageConfig mToolsPageConfig = new ToolsPageConfig();
        mToolsPageConfig.setHeadTitle("功能");
        mToolsPageConfig.setHeadToolImg("");

        ArrayList<ToolItem> toolItems = new ArrayList<>();

        ToolItem toolItem;

        /**title*/
        toolItem = new ToolItem();
        // The first item is a head image that spans 2 columns. Every later item is a tool that
        // spans 1 column and carries a tool id.
        toolItem.setItemType(ToolItem.ITEM_HEAD_IMG);
        toolItem.setSpanCount(2);
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_title_image);
        toolItems.add(toolItem);

        /**头像*/
        toolItem = new ToolItem();
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setSpanCount(1);
        toolItem.setToolTitle("头像");
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_touxiang);
        toolItem.setToolId(ToolItem.ITEM_ID_TX);
        toolItems.add(toolItem);

        /**展示面*/
        toolItem = new ToolItem();
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setSpanCount(1);
        toolItem.setToolTitle("展示面");
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_zhanshi);
        toolItem.setToolId(ToolItem.ITEM_ID_ZS);
        toolItems.add(toolItem);

        /**表情包*/
        toolItem = new ToolItem();
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setToolTitle("表情包");
        toolItem.setSpanCount(1);
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_biaoqing);
        toolItem.setToolId(ToolItem.ITEM_ID_BQB);
        toolItems.add(toolItem);

        /**答疑*/
        toolItem = new ToolItem();
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setToolTitle("答疑");
        toolItem.setSpanCount(1);
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_dayi);
        toolItem.setToolId(ToolItem.ITEM_ID_DY);
        toolItems.add(toolItem);

        /**福利*/
        toolItem = new ToolItem();
        // This item and the next set no tool title, unlike the four tools before them.
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setSpanCount(1);
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_fuli);
        toolItem.setToolId(ToolItem.ITEM_ID_FL);
        toolItems.add(toolItem);

        /**敬请期待*/
        toolItem = new ToolItem();
        toolItem.setItemType(ToolItem.ITEM_TOOL);
        toolItem.setSpanCount(1);
        toolItem.setToolImg("");
        toolItem.setImgRes(R.mipmap.function_houxu);
        toolItem.setToolId(ToolItem.ITEM_ID_GX);
        toolItems.add(toolItem);


        // Seven items in all: one head image followed by six tools.
        mToolsPageConfig.setToolItems(toolItems);
        return mToolsPageConfig;

    }

}
