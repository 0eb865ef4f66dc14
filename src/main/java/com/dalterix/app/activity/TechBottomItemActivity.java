/*
 * Shows a page whose title and HTML body arrive as intent extras, wrapping the body in a
 * phone-sized document and loading it into a WebView.
 */
package com.dalterix.app.activity;

import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.utils.LogUtils;

public class TechBottomItemActivity extends BaseActivity {


    @BindView(R.id.tech_bottom_item_aty_wv)
    WebView mWvStrategy;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_tech_bottom_item;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String title = intent.getStringExtra("techBottomItemTitle");
        // Despite its key, this extra is used as body markup and is never fetched as an address.
        String techBottomItemUrl = intent.getStringExtra("techBottomItemUrl");
        initNavigationBar(title);
        LogUtils.d(TechBottomItemActivity.class, techBottomItemUrl);
        // With a null base URL the page loads as about:blank, so relative links and image paths in
        // the body do not resolve against any site.
        mWvStrategy.loadDataWithBaseURL(null, getHtmlData(techBottomItemUrl), "text/html", "utf-8", null);
    }

    /**
     * Concatenates a fixed head and the body. The viewport turns off zoom, images stretch to full
     * width, and all margins are reset. A null body turns into the literal text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>" +
                "</head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }
}
