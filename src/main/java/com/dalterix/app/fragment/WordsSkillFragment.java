/*
 * Sets up a header and a list of skills, then routes each row tap by the lock state the adapter
 * passes. initView places the title bar below the status bar, shows the configured title in the
 * shared theme color and attaches a vertical WordsSkillAdapter. initEvent registers the fragment
 * as that adapter's click listener, so it needs initView to have created the adapter first. Taps
 * arrive in onSkillItemClick as a View visibility value.
 */
package com.dalterix.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalterix.app.R;
import com.dalterix.app.activity.VipBuyActivity;
import com.dalterix.app.adapter.WordsSkillAdapter;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.config.SkillConfig;
import com.dalterix.app.manager.ConfigManager;

/**
 * Skill list screen. Title and text come from SkillConfig, and a row whose lock shows opens the
 * VIP purchase screen.
 */
public class WordsSkillFragment extends BaseFragment implements WordsSkillAdapter.OnSkillItemClickListener {

    @BindView(R.id.skill_title)
    TextView mSkillTitle;

    @BindView(R.id.skill_rv)
    RecyclerView mRvSkill;

    @BindView(R.id.skill_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_title_bar)
    RelativeLayout titleBar;

    private WordsSkillAdapter mWordsSkillAdapter;

    public WordsSkillFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    /**
     * The cast assumes the title bar's parent is a LinearLayout. A top margin equal to the status
     * bar height keeps the title clear of the bar when the layout draws beneath it.
     */
    @Override
    protected void initView() {
        //1.沉浸式头部
        ((LinearLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = BarUtils.getStatusBarHeight();
        //2.获取配置
        SkillConfig skillConfig = ConfigManager.getInstance().getConfigData().getSkillConfig();
        //3.设置标题、颜色
        mSkillTitle.setText(skillConfig.getSkillTitle());
        // The title color comes from the shared theme color, not from SkillConfig.
        mSkillTitle.setTextColor(ConfigManager.getThemeColor());
        //4.设置RecyclerView的布局和适配器
        mRvSkill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWordsSkillAdapter = new WordsSkillAdapter();
        mRvSkill.setAdapter(mWordsSkillAdapter);
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_words_skill;
    }

    @Override
    protected void initEvent() {
        //1.点击适配器条目
        mWordsSkillAdapter.setOnSkillItemClickListener(this);
    }

    @Override
    public void onSkillItemClick(int lockState) {
        // A row whose lock is visible opens VIP purchase. Every other row only shows a toast.
        if (lockState == View.VISIBLE) {
            //跳转vip购买界面
            startActivity(new Intent(getActivity(), VipBuyActivity.class));
        } else {
            //录音教学处理........
            ToastUtils.showShort("进入录音教学activity..........");
        }
    }
}
