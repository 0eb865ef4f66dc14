/*
 * Binds image entries into square grid cells, each with an optional check box. convert sizes the
 * cell once to a third of the screen width and forwards check changes with the holder's current
 * adapter position. It then shows or hides the box according to showSelect and loads the image
 * from the entry's path. Callers set showSelect and the listener on the adapter, and a change to
 * showSelect only reaches a cell when that cell is bound again.
 */
package com.dalterix.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.EmotionImgList;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class EmotionImgListAdapter extends BaseQuickAdapter<EmotionImgList.DataBean.ListBean, BaseViewHolder> {

    /**
     * Receives check changes from every cell; while it is null, changes are dropped.
     */
    private OnTouXCheckChangedListener checkChangedListener;
    /**
     * Cell side in pixels, cached across binds; 0 means not yet computed, so the first convert
     * call fills it.
     */
    private int itemWidth;
    private boolean showSelect;//选择样式展示

    public EmotionImgListAdapter(List<EmotionImgList.DataBean.ListBean> data) {
        super(R.layout.item_list_tx, data);
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setCheckChangedListener(OnTouXCheckChangedListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, EmotionImgList.DataBean.ListBean listBean) {
        if (itemWidth == 0) {
            // Three columns share the screen width minus 3 dp; on a 1080 px screen at density 3
            // this gives (1080 - 9) / 3 = 357 px.
            itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(3)) / 3;
        }

        RelativeLayout rlItem = baseViewHolder.findView(R.id.layout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
        // Layout params are only touched when a recycled cell has a different width, which avoids
        // a relayout on every bind; height is set equal to width so cells stay square.
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            rlItem.setLayoutParams(layoutParams);
        }

        CheckBox cb = baseViewHolder.findView(R.id.cb);
        // The listener is replaced on each bind before setChecked below, so restoring this entry's
        // state on a recycled box that held the other state fires onChecked as well; the position
        // is read at change time, not at bind time.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (checkChangedListener != null) {
                    checkChangedListener.onChecked(baseViewHolder.getAdapterPosition(), isChecked);
                }
            }
        });

        if (showSelect) {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(listBean.isHasChose());
        } else {
            // Hiding leaves the box's checked state as the previous bind set it.
            cb.setVisibility(View.GONE);
        }

        ImageView imgTouX = baseViewHolder.findView(R.id.image);
        ImageLoadUtil.load(listBean.getPath(), imgTouX);
    }

    public interface OnTouXCheckChangedListener {
        void onChecked(int pos, boolean isChecked);
    }
}
