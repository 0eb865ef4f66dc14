/*
 * Shows a looping, swipeable pager of love poems and opens a picture-viewing screen only after a
 * second request, for background images, has succeeded. initPresenter registers the fragment with
 * the PoemImpl from getInstance and asks for the poem list. onPoemLoading shows a loading dialog
 * whose cancel cancels that request, and the list's loaded, error and empty callbacks dismiss it.
 * A loaded list fills the pager and at once requests the image list with the first poem's id,
 * which is kept in mId. The image callbacks set requestImgSuccess, which the picture button
 * checks; after a failure the button turns on pull-to-refresh to repeat the image request, and a
 * later success turns it off again.
 */
package com.dalterix.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalterix.app.R;
import com.dalterix.app.activity.LoveEnjoyWithPictureActivity;
import com.dalterix.app.adapter.LoveViewPagerAdapter;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.bean.PoemImgList;
import com.dalterix.app.bean.PoemList;
import com.dalterix.app.callback.IPoemCallback;
import com.dalterix.app.config.LoveConfig;
import com.dalterix.app.custom.ZoomOutPageTransformer;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.PoemImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class WordsLoveFragment extends BaseFragment implements IPoemCallback {

    @BindView(R.id.love_title)
    TextView mLoveTitle;

    @BindView(R.id.vp_words_love)
    ViewPager mViewPager;

    @BindView(R.id.words_love_container)
    LinearLayout mLinearLayout;

    @BindView(R.id.love_enjoy_with_picture)
    TextView mEnjoyWithPicture;

    @BindView(R.id.rl_title_bar)
    RelativeLayout titleBar;

    @BindView(R.id.refresh_love)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.load_error_status)
    View loadErrorStatus;

    /**
     * Loading dialog created in onPoemLoading. The list callbacks dismiss it, so they depend on
     * onPoemLoading having run before them.
     */
    private AlertDialog mAlertDialog;
    /**
     * Retry button inside the error layout, looked up in initView; tapping it reruns the whole
     * poem list request.
     */
    private TextView mTvRetry;

    private PoemImpl mPoemImpl;
    private LoveViewPagerAdapter mLoveViewPagerAdapter;
    /**
     * Poems from the last successful list load. getPoemList and the page-jump logic iterate or
     * size it, so they assume a load has already happened.
     */
    private List<PoemList.DataBean.ListBean> mPoemList;
    /**
     * Background images from the last successful image load; read only when building the extras
     * for the picture screen.
     */
    private List<PoemImgList.DataBean.BgimageBean> mBgImageList;
    /**
     * Id of the first loaded poem, sent with every image request, including the pull-to-refresh
     * retry.
     */
    private String mId;

    /**
     * Buffers that getPoemList and getPoemImgList clear and refill on each call; they are created
     * as ArrayList, so the casts in those methods hold.
     */
    private List<String> mPoems = new ArrayList<>();
    private List<String> mPoemImages = new ArrayList<>();
    /**
     * True only after the latest image request succeeded; an image error, empty result or cancel
     * resets it to false.
     */
    private boolean requestImgSuccess = false;

    public WordsLoveFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    @Override
    protected void initView() {
        //1.沉浸式状态栏改造
        ((LinearLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = BarUtils.getStatusBarHeight();

        //2.从配置中获取标题
        LoveConfig loveConfig = ConfigManager.getInstance().getConfigData().getLoveConfig();

        //3.初始化配置
        mLoveTitle.setText(loveConfig.getLoveTitle());
        mLoveTitle.setTextColor(ConfigManager.getThemeColor());
        mEnjoyWithPicture.setBackground(DrawableUtil.getCornerDrawable());

        //4.初始化ViewPager
        mLoveViewPagerAdapter = new LoveViewPagerAdapter();
        mViewPager.setAdapter(mLoveViewPagerAdapter);

        //5.初始化请求错误界面
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
        // Pull-to-refresh stays off until the picture button is tapped while images are missing.
        // Its only listener retries the image request.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initPresenter() {
        //1.获取presenter，注册回调，加载诗词列表
        mPoemImpl = PoemImpl.getInstance();
        // The presenter comes from getInstance, and onDestroy removes this registration so no
        // callbacks reach the destroyed fragment.
        mPoemImpl.registerCallback(this);
        mPoemImpl.getPoemList();
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_words_love;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPoemImpl != null) {
            mPoemImpl.unregisterCallback(this);
        }
    }

    @Override
    protected void initEvent() {
        //1.viewpager滚动界面时调用无限轮播
        Handler handler = new Handler();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * 滑动到0 和 length+1 位置时需要切换到对应的 length 和 1 位置.
             */
            @Override
            public void onPageSelected(int position) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // With n poems the real pages are 1 to n. Landing on page 0 jumps to page
                        // n, and landing on page n + 1 jumps to page 1, both without animation, so
                        // swiping continues endlessly in either direction.
                        if (position == 0) {
                            mViewPager.setCurrentItem(getPoemList().size(), false);
                        } else if (position == getPoemList().size() + 1) {
                            mViewPager.setCurrentItem(1, false);
                        }
                        handler.removeCallbacks(this);
                    }
                };
                // The jump runs 400 ms after selection rather than inside this callback, which
                // lets the swipe onto the edge page finish before the silent switch.
                handler.postDelayed(task, 400);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Touches anywhere in the surrounding container are passed to the pager, so swipes beside
        // it also turn pages. The return value tells whether the pager consumed them.
        mLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        //2.配图欣赏点击事件
        mEnjoyWithPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2.1 请求失败的解决措施
                if (!requestImgSuccess) {
                    // Without images the picture screen is not opened. Pull-to-refresh is enabled
                    // instead, so the user can pull to retry the image request.
                    ToastUtils.showShort("配图加载失败！下拉重新加载！");
                    mRefreshLayout.setEnableRefresh(true);
                    return;
                }
                //2.2 请求成功跳转界面
                Intent intent = new Intent(getActivity(), LoveEnjoyWithPictureActivity.class);
                Bundle bundle = new Bundle();
                // Both full string lists are passed, and the poem now on screen goes separately as
                // vpPoem.
                bundle.putStringArrayList("poemList", getPoemList());
                bundle.putStringArrayList("poemImgList", getPoemImgList());
                // The pager index is one ahead of the list index because page 0 is an edge page:
                // item 3 gives poem index 2. The edge pages 0 and size + 1 show the last and the
                // first poem.
                int poemCount = mPoemList.size();
                // Adding poemCount keeps the dividend from going negative, because Java's % keeps
                // the sign. With 5 poems, item 0 gives (0 - 1 + 5) % 5 = 4 and item 6 gives 10 % 5
                // = 0.
                bundle.putString("vpPoem", getPoemList().get((mViewPager.getCurrentItem() - 1 + poemCount) % poemCount));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //3.重新加载
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoemImpl != null) {
                    // Retry repeats the whole chain: a successful list load requests the image
                    // list again.
                    mPoemImpl.getPoemList();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mPoemImpl != null) {
                    // Refresh retries only the image request, reusing the id saved from the last
                    // list load.
                    mPoemImpl.getPoemImgList(mId);
                }
            }
        });
    }

    /**
     * 从数据模型中获取诗词集合
     */
    private ArrayList<String> getPoemList() {
        // The list is rebuilt from mPoemList on every call and returned as the same shared
        // instance, so a reference returned earlier also sees the new contents.
        mPoems.clear();
        for (PoemList.DataBean.ListBean listBean : mPoemList) {
            mPoems.add(listBean.getContent());
        }
        return (ArrayList<String>) mPoems;
    }

    /**
     * 从数据模型中获取背景图片集合
     */
    private ArrayList<String> getPoemImgList() {
        // Same pattern as getPoemList, taking each image URL from mBgImageList.
        mPoemImages.clear();
        for (PoemImgList.DataBean.BgimageBean bgimageBean : mBgImageList) {
            mPoemImages.add(bgimageBean.getImageurl());
        }
        return (ArrayList<String>) mPoemImages;
    }

    @Override
    public void onPoemListLoaded(PoemList poemList) {
        //1.取消加载条
        mAlertDialog.dismiss();

        //2.设置数据
        mPoemList = poemList.getData().getList();
        // The adapter receives the bean list directly, and the page count it reports decides the
        // start page below.
        mLoveViewPagerAdapter.setData(mPoemList);
        // The offscreen limit equals the poem count, so the pager keeps every page created, not
        // only the neighbours of the current one.
        mViewPager.setOffscreenPageLimit(mPoemList.size());
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        //3.设置第二个item(第一个真实item)
        if (mLoveViewPagerAdapter.getCount() >= 3) {
            // The pager starts on page 1 only when the adapter reports at least 3 pages; otherwise
            // it stays on page 0.
            mViewPager.setCurrentItem(1);
        }

        //4.加载图片
        mId = mPoemList.get(0).getId();
        // Assumes the list is not empty. The first poem's id is saved for refresh retries and used
        // right away for the image request.
        mPoemImpl.getPoemImgList(mId);
    }

    @Override
    public void onPoemLoading() {
        //1.加载条
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(getActivity());
        // Cancelling the dialog cancels the pending list request through the presenter.
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPoemImpl != null) {
                    mPoemImpl.cancelPoemList();
                }
            }
        });
    }

    /**
     * Hides the pager and the picture button and shows the error layout, whose retry button
     * restarts the list load.
     */
    @Override
    public void onPoemLoadError() {
        //1.取消加载条
        mAlertDialog.dismiss();

        //2.设置页面元素可见度
        mViewPager.setVisibility(View.GONE);
        mEnjoyWithPicture.setVisibility(View.GONE);
        loadErrorStatus.setVisibility(View.VISIBLE);

        //3.提示网络异常
        ToastUtils.showShort("网络异常，请检查网络！！");
    }

    /**
     * Same layout change as onPoemLoadError, but with no toast.
     */
    @Override
    public void onPoemLoadEmpty() {
        //1.取消加载条
        mAlertDialog.dismiss();

        //2.设置页面元素可见度
        mViewPager.setVisibility(View.GONE);
        mEnjoyWithPicture.setVisibility(View.GONE);
        loadErrorStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the same error layout as a failed load, so the retry button can start the list request
     * again.
     */
    @Override
    public void onPoemTaskCancel() {
        //1.设置页面元素可见度
        mViewPager.setVisibility(View.GONE);
        mEnjoyWithPicture.setVisibility(View.GONE);
        loadErrorStatus.setVisibility(View.VISIBLE);

        //2.提示用户取消加载
        ToastUtils.showShort("取消加载");
    }

    /**
     * Success also restores the pager and button that a list error callback may have hidden. It
     * ends any refresh in progress and turns pull-to-refresh off again.
     */
    @Override
    public void onPoemImgListLoaded(PoemImgList poemImgList) {
        //1.配图请求状态
        requestImgSuccess = true;
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.finishRefresh();
        //2.页面元素可见
        mViewPager.setVisibility(View.VISIBLE);
        mEnjoyWithPicture.setVisibility(View.VISIBLE);
        loadErrorStatus.setVisibility(View.GONE);
        //3.获取数据
        mBgImageList = poemImgList.getData().getBgimage();
    }

    @Override
    public void onPoemImgLoading() {
    }

    /**
     * Clears the flag and ends the refresh spinner. Refresh stays enabled if it already was, so
     * the user can pull again.
     */
    @Override
    public void onPoemImgLoadError() {
        requestImgSuccess = false;
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onPoemImgLoadEmpty() {
        requestImgSuccess = false;
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onPoemImgTaskCancel() {
        requestImgSuccess = false;
    }
}
