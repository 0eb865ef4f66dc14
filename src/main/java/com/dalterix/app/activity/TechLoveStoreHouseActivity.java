/*
 * Lists love-talk categories in a RecyclerView and opens SearchActivity for the category a user
 * taps. initPresenter registers this activity with the shared TechCategoryImpl and asks it for
 * category "-1". Results come back through the callback methods: onLoading opens a cancellable
 * loading dialog, and the other callbacks close it and switch between the list and an error view.
 * A retry label inside the error view repeats the same request. The registration is removed in
 * onDestroy.
 */
package com.dalterix.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.adapter.LoveStoreHouseAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.TechCategory;
import com.dalterix.app.callback.ITechCategoryCallback;
import com.dalterix.app.presenter.TechCategoryImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.List;

public class TechLoveStoreHouseActivity extends BaseActivity implements ITechCategoryCallback {
    @BindView(R.id.rv_love_store_house)
    RecyclerView mRvLoveStoreHouse;
    private LoveStoreHouseAdapter mLoveStoreHouseAdapter;
    private TechCategoryImpl mTechCategoryImpl;
    private AlertDialog mAlertDialog;
    private TextView mTvRetry;
    @BindView(R.id.load_error_status)
    View loadErrorStatus;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_tech_love_store_house;
    }

    @Override
    protected void initView() {
        super.initView();
        initNavigationBar("恋爱话术大全");
        mRvLoveStoreHouse.setLayoutManager(new LinearLayoutManager(this));
        mLoveStoreHouseAdapter = new LoveStoreHouseAdapter();
        mRvLoveStoreHouse.setAdapter(mLoveStoreHouseAdapter);
        // The retry text belongs to the included error layout, so it is found inside
        // loadErrorStatus rather than in the activity root.
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
    }

    @Override
    protected void initPresenter() {
        mTechCategoryImpl = TechCategoryImpl.getInstance();
        mTechCategoryImpl.registerCallback(this);
        mTechCategoryImpl.getTechCategory("-1");
    }

    @Override
    protected void initEvent() {
        // Forwards the tapped category's name and both ids unchanged to SearchActivity as extras.
        mLoveStoreHouseAdapter.setOnCategoryClickListener(new LoveStoreHouseAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String itemName, String itemId1, String itemId2) {
                Intent intent = new Intent(TechLoveStoreHouseActivity.this, SearchActivity.class);
                intent.putExtra("itemName", itemName);
                intent.putExtra("itemId1", itemId1);
                intent.putExtra("itemId2", itemId2);
                startActivity(intent);
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry sends the same "-1" request, and the results arrive through the same
                // callbacks.
                if (mTechCategoryImpl != null) {
                    mTechCategoryImpl.getTechCategory("-1");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerCallback in initPresenter so the shared presenter drops its
        // reference to this activity.
        mTechCategoryImpl.unregisterCallback(this);
    }

    @Override
    public void onTechCategoryLoaded(TechCategory techCategory) {
        // Relies on onLoading having already set mAlertDialog for this request; otherwise this
        // call fails on null.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        mRvLoveStoreHouse.setVisibility(View.VISIBLE);
        List<TechCategory.DataBean> data = techCategory.getData();
        mLoveStoreHouseAdapter.setData(data);
    }

    @Override
    public void onTaskCancel() {
        // Unlike the other outcomes, this does not dismiss the dialog. It shows the error view so
        // that retry is available.
        ToastUtils.showShort("取消加载");
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvLoveStoreHouse.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // Each load opens a new dialog and replaces the field. Cancelling it, for example with
        // back, asks the presenter to cancel the running task.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mTechCategoryImpl != null) {
                    mTechCategoryImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvLoveStoreHouse.setVisibility(View.GONE);
        ToastUtils.showShort("网络异常，请检查网络！！");
    }

    @Override
    public void onEmpty() {
        // An empty result uses the same error view and retry label as a network failure; only the
        // toast text differs.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvLoveStoreHouse.setVisibility(View.GONE);
        ToastUtils.showShort("内容为空！！");
    }
}
