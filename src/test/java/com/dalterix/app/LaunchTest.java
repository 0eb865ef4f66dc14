/*
 * Covers the launcher screen's consent dialog and delayed start, and what the application sets up
 * when it is created. On a first start the dialog shows. Agreeing stores has_ran in the
 * sp_name_config preferences and opens the main screen, while disagreeing finishes without storing
 * it, so the dialog returns on the next start. With has_ran set no dialog shows; after resetApp
 * the main screen opens only once two seconds have passed, using the config an earlier load
 * cached.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.MineXieyiActivity;
import com.dalterix.app.activity.MineYinshiActivity;
import com.dalterix.app.activity.WelcomeActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.config.ConfigData;
import com.dalterix.app.manager.ConfigManager;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's first and later starts, and the application's start-up. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAgreeStoresFlagAndOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView agree = dialog.findViewById(R.id.tv_welcome_dialog_agree);
        agree.performClick();
        // The flag is already stored when the click returns, ahead of the main screen's start.
        assertTrue(SPUtils.getInstance("sp_name_config").getBoolean("has_ran"));
        Intent main = waitForStarted(MainActivity.class);
        MainActivity activity = launch(main);
        // The config listener starts the main screen and then finishes on the worker thread.
        waitFor("welcome finished", welcome::isFinishing);
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacy() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_welcome_dialog_content);
        Spanned text = (Spanned) content.getText();
        // Each span is checked by the text it covers, so the two links must appear in this order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", linkText(text, links[0]));
        assertEquals("《隐私政策》", linkText(text, links[1]));

        // Calling onClick on the span runs the link's action without touch events.
        links[0].onClick(content);
        Activity agreement = launch(waitForStarted(MineXieyiActivity.class));
        assertEquals("用户协议", title(agreement));
        links[1].onClick(content);
        Activity privacy = launch(waitForStarted(MineYinshiActivity.class));
        assertEquals("隐私政策", title(privacy));
    }

    @Test
    public void disagreeFinishesAndDialogReturnsNextLaunch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_welcome_dialog_disagree).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtils.getInstance("sp_name_config").contains("has_ran"));
        // Three seconds is past the two-second start delay, so a null here shows disagreeing
        // leaves no start pending.
        advance(3000);
        assertNull(nextStarted());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        // A different dialog object shows the second launch built its own dialog.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void laterLaunchOpensMainThenFromCacheAfterTwoSeconds() throws Exception {
        // Presetting has_ran skips the consent dialog, as the null latest dialog below confirms.
        SPUtils.getInstance("sp_name_config").put("has_ran", true);
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        waitForStarted(MainActivity.class);
        waitFor("welcome finished", first::isFinishing);

        // A new process: a fresh ConfigManager reads the config the first load cached.
        resetApp();
        ConfigData cached = ConfigManager.getInstance().getConfigData();
        assertNotNull(cached);
        assertEquals("#8487C7", cached.getThemeColorTxt());
        assertEquals("情话", cached.getMenuConfig().getMenus().get(0).getMenuText());

        // Setting up the screen moves the looper clock a little, so time is counted from launch.
        long launched = SystemClock.uptimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        long setUp = SystemClock.uptimeMillis() - launched;
        // With a setup of 5 ms, advancing 1994 ms puts the clock 1999 ms after launch, just short
        // of two seconds; the next advance of 6 ms reaches 2005 ms, past the delay wherever in
        // setup it was posted.
        advance(1999 - setUp);
        assertNull(nextStarted());
        assertFalse(welcome.isFinishing());
        advance(setUp + 1);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The refresh started in the background replaces the config; let it end inside this test.
        waitFor("config refresh", () -> ConfigManager.getInstance().getConfigData() != cached);
    }

    @Test
    public void applicationSetsUpOnStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the app's own singleton and the utility library's Utils hold the Robolectric
        // application object itself.
        assertSame(app, MyApplication.getInstance());
        assertSame(app, Utils.getApp());
        // Umeng's init ends on its own threads; a missing part of its SDKs shows as a toast.
        waitFor("Umeng init", UMConfigure::getInitStatus);
        // The extra second lets any toast posted after init appear before the count is checked.
        advance(1000);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Returns the characters a span covers, from its start index to its end index in the spanned
     * text.
     */
    private static String linkText(Spanned text, ClickableSpan span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
