/*
 * Shows a fixed set of eighteen skill rows with no backing data. If a listener is set, each bound
 * row reports on click the visibility of its VIP lock icon. The listener decides what a locked or
 * unlocked row does.
 */
package com.dalterix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalterix.app.R;

public class WordsSkillAdapter extends RecyclerView.Adapter<WordsSkillAdapter.InnerHolder> {

    /**
     * The listener is read at bind time, so rows bound before setOnSkillItemClickListener get no
     * click handler until they are bound again.
     */
    private OnSkillItemClickListener mListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View skillItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skill, parent, false);
        return new InnerHolder(skillItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        ImageView vipLock = holder.itemView.findViewById(R.id.skill_item_vip_lock);
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility is read when the row is clicked, not when it was bound, and is
                    // passed as View.VISIBLE, INVISIBLE or GONE.
                    mListener.onSkillItemClick(vipLock.getVisibility());
                }
            });
        }
    }

    public void setOnSkillItemClickListener(OnSkillItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // The count is constant, so every position from 0 to 17 inflates the same layout.
        return 18;
    }

    /**
     * 使用情话的条目点击事件
     */
    public interface OnSkillItemClickListener {
        void onSkillItemClick(int lockState);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
