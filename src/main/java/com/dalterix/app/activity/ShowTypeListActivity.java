/*
 * Shows the image categories in a grid and opens ShowImgListActivity for the tapped category.
 * initPresenter prepares the retry button and requests the category list. initEvent then attaches
 * listeners to that button and to the adapter that getAdapter created. The
 * ILifeImgCategoryCallback methods switch between the grid and the error panel, dismissing the
 * dialog that onLoading opened.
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
import com.dalterix.app.adapter.ShowTypeListAdapter;
import com.dalterix.app.bean.LifeImgCategory;
import com.dalterix.app.callback.ILifeImgCategoryCallback;
import com.dalterix.app.presenter.LifeImgCategoryImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.List;

/**
 * 这里是网格布局的页面
 */
public class ShowTypeListActivity extends BaseGridListActivity implements ILifeImgCategoryCallback {

    private ShowTypeListAdapter mAdapter;
    private LifeImgCategoryImpl mLifeImgCategoryImpl;
    private AlertDialog mAlertDialog;
    private TextView mTvRetry;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created once and reused; initEvent depends on this having run before it.
        if (mAdapter == null) {
            mAdapter = new ShowTypeListAdapter(null);
        }
        return mAdapter;
    }

    @Override
    protected void initPresenter() {
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());

        mLifeImgCategoryImpl = LifeImgCategoryImpl.getInstance();
        mLifeImgCategoryImpl.registerCallback(this);
        mLifeImgCategoryImpl.getLifeImgCategory();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到图片展示列表页面
                LifeImgCategory.DataBean data = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("page_title", data.getName());
                // The image screen is asked for three columns with a spacing value of 3; cid1
                // carries the category's id and cid2 its pid.
                bundle.putInt("column_num", 3);
                bundle.putInt("column_space", 3);
                bundle.putString("cid1", data.getId());
                bundle.putString("cid2", data.getPid());
                startActivity(ShowImgListActivity.class, bundle);
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLifeImgCategoryImpl != null) {
                    mLifeImgCategoryImpl.getLifeImgCategory();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops callbacks into this destroyed activity; this assumes initPresenter
        // has already assigned the presenter.
        mLifeImgCategoryImpl.unregisterCallback(this);
    }


    @Override
    public void onLifeImgCategoryLoaded(LifeImgCategory lifeImgCategory) {
        // mAlertDialog must already exist from onLoading for this request.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<LifeImgCategory.DataBean> categoryList = lifeImgCategory.getData();
        // addData appends, so each successful load adds its categories after any already shown.
        mAdapter.addData(categoryList);
    }

    @Override
    public void onTaskCancel() {
        ToastUtils.showShort("取消加载");
        loadErrorStatus.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // Each request gets a new loading dialog; cancelling it asks the presenter to stop the
        // task.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消加载
                if (mLifeImgCategoryImpl != null) {
                    mLifeImgCategoryImpl.cancelTask();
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
        // An empty category list is shown like an error, with the retry panel in place of the
        // grid.
        loadErrorStatus.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ToastUtils.showShort("内容为空！！");
    }
}
