/*
 * Binds the four views of WordsSkillFragment's layout into its annotated fields. Each lookup
 * throws if the id is missing or the view has another class, and unbind sets the fields back to
 * null.
 */
package com.dalterix.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalterix.app.R;

public class WordsSkillFragment_ViewBinding implements Unbinder {
    private WordsSkillFragment target;

    public WordsSkillFragment_ViewBinding(WordsSkillFragment target, View source) {
        this.target = target;

        target.mSkillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'mSkillTitle'", TextView.class);
        target.mRvSkill = Utils.findRequiredViewAsType(source, R.id.skill_rv, "field 'mRvSkill'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.skill_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'titleBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WordsSkillFragment target = this.target;
        // Clearing target first makes a second unbind call throw rather than clear the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkillTitle = null;
        target.mRvSkill = null;
        target.mRefreshLayout = null;
        target.titleBar = null;
    }
}
