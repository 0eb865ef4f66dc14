/*
 * Binds each QAContent to a row that shows the head image through ImageLoadUtil.loadCircle, the
 * user name, the question and the answer. The adapter keeps no state of its own, and each bind
 * rewrites all four views of a recycled row.
 */
package com.dalterix.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterix.app.R;
import com.dalterix.app.bean.QAContent;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.List;

public class QaListAdapter extends BaseQuickAdapter<QAContent, BaseViewHolder> {

    public QaListAdapter(List<QAContent> data) {
        super(R.layout.item_qa, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QAContent item) {
        ImageView imgHead = helper.findView(R.id.img_head);
        ImageLoadUtil.loadCircle(item.getHeadImg(), imgHead);

        TextView tvUserName = helper.findView(R.id.tv_username);
        tvUserName.setText(item.getUserName());

        TextView tvQuestion = helper.findView(R.id.tv_question);
        tvQuestion.setText(item.getQuestion());

        TextView tvAnswer = helper.findView(R.id.tv_answer);
        tvAnswer.setText(item.getAnswer());
    }
}
