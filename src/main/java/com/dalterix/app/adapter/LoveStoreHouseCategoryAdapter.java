/*
 * Lists child categories as text rows in a grid. The constructor copies the given list into mData.
 * Each bind sets the row text and attaches a click listener to the row that reports the child's
 * name and id to mListener. The listener field is read at click time, so a listener set after
 * binding still receives clicks.
 */
package com.dalterix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalterix.app.R;
import com.dalterix.app.bean.TechCategory;

import java.util.ArrayList;
import java.util.List;

public class LoveStoreHouseCategoryAdapter extends RecyclerView.Adapter<LoveStoreHouseCategoryAdapter.InnerHolder> {

    /**
     * Owned copy filled once by the constructor; nothing here changes it afterwards.
     */
    private List<TechCategory.DataBean.ChildrenBean> mData = new ArrayList<>();
    private OnTechCategoryClickListener mListener = null;

    public LoveStoreHouseCategoryAdapter(List<TechCategory.DataBean.ChildrenBean> data) {
        this.mData.clear();
        // data must be non-null, because addAll is called on it directly.
        this.mData.addAll(data);
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_love_store_house, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        TechCategory.DataBean.ChildrenBean data = mData.get(position);
        holder.setData(data);
        // The click listener is replaced on each bind and captures this position's entry, so a
        // recycled row never reports the entry it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTechCategoryClick(data.getName(), data.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.love_store_house_item_text)
        TextView contentText;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TechCategory.DataBean.ChildrenBean data) {
            contentText.setText(data.getName());
        }
    }

    public void setOnTechCategoryClickListener(OnTechCategoryClickListener listener) {
        this.mListener = listener;
    }

    public interface OnTechCategoryClickListener {
        void onTechCategoryClick(String categoryTwoTitle, String categoryTwoId);
    }
}
