package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalterix.app.activity.LoginActivity;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J14 phone login, J15 WeChat login, and the checks before a phone login. */
public class LoginTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;
    private Activity login;

    @Before
    public void openLoginFromMineTab() {
        // SPUtils keeps its instances across tests in one run.
        SPUtils.getInstance("sp_name_config").remove("user");
        ConfigManager.getInstance().requestMenuConfigData(null);
        waitFor("config", () -> ConfigManager.getInstance().getConfigData() != null);
        main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.menu5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_login).performClick();
        login = open(waitForStarted(LoginActivity.class));
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void phoneLoginStoresUserAndRefreshesMine() {
        type(R.id.input_phone, "13800138000");
        TextView getCode = login.findViewById(R.id.btn_get_yzm);
        getCode.performClick();
        waitFor("countdown", () -> getCode.getText().toString().startsWith("还剩"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", getCode.getText().toString());

        type(R.id.input_yzm, StubServer.lastCode("13800138000"));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login finished", login::isFinishing);

        String user = SPUtils.getInstance("sp_name_config").getString("user");
        String token = JsonUtils.getString(user, "token");
        assertTrue(StubServer.hasUser(token));
        assertEquals(token, MyApplication.getInstance().getToken());
        assertEquals("用户8000", ((TextView) main.findViewById(R.id.mine_copy_account)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_logout).getVisibility());
    }

    @Test
    public void weChatLoginStoresUser() {
        login.findViewById(R.id.wx_login).performClick();
        waitFor("login finished", login::isFinishing);
        String user = SPUtils.getInstance("sp_name_config").getString("user");
        assertEquals("微信用户", JsonUtils.getString(user, "username"));
        assertTrue(StubServer.hasUser(JsonUtils.getString(user, "token")));
        assertEquals(JsonUtils.getString(user, "token"), MyApplication.getInstance().getToken());
        assertEquals("微信用户", ((TextView) main.findViewById(R.id.mine_copy_account)).getText().toString());
    }

    @Test
    public void invalidPhoneIsRejectedBeforeTheServer() {
        type(R.id.input_phone, "1380013");
        login.findViewById(R.id.btn_get_yzm).performClick();
        waitForShownToast("请输入正确手机号！");
        assertNull(StubServer.lastCode("1380013"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.btn_get_yzm)).getText().toString());
    }

    @Test
    public void loginNeedsCodeAgreementAndTheRightCode() {
        type(R.id.input_phone, "13900139000");
        login.findViewById(R.id.btn_get_yzm).performClick();
        waitFor("code sent", () -> StubServer.lastCode("13900139000") != null);
        login.findViewById(R.id.btn_login).performClick();
        waitForShownToast("请输入验证码！");

        String code = StubServer.lastCode("13900139000");
        type(R.id.input_yzm, code);
        login.findViewById(R.id.btn_login).performClick();
        waitForShownToast("需要同意《用户协议》！");

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        type(R.id.input_yzm, code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_login).performClick();
        waitForShownToast("验证码错误！");
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance("sp_name_config").getString("user"));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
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
