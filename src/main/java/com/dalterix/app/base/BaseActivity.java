/*
 * Base for the app's activities. onCreate inflates the layout that a subclass names and binds its
 * annotated views with ButterKnife. It then runs the initView, initPresenter and initEvent hooks
 * in that order. Subclasses also get a navigation bar helper and shortcuts that start another
 * activity by its class.
 */
package com.dalterix.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalterix.app.R;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife looks up views in the
        // inflated layout; binding first would find none of them.
        setContentView(getActivityLayoutRes());
        ButterKnife.bind(this);

        // The hooks run only after binding, so overrides can use bound fields: views are set up
        // first, then the presenter, then listeners.
        initView();
        initPresenter();
        initEvent();
    }

    protected abstract int getActivityLayoutRes();

    protected void initView() {
    }

    protected void initPresenter() {
    }

    protected void initEvent() {
    }

    /**
     * The layout must contain navigation_bar_title and navigation_bar_back, because both are
     * looked up by id; tapping back only finishes this activity.
     */
    protected void initNavigationBar(String navigationBarTitle) {
        ((TextView) findViewById(R.id.navigation_bar_title)).setText(navigationBarTitle);
        findViewById(R.id.navigation_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startActivity(Class<? extends Activity> targetActivity) {
        this.startActivity(new Intent(this, targetActivity));
    }

    public void startActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        // The bundle's extras are copied into the intent, and the target activity reads them from
        // there.
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

}
