/*
 * Butter Knife binder for EmotionQAActivity that finds the list and edit icon by id and stores
 * them in the activity. unbind nulls both fields and fails if called twice.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class EmotionQAActivity_ViewBinding implements Unbinder {
  private EmotionQAActivity target;

  public EmotionQAActivity_ViewBinding(EmotionQAActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EmotionQAActivity_ViewBinding(EmotionQAActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // Throws if the edit view is missing or is not an ImageView.
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'imageEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmotionQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageEdit = null;
  }
}
