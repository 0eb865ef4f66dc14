/*
 * Shows the user agreement from an HTML file bundled in the app's assets in a WebView under a
 * titled navigation bar. Of the agreement-or-privacy callback methods it implements, only onError
 * acts: it shows a network-error toast and closes the screen. getHtmlData wraps an HTML fragment
 * in a page with a device-width viewport and CSS that scales images to full width and removes
 * margins.
 */
package com.dalterix.app.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.AgreementOrPrivacy;
import com.dalterix.app.callback.IAgreementOrPrivacyCallback;
import com.dalterix.app.presenter.AgreementOrPrivacyImpl;

public class MineXieyiActivity extends BaseActivity implements IAgreementOrPrivacyCallback {

    private AgreementOrPrivacyImpl mAgreementOrPrivacyImpl;

    @BindView(R.id.wv_agreement_and_privacy)
    WebView agreement;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initNavigationBar("用户协议");
        agreement.loadUrl("file:///android_asset/xieyi.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_mine_xieyi;
    }

    @Override
    public void onAgreementAndPrivacyLoaded(AgreementOrPrivacy agreementOrPrivacy) {
    }

    @Override
    public void onError() {
        ToastUtils.showShort("网络错误，请重试！");
        finish();
    }

    @Override
    public void onTaskCancel() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    private String getHtmlData(String html) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String foot = "</body></html>";
        return head + html + foot;
    }
}
