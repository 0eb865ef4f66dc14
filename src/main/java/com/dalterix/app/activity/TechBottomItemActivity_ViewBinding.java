/*
 * Connects TechBottomItemActivity's WebView field to its layout view and clears it in unbind.
 * Lookup through the one-argument constructor searches the activity's decor view and throws if the
 * view is missing or is not a WebView.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class TechBottomItemActivity_ViewBinding implements Unbinder {
    private TechBottomItemActivity target;

    public TechBottomItemActivity_ViewBinding(TechBottomItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TechBottomItemActivity_ViewBinding(TechBottomItemActivity target, View source) {
        this.target = target;

        target.mWvStrategy = Utils.findRequiredViewAsType(source, R.id.tech_bottom_item_aty_wv, "field 'mWvStrategy'", WebView.class);
    }

    @Override
    public void unbind() {
        TechBottomItemActivity target = this.target;
        // A second unbind call finds the target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvStrategy = null;
    }
}
