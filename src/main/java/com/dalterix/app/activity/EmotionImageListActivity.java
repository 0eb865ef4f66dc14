/*
 * Displays a three-column grid of images requested from a shared presenter for the category ids
 * cid1 and cid2. The user can open a preview of any image, toggle a selection mode, check images
 * and save the checked ones. initView builds the empty adapter, and initPresenter registers this
 * activity as callback and starts the request. The presenter then reports through onLoading
 * followed by a result, empty, error or cancel callback, and the loading dialog created in
 * onLoading is dismissed by the later ones. Selection is tracked twice, as a flag on each bean and
 * in choseImages, and the save button reads both.
 */
package com.dalterix.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalterix.app.R;
import com.dalterix.app.adapter.EmotionImgListAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.EmotionImgList;
import com.dalterix.app.callback.IEmotionImgListCallback;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.EmotionImgListImpl;
import com.dalterix.app.utils.DownImgUtil;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class EmotionImageListActivity extends BaseActivity implements IEmotionImgListCallback {

    @BindView(R.id.rv_function)
    RecyclerView mRvImageList;
    @BindView(R.id.navigation_bar_right_txt)
    TextView rightBtn;
    @BindView(R.id.layout_chose)
    RelativeLayout layout_chose;
    @BindView(R.id.tv_chose_count)
    TextView tv_chose_count;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.load_error_status)
    View loadErrorStatus;
    private List<EmotionImgList.DataBean.ListBean> mListBeans;
    private EmotionImgListAdapter mEmotionImgListAdapter;
    private EmotionImgListImpl mEmotionImgListImpl;
    private String mCid1, mCid2;
    private AlertDialog mAlertDialog;
    private TextView mTvRetry;
    /**
     * Keys are adapter positions and values are image paths; its size drives the count label.
     */
    private SparseArray<String> choseImages;//{位置，url}

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_img_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Without extras no title is set and cid1 and cid2 stay null.
            return;
        }
        initNavigationBar(bundle.getString("page_title"));
        mCid1 = bundle.getString("cid1");
        mCid2 = bundle.getString("cid2");
        mRvImageList.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3));
        choseImages = new SparseArray<>();
        // Starts with no items; rows are appended in onEmotionImgList.
        mEmotionImgListAdapter = new EmotionImgListAdapter(null);
        mEmotionImgListAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        mRvImageList.setAdapter(mEmotionImgListAdapter);
        rightBtn.setText("选择");
        rightBtn.setVisibility(View.VISIBLE);
        btn_save.setBackgroundColor(ConfigManager.getThemeColor());
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
    }

    /**
     * Cache of image paths for the preview screen, built from mListBeans.
     */
    private ArrayList<String> imgUrlList;

    private ArrayList<String> getImgUrlList() {
        // Built once on first use, so later calls return the same list even if more items arrive
        // afterwards.
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
            for (EmotionImgList.DataBean.ListBean listBean : mListBeans) {
                imgUrlList.add(listBean.getPath());
            }
        }
        return imgUrlList;

    }

    @Override
    protected void initPresenter() {
        mEmotionImgListImpl = EmotionImgListImpl.getInstance();
        mEmotionImgListImpl.registerCallback(this);
        mEmotionImgListImpl.getEmotionImgList(mCid1, mCid2);
    }

    @Override
    protected void initEvent() {
        mEmotionImgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped position indexes this list, which follows the order of mListBeans.
                bundle.putStringArrayList("toux_images", getImgUrlList());
                bundle.putInt("position", position);
                startActivity(PreviewImgActivity.class, bundle);
            }
        });
        //选中状态变化
        mEmotionImgListAdapter.setCheckChangedListener(new EmotionImgListAdapter.OnTouXCheckChangedListener() {
            @Override
            public void onChecked(int position, boolean checked) {
                // The flag and the map are updated together so the save loop and the count label
                // agree.
                if (checked) {
                    mEmotionImgListAdapter.getData().get(position).setHasChose(true);
                    choseImages.put(position, mEmotionImgListAdapter.getData().get(position).getPath());
                } else {
                    mEmotionImgListAdapter.getData().get(position).setHasChose(false);
                    choseImages.remove(position);
                }
                // E.g. two checked images show "2张".
                tv_chose_count.setText(choseImages.size() + "张");
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index i is the adapter position, matching the keys stored in choseImages when
                // the item was checked, and i is also passed as a string to the save call.
                for (int i = 0; i < mEmotionImgListAdapter.getData().size(); i++) {
                    if (mEmotionImgListAdapter.getData().get(i).isHasChose()) {//判断是否是选中的
                        String url = choseImages.get(i);
                        DownImgUtil.saveImgAll(EmotionImageListActivity.this, url, i + "");
                    }
                }
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-issues the same request with the same category ids.
                if (mEmotionImgListImpl != null)
                    mEmotionImgListImpl.getEmotionImgList(mCid1, mCid2);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the mode off hides the bottom bar but keeps existing checks on the
                // beans and in choseImages.
                if (mEmotionImgListAdapter.isShowSelect()) {
                    mEmotionImgListAdapter.setShowSelect(false);
                    rightBtn.setText("选择");
                    layout_chose.setVisibility(View.GONE);
                } else {
                    mEmotionImgListAdapter.setShowSelect(true);
                    rightBtn.setText("取消");
                    layout_chose.setVisibility(View.VISIBLE);
                }
                // A full rebind makes every visible cell pick up the new select mode.
                mEmotionImgListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the shared presenter instance it registered with in
        // initPresenter.
        if (mEmotionImgListImpl != null)
            mEmotionImgListImpl.unregisterCallback(this);
    }


    @Override
    public void onEmotionImgList(EmotionImgList emotionImgList) {
        // Relies on onLoading having created mAlertDialog first.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        mRvImageList.setVisibility(View.VISIBLE);
        mListBeans = emotionImgList.getData().getList();
        // addData appends, so the list grows rather than being replaced.
        mEmotionImgListAdapter.addData(mListBeans);
    }

    @Override
    public void onTaskCancel() {
        // Shows the error view, whose retry text can start the request again.
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvImageList.setVisibility(View.GONE);
        ToastUtils.showShort("取消加载");
    }

    @Override
    public void onLoading() {
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        // Cancelling the loading dialog asks the presenter to stop the running request.
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mEmotionImgListImpl != null)
                    mEmotionImgListImpl.cancelTask();
            }
        });
    }

    @Override
    public void onError() {
        ToastUtils.showShort("网络异常，请检查网络！！");
        // Dismissed before the error view is shown.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvImageList.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        ToastUtils.showShort("内容为空！！");
        // An empty result is shown with the same error view and retry as a failed one.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvImageList.setVisibility(View.GONE);
    }
}
