/*
 * Binds SubmitQAActivity's phone field, content field and submit label to their layout views, and
 * clears them again in unbind. The one-argument constructor searches the activity's decor view.
 * Unbind may run only once per binding, because it drops its target reference and throws on any
 * later call.
 */
package com.dalterix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.app.R;

public class SubmitQAActivity_ViewBinding implements Unbinder {
    private SubmitQAActivity target;

    public SubmitQAActivity_ViewBinding(SubmitQAActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitQAActivity_ViewBinding(SubmitQAActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        SubmitQAActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etContent = null;
        target.tvSubmit = null;
    }
}
