/*
 * Supplies poem pages to a looping ViewPager by adding one extra page at each end that mirrors the
 * opposite end. instantiateItem maps the pager position back to a list index, inflates a fresh
 * page for it, adds that page to the container and returns the view itself as the page key.
 * destroyItem removes that view again. With 3 poems the count is 5, and positions 0 to 4 show
 * poems 2, 0, 1, 2, 0.
 */
package com.dalterix.app.adapter;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalterix.app.R;
import com.dalterix.app.bean.PoemList;
import com.dalterix.app.utils.ImageLoadUtil;
import com.dalterix.app.utils.PoemTextUtil;

import java.util.ArrayList;
import java.util.List;

public class LoveViewPagerAdapter extends PagerAdapter {

    private List<PoemList.DataBean.ListBean> mPoemList = new ArrayList<>();

    @Override
    public int getCount() {
        if (mPoemList != null && !mPoemList.isEmpty()) {
            // An empty list yields 0 pages, so instantiateItem is never asked to index into it.
            return mPoemList.size() + 2;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;
    }

    /**
     * ViewPager无限轮播。
     * position规则：
     * 1.在1和getCount() - 2之间时，取值为position - 1；
     * 2.position为0时，取值为getCount() - 3（最后一条）；
     * 3.position为getCount() - 1时，取值为0（第一条）；
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        if (position == 0) {//第一页，取最后一条
            position = mPoemList.size();
            position--;
        } else if (position == mPoemList.size() + 1) {//最后一页，取第一条
            position = 0;
        } else {
            position--;
        }

        // Pages are inflated fresh for each position and not reused; destroyItem removes them from
        // the container.
        View view = View.inflate(container.getContext(), R.layout.item_love_vp, null);

        TextView textView = view.findViewById(R.id.love_vp_poem);
        Spanned poemText = PoemTextUtil.setTextToPoem(mPoemList.get(position).getContent());
        textView.setText(poemText);

        ImageView imageView = view.findViewById(R.id.love_vp_image);
        // Every page gets the same bundled background image; only the poem text differs.
        ImageLoadUtil.load(R.mipmap.love_vp, imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(List<PoemList.DataBean.ListBean> data) {
        if (mPoemList != null) {
            mPoemList.clear();
            mPoemList.addAll(data);
            // getItemPosition is not overridden, so the pager keeps pages it has already built,
            // and only the count and pages created later reflect the new list.
            notifyDataSetChanged();
        }
    }
}
