/*
 * Binds each child category to a row that shows its name and an image loaded through ImageLoadUtil
 * from the child's image field. The adapter keeps no state beyond the list given to the base
 * adapter, and each bind rewrites both views of a recycled row.
 */
package com.dalterix.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.EmotionImgCategory;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class EmotionTypeAdapter extends BaseQuickAdapter<EmotionImgCategory.DataBean.ChildrenBean, BaseViewHolder> {

    public EmotionTypeAdapter(List<EmotionImgCategory.DataBean.ChildrenBean> data) {
        super(R.layout.item_tx_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmotionImgCategory.DataBean.ChildrenBean childrenBean) {
        ImageView imageView = baseViewHolder.findView(R.id.img);

        TextView textView = baseViewHolder.findView(R.id.tv);
        textView.setText(childrenBean.getName());

        ImageLoadUtil.load(childrenBean.getImage(), imageView);
    }
}
