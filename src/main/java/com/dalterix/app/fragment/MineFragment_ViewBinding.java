/*
 * Fills each @BindView field of MineFragment from the inflated view by its resource id, failing at
 * bind time if a required view is missing or, for typed fields, has the wrong class. unbind later
 * clears every field so the fragment no longer holds the views.
 */
package com.dalterix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;
import com.dalterix.app.custom.MineMenuCustom;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    target.mMineVipContainer = Utils.findRequiredView(source, R.id.mine_vip_container, "field 'mMineVipContainer'");
    target.mMineTiwen = Utils.findRequiredView(source, R.id.mine_tiwen, "field 'mMineTiwen'");
    target.mMineXieyi = Utils.findRequiredView(source, R.id.mine_xieyi, "field 'mMineXieyi'");
    target.mMineYinshi = Utils.findRequiredView(source, R.id.mine_yinshi, "field 'mMineYinshi'");
    target.mMineFenxiang = Utils.findRequiredView(source, R.id.mine_fenxiang, "field 'mMineFenxiang'");
    target.mMineKefu = Utils.findRequiredView(source, R.id.mine_kefu, "field 'mMineKefu'");
    target.mMineZhuxiao = Utils.findRequiredView(source, R.id.mine_zhuxiao, "field 'mMineZhuxiao'");
    // The AsType variant also casts the view to the declared field type and fails on a mismatch.
    target.mMineBanben = Utils.findRequiredViewAsType(source, R.id.mine_banben, "field 'mMineBanben'", MineMenuCustom.class);
    target.mMineLogout = Utils.findRequiredViewAsType(source, R.id.mine_logout, "field 'mMineLogout'", TextView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.mine_top_image, "field 'topImage'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.mine_headImg, "field 'mHeadImg'", ImageView.class);
    target.mCopyAccount = Utils.findRequiredViewAsType(source, R.id.mine_copy_account, "field 'mCopyAccount'", TextView.class);
    target.mUserLever = Utils.findRequiredViewAsType(source, R.id.mine_user_lever, "field 'mUserLever'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment drops its references to the views.
    target.mMineVipContainer = null;
    target.mMineTiwen = null;
    target.mMineXieyi = null;
    target.mMineYinshi = null;
    target.mMineFenxiang = null;
    target.mMineKefu = null;
    target.mMineZhuxiao = null;
    target.mMineBanben = null;
    target.mMineLogout = null;
    target.topImage = null;
    target.tvLogin = null;
    target.mHeadImg = null;
    target.mCopyAccount = null;
    target.mUserLever = null;
  }
}
