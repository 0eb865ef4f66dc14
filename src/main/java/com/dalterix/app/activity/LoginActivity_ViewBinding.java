/*
 * Assigns LoginActivity's view fields from the views with matching ids and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each findRequiredViewAsType
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 * unbind nulls every field and drops the target.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every view in the inflated layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.input_yzm, "field 'etYzm'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.tvGetYzm = Utils.findRequiredViewAsType(source, R.id.btn_get_yzm, "field 'tvGetYzm'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'tvLogin'", TextView.class);
    target.loginXieyi = Utils.findRequiredViewAsType(source, R.id.tv_login_xieyi, "field 'loginXieyi'", TextView.class);
    target.btnWxLogin = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'btnWxLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared before the fields, unbind is one-shot: a repeated call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etYzm = null;
    target.checkBox = null;
    target.tvGetYzm = null;
    target.tvLogin = null;
    target.loginXieyi = null;
    target.btnWxLogin = null;
  }
}
