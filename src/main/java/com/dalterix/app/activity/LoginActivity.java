/*
 * Drives phone-number and WeChat sign-in for the login screen. initPresenter registers the
 * activity as the callback on three shared presenter instances: SMS, phone login and WeChat login.
 * onDestroy removes those registrations again. The click handlers set in initEvent check the input
 * locally and then hand the request to a presenter, whose callbacks update this screen. Both
 * login-success callbacks store the returned token on MyApplication, save the user as JSON in
 * SharedPreferences, post a User event on EventBus and finish the activity.
 */
package com.dalterix.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.bean.PhoneLogin;
import com.dalterix.app.bean.Sms;
import com.dalterix.app.bean.WeChatLogin;
import com.dalterix.app.callback.IPhoneLoginCallback;
import com.dalterix.app.callback.ISmsCallback;
import com.dalterix.app.callback.IWeChatLoginCallback;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.PhoneLoginImpl;
import com.dalterix.app.presenter.SmsImpl;
import com.dalterix.app.presenter.WeChatLoginImpl;
import com.dalterix.app.receiver.User;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;
import com.dalterix.app.utils.UMUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 登录页面
 */
public class LoginActivity extends BaseActivity implements ISmsCallback, IPhoneLoginCallback, IWeChatLoginCallback {

