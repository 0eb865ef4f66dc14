/*
 * Binds MineYinshiActivity's privacy WebView to the wv_agreement_and_privacy id, searching the
 * window's decor view when no root is given. unbind clears it once and throws
 * IllegalStateException on a repeat call.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class MineYinshiActivity_ViewBinding implements Unbinder {
  private MineYinshiActivity target;

  @UiThread
  public MineYinshiActivity_ViewBinding(MineYinshiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYinshiActivity_ViewBinding(MineYinshiActivity target, View source) {
    this.target = target;

    // Fails if the shared layout lacks that id or the view there is not a WebView.
    target.privacy = Utils.findRequiredViewAsType(source, R.id.wv_agreement_and_privacy, "field 'privacy'", WebView.class);
  }

  @Override
  public void unbind() {
    MineYinshiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy = null;
  }
}
