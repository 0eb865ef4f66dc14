/*
 * Launch screen that gates the app behind a one-time agreement dialog and then loads menu config
 * before opening MainActivity. A "has_ran" flag in the "sp_name_config" preferences decides
 * whether the dialog appears. Agreeing stores the flag and continues to loadConfigData. With no
 * cached config, the activity waits for ConfigManager's listener callbacks. With cached config, it
 * refreshes without a listener and opens MainActivity after two seconds. On failure it shows a
 * toast and stays on this screen.
 */
package com.dalterix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.manager.ConfigManager;

public class WelcomeActivity extends Activity implements ConfigManager.OnConfigRequestListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is missing until the user first agrees, and a missing flag reads as false, so a
        // fresh install always sees the dialog.
        boolean hasRan = SPUtils.getInstance("sp_name_config", MODE_PRIVATE).getBoolean("has_ran");
        if (!hasRan) {
            loadWelcomeDialog();
        } else {
            loadConfigData();
        }
    }

    private void loadWelcomeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_welcome, null);
        final TextView tvContent = view.findViewById(R.id.tv_welcome_dialog_content);
        TextView tvDisagree = view.findViewById(R.id.tv_welcome_dialog_disagree);
        TextView tvAgree = view.findViewById(R.id.tv_welcome_dialog_agree);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        // A dialog that cannot be cancelled leaves agree or disagree as the only ways past this
        // step.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        String agreementText = "在您使用《追爱秘籍》APP前，请你认真阅读并了解《用户协议》和《隐私政策》，点击同意即表示您已阅读并同意全部条款。";
        SpannableString sb = new SpannableString(agreementText);
        // These offsets are character indices into agreementText for the agreement and privacy
        // links, so any edit to the text means recounting them.
        sb.setSpan(new AgreementClickableSpan(), 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new PrivacyClickableSpan(), 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(sb);
        // LinkMovementMethod makes the spans receive taps, and the transparent highlight hides the
        // tap highlight on the link text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before moving on, so later launches skip the dialog and go
                // straight to loadConfigData.
                SPUtils.getInstance("sp_name_config", MODE_PRIVATE).put("has_ran", true);
                alertDialog.dismiss();
                loadConfigData();
            }
        });

        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the launch screen without saving the flag, so the dialog
                // returns on the next launch.
                WelcomeActivity.this.finish();
            }
        });
    }

    private void loadConfigData() {
        ConfigManager configManager = ConfigManager.getInstance();
        if (configManager.getConfigData() == null) {
            //1.第一次加载配置数据
            configManager.requestMenuConfigData(this);
        } else {
            //2.本地有缓存数据，直接跳转到主页
            configManager.requestMenuConfigData(null);
            // The Handler is created on the main thread and runs the transition there after 2000
            // ms, whether or not the null-listener refresh has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.startActivity(MainActivity.class);
                    WelcomeActivity.this.finish();
                }
            }, 2000);
        }
    }

    @Override
    public void onConfigRequestSuccess() {
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onConfigRequestFailed() {
        // Nothing retries or finishes here, so the screen stays open after the toast.
        ToastUtils.showShort("启动失败");
    }

    /**
     * Both span classes draw their text in colorWelcomeDialog without an underline; they differ
     * only in which activity a tap opens.
     */
    class AgreementClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // 若修改字体颜色、大小、样式，添加代码
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.colorWelcomeDialog));
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(WelcomeActivity.this, MineXieyiActivity.class));
        }
    }

    class PrivacyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // 若修改字体颜色、大小、样式，添加代码
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.colorWelcomeDialog));
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(WelcomeActivity.this, MineYinshiActivity.class));
        }
    }
}
