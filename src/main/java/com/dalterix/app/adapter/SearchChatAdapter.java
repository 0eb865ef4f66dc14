/*
 * Shows the chat lines of one search result as a two-layout list, picking a man or woman row from
 * each item's type string. Both holders bind through setData. setData passes the item's value to
 * setSpannableValue, which colours the first match of the adapter's keyword, and to longClickCopy,
 * which copies the row's text to the clipboard on a long press. The list and the keyword are fixed
 * when the adapter is constructed.
 */
package com.dalterix.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.bean.TechSearchDetail;

import java.util.List;

public class SearchChatAdapter extends RecyclerView.Adapter<SearchChatAdapter.InnerHolder> {

    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder; any type other than TYPE_MAN gets the woman layout.
     */
    private static final int TYPE_WOMAN = 0;

    private static final int TYPE_MAN = 1;

    private final String mKeyword;
    /**
     * The caller's list is kept by reference, not copied. It may be null, in which case
     * getItemCount reports no rows.
     */
    private List<TechSearchDetail.DataBean.ListBean.ContentBean> mSearchChatList;

    public SearchChatAdapter(List<TechSearchDetail.DataBean.ListBean.ContentBean> data, String keyword) {
        this.mSearchChatList = data;
        this.mKeyword = keyword;
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MAN) {
            return new ManHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_chat_man, parent, false));
        }
        return new WomanHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_chat_women, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // The holder class always matches the view type chosen for this position, so the cast in
        // each branch holds.
        if (holder instanceof ManHolder) {
            ((ManHolder) holder).setData(mSearchChatList.get(position));
        } else {
            ((WomanHolder) holder).setData(mSearchChatList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls getItemViewType or
        // onBindViewHolder with a position in that case.
        if (mSearchChatList != null) {
            return mSearchChatList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact match with the escaped constant selects TYPE_MAN. Every other type string,
        // including an empty one, falls to TYPE_WOMAN, while a null type throws.
        return mSearchChatList.get(position).getType().equals("\u7537") ? TYPE_MAN : TYPE_WOMAN;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class WomanHolder extends InnerHolder {

        @BindView(R.id.search_chat_woman_text)
        TextView chatWomanText;

        public WomanHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TechSearchDetail.DataBean.ListBean.ContentBean bean) {
            setSpannableValue(chatWomanText, bean.getValue());
            longClickCopy(chatWomanText);
        }
    }

    public class ManHolder extends InnerHolder {

        @BindView(R.id.search_chat_man_text)
        TextView chatManText;

        public ManHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TechSearchDetail.DataBean.ListBean.ContentBean bean) {
            setSpannableValue(chatManText, bean.getValue());
            longClickCopy(chatManText);
        }

    }

    /**
     * 高亮显示文本中首次出现的关键字
     */
    private void setSpannableValue(TextView textView, String value) {
        // An empty keyword, or one absent from the value, leaves the text plain. Only the first
        // occurrence is coloured: value "abcab" with keyword "ab" gives start 0 and a span over
        // indexes 0 to 2, leaving the second "ab" uncoloured.
        if (mKeyword.isEmpty() || !value.contains(mKeyword)) {
            textView.setText(value);
            return;
        }
        int start = value.indexOf(mKeyword);
        SpannableString spannableString = new SpannableString(value);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                textView.getContext().getResources().getColor(R.color.bg_pink)
        );
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text inserted at either
        // edge of the match.
        spannableString.setSpan(foregroundColorSpan, start, start + mKeyword.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 长按复制功能
     */
    private void longClickCopy(TextView textView) {
        // Each bind replaces the previous listener on a recycled TextView, so the copy acts on
        // that view as it is now.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) textView.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies whatever the TextView shows at the moment of the press, which for a
                // highlighted row is the spannable text.
                ClipData mClipData = ClipData.newPlainText("Label", textView.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("情话复制成功啦！");
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
