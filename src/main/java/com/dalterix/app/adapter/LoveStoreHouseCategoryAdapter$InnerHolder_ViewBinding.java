/*
 * Attaches the content text of a LoveStoreHouseCategoryAdapter.InnerHolder by id from its item
 * view and releases it later. The lookup throws if the view is absent or not a TextView. unbind
 * nulls the field and may run only once per binding.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class LoveStoreHouseCategoryAdapter$InnerHolder_ViewBinding implements Unbinder {
  private LoveStoreHouseCategoryAdapter.InnerHolder target;

  @UiThread
  public LoveStoreHouseCategoryAdapter$InnerHolder_ViewBinding(LoveStoreHouseCategoryAdapter.InnerHolder target, View source) {
    this.target = target;

    target.contentText = Utils.findRequiredViewAsType(source, R.id.love_store_house_item_text, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveStoreHouseCategoryAdapter.InnerHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
  }
}
