/*
 * Builds a two-level category menu: a vertical list of top-level groups beside a two-column grid
 * of the selected group's children, for one of two content kinds chosen by the "menu_id" extra.
 * initView attaches the matching adapter pair, and initPresenter registers with the shared
 * ImgCategoryImpl instance and requests the categories. The presenter's callbacks then either fill
 * the lists or show the error layout. The index sortLastChose is shared by both kinds' click
 * handlers: it marks the selected group and supplies "cid1" when a child is opened. The result
 * callbacks dismiss the dialog created in onLoading, so they depend on onLoading having run for
 * that request.
 */
package com.dalterix.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalterix.app.R;
import com.dalterix.app.adapter.EmotionSortAdapter;
import com.dalterix.app.adapter.EmotionTypeAdapter;
import com.dalterix.app.adapter.HeadSortAdapter;
import com.dalterix.app.adapter.HeadTypeAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.EmotionImgCategory;
import com.dalterix.app.bean.HeadImgCategory;
import com.dalterix.app.bean.ToolItem;
import com.dalterix.app.callback.IImgCategoryCallback;
import com.dalterix.app.presenter.ImgCategoryImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.List;

/**
 * 二级菜单
 */
public class FunctionMenuActivity extends BaseActivity implements IImgCategoryCallback {
    @BindView(R.id.recyclerSort)
    RecyclerView recyclerSort;
    @BindView(R.id.recyclerType)
    RecyclerView recyclerType;
    @BindView(R.id.load_error_status)
    View loadErrorStatus;
    @BindView(R.id.sort_and_type_container)
    LinearLayout sortAndTypeContainer;

    private HeadTypeAdapter mHeadTypeAdapter;
    private HeadSortAdapter mHeadSortAdapter;
    private EmotionSortAdapter mEmotionSortAdapter;
    private EmotionTypeAdapter mEmotionTypeAdapter;
    /**
     * Read from the "menu_id" extra and compared against the ToolItem ids in initView,
     * initPresenter and the retry handler to pick the head or emotion path.
     */
    private String mMenuId;
    /**
     * Index of the selected group in the attached sort adapter: -1 until a load sets it to 0, then
     * updated by each tap on a different group.
     */
    private int sortLastChose = -1;
    private ImgCategoryImpl mImgCategoryImpl;
    /**
     * Created by each onLoading call; the loaded, error and empty callbacks dismiss whichever
     * dialog is current.
     */
    private AlertDialog mAlertDialog;
    private TextView mTvRetry;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_function_left_first;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        // Any menu_id other than "1" or "3" leaves both lists without an adapter, and initPresenter
        // requests nothing.
        mMenuId = bundle.getString("menu_id");
        initNavigationBar(bundle.getString("page_title"));
        recyclerSort.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // All four adapters are built empty whatever menu_id is, because initEvent sets listeners
        // on each of them; only one pair is attached to the lists.
        mHeadSortAdapter = new HeadSortAdapter(null);
        mEmotionSortAdapter = new EmotionSortAdapter(null);
        mHeadTypeAdapter = new HeadTypeAdapter(null);
        mEmotionTypeAdapter = new EmotionTypeAdapter(null);
        // Every child takes one span, so the two-column grid places children two per row.
        mHeadTypeAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        mEmotionTypeAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        // Two columns with one span per item: five children, for example, fill three rows, and the
        // last row holds one.
        recyclerType.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        if (ToolItem.ITEM_ID_TX.equals(mMenuId)) {
            recyclerSort.setAdapter(mHeadSortAdapter);
            recyclerType.setAdapter(mHeadTypeAdapter);
        } else if (ToolItem.ITEM_ID_BQB.equals(mMenuId)) {
            recyclerSort.setAdapter(mEmotionSortAdapter);
            recyclerType.setAdapter(mEmotionTypeAdapter);
        }

