/*
 * Pages through full avatar images given as path strings, one ImageView per page. instantiateItem
 * creates a new view each time and adds it to the container, and destroyItem removes it. The view
 * itself serves as the page key, which isViewFromObject checks by identity.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.dalterix.app.utils.ImageLoadUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 头像大图浏览的适配器
 */
public class TouXPageAdapter extends PagerAdapter {
    private List<String> touXList;
    private LinkedList<ImageView> recycledViews = new LinkedList<>();
    /**
     * This is overwritten on each instantiateItem call, so getImageView returns whichever page
     * view was created last.
     */
    private ImageView mImageView;

    public TouXPageAdapter(List<String> touXList) {
        this.touXList = touXList;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public int getCount() {
        return touXList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mImageView = new ImageView(container.getContext());
        // WRAP_CONTENT lets the loaded image set the view's size inside the container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageView.setLayoutParams(layoutParams);
        ImageLoadUtil.load(touXList.get(position), mImageView);
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View) object));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is a one-based counter: position 0 of 5 pages gives "1/5".
        return (position + 1) + "/" + getCount();
    }
}
