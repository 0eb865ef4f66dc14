/*
 * Screen that shows only a fixed layout under a navigation bar titled "vip会员".
 */
package com.dalterix.app.activity;

import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;

public class VipBuyActivity extends BaseActivity {
    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void initView() {
        super.initView();
        initNavigationBar("vip会员");
    }
}
