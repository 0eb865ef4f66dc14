/*
 * Drives the 我的 tab of MainActivity through the AppTestBase helpers: each test opens the tab, taps
 * rows, and checks the toast, started screen, dialog or stored state that follows. The first test
 * walks the rows that need no login. These include two WebView pages whose loaded asset URL is
 * read through the Robolectric shadow, the share dialog whose last share is read back from
 * ShareAction, and the support screen whose number arrives from the stub server. The other two
 * tests compare the logged-out state with a WeChat login made by logInWithWeChat, then log out and
 * deregister by confirming AlertDialogs, using StubServer to see whether the account still exists.
 */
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
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import com.dalterix.server.StubServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab, its rows, and its logged-in and logged-out states. */
public class MineTest extends AppTestBase {

    @Test
    public void rowsShowVipVersionPagesShareAndKefu() {
        MainActivity main = openMineTab();
        // The version row is a shared menu item layout, so its text is read from the row's info
        // child rather than from the row itself.
        assertEquals("v1.0.0", text(main.findViewById(R.id.mine_banben), R.id.mine_menu_info));
        main.findViewById(R.id.mine_vip_container).performClick();
        waitForToast("您现在已经可以使用全部功能了呦！");
        main.findViewById(R.id.mine_tiwen).performClick();
        waitForStarted(SubmitQAActivity.class);

        main.findViewById(R.id.mine_xieyi).performClick();
        // launch is given the Intent that waitForStarted returned, so the started screen is
        // actually created before its WebView is inspected.
        Activity xieyi = launch(waitForStarted(MineXieyiActivity.class));
        assertEquals("file:///android_asset/xieyi.html", loadedUrl(xieyi));
        main.findViewById(R.id.mine_yinshi).performClick();
        Activity yinshi = launch(waitForStarted(MineYinshiActivity.class));
        assertEquals("file:///android_asset/yinshi.html", loadedUrl(yinshi));

        main.findViewById(R.id.mine_fenxiang).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.fx_pyq).performClick();
        // Choosing a platform must close the dialog, and the chosen platform is then read back
        // from the last share recorded by ShareAction.
        assertFalse(share.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShared().getPlatform());
        main.findViewById(R.id.mine_fenxiang).performClick();
        share.findViewById(R.id.fx_friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        assertEquals("追爱秘籍", ShareAction.getLastShared().getMedia().getTitle());

        main.findViewById(R.id.mine_kefu).performClick();
        Activity kefu = launch(waitForStarted(MineKefuActivity.class));
        TextView number = kefu.findViewById(R.id.we_chat_number);
        // The number is filled in from a server reply after the screen opens, so the test polls
        // for it before tapping copy.
        waitFor("number from server", () -> "qinghua_kefu01".equals(number.getText().toString()));
        kefu.findViewById(R.id.copy_we_chat).performClick();
        waitForToast("复制成功啦！");
        ClipboardManager cm = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("qinghua_kefu01", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void zhuxiaoWithoutLoginAsksToLogIn() {
        MainActivity main = openMineTab();
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_logout).getVisibility());
        // Captured before the tap so that assertSame below can prove the tap opened no dialog and
        // only showed the login toast.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.mine_zhuxiao).performClick();
        waitForToast("请先登录账户！");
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
        // Logout waits for a confirmation dialog, and only its positive button carries it out.
        confirmLatestDialog();
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals("", MyApplication.getInstance().getToken());
        // Logging out clears the local token but leaves the server account, which is why the next
        // login gets the same token back.
        assertTrue(StubServer.hasUser(token));

        // Logging in again on the kept account must return that same token, which the
        // deregistration below then removes from the server.
        assertEquals(token, logInWithWeChat(main));
        main.findViewById(R.id.mine_zhuxiao).performClick();
        confirmLatestDialog();
        waitForToast("注销成功");
        assertFalse(StubServer.hasUser(token));
        // Deregistration must clear both the stored user JSON and the in-memory token, not just
        // one of them.
        assertEquals("", SPUtils.getInstance("sp_name_config").getString("user"));
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals("未登录", text(main, R.id.mine_copy_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }

    /** Taps 登录 and then the WeChat button; returns the stored token. */
    private static String logInWithWeChat(MainActivity main) {
        main.findViewById(R.id.tv_login).performClick();
        Activity login = launch(waitForStarted(LoginActivity.class));
        login.findViewById(R.id.wx_login).performClick();
        // The login screen finishes itself once login completes, and polling for that keeps the
        // preferences from being read before they are written.
        waitFor("login finished", login::isFinishing);
        String user = SPUtils.getInstance("sp_name_config").getString("user");
        // The token is the "token" field of the JSON string stored under "user" in the
        // sp_name_config preferences.
        return JsonUtils.getString(user, "token");
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so callers can assert on the new
        // state right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.wv_agreement_and_privacy);
        // Both agreement screens use the same WebView id, so one helper serves both and returns
        // the last URL passed to loadUrl.
        return shadowOf(web).getLastLoadedUrl();
    }
}
