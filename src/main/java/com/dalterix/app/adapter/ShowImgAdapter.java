/*
 * Shows images as square tiles, three to a row, sizing each tile's ImageView from the screen width
 * and loading the item's path into it.
 */
package com.dalterix.app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.LifeImgList;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class ShowImgAdapter extends BaseQuickAdapter<LifeImgList.DataBean.ListBean, BaseViewHolder> {
    private List<String> imgList;
    private int imgWidth;

    public ShowImgAdapter(List<LifeImgList.DataBean.ListBean> listBeans) {
        super(R.layout.item_img_show, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeImgList.DataBean.ListBean item) {
        // The width is computed on the first bind and cached: screen width minus 12dp, split three
        // ways. For a 1080px screen at density 3, (1080 − 36) / 3 = 348px.
        if (imgWidth == 0) {
            imgWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(12)) / 3;
        }
        ImageView imageView = helper.findView(R.id.img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Parameters are rewritten only when they differ, which avoids a layout request on every
        // bind of a reused view. The cast requires the image's parent in the item layout to be a
        // FrameLayout.
        if (layoutParams.width != imgWidth) {
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;
            imageView.setLayoutParams(layoutParams);
        }
        ImageLoadUtil.load(item.getPath(), imageView);
    }
}
