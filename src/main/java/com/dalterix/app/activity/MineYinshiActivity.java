/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, reusing the agreement screen's
 * layout and WebView id. Of its callback methods only onError does anything: it shows a
 * network-error toast and closes the screen.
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

public class MineYinshiActivity extends BaseActivity implements IAgreementOrPrivacyCallback {

    private AgreementOrPrivacyImpl mAgreementOrPrivacyImpl;

    @BindView(R.id.wv_agreement_and_privacy)
    WebView privacy;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initNavigationBar("隐私政策");
        // Loaded from the packaged assets, so the page appears without a network request.
        privacy.loadUrl("file:///android_asset/yinshi.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutRes() {
        // Same layout as MineXieyiActivity, which is why the binding looks up
        // wv_agreement_and_privacy.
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
}
