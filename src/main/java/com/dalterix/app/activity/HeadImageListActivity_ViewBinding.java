/*
 * Binds HeadImageListActivity's six annotated view fields: each constructor looks up every id in a
 * source view and assigns the result to the activity's field, and the one-argument form uses the
 * window's decor view. A missing view, or one not of the field's type, makes the lookup throw with
 * the field named in the message. unbind nulls all six fields and throws on a second call, because
 * target is cleared first.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class HeadImageListActivity_ViewBinding implements Unbinder {
  private HeadImageListActivity target;

  public HeadImageListActivity_ViewBinding(HeadImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadImageListActivity_ViewBinding(HeadImageListActivity target, View source) {
    this.target = target;

    target.mRvHeadImageList = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvHeadImageList'", RecyclerView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_txt, "field 'rightBtn'", TextView.class);
    target.layout_chose = Utils.findRequiredViewAsType(source, R.id.layout_chose, "field 'layout_chose'", RelativeLayout.class);
    target.tv_chose_count = Utils.findRequiredViewAsType(source, R.id.tv_chose_count, "field 'tv_chose_count'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    // loadErrorStatus is bound as a plain View, so only its presence is checked, not its type.
    target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
  }

  @Override
  public void unbind() {
    HeadImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeadImageList = null;
    target.rightBtn = null;
    target.layout_chose = null;
    target.tv_chose_count = null;
    target.btn_save = null;
    target.loadErrorStatus = null;
  }
}
