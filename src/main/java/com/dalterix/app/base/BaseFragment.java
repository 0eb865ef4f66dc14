/*
 * Base fragment that follows the same pattern as the base activity. The view is inflated from the
 * layout a subclass names. Once the view exists, it is bound with ButterKnife and the three init
 * hooks run in order. The fragment also keeps an int type fixed at construction and offers
 * shortcuts that start an activity.
 */
package com.dalterix.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private int fragmentType;

    /**
     * The type is set only here and read back through getFragmentType; nothing in this class
     * changes it later.
     */
    public BaseFragment(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        return inflater.inflate(getFragmentLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after inflation, so that initView and the later hooks see bound
        // fields.
        ButterKnife.bind(this, view);

        initView();
        initPresenter();
        initEvent();
    }

    protected abstract int getFragmentLayoutRes();

    protected void initView() {
    }

    protected void initPresenter() {
    }

    protected void initEvent() {
    }

    public int getFragmentType() {
        return fragmentType;
    }

    public void startActivity(Class<? extends Activity> targetActivity) {
        // getActivity() supplies the context, so call this only while the fragment is attached to
        // an activity.
        this.startActivity(new Intent(getActivity(), targetActivity));
    }

    public void startActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetActivity);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

}
