/*
 * Shows avatar images in a three-column grid of square cells, each with an optional selection
 * checkbox. setShowSelect turns the checkboxes on or off, and each item's hasChose flag restores
 * its checked state. Toggling a checkbox reports the row's current adapter position and new state
 * to the listener set through setCheckChangedListener.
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
import com.dalterix.app.bean.HeadImgList;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class TouXListAdapter extends BaseQuickAdapter<HeadImgList.DataBean.ListBean, BaseViewHolder> {
    private int itemWidth;
    private OnTouXCheckChangedListener checkChangedListener;
    /**
     * setShowSelect only stores the flag; rows pick up the change the next time they are bound.
     */
    private boolean showSelect;

    public TouXListAdapter(List<HeadImgList.DataBean.ListBean> listBeans) {
        super(R.layout.item_list_tx, listBeans);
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
    protected void convert(BaseViewHolder helper, HeadImgList.DataBean.ListBean item) {
        if (itemWidth == 0) {
            // The cell width is (screen − 3dp) / 3, cached after the first bind. At 1080px and
            // density 3 this is (1080 − 9) / 3 = 357px, and the cell is made square.
            itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(3)) / 3;
        }
        RelativeLayout layout = helper.findView(R.id.layout);
        // The cast requires R.id.layout to be the row root placed directly in the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            layout.setLayoutParams(layoutParams);
        }
        CheckBox checkBox = helper.findView(R.id.cb);
        // A new listener replaces the one from the row's earlier bind. It is attached before
        // setChecked below, so restoring a row's saved state also reaches onChecked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (TouXListAdapter.this.checkChangedListener != null) {
                    // getAdapterPosition is read when the change happens. It reflects moves since
                    // binding and can be RecyclerView.NO_POSITION once the row is no longer in the
                    // adapter.
                    TouXListAdapter.this.checkChangedListener.onChecked(helper.getAdapterPosition(), isChecked);
                }
            }
        });
        if (showSelect) {//显示选择
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isHasChose());
        } else {
            // When selection is hidden, the checkbox's checked state is left as it was.
            checkBox.setVisibility(View.GONE);
        }
        ImageView imageView = helper.findView(R.id.image);
        ImageLoadUtil.load(item.getPath(), imageView);
    }

    public interface OnTouXCheckChangedListener {
        void onChecked(int position, boolean isChecked);
    }
}
