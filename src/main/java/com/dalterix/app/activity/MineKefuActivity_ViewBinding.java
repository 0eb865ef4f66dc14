/*
 * Assigns MineKefuActivity's three text views from their ids, searching under the window's decor
 * view when no root is given. unbind nulls the fields and the stored target, so it works only
 * once; a second call throws IllegalStateException.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class MineKefuActivity_ViewBinding implements Unbinder {
  private MineKefuActivity target;

  @UiThread
  public MineKefuActivity_ViewBinding(MineKefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineKefuActivity_ViewBinding(MineKefuActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent from the layout or the view
    // is not a TextView.
    target.weChatNumber = Utils.findRequiredViewAsType(source, R.id.we_chat_number, "field 'weChatNumber'", TextView.class);
    target.copyWeChat = Utils.findRequiredViewAsType(source, R.id.copy_we_chat, "field 'copyWeChat'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.service_work_time, "field 'workTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MineKefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weChatNumber = null;
    target.copyWeChat = null;
    target.workTime = null;
  }
}
