/*
 * Binds the header holder's eight views by id into its fields: the search container, icon, input
 * and clear button, the banner image and three recommendation tiles. unbind releases them again.
 * The holder's constructor attaches listeners to these fields right after binding, so every lookup
 * here must succeed first.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class WordsTechAdapter$TopHolder_ViewBinding implements Unbinder {
  private WordsTechAdapter.TopHolder target;

  public WordsTechAdapter$TopHolder_ViewBinding(WordsTechAdapter.TopHolder target, View source) {
    this.target = target;

    // A lookup throws with the quoted field name if the layout lacks the id or holds a different
    // view type, so the layout and the field must change together.
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", FrameLayout.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.words_tech_top_image, "field 'topImage'", ImageView.class);
    target.recommendFirst = Utils.findRequiredViewAsType(source, R.id.tech_top_recommend_first, "field 'recommendFirst'", ImageView.class);
    target.recommendSecond = Utils.findRequiredViewAsType(source, R.id.tech_top_recommend_second, "field 'recommendSecond'", ImageView.class);
    target.recommendThird = Utils.findRequiredViewAsType(source, R.id.tech_top_recommend_third, "field 'recommendThird'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchDel = Utils.findRequiredViewAsType(source, R.id.search_del, "field 'searchDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    WordsTechAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat call hit the exception above rather than clear the
    // views twice.
    this.target = null;

    target.searchContainer = null;
    target.topImage = null;
    target.recommendFirst = null;
    target.recommendSecond = null;
    target.recommendThird = null;
    target.searchIcon = null;
    target.searchInput = null;
    target.searchDel = null;
  }
}
