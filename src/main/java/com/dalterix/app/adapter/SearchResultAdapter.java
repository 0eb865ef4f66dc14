/*
 * Lists search results, with each row holding a nested vertical list of chat lines for one result.
 * setData replaces the adapter's own list and keyword, then refreshes every row. Binding a row
 * builds a new SearchChatAdapter from that result's content and the keyword stored at that moment.
 */
package com.dalterix.app.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalterix.app.R;
import com.dalterix.app.bean.TechSearchDetail;
import com.dalterix.app.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.InnerHolder> {

    /**
     * This list is owned by the adapter: setData copies the given items into it rather than
     * keeping the caller's list, so later changes to that list are not seen.
     */
    private List<TechSearchDetail.DataBean.ListBean> mSearchData = new ArrayList<>();
    private String mKeyword;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        holder.setData(mSearchData.get(position));
    }

    @Override
    public int getItemCount() {
        if (mSearchData != null) {
            return mSearchData.size();
        }
        return 0;
    }

    public void setData(List<TechSearchDetail.DataBean.ListBean> data, String keyword) {
        // The keyword is read when rows are bound, so it is stored before notifyDataSetChanged
        // triggers the rebind.
        this.mKeyword = keyword;
        mSearchData.clear();
        mSearchData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 搜索结果界面
     */
    public class InnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_search_chat)
        RecyclerView rvSearchChat;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rvSearchChat.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The decoration is added in the constructor, which runs once per row view; adding it
            // at bind time would stack offsets on reused rows. Each chat line gets 16dp side
            // margins and 4dp above and below, so adjacent lines sit 8dp apart.
            rvSearchChat.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int margin = SizeUtil.dip2px(view.getContext(), 16);
                    int top = SizeUtil.dip2px(view.getContext(), 4);
                    outRect.top = top;
                    outRect.bottom = top;
                    outRect.left = margin;
                    outRect.right = margin;
                }
            });

        }

        public void setData(TechSearchDetail.DataBean.ListBean listBean) {
            // A fresh nested adapter on each bind means the nested list shows this result and the
            // current keyword, not what a recycled row held before.
            SearchChatAdapter searchChatAdapter = new SearchChatAdapter(listBean.getContent(), mKeyword);
            rvSearchChat.setAdapter(searchChatAdapter);
        }
    }
}
