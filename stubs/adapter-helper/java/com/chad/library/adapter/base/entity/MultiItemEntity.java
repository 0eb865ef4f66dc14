// Replaces MultiItemEntity of BaseRecyclerViewAdapterHelper (com.chad.library), which no registry
// serves; written from this app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
