/*
 * Shows top-level categories, each row holding a title and a three-column grid of that category's
 * children. setData copies the given list into mData and refreshes every row. Each bind builds a
 * new LoveStoreHouseCategoryAdapter for the row's grid. A child click is relayed through mListener
 * with the child's name, the parent id and the child id, so one listener set here receives clicks
 * from all nested grids.
 */
package com.dalterix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalterix.app.R;
import com.dalterix.app.bean.TechCategory;

import java.util.ArrayList;
import java.util.List;

public class LoveStoreHouseAdapter extends RecyclerView.Adapter<LoveStoreHouseAdapter.InnerHolder> {

    /**
     * Owned list; setData replaces its contents, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private List<TechCategory.DataBean> mData = new ArrayList<>();
    private OnCategoryClickListener mListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_love_store_house_title, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public void setData(List<TechCategory.DataBean> mData) {
        this.mData.clear();
        // The list must be non-null; notifyDataSetChanged redraws every row because no finer
        // change is reported.
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.love_store_house_item_title)
        TextView title;
        @BindView(R.id.rv_tech_category)
        RecyclerView rvTechCategory;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid layout is set once per holder, while the grid's adapter is swapped on every
            // bind in setData.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            rvTechCategory.setLayoutManager(gridLayoutManager);
        }

        public void setData(TechCategory.DataBean data) {
            title.setText(data.getName());
            List<TechCategory.DataBean.ChildrenBean> children = data.getChildren();
            // A new child adapter per bind replaces the one left by any entry this recycled holder
            // showed before.
            LoveStoreHouseCategoryAdapter adapter = new LoveStoreHouseCategoryAdapter(children);
            rvTechCategory.setAdapter(adapter);
            adapter.setOnTechCategoryClickListener(new LoveStoreHouseCategoryAdapter.OnTechCategoryClickListener() {
                @Override
                public void onTechCategoryClick(String categoryTitle, String categoryTwoId) {
                    if (mListener != null) {
                        // data is the parent captured at bind time, so clicking child "X" with id
                        // "12" under parent "3" delivers ("X", "3", "12").
                        mListener.onCategoryClick(categoryTitle, data.getId(), categoryTwoId);
                    }
                }
            });
        }
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String categoryTwoTitle, String categoryOneId, String categoryTwoId);
    }
}
