/*
 * Shows a contact number loaded through the shared WeChatServiceImpl instance and lets the user
 * copy it to the clipboard. onLoading opens a modal loading dialog that the loaded, error and
 * cancel callbacks close. A loaded number is shown and cached under "we_chat_number" in the
 * "sp_name_config" preferences. An error falls back to that cached value.
 */
package com.dalterix.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.WeChatService;
import com.dalterix.app.callback.IWeChatServiceCallback;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.WeChatServiceImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

public class MineKefuActivity extends BaseActivity implements IWeChatServiceCallback {

    @BindView(R.id.we_chat_number)
    TextView weChatNumber;
    @BindView(R.id.copy_we_chat)
    TextView copyWeChat;
    @BindView(R.id.service_work_time)
    TextView workTime;
    private WeChatServiceImpl mWeChatServiceImpl;
    private AlertDialog mAlertDialog;


    @Override
    protected void initView() {
        initNavigationBar("联系我们");
        workTime.setBackgroundColor(ConfigManager.getThemeColor());
        weChatNumber.setTextColor(ConfigManager.getThemeColor());
        copyWeChat.setBackground(DrawableUtil.getStrokeDrawable());
        copyWeChat.setTextColor(ConfigManager.getThemeColor());
    }


    @Override
    protected void initPresenter() {
        mWeChatServiceImpl = WeChatServiceImpl.getInstance();
        // Registration comes before the request so that callbacks raised by getWeChatNumber,
        // including onLoading, reach this screen; onDestroy undoes it so the shared instance stops
        // calling a destroyed activity.
        mWeChatServiceImpl.registerCallback(this);
        mWeChatServiceImpl.getWeChatNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeChatServiceImpl != null) {
            mWeChatServiceImpl.unregisterCallback(this);
        }
        // No callback closes a loading dialog still showing now, so it goes with the screen.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    protected void initEvent() {
        copyWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown at tap time, which may be the cached fallback rather than
                // a freshly loaded number.
                ClipData mClipData = ClipData.newPlainText("Label", weChatNumber.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功啦！");
            }
        });
    }

    @Override
    public void onWeChatNumberLoaded(WeChatService weChatService) {
        mAlertDialog.dismiss();
        weChatNumber.setText(weChatService.getData());
        // Caching every successful result gives onError a value to show after a later failed load.
        SPUtils.getInstance("sp_name_config").put("we_chat_number", weChatService.getData());
    }


    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_mine_kefu;
    }

    @Override
    public void onError() {
        mAlertDialog.dismiss();
        // On failure the last cached number is shown; with nothing cached, the lookup below closes
        // the screen.
        weChatNumber.setText(getWeChatNumberFromSp());
    }

    private String getWeChatNumberFromSp() {
        String weiXinDataFromSp = SPUtils.getInstance("sp_name_config").getString("we_chat_number");
        // An empty or absent cache shows a network-error toast and finishes; the empty value is
        // still returned and set as the text while the activity closes.
        if (TextUtils.isEmpty(weiXinDataFromSp)) {
            ToastUtils.showShort("网络错误，请重试！");
            finish();
        }
        return weiXinDataFromSp;
    }

    @Override
    public void onTaskCancel() {
        mAlertDialog.dismiss();
    }

    @Override
    public void onLoading() {
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        // Not cancelable, so the dialog stays until a callback or onDestroy dismisses it.
        mAlertDialog.setCancelable(false);
    }

    @Override
    public void onEmpty() {

    }
}
