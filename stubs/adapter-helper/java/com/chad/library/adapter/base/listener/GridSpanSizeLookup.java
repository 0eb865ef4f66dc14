// Replaces GridSpanSizeLookup of BaseRecyclerViewAdapterHelper (com.chad.library), which no
// registry serves; written from this app's callers.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives the number of grid columns a row takes.
 */
public interface GridSpanSizeLookup {

    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
