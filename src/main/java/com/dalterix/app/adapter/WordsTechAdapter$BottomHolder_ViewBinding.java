/*
 * Binds a list row's cover image, title and read-count views by id into its holder's
 * package-visible fields, and clears them on unbind. Those fields must keep the names and types
 * used here. unbind may run only once.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class WordsTechAdapter$BottomHolder_ViewBinding implements Unbinder {
  private WordsTechAdapter.BottomHolder target;

  public WordsTechAdapter$BottomHolder_ViewBinding(WordsTechAdapter.BottomHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or its view is not the
    // requested class.
    target.techItemImage = Utils.findRequiredViewAsType(source, R.id.tech_item_image, "field 'techItemImage'", ImageView.class);
    target.techItemTitle = Utils.findRequiredViewAsType(source, R.id.tech_bottom_item_title, "field 'techItemTitle'", TextView.class);
    target.techItemAmount = Utils.findRequiredViewAsType(source, R.id.tech_item_amount, "field 'techItemAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    WordsTechAdapter.BottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.techItemImage = null;
    target.techItemTitle = null;
    target.techItemAmount = null;
  }
}
