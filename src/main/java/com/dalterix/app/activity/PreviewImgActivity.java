/*
 * Pages full-screen through a list of image URLs passed in the intent extras and saves the visible
 * one on request. initView reads the "toux_images" list and the starting "position". It finishes
 * early when the extras or the list are missing. initEvent keeps mImgPosition and the title in
 * step with the selected page, and the save button hands that page's URL to DownImgUtil.
 */
package com.dalterix.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.dalterix.app.R;
import com.dalterix.app.adapter.TouXPageAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.utils.DownImgUtil;
import com.dalterix.app.utils.LogUtils;

import java.util.List;

public class PreviewImgActivity extends BaseActivity {
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.navigation_bar_title)
    TextView title;
    @BindView(R.id.navigation_bar_back)
    ImageView backImg;
    @BindView(R.id.btn_save)
    RelativeLayout btn_save;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    private List<String> mImageUrlList;
    /**
     * Index into mImageUrlList of the page being shown; the save button reads it, so it must
     * follow every page change.
     */
    private int mImgPosition;
    private TouXPageAdapter mAdapter;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_preview_toux;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK);
        // A black bar needs light icons, so light mode is turned off.
        BarUtils.setStatusBarLightMode(this, false);
        // The cast requires the title bar to sit in a LinearLayout; a top margin of one status-bar
        // height keeps it below the bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        mImageUrlList = bundle.getStringArrayList("toux_images");
        if (mImageUrlList == null || mImageUrlList.isEmpty()) {
            finish();
            return;
        }
        // Bundle.getInt gives 0 when the extra is absent, so the pager then opens on the first
        // image.
        mImgPosition = bundle.getInt("position");
        mAdapter = new TouXPageAdapter(mImageUrlList);
        viewPage.setAdapter(mAdapter);
        viewPage.setCurrentItem(mImgPosition);
        title.setText(mAdapter.getPageTitle(mImgPosition));
        btn_save.setBackgroundColor(ConfigManager.getThemeColor());

    }

    @Override
    protected void initEvent() {
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                title.setText(mAdapter.getPageTitle(position));
                // For example, with three URLs opened at position 1, moving to the next page sets
                // this to 2, and a save then uses the third URL.
                mImgPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(PreviewImgActivity.class, mImageUrlList.get(mImgPosition));
                DownImgUtil.saveImgAll(PreviewImgActivity.this, mImageUrlList.get(mImgPosition), "");
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
