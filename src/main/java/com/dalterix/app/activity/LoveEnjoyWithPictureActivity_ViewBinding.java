/*
 * Assigns the seven view fields of LoveEnjoyWithPictureActivity from views found by id and
 * releases them on unbind. The one-argument constructor searches the window's decor view. Typed
 * fields go through findRequiredViewAsType, which throws if the id is absent or the view has
 * another class. unbind clears the target reference before nulling the fields, so calling it twice
 * throws IllegalStateException.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class LoveEnjoyWithPictureActivity_ViewBinding implements Unbinder {
  private LoveEnjoyWithPictureActivity target;

  public LoveEnjoyWithPictureActivity_ViewBinding(LoveEnjoyWithPictureActivity target) {
    // The decor view is the window's root, so the whole inflated layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoveEnjoyWithPictureActivity_ViewBinding(LoveEnjoyWithPictureActivity target,
      View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_back, "field 'mBack'", ImageView.class);
    target.mChangeBg = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_change_bg, "field 'mChangeBg'", ImageView.class);
    target.mShareFriend = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_share, "field 'mShareFriend'", ImageView.class);
    target.mPlayNext = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_play_next, "field 'mPlayNext'", ImageView.class);
    // mPoemContain is declared as a plain View, so only presence is checked; any view class can
    // back the container that the share action renders to a bitmap.
    target.mPoemContain = Utils.findRequiredView(source, R.id.enjoy_with_pic_contain, "field 'mPoemContain'");
    target.mPoemImg = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_img, "field 'mPoemImg'", ImageView.class);
    target.mPoem = Utils.findRequiredViewAsType(source, R.id.enjoy_with_pic_poem, "field 'mPoem'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveEnjoyWithPictureActivity target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mBack = null;
    target.mChangeBg = null;
    target.mShareFriend = null;
    target.mPlayNext = null;
    target.mPoemContain = null;
    target.mPoemImg = null;
    target.mPoem = null;
  }
}
