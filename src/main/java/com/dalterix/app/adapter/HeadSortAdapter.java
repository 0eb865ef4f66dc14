/*
 * Renders head image categories as rows and highlights the entry whose isHasChose is true, using
 * theme colors from ConfigManager. The faint background tint is derived from the theme text on
 * first use and cached in colorAlpha for the adapter's lifetime. Unselected rows are reset to no
 * background and black text.
 */
package com.dalterix.app.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.HeadImgCategory;
import com.dalterix.app.manager.ConfigManager;

import java.util.List;

public class HeadSortAdapter extends BaseQuickAdapter<HeadImgCategory.DataBean, BaseViewHolder> {

    /**
     * Cached tint; 0 marks it as not computed yet.
     */
    private int colorAlpha = 0;

    public HeadSortAdapter(List<HeadImgCategory.DataBean> data) {
        super(R.layout.item_tx_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadImgCategory.DataBean dataBean) {
        LinearLayout llBg = baseViewHolder.findView(R.id.ll_bg);

        View choseBg = baseViewHolder.findView(R.id.chose_bg);

        TextView textView = baseViewHolder.findView(R.id.txt);

        if (dataBean.isHasChose()) {
            if (colorAlpha == 0) {
                String themeColorTxt = ConfigManager.getInstance().getConfigData().getThemeColorTxt();
                // For text like "#FF5722" the split gives an empty first element, so the hex
                // digits sit in split[1]; both parts are logged at error level when the tint is
                // computed.
                String[] split = themeColorTxt.split("#");
                Log.e("s0", split[0]);
                Log.e("s1", split[1]);
                // Alpha 1A (about 10%) goes before the six hex digits, so "FF5722" becomes
                // "#1AFF5722".
                colorAlpha = Color.parseColor("#1A" + split[1]);
            }

            llBg.setBackgroundColor(colorAlpha);
            choseBg.setBackgroundColor(ConfigManager.getThemeColor());
            textView.setTextColor(ConfigManager.getThemeColor());
        } else {
            // Clearing is needed because a recycled row may still show a previous selection.
            llBg.setBackground(null);
            choseBg.setBackground(null);
            textView.setTextColor(Color.BLACK);
        }

        textView.setText(dataBean.getName());
    }
}
