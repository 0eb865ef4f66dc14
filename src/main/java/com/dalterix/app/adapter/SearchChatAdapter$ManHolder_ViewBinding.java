/*
 * Binding helper for the man-row holder. The constructor finds the required TextView in the
 * inflated row and stores it in the holder's chatManText. unbind clears that field and the target
 * reference, so calling unbind a second time throws IllegalStateException.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class SearchChatAdapter$ManHolder_ViewBinding implements Unbinder {
  private SearchChatAdapter.ManHolder target;

  @UiThread
  public SearchChatAdapter$ManHolder_ViewBinding(SearchChatAdapter.ManHolder target, View source) {
    this.target = target;

    target.chatManText = Utils.findRequiredViewAsType(source, R.id.search_chat_man_text, "field 'chatManText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatAdapter.ManHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatManText = null;
  }
}
