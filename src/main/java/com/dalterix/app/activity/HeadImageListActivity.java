/*
 * Shows a three-column grid of head images for the "cid1"/"cid2" category passed in extras, loaded
 * through the shared HeadImgListImpl instance whose callbacks this activity implements. Tapping an
 * image opens PreviewImgActivity with every loaded path and the tapped index. The right navigation
 * button toggles a select mode: checkboxes record chosen positions in choseImages, and a bottom
 * bar shows the count and a save button. Saving walks the adapter's items and passes each flagged
 * item's path from choseImages to DownImgUtil.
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
import com.dalterix.app.adapter.TouXListAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.HeadImgList;
import com.dalterix.app.callback.IHeadImgListCallback;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.HeadImgListImpl;
import com.dalterix.app.utils.DownImgUtil;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadImageListActivity extends BaseActivity implements IHeadImgListCallback {

    @BindView(R.id.rv_function)
    RecyclerView mRvHeadImageList;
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

    private String mCid1;
    private String mCid2;
    private TouXListAdapter mTouXListAdapter;
    private HeadImgListImpl mHeadImgListImpl;
    /**
     * Holds the list from the latest successful load; getImgUrlList reads it.
     */
    private List<HeadImgList.DataBean.ListBean> mListBeans;
    /**
     * Built from mListBeans on the first preview tap and reused on every later tap.
     */
    private ArrayList<String> imgUrlList;
    private SparseArray<String> choseImages;//key为position，value为图片链接

    private AlertDialog mAlertDialog;
    private TextView mTvRetry;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_img_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the method returns before the grid, the adapter and the retry view are
        // set up.
        if (bundle == null) return;
        initNavigationBar(bundle.getString("page_title"));
        mCid1 = bundle.getString("cid1");
        mCid2 = bundle.getString("cid2");
        // Three columns with one span per item, so seven images fill three rows with one image in
        // the last.
        mRvHeadImageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false));
        mTouXListAdapter = new TouXListAdapter(null);
        mTouXListAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        mRvHeadImageList.setAdapter(mTouXListAdapter);

        choseImages = new SparseArray<>();

        rightBtn.setText("选择");
        rightBtn.setVisibility(View.VISIBLE);
        btn_save.setBackgroundColor(ConfigManager.getThemeColor());

        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
    }

    /**
     * Maps each loaded item to its path in order, so a preview index matches the grid position.
     * Four items give four paths, and tapping position 2 opens path 2.
     */
    private ArrayList<String> getImgUrlList() {
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
            for (HeadImgList.DataBean.ListBean bean : mListBeans) {
                imgUrlList.add(bean.getPath());
            }
        }
        return imgUrlList;
    }

    @Override
    protected void initPresenter() {
        mHeadImgListImpl = HeadImgListImpl.getInstance();
        mHeadImgListImpl.registerCallback(this);
        // The request uses the ids that initView read from the extras.
        mHeadImgListImpl.getHeadImgList(mCid1, mCid2);
    }

    @Override
    protected void initEvent() {
        mTouXListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("toux_images", getImgUrlList());
                bundle.putInt("position", position);
                startActivity(PreviewImgActivity.class, bundle);
            }
        });

        mTouXListAdapter.setCheckChangedListener(new TouXListAdapter.OnTouXCheckChangedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                // Keeps each item's flag and choseImages in step: checking stores the path under
                // its position, and unchecking removes it. Checking positions 0 and 5 shows "2张";
                // unchecking 5 then shows "1张".
                if (isChecked) {
                    mTouXListAdapter.getData().get(position).setHasChose(true);
                    choseImages.put(position, mTouXListAdapter.getData().get(position).getPath());
                } else {
                    mTouXListAdapter.getData().get(position).setHasChose(false);
                    choseImages.remove(position);
                }
                tv_chose_count.setText(choseImages.size() + "张");
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans every item and saves only the flagged ones. The position is used both to
                // look up the path in choseImages and, as text, for the name argument: item 5 is
                // saved with "5".
                for (int i = 0; i < mTouXListAdapter.getData().size(); i++) {
                    if (mTouXListAdapter.getData().get(i).isHasChose()) {
                        String url = choseImages.get(i);
                        DownImgUtil.saveImgAll(HeadImageListActivity.this, url, "" + i);
                    }
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select mode, the button label and the bottom bar together, then redraws
                // every item so the checkboxes appear or disappear.
                if (mTouXListAdapter.isShowSelect()) {
                    mTouXListAdapter.setShowSelect(false);
                    rightBtn.setText("选择");
                    layout_chose.setVisibility(View.GONE);
                } else {
                    mTouXListAdapter.setShowSelect(true);
                    rightBtn.setText("取消");
                    layout_chose.setVisibility(View.VISIBLE);
                }
                mTouXListAdapter.notifyDataSetChanged();
            }
        });

        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the same request with the ids from the extras.
                if (mHeadImgListImpl != null) {
                    mHeadImgListImpl.getHeadImgList(mCid1, mCid2);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerCallback in initPresenter, so the shared instance stops holding this
        // activity.
        if (mHeadImgListImpl != null) {
            mHeadImgListImpl.unregisterCallback(this);
        }
    }

    @Override
    public void onHeadImgListLoaded(HeadImgList headImgList) {
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        mRvHeadImageList.setVisibility(View.VISIBLE);
        mListBeans = headImgList.getData().getList();
        // addData appends to whatever the adapter already holds.
        mTouXListAdapter.addData(mListBeans);
    }

    @Override
    public void onTaskCancel() {
        ToastUtils.showShort("取消加载");
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvHeadImageList.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // Each load shows a new dialog, and cancelling it asks the presenter to cancel the running
        // task. The loaded, error and empty callbacks dismiss this dialog, so they rely on
        // onLoading having run first.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mHeadImgListImpl != null) {
                    mHeadImgListImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        // Failure and empty results both swap the grid for the error layout with its retry text;
        // they differ only in the toast.
        ToastUtils.showShort("网络异常，请检查网络！！");
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvHeadImageList.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        ToastUtils.showShort("内容为空！！");
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvHeadImageList.setVisibility(View.GONE);
    }
}
