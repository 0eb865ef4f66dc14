/*
 * Builds the tools page. initView places the title bar below the status bar, reads the tool items
 * from the ConfigManager config and loads the header image. It then shows the items in a
 * two-column grid where each item's span count sets its width. A click dispatches on the item's
 * tool id to open an activity with Bundle extras or to show a toast. The span lookup and the click
 * handler both index the same toolItems list, so they rely on it being the list the adapter
 * displays.
 */
package com.dalterix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalterix.app.R;
import com.dalterix.app.activity.EmotionQAActivity;
import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.ShowTypeListActivity;
import com.dalterix.app.adapter.ToolsAdapter;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.bean.ToolItem;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class FunctionFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in initView and then read by the adapter callbacks; replacing it after the adapter
     * is built would make those callbacks index a different list.
     */
    private List<ToolItem> toolItems;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.function_top_image)
    ImageView imgHead;
    @BindView(R.id.rl_title_bar)
    RelativeLayout titleBar;

    public FunctionFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
        // Sets the top margin to the status bar height so the title bar sits below the status bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        // Every object in this getter chain must be non-null, so the config must be loaded before
        // this view is initialised.
        toolItems = ConfigManager.getInstance().getConfigData().getToolsPageConfig().getToolItems();
        ImageLoadUtil.load(R.mipmap.function_top, imgHead);
        // The grid has two spans per row; item widths are set per item by the span size lookup
        // below.
        mRvFunction.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ToolsAdapter toolsAdapter = new ToolsAdapter(toolItems);
        toolsAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                ToolItem toolItem = toolItems.get(position);
                // A span count of 2 makes an item fill the row and 1 makes it half width.
                // GridLayoutManager rejects a value larger than 2.
                return toolItem.getSpanCount();
            }
        });
        toolsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                ToolItem toolItem = toolItems.get(position);
                String toolId = toolItem.getToolId();
                // Calling equals on the constant means a null tool id matches no branch, and ids
                // that match no branch do nothing.
                if (ToolItem.ITEM_ID_BQB.equals(toolId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", toolItem.getToolTitle());
                    // This branch and the TX branch below open the same activity; only the menu_id
                    // extra tells them apart.
                    bundle.putString("menu_id", toolId);
                    startActivity(FunctionMenuActivity.class, bundle);
                } else if (ToolItem.ITEM_ID_DY.equals(toolId)) {
                    //跳转情绪问答
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", toolItem.getToolTitle());
                    startActivity(EmotionQAActivity.class, bundle);
                } else if (ToolItem.ITEM_ID_FL.equals(toolId)) {
                    // FL and GX have no screen yet and only show a short toast.
                    ToastUtils.showShort("等待新版更新中...");
                } else if (ToolItem.ITEM_ID_GX.equals(toolId)) {
                    ToastUtils.showShort("等待新版更新中...");
                } else if (ToolItem.ITEM_ID_TX.equals(toolId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", toolItem.getToolTitle());
                    bundle.putString("menu_id", toolId);
                    startActivity(FunctionMenuActivity.class, bundle);
                } else if (ToolItem.ITEM_ID_YS.equals(toolId)) {
                } else if (ToolItem.ITEM_ID_ZS.equals(toolId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", toolItem.getToolTitle());
                    // ShowTypeListActivity receives a two-column layout request with a spacing
                    // value of 15; the unit is decided by that activity.
                    bundle.putInt("column_num", 2);
                    bundle.putInt("column_space", 15);
                    startActivity(ShowTypeListActivity.class, bundle);
                }
            }
        });
        mRvFunction.setAdapter(toolsAdapter);
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_function;
    }
}
