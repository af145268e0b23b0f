/*
 * Shows LnbItem entries as rows with a title and an icon loaded from imageUrl, and reports taps to
 * the listener by adapter position. The list is held by reference and read on each bind and count.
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

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.model.LnbItem;

import java.util.List;

import static com.ixrerex.boribori.util.Utils.setImageURL;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private List<LnbItem> mData;
    private final OnItemClickListener listener;

    public CategoryAdapter(List<LnbItem> data, OnItemClickListener listener) {
        mData = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.product_category, parent, false);

        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        holder.text_category_category.setText(mData.get(position).title);
        // The last argument to setImageURL is true here, while the other adapters in this package
        // pass false.
        setImageURL(context, holder.image_category_icon, mData.get(position).imageUrl, true);

        // The position is read when the tap happens, so it follows moves made after binding; it
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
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

    /**
     * Receives the adapter position of a tapped row; the callee maps it back to its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
