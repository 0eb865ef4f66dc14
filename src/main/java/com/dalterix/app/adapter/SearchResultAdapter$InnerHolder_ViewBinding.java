/*
 * Binding helper for the search-result row holder. The constructor finds the required nested
 * RecyclerView and stores it in rvSearchChat. unbind clears that field and the target reference,
 * so a second unbind throws IllegalStateException.
 */
package com.dalterix.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class SearchResultAdapter$InnerHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.InnerHolder target;

  @UiThread
  public SearchResultAdapter$InnerHolder_ViewBinding(SearchResultAdapter.InnerHolder target,
      View source) {
    this.target = target;

    // This throws if the row layout lacks this id or the view there is not a RecyclerView.
    target.rvSearchChat = Utils.findRequiredViewAsType(source, R.id.rv_search_chat, "field 'rvSearchChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.InnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchChat = null;
  }
}
