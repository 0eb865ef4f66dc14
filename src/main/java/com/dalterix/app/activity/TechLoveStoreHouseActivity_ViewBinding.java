/*
 * Connects TechLoveStoreHouseActivity's error view and RecyclerView fields to their layout views
 * and clears both in unbind. The one-argument constructor searches the activity's decor view.
 * Unbind works only once, throwing on any later call because the target is already null.
 */
package com.dalterix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class TechLoveStoreHouseActivity_ViewBinding implements Unbinder {
    private TechLoveStoreHouseActivity target;

    public TechLoveStoreHouseActivity_ViewBinding(TechLoveStoreHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TechLoveStoreHouseActivity_ViewBinding(TechLoveStoreHouseActivity target, View source) {
        this.target = target;

        // The error view is bound as a plain View without a type check. The activity later looks
        // up its retry label inside it.
        target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
        target.mRvLoveStoreHouse = Utils.findRequiredViewAsType(source, R.id.rv_love_store_house, "field 'mRvLoveStoreHouse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TechLoveStoreHouseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadErrorStatus = null;
        target.mRvLoveStoreHouse = null;
    }
}
