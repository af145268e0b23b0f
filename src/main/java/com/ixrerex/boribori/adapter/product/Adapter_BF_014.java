/*
 * Shows LnbItem categories as rows with a title and an icon, and hands each tap to the caller's
 * OnItemClickListener. The adapter keeps its own copy of the list in mData. The isExpanded flag
 * decides which single row shows a fixed drawable instead of its remote image. addAll is the only
 * way to swap in new items and change that flag together.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerex.boribori.GlideApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.model.LnbItem;

import java.util.ArrayList;
import java.util.List;

public class Adapter_BF_014 extends RecyclerView.Adapter<Adapter_BF_014.ViewHolder> {

    /**
     * Filled with a copy in the constructor, so later changes to the caller's list do not show
     * here until addAll is called.
     */
    private List<LnbItem> mData;
    private final OnItemClickListener listener;
    /**
     * Starts false and changes only through addAll. onBindViewHolder reads it to pick the row that
     * gets a fixed icon.
     */
    private boolean isExpanded;

    // 인터페이스 리스너
    public interface OnItemClickListener {
        /**
         * nextDep receives the adapter's own mData list itself, not a copy.
         */
        void onItemClick(String url, int position, List<LnbItem> nextDep);
    }

    public Adapter_BF_014(List<LnbItem> list, OnItemClickListener listener) {
        mData = new ArrayList<>(list);
        isExpanded = false;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_category, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        holder.text_category_category.setText(mData.get(position).title);

        // When collapsed, the tenth row (index 9) shows the "all" drawable. When expanded, the
        // last row shows the close drawable. For example, with 12 items expanded, index 11 gets
        // the close icon and index 9 loads its image URL like any other row.
        if (!isExpanded && position == 9) {
            holder.image_category_icon.setImageResource(R.drawable.br_category_all);
        } else if (isExpanded && position == mData.size() - 1) {
            holder.image_category_icon.setImageResource(R.drawable.ic_category_close);
        } else {
            GlideApp.with(context)
                    .load(mData.get(position).imageUrl)
                    .into(holder.image_category_icon);
        }

        // The url is looked up by the holder's adapter position at click time, while the position
        // argument is the value captured when the row was bound.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(mData.get(holder.getAdapterPosition()).linkUrl, position, mData));
    }

    // 데이터 추가
    public void addAll(List<LnbItem> list, boolean isExpanded) {
        // An empty list leaves both mData and isExpanded unchanged, yet notifyDataSetChanged still
        // runs and every row is rebound.
        if (list.size() > 0) {
            this.isExpanded = isExpanded;
            mData.clear();
            mData.addAll(new ArrayList<>(list));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size(); // 모든 아이템의 개수를 리턴
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_category_category;
        ImageView image_category_icon;

        ViewHolder(View itemView) {
            super(itemView);
            text_category_category = itemView.findViewById(R.id.text_category_category);
            image_category_icon = itemView.findViewById(R.id.image_category_icon);
        }
    }
}
