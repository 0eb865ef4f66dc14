package com.dalterix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

/**
 * Binds SearchActivity's views. loadErrorStatus is bound as a plain View because only its retry
 * child is looked up from it.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing or has the wrong type.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mRvChatBox = Utils.findRequiredViewAsType(source, R.id.rv_chat_box, "field 'mRvChatBox'", RecyclerView.class);
    target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
    target.mSearchDel = Utils.findRequiredViewAsType(source, R.id.search_del, "field 'mSearchDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChatBox = null;
    target.loadErrorStatus = null;
    target.mSearchIcon = null;
    target.mSearchInput = null;
    target.mSearchDel = null;
  }
}
