/*
 * Binds MineXieyiActivity's agreement WebView from the wv_agreement_and_privacy id, using the
 * window's decor view as the default search root. unbind clears the field and the target and
 * throws IllegalStateException if called a second time.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class MineXieyiActivity_ViewBinding implements Unbinder {
  private MineXieyiActivity target;

  @UiThread
  public MineXieyiActivity_ViewBinding(MineXieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineXieyiActivity_ViewBinding(MineXieyiActivity target, View source) {
    this.target = target;

    // Fails if that id is absent or its view is not a WebView.
    target.agreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement_and_privacy, "field 'agreement'", WebView.class);
  }

  @Override
  public void unbind() {
    MineXieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;
  }
}