    /**
     * Filled in by LoginActivity_ViewBinding, which assigns these fields directly, so they cannot
     * be private.
     */
    @BindView(R.id.input_phone)
    EditText etPhone;
    @BindView(R.id.input_yzm)
    EditText etYzm;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.btn_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.btn_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_xieyi)
    TextView loginXieyi;
    @BindView(R.id.wx_login)
    LinearLayout btnWxLogin;


    private SmsImpl mSmsImpl;
    private PhoneLoginImpl mPhoneLoginImpl;
    private WeChatLoginImpl mWeChatLoginImpl;
    /**
     * Loading dialog shown while a phone login is in flight; each onPhoneLoginLoading call
     * replaces it, and the phone-login success and error callbacks dismiss it.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void initView() {
        initNavigationBar("");
        tvGetYzm.setTextColor(ConfigManager.getThemeColor());
        tvLogin.setBackground(DrawableUtil.getCornerDrawable());
        // setOutlineAmbientShadowColor exists only from API 28 (P), so older devices skip the
        // theme-tinted shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            checkBox.setOutlineAmbientShadowColor(ConfigManager.getThemeColor());
        }
        // The link span covers indices 7 to 13, end exclusive. Counting 登 as 0 through 意 as 6, 《
        // sits at 7 and 》 at 12, so the whole bracketed 《用户协议》 title is clickable. Changing this
        // text means recomputing both indices.
        SpannableString spannableString = new SpannableString("登录即表示同意《用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline and paints the link in the theme colour
                // instead.
                ds.setUnderlineText(false);
                ds.setColor(ConfigManager.getThemeColor());
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginActivity.this, MineXieyiActivity.class));
            }
        };
        spannableString.setSpan(clickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginXieyi.setText(spannableString);
        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpan, so
        // the link would not open.
        loginXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background LinkMovementMethod draws over the span
        // while it is pressed.
        loginXieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void initPresenter() {
        // Each presenter is a shared instance; registering routes its results to the callback
        // methods below until onDestroy unregisters.
        mSmsImpl = SmsImpl.getInstance();
        mSmsImpl.registerCallback(this);
        mPhoneLoginImpl = PhoneLoginImpl.getInstance();
        mPhoneLoginImpl.registerCallback(this);
        mWeChatLoginImpl = WeChatLoginImpl.getInstance();
        mWeChatLoginImpl.registerCallback(this);
    }

    /**
     * Detaches from the presenters registered in initPresenter so they stop calling back into this
     * destroyed activity. The null checks cover the case where initPresenter never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSmsImpl != null) {
            mSmsImpl.unregisterCallback(this);
        }
        if (mPhoneLoginImpl != null) {
            mPhoneLoginImpl.unregisterCallback(this);
        }
        if (mWeChatLoginImpl != null) {
            mWeChatLoginImpl.unregisterCallback(this);
        }
    }

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.actvity_login;
    }

    @Override
    protected void initEvent() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInputCompleted shows its own toast on failure, so a rejected click simply
                // stops here; the raw field text is passed on untrimmed.
                if (isInputCompleted()) {
                    mPhoneLoginImpl.phoneLogin(etPhone.getText().toString(), etYzm.getText().toString());
                }
            }
        });
        btnWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMUtil.wxLogin(LoginActivity.this);
            }
        });
        tvGetYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number accepted by isPhoneNumber is sent; the countdown starts later,
                // from onSendSmsSuccess.
                if (isPhoneNumber()) {
                    mSmsImpl.sendSms(etPhone.getText().toString());
                }
            }
        });
    }

    /**
     * Accepts text that passes RegexUtils.isMobileExact or equals one fixed literal; anything else
     * shows a toast and returns false, so callers need no message of their own.
     */
    private boolean isPhoneNumber() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileExact(phone) && !phone.equals("123456")) {
            ToastUtils.showShort("请输入正确手机号！");
            return false;
        }
        return true;
    }

    /**
     * Checks in order phone number, non-empty code, then agreement checkbox, and stops at the
     * first failure so only one toast shows. For example, a valid phone with an empty code reports
     * the missing code even if the box is also unchecked.
     */
    private boolean isInputCompleted() {
        String smsCode = etYzm.getText().toString();
        boolean checked = checkBox.isChecked();
        if (!isPhoneNumber()) {
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码！");
            return false;
        }
        if (!checked) {
            ToastUtils.showShort("需要同意《用户协议》！");
            return false;
        }
        return true;
    }

    @Override
    public void onSendSmsSuccess(Sms sms) {
        // 倒计时
        new CountDownTimer(60000, 1000) {
            // The timer runs 60 seconds, ticking every second. Integer division shows whole
            // seconds, so 45300 ms gives 还剩45秒. Each tick keeps the button unclickable, and
            // onFinish makes it clickable again for a resend.
            @Override
            public void onTick(long millisUntilFinished) {
                LoginActivity.this.tvGetYzm.setText("还剩" + millisUntilFinished / 1000 + "秒");
                LoginActivity.this.tvGetYzm.setClickable(false);
            }

            @Override
            public void onFinish() {
                LoginActivity.this.tvGetYzm.setText("重新发送");
                LoginActivity.this.tvGetYzm.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onSendSmsLoading() {
        tvGetYzm.setText("正在发送中...");
    }

    @Override
    public void onSendSmsError() {
        // Makes the button clickable again so a failed send can be retried straight away.
        tvGetYzm.setText("发送失败，点击重新发送");
        tvGetYzm.setClickable(true);
    }

    @Override
    public void onPhoneLoginSuccess(PhoneLogin data) {
        // Needs mAlertDialog from onPhoneLoginLoading, which must have run first.
        mAlertDialog.dismiss();
        PhoneLogin.DataBean user = data.getData();
        // The token goes onto MyApplication, and the whole DataBean is saved as JSON under key
        // "user" in the "sp_name_config" preferences. A User event with head image and name is
        // then posted before this screen finishes.
        MyApplication.getInstance().setToken(user.getToken());
        String userJson = GsonUtils.toJson(user);
        SPUtils.getInstance("sp_name_config").put("user", userJson);
        User userEvent = new User();
        userEvent.setHeadImg((String) user.getHeadimg());
        userEvent.setName(user.getUsername());
        EventBus.getDefault().post(userEvent);
        finish();
    }

    @Override
    public void onPhoneLoginLoading() {
        // Kept in the field so the success and error callbacks can dismiss it; it is made
        // non-cancelable so it stays up until one of them runs.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setCancelable(false);
    }

    @Override
    public void onPhoneLoginError() {
        mAlertDialog.dismiss();
        ToastUtils.showShort("登录失败，请重新登录！");
    }

    @Override
    public void onPhoneLoginCheckSmsError() {
        mAlertDialog.dismiss();
        ToastUtils.showShort("验证码错误！");
    }

    @Override
    public void onWeChatLoginSuccess(WeChatLogin data) {
        // Same token and preference storage as the phone path, but the posted User event carries
        // no head image or name.
        WeChatLogin.DataBean user = data.getData();
        MyApplication.getInstance().setToken(user.getToken());
        String userJson = GsonUtils.toJson(user);
        SPUtils.getInstance("sp_name_config").put("user", userJson);
        EventBus.getDefault().post(new User());
        finish();
    }

    /**
     * No loading UI is shown for WeChat login.
     */
    @Override
    public void onWeChatLoginLoading() {
    }

    @Override
    public void onWeChatLoginError() {
        ToastUtils.showShort("登录失败，请重新登录！");
    }
}
