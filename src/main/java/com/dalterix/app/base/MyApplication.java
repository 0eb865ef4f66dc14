/*
 * Application class that stores itself as a static singleton at process start. It then initialises
 * the utility, crash-report, analytics and social-login libraries. It also holds the session token
 * in memory so other code can read and replace it.
 */
package com.dalterix.app.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    private static MyApplication instance;
    private String token = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the library calls, so getInstance returns this object to code that runs
        // during or after start-up; before onCreate it returns null.
        instance = this;

        Utils.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //UMENG
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // Page views are collected automatically rather than by manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public String getToken() {
        return token;
    }

    /**
     * The token is kept only in this field; nothing in this class saves it, so it does not outlive
     * the process.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
