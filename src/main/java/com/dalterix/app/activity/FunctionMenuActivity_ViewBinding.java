/*
 * Binds FunctionMenuActivity's four annotated view fields: the constructors look up each id in a
 * source view and assign the result, and unbind clears the fields again. Each lookup throws if its
 * view is missing and names the field in the message.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class FunctionMenuActivity_ViewBinding implements Unbinder {
  private FunctionMenuActivity target;

  public FunctionMenuActivity_ViewBinding(FunctionMenuActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionMenuActivity_ViewBinding(FunctionMenuActivity target, View source) {
    this.target = target;

    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recyclerSort, "field 'recyclerSort'", RecyclerView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recyclerType, "field 'recyclerType'", RecyclerView.class);
    target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
    target.sortAndTypeContainer = Utils.findRequiredViewAsType(source, R.id.sort_and_type_container, "field 'sortAndTypeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunctionMenuActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSort = null;
    target.recyclerType = null;
    target.loadErrorStatus = null;
    target.sortAndTypeContainer = null;
  }
}