        // The retry text lives inside the error layout. Tapping it repeats the same request that
        // initPresenter made.
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
    }

    @Override
    protected void initPresenter() {
        mImgCategoryImpl = ImgCategoryImpl.getInstance();
        mImgCategoryImpl.registerCallback(this);
        if (ToolItem.ITEM_ID_TX.equals(mMenuId)) {
            // Both kinds are requested with "-1" as the argument; the retry handler repeats
            // exactly this call.
            mImgCategoryImpl.getHeadImgCategory("-1");
        } else if (ToolItem.ITEM_ID_BQB.equals(mMenuId)) {
            mImgCategoryImpl.getEmotionCategory("-1");
        }
    }

    /**
     * Relies on initView having created all four adapters and the retry text; the group and child
     * handlers all read or write sortLastChose.
     */
    @Override
    protected void initEvent() {
        mHeadSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Re-tapping the current group does nothing. Otherwise the tapped group is
                // flagged, the old one unflagged, and the grid refilled with the tapped group's
                // children. With sortLastChose at 0, tapping position 2 flags 2, clears 0, shows
                // group 2's children and stores 2.
                if (sortLastChose == position) return;
                mHeadSortAdapter.getData().get(position).setHasChose(true);
                mHeadSortAdapter.getData().get(sortLastChose).setHasChose(false);
                mHeadSortAdapter.notifyDataSetChanged();
                // The grid's list is cleared in place and refilled through addData rather than
                // swapped for a new list.
                mHeadTypeAdapter.getData().clear();
                mHeadTypeAdapter.addData(mHeadSortAdapter.getData().get(position).getChildren());
                sortLastChose = position;
            }
        });

        mEmotionSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Same selection swap as the head groups, applied to the emotion adapters.
                if (sortLastChose == position) return;
                mEmotionSortAdapter.getData().get(position).setHasChose(true);
                mEmotionSortAdapter.getData().get(sortLastChose).setHasChose(false);
                mEmotionSortAdapter.notifyDataSetChanged();
                mEmotionTypeAdapter.getData().clear();
                mEmotionTypeAdapter.addData(mEmotionSortAdapter.getData().get(position).getChildren());
                sortLastChose = position;
            }
        });

        mHeadTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The child comes from the grid and cid1 from the currently selected group, so the
                // opened screen receives both levels' ids and the child's name as its title.
                HeadImgCategory.DataBean.ChildrenBean childrenBean = mHeadTypeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("page_title", childrenBean.getName());
                bundle.putString("cid1", mHeadSortAdapter.getData().get(sortLastChose).getId());
                bundle.putString("cid2", childrenBean.getId());
                startActivity(HeadImageListActivity.class, bundle);
            }
        });

        mEmotionTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Same as the head grid, but the extras go to EmotionImageListActivity.
                EmotionImgCategory.DataBean.ChildrenBean childrenBean = mEmotionTypeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("page_title", childrenBean.getName());
                bundle.putString("cid1", mEmotionSortAdapter.getData().get(sortLastChose).getId());
                bundle.putString("cid2", childrenBean.getId());
                startActivity(EmotionImageListActivity.class, bundle);
            }
        });

        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-issues the request for the current menu_id; the presenter is null only if
                // initPresenter has not run.
                if (mImgCategoryImpl != null) {
                    if (ToolItem.ITEM_ID_TX.equals(mMenuId)) {
                        mImgCategoryImpl.getHeadImgCategory("-1");
                    } else if (ToolItem.ITEM_ID_BQB.equals(mMenuId)) {
                        mImgCategoryImpl.getEmotionCategory("-1");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerCallback in initPresenter, so the shared instance no longer holds
        // this activity as a callback.
        if (mImgCategoryImpl != null) {
            mImgCategoryImpl.unregisterCallback(this);
        }
    }

    @Override
    public void onHeadImgCategoryLoaded(HeadImgCategory headImgCategory) {
        // Shows the lists, replaces the groups, selects the first group and fills the grid with
        // its children. If three groups arrive, sortLastChose becomes 0, group 0 is flagged and
        // its children appear.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        sortAndTypeContainer.setVisibility(View.VISIBLE);
        List<HeadImgCategory.DataBean> sortBeans = headImgCategory.getData();
        mHeadSortAdapter.getData().clear();
        mHeadSortAdapter.addData(sortBeans);
        // Resetting to 0 keeps sortLastChose inside the new group list, which both the group taps
        // and the child taps index with.
        sortLastChose = 0;
        sortBeans.get(0).setHasChose(true);
        mHeadSortAdapter.notifyDataSetChanged();
        mHeadTypeAdapter.getData().clear();
        mHeadTypeAdapter.addData(sortBeans.get(sortLastChose).getChildren());

    }

    @Override
    public void onEmotionCategoryLoaded(EmotionImgCategory emotionImgCategory) {
        // Same handling as onHeadImgCategoryLoaded, for emotion groups.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        sortAndTypeContainer.setVisibility(View.VISIBLE);
        List<EmotionImgCategory.DataBean> sortBeans = emotionImgCategory.getData();
        mEmotionSortAdapter.getData().clear();
        mEmotionSortAdapter.addData(sortBeans);
        sortLastChose = 0;
        sortBeans.get(0).setHasChose(true);
        mEmotionSortAdapter.notifyDataSetChanged();
        mEmotionTypeAdapter.getData().clear();
        mEmotionTypeAdapter.addData(sortBeans.get(sortLastChose).getChildren());
    }

    @Override
    public void onTaskCancel() {
        // Shows the error layout, so the retry text can be tapped to send the request again.
        ToastUtils.showShort("取消加载");
        loadErrorStatus.setVisibility(View.VISIBLE);
        sortAndTypeContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // A new dialog is shown for each load, and cancelling it asks the presenter to cancel the
        // running task.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mImgCategoryImpl != null) {
                    mImgCategoryImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        // On a network failure the lists are hidden behind the error layout with its retry text,
        // and a toast reports the failure.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        sortAndTypeContainer.setVisibility(View.GONE);
        ToastUtils.showShort("网络异常，请检查网络！！");
    }

    @Override
    public void onEmpty() {
        // An empty result gets the same error layout as a failure, but no toast.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        sortAndTypeContainer.setVisibility(View.GONE);
    }
}
