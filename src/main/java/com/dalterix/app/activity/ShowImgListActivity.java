/*
 * Shows a grid of images for the category ids cid1 and cid2 from the launching extras, and opens a
 * full-size preview when one is tapped. getAdapter creates the adapter lazily, and initPresenter
 * binds the retry button and starts the load. Both must have run before initEvent attaches
 * listeners to them. Load results come back through ILifeImgListCallback, with onLoading creating
 * the dialog that the other callbacks dismiss.
 */
package com.dalterix.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalterix.app.R;
import com.dalterix.app.adapter.ShowImgAdapter;
import com.dalterix.app.bean.LifeImgList;
import com.dalterix.app.callback.ILifeImgListCallback;
import com.dalterix.app.presenter.LifeImgListImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowImgListActivity extends BaseGridListActivity implements ILifeImgListCallback {

    private ShowImgAdapter mAdapter;
    private LifeImgListImpl mLifeImgListImpl;
    private AlertDialog mAlertDialog;
    private TextView mTvRetry;
    private String mCid1;
    private String mCid2;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Lazy creation means every call returns the same adapter, which starts with no data.
        if (mAdapter == null) {
            mAdapter = new ShowImgAdapter(null);
        }
        return mAdapter;
    }

    @Override
    protected void initPresenter() {
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());

        Bundle bundle = getIntent().getExtras();
        // This screen must be started with extras; ShowTypeListActivity supplies cid1 and cid2
        // from the tapped category.
        mCid1 = bundle.getString("cid1");
        mCid2 = bundle.getString("cid2");

        mLifeImgListImpl = LifeImgListImpl.getInstance();
        mLifeImgListImpl.registerCallback(this);
        mLifeImgListImpl.getLifeImgList(mCid1, mCid2);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到预览大图页面
                Bundle bundle = new Bundle();
                // The preview receives every image path plus the tapped index, so tapping the
                // third image opens the preview at position 2 of the full list.
                bundle.putStringArrayList("toux_images", getImgUrlList());
                bundle.putInt("position", position);
                startActivity(PreviewImgActivity.class, bundle);
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLifeImgListImpl != null) {
                    mLifeImgListImpl.getLifeImgList(mCid1, mCid2);
                }
            }
        });
    }

    /**
     * Paths are collected in adapter order so the list indices match grid positions; an empty
     * adapter yields an empty list.
     */
    private ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        List<LifeImgList.DataBean.ListBean> imgBeans = mAdapter.getData();
        for (LifeImgList.DataBean.ListBean imgBean : imgBeans) {
            imgUrlList.add(imgBean.getPath());
        }
        return imgUrlList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initPresenter assigned the presenter.
        if (mLifeImgListImpl != null) {
            mLifeImgListImpl.unregisterCallback(this);
        }
    }

    @Override
    public void onLifeImgListLoaded(LifeImgList lifeImgList) {
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<LifeImgList.DataBean.ListBean> imgList = lifeImgList.getData().getList();
        // addData appends to what the adapter already holds rather than replacing it.
        mAdapter.addData(imgList);
    }

    @Override
    public void onTaskCancel() {
        ToastUtils.showShort("取消加载");
        // After a cancel, the retry button in the error panel is the only way to reload.
        loadErrorStatus.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // Each request gets a fresh dialog, stored so the loaded, error and empty callbacks can
        // dismiss it; cancelling it stops the presenter's task.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消加载
                if (mLifeImgListImpl != null) {
                    mLifeImgListImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ToastUtils.showShort("网络异常，请检查网络！！");
    }

    @Override
    public void onEmpty() {
        mAlertDialog.dismiss();
        // An empty result is treated like a failure on screen: the grid hides and the retry panel
        // shows.
        loadErrorStatus.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ToastUtils.showShort("内容为空！！");
    }

}
