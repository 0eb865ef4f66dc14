/*
 * Binds the views of WordsLoveFragment's layout into its annotated fields and later clears them.
 * The constructor looks up each id under source and assigns the result to target. findRequiredView
 * throws when an id is missing, and findRequiredViewAsType also throws when the view has a
 * different class. unbind sets the same seven fields back to null.
 */
package com.dalterix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalterix.app.R;

public class WordsLoveFragment_ViewBinding implements Unbinder {
    private WordsLoveFragment target;

    public WordsLoveFragment_ViewBinding(WordsLoveFragment target, View source) {
        this.target = target;

        target.mLoveTitle = Utils.findRequiredViewAsType(source, R.id.love_title, "field 'mLoveTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_words_love, "field 'mViewPager'", ViewPager.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.words_love_container, "field 'mLinearLayout'", LinearLayout.class);
        target.mEnjoyWithPicture = Utils.findRequiredViewAsType(source, R.id.love_enjoy_with_picture, "field 'mEnjoyWithPicture'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'titleBar'", RelativeLayout.class);
        target.loadErrorStatus = Utils.findRequiredView(source, R.id.load_error_status, "field 'loadErrorStatus'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_love, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WordsLoveFragment target = this.target;
        // target is dropped before its fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoveTitle = null;
        target.mViewPager = null;
        target.mLinearLayout = null;
        target.mEnjoyWithPicture = null;
        target.titleBar = null;
        target.loadErrorStatus = null;
        target.mRefreshLayout = null;
    }
}
