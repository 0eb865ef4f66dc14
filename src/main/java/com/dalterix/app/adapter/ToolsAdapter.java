package com.dalterix.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.ToolItem;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class ToolsAdapter extends BaseMultiItemQuickAdapter<ToolItem, BaseViewHolder> {
    public ToolsAdapter(List<ToolItem> data) {
        super(data);
        // ToolItem's item type must be ITEM_HEAD_IMG or ITEM_TOOL to map to a layout here. Both
        // layouts must contain R.id.image, because convert looks it up for every item.
        addItemType(ToolItem.ITEM_HEAD_IMG, R.layout.item_tool_head_img);
        addItemType(ToolItem.ITEM_TOOL, R.layout.item_tools_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolItem item) {
        ImageView imageView = helper.findView(R.id.image);
        ImageLoadUtil.load(item.getImgRes(), imageView);
    }
}
