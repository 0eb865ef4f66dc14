/*
 * Binds the fragment's annotated view fields. The constructor looks up each of the four views by
 * id in the source view and assigns it into the target fragment. unbind nulls those fields and may
 * be called only once.
 */
package com.dalterix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class FunctionFragment_ViewBinding implements Unbinder {
    private FunctionFragment target;

    public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.function_top_image, "field 'imgHead'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'titleBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FunctionFragment target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that any later unbind call fails the check
        // above.
        this.target = null;

        target.tvTitle = null;
        target.mRvFunction = null;
        target.imgHead = null;
        target.titleBar = null;
    }
}
