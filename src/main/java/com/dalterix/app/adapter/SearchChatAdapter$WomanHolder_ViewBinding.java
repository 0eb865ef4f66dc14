/*
 * Binding helper for the woman-row holder. The constructor finds the required TextView in the
 * inflated row and stores it in the holder's chatWomanText. unbind clears that field and drops the
 * target reference, so a repeated unbind throws IllegalStateException.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class SearchChatAdapter$WomanHolder_ViewBinding implements Unbinder {
  private SearchChatAdapter.WomanHolder target;

  @UiThread
  public SearchChatAdapter$WomanHolder_ViewBinding(SearchChatAdapter.WomanHolder target,
      View source) {
    this.target = target;

    target.chatWomanText = Utils.findRequiredViewAsType(source, R.id.search_chat_woman_text, "field 'chatWomanText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatAdapter.WomanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatWomanText = null;
  }
}
