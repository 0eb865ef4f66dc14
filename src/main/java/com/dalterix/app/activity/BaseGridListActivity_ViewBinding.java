/*
 * Butter Knife binder for BaseGridListActivity that looks up the grid and error-status views by id
 * and writes them into the activity's fields. unbind nulls those fields again and may run only
 * once.
 */
package com.dalterix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class BaseGridListActivity_ViewBinding implements Unbinder {
  private BaseGridListActivity target;

  public BaseGridListActivity_ViewBinding(BaseGridListActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseGridListActivity_ViewBinding(BaseGridListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
  }

  @Override
  public void unbind() {
    BaseGridListActivity target = this.target;
    // A second unbind fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadErrorStatus = null;
  }
}
