/*
 * Sets the navigation-bar title to a feedback heading and shows the activity_search layout, with
 * nothing else.
 */
package com.dalterix.app.activity;

import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;

public class MineTiWenActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        initNavigationBar("意见反馈");
    }

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_search;
    }
}
