/*
 * Binds the six annotated views of WordsTechFragment from a given root view and clears them again.
 * The constructor looks up each id with ButterKnife's findRequiredViewAsType, which throws if a
 * view is missing or has the wrong type. unbind sets every field back to null so the fragment
 * keeps no views after unbinding.
 */
package com.dalterix.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalterix.app.R;

public class WordsTechFragment_ViewBinding implements Unbinder {
  private WordsTechFragment target;

  public WordsTechFragment_ViewBinding(WordsTechFragment target, View source) {
    this.target = target;

    target.mRvWordsTech = Utils.findRequiredViewAsType(source, R.id.rv_words_tech, "field 'mRvWordsTech'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_tech, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTechTopSearchBox = Utils.findRequiredViewAsType(source, R.id.tech_top_search_box, "field 'mTechTopSearchBox'", FrameLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
    target.mSearchDel = Utils.findRequiredViewAsType(source, R.id.search_del, "field 'mSearchDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    WordsTechFragment target = this.target;
    // Unbinding twice is an error, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWordsTech = null;
    target.mRefreshLayout = null;
    target.mTechTopSearchBox = null;
    target.mSearchIcon = null;
    target.mSearchInput = null;
    target.mSearchDel = null;
  }
}
