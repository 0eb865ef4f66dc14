/*
 * Base screen that shows a grid of items in a RecyclerView, with the column count, spacing and
 * title taken from the launching Intent's extras. initView reads the extras first, so
 * initRecyclerView already has the column and spacing values when it sets up the list.
 * initRecyclerView then insets the list by the spacing, attaches a GridLayoutManager and installs
 * the subclass's adapter. Subclasses supply only the adapter and the item layout logic.
 */
package com.dalterix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;

/**
 * 使用的时候请在Intent中添加name为column_num的参数，类型为int，且大于0
 */
public abstract class BaseGridListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.load_error_status)
    View loadErrorStatus;
    /**
     * Read from the "column_num" extra and passed straight to GridLayoutManager as the span count;
     * a missing extra reads as 0, which GridLayoutManager rejects, hence the class note that it
     * must be above 0.
     */
    protected int columnNum;
    /**
     * Holds dp as read from "column_space", then pixels once initRecyclerView has converted a
     * positive value.
     */
    protected int columnNumSpace;
    private String pageTitle;

    @Override
    protected void initView() {
        // Must run first: initRecyclerView and initNavigationBar read the fields it fills.
        initBundle();
        initRecyclerView();
        initNavigationBar(pageTitle);
    }

    private void initBundle() {
        // Absent keys give 0 for the ints and null for the title.
        Bundle bundle = getIntent().getExtras();
        columnNum = bundle.getInt("column_num");
        columnNumSpace = bundle.getInt("column_space");
        pageTitle = bundle.getString("page_title");
    }

    private void initRecyclerView() {
        // Zero or a missing extra leaves the layout's own margins unchanged; e.g. 8 at density 2.0
        // becomes 16 px and is applied to the left and top margins.
        if (columnNumSpace > 0) {
            columnNumSpace = ConvertUtils.dp2px(columnNumSpace);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The same margins are written for each of the three parent layout types; any other
            // parent type gets no inset.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = columnNumSpace;
                ((LinearLayout.LayoutParams) layoutParams).topMargin = columnNumSpace;
                recyclerView.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = columnNumSpace;
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = columnNumSpace;
                recyclerView.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = columnNumSpace;
                ((FrameLayout.LayoutParams) layoutParams).topMargin = columnNumSpace;
                recyclerView.setLayoutParams(layoutParams);
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), columnNum));
        // Every item spans exactly one column, so a row holds columnNum items.
        getAdapter().setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Called twice during setup, once for the span lookup and once for setAdapter, so it must
     * return the same instance for the lookup to apply to the shown adapter.
     */
    public abstract BaseQuickAdapter getAdapter();

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_base_grid_list;
    }

}
