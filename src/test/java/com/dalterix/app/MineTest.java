package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalterix.app.activity.LoginActivity;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.MineKefuActivity;
import com.dalterix.app.activity.MineXieyiActivity;
import com.dalterix.app.activity.MineYinshiActivity;
import com.dalterix.app.activity.SubmitQAActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.server.StubServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J13: the 我的 tab, its rows, and its logged-in and logged-out states. */
public class MineTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void clearStoredUser() {
        // SPUtils keeps its instances across tests in one run.
        SPUtils.getInstance("sp_name_config").remove("user");
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void rowsShowVipVersionPagesShareAndKefu() {
        MainActivity main = openMineTab();
        assertEquals("v1.0.0", text(main, R.id.mine_banben, R.id.mine_menu_info));
        main.findViewById(R.id.mine_vip_container).performClick();
        waitForShownToast("您现在已经可以使用全部功能了呦！");
        main.findViewById(R.id.mine_tiwen).performClick();
        waitForStarted(SubmitQAActivity.class);

        main.findViewById(R.id.mine_xieyi).performClick();
        Activity xieyi = open(waitForStarted(MineXieyiActivity.class));
        assertEquals("file:///android_asset/xieyi.html", loadedUrl(xieyi));
        main.findViewById(R.id.mine_yinshi).performClick();
        Activity yinshi = open(waitForStarted(MineYinshiActivity.class));
        assertEquals("file:///android_asset/yinshi.html", loadedUrl(yinshi));

        main.findViewById(R.id.mine_fenxiang).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.fx_pyq).performClick();
        assertFalse(share.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShared().getPlatform());
        main.findViewById(R.id.mine_fenxiang).performClick();
        share.findViewById(R.id.fx_friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        assertEquals("追爱秘籍", ShareAction.getLastShared().getMedia().getTitle());

        main.findViewById(R.id.mine_kefu).performClick();
        Activity kefu = open(waitForStarted(MineKefuActivity.class));
        TextView number = kefu.findViewById(R.id.we_chat_number);
        waitFor("number from server", () -> "qinghua_kefu01".equals(number.getText().toString()));
        kefu.findViewById(R.id.copy_we_chat).performClick();
        waitForShownToast("复制成功啦！");
        ClipboardManager cm = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("qinghua_kefu01", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void zhuxiaoWithoutLoginAsksToLogIn() {
        MainActivity main = openMineTab();
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_logout).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.mine_zhuxiao).performClick();
        waitForShownToast("请先登录账户！");
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInUserLogsOutAndDeregisters() {
        MainActivity main = openMineTab();
        String token = logInWithWeChat(main);
        assertEquals("微信用户", text(main, R.id.mine_copy_account));
        assertEquals("普通用户", text(main, R.id.mine_user_lever));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());

        main.findViewById(R.id.mine_logout).performClick();
        confirmLatestDialog();
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals("", MyApplication.getInstance().getToken());
        assertTrue(StubServer.hasUser(token));

        assertEquals(token, logInWithWeChat(main));
        main.findViewById(R.id.mine_zhuxiao).performClick();
        confirmLatestDialog();
        waitForShownToast("注销成功");
        assertFalse(StubServer.hasUser(token));
        assertEquals("", SPUtils.getInstance("sp_name_config").getString("user"));
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }

    /** Loads the config as the app does, opens the main screen and taps 我的. */
    private MainActivity openMineTab() {
        ConfigManager.getInstance().requestMenuConfigData(null);
        waitFor("config", () -> ConfigManager.getInstance().getConfigData() != null);
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.menu5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps 登录 and then the WeChat button; returns the stored token. */
    private String logInWithWeChat(MainActivity main) {
        main.findViewById(R.id.tv_login).performClick();
        Activity login = open(waitForStarted(LoginActivity.class));
        login.findViewById(R.id.wx_login).performClick();
        waitFor("login finished", login::isFinishing);
        String user = SPUtils.getInstance("sp_name_config").getString("user");
        return JsonUtils.getString(user, "token");
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.wv_agreement_and_privacy);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(Activity activity, int... ids) {
        View view = activity.findViewById(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            view = view.findViewById(ids[i]);
        }
        return ((TextView) view).getText().toString();
    }

    /** Waits for a toast whose message view shows the text (ToastUtils sets a view, not a text). */
    private static void waitForShownToast(String text) {
        waitFor("toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            return view != null && text.equals(((TextView) view).getText().toString());
        });
    }

    private <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
