/*
 * Shows categories in two columns, each card a square image sized from the screen width plus a
 * text view holding the category name.
 */
package com.dalterix.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.LifeImgCategory;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class ShowTypeListAdapter extends BaseQuickAdapter<LifeImgCategory.DataBean, BaseViewHolder> {
    private int imageWidth;

    public ShowTypeListAdapter(List<LifeImgCategory.DataBean> dataBeans) {
        super(R.layout.item_show_types, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeImgCategory.DataBean item) {
        if (imageWidth == 0) {//这一块只计算一次就好了
            // Screen width minus 45dp, halved with integer division and computed only once. A
            // 1080px screen at density 3 gives (1080 − 135) / 2 = 472px.
            imageWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45)) / 2;
        }
        ImageView imageView = helper.findView(R.id.img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Height is set equal to width so the image is square. The cast requires R.id.img to sit
        // in a LinearLayout, and the params are replaced only when the width differs.
        if (layoutParams.width != imageWidth) {
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            imageView.setLayoutParams(layoutParams);
        }
        // The image and the name are set on every bind because a reused holder still shows the
        // previous category's values.
        ImageLoadUtil.load(item.getImage(), imageView);
        TextView textView = helper.findView(R.id.tv);
        textView.setText(item.getName());
    }
}
