/*
 * Attaches the two views of a LoveStoreHouseAdapter.InnerHolder from its item view and releases
 * them later. The constructor looks up the title text and the nested list by id, and the lookup
 * throws if either view is absent or of another type. unbind nulls both fields and may run only
 * once per binding.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class LoveStoreHouseAdapter$InnerHolder_ViewBinding implements Unbinder {
  private LoveStoreHouseAdapter.InnerHolder target;

  @UiThread
  public LoveStoreHouseAdapter$InnerHolder_ViewBinding(LoveStoreHouseAdapter.InnerHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.love_store_house_item_title, "field 'title'", TextView.class);
    target.rvTechCategory = Utils.findRequiredViewAsType(source, R.id.rv_tech_category, "field 'rvTechCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveStoreHouseAdapter.InnerHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvTechCategory = null;
  }
}
