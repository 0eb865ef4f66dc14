// Replaces OnItemClickListener of BaseRecyclerViewAdapterHelper (com.chad.library), which no
// registry serves; written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a row of a BaseQuickAdapter is tapped.
 */
public interface OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
