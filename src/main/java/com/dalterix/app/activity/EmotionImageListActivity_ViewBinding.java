/*
 * Butter Knife binder for EmotionImageListActivity that resolves the grid, the navigation-bar
 * right text, the selection bar, its count label, the save button and the error-status view by id
 * and assigns them to the activity's fields. unbind clears the same six fields and may run only
 * once.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class EmotionImageListActivity_ViewBinding implements Unbinder {
  private EmotionImageListActivity target;

  public EmotionImageListActivity_ViewBinding(EmotionImageListActivity target) {
    // Uses the activity window's decor view as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public EmotionImageListActivity_ViewBinding(EmotionImageListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvImageList'", RecyclerView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_txt, "field 'rightBtn'", TextView.class);
    target.layout_chose = Utils.findRequiredViewAsType(source, R.id.layout_chose, "field 'layout_chose'", RelativeLayout.class);
    target.tv_chose_count = Utils.findRequiredViewAsType(source, R.id.tv_chose_count, "field 'tv_chose_count'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    // Kept as a plain View because the activity only toggles its visibility and searches inside
    // it.
    target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
  }

  @Override
  public void unbind() {
    EmotionImageListActivity target = this.target;
    // A repeated unbind fails because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageList = null;
    target.rightBtn = null;
    target.layout_chose = null;
    target.tv_chose_count = null;
    target.btn_save = null;
    target.loadErrorStatus = null;
  }
}
