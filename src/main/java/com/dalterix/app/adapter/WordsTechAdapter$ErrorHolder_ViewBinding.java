/*
 * Binds the error row's single text view into its holder by id and nulls it on unbind. A second
 * unbind throws because the first call clears the target reference.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class WordsTechAdapter$ErrorHolder_ViewBinding implements Unbinder {
  private WordsTechAdapter.ErrorHolder target;

  public WordsTechAdapter$ErrorHolder_ViewBinding(WordsTechAdapter.ErrorHolder target,
      View source) {
    this.target = target;

    target.tvError = Utils.findRequiredViewAsType(source, R.id.loading_error_text, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    WordsTechAdapter.ErrorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
  }
}
