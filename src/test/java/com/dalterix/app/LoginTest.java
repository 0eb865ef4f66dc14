/*
 * Tests the login screen reached from the mine tab: phone login with a code read from StubServer,
 * the WeChat button, and the checks that stop a phone login early. Every test starts from the
 * @Before step, which opens the mine tab, taps its login entry and launches the started login
 * screen into the login field. Success is judged by the user JSON stored under user in
 * sp_name_config, the token MyApplication holds, StubServer knowing that token, and the mine tab's
 * account text.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalterix.app.activity.LoginActivity;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.server.StubServer;

import org.junit.Before;
import org.junit.Test;

/** Phone login, WeChat login, and the checks before a phone login. */
public class LoginTest extends AppTestBase {

    /**
     * Kept so tests can check that the mine tab refreshed after login.
     */
    private MainActivity main;
    private Activity login;

    @Before
    public void openLoginFromMineTab() {
        main = openMineTab();
        main.findViewById(R.id.tv_login).performClick();
        login = launch(waitForStarted(LoginActivity.class));
    }

    @Test
    public void phoneLoginStoresUserAndRefreshesMine() {
        type(R.id.input_phone, "13800138000");
        TextView getCode = login.findViewById(R.id.btn_get_yzm);
        getCode.performClick();
        // Once the countdown runs, the button text starts with 还剩 and the button no longer accepts
        // clicks.
        waitFor("countdown", () -> getCode.getText().toString().startsWith("还剩"));
        assertFalse(getCode.isClickable());
        // Advancing 61 seconds outlasts the countdown, and the button text returns to 重新发送.
        advance(61_000);
        assertEquals("重新发送", getCode.getText().toString());

        // The code is read from StubServer for this phone number, the one the app asked it to
        // send.
        type(R.id.input_yzm, StubServer.lastCode("13800138000"));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login finished", login::isFinishing);

        String user = SPUtils.getInstance("sp_name_config").getString("user");
        String token = JsonUtils.getString(user, "token");
        assertTrue(StubServer.hasUser(token));
        assertEquals(token, MyApplication.getInstance().getToken());
        // For 13800138000 the account reads 用户8000, the phone's last four digits.
        assertEquals("用户8000", text(main, R.id.mine_copy_account));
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
        assertEquals("微信用户", text(main, R.id.mine_copy_account));
    }

    @Test
    public void invalidPhoneIsRejectedBeforeTheServer() {
        type(R.id.input_phone, "1380013");
        login.findViewById(R.id.btn_get_yzm).performClick();
        waitForToast("请输入正确手机号！");
        // A null code shows no request reached the server for the seven-digit number.
        assertNull(StubServer.lastCode("1380013"));
        assertEquals("获取验证码", text(login, R.id.btn_get_yzm));
    }

    @Test
    public void loginNeedsCodeAgreementAndTheRightCode() {
        type(R.id.input_phone, "13900139000");
        login.findViewById(R.id.btn_get_yzm).performClick();
        waitFor("code sent", () -> StubServer.lastCode("13900139000") != null);
        // The checks come in order: a missing code first, then the agreement box, then a wrong
        // code.
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("请输入验证码！");

        String code = StubServer.lastCode("13900139000");
        type(R.id.input_yzm, code);
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("需要同意《用户协议》！");

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Picks a code certain to differ from the real one: 1111 if the real code is 0000, else
        // 0000.
        type(R.id.input_yzm, code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误！");
        assertFalse(login.isFinishing());
        // Empty user JSON and token show the failed login stored nothing.
        assertEquals("", SPUtils.getInstance("sp_name_config").getString("user"));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    /**
     * Sets the text of a login-screen field found by id.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
