/*
 * Shows image cards, each built from an image URL in mData plus three texts and a color string
 * from four parallel lists at the same index. onBindViewHolder sizes and loads the image, wires
 * the image tap to the listener, fills the texts and parses the color, falling back to a default
 * banner color when parsing fails. The six-argument constructor sets all five lists, and the
 * two-argument one sets only mData and the listener.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;

import java.util.ArrayList;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.ixrerex.boribori.util.ResolutionUtils.IMAGE_TYPE_660;
import static com.ixrerex.boribori.util.ResolutionUtils.IMAGE_TYPE_733;
import static com.ixrerex.boribori.util.ResolutionUtils.resizeImage;
import static com.ixrerex.boribori.util.Utils.setImageURL;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

    /**
     * Parallel lists where index i of each describes card i; getItemCount uses only the size of
     * mData, so binding needs each text list to have at least as many entries.
     */
    private ArrayList<String> mData, textCont, textCont2, textCont3, textCont4;
    private final OnItemClickListener listener;

    public MoreAdapter(ArrayList<String> data, OnItemClickListener listener) {
        mData = data;
        this.listener = listener;
    }

    public MoreAdapter(ArrayList<String> data, ArrayList<String> textCont, ArrayList<String> textCont2, ArrayList<String> textCont3, ArrayList<String> textCont4, OnItemClickListener listener) {
        mData = data;
        this.listener = listener;
        this.textCont = textCont;
        this.textCont2 = textCont2;
        this.textCont3 = textCont3;
        this.textCont4 = textCont4;
    }

    @NonNull
    @Override
    public MoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.product_more, parent, false);

        return new MoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreAdapter.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        // Fallback color for both colored texts, read before the try below so it is ready when
        // parsing fails.
        int defaultValue = context.getResources().getColor(R.color.color_big_banner_default);

        resizeImage(IMAGE_TYPE_660, IMAGE_TYPE_733, holder.image_product_more);
        setImageURL(context, holder.image_product_more, mData.get(position), false);

        // Only the image is clickable, not the whole row, and the position is read at tap time.
        holder.image_product_more.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));

        // The first text is parsed as HTML so its markup is rendered; the second is shown as plain
        // text.
        holder.tv_product_more_cont1.setText(Html.fromHtml(textCont.get(position)));
        holder.tv_product_more_cont2.setText(textCont2.get(position));

        // An empty third text hides its image and clears the text view.
        if (textCont3.get(position).isEmpty()) {
            holder.image_product_more_cont3.setVisibility(GONE);
            holder.tv_product_more_cont3.setText("");
        } else {
            holder.image_product_more_cont3.setVisibility(VISIBLE);
            holder.tv_product_more_cont3.setText(textCont3.get(position));
        }
        
        try {
            // The color is stored without a leading hash, so "ff0000" becomes "#ff0000" for
            // Color.parseColor; an empty, null or invalid value makes parsing throw, and the catch
            // applies the default color, so both texts get a color on every bind and a recycled
            // row never keeps the previous card's color.
            String hexColor = "#"+textCont4.get(position);

            holder.tv_product_more_cont1.setTextColor(Color.parseColor(hexColor));
            holder.tv_product_more_cont2.setTextColor(Color.parseColor(hexColor));
        } catch (Exception e) {
            Logger.e("devlog : MoreAdapter, onBindViewHolder(), Exception = " + e);

            holder.tv_product_more_cont1.setTextColor(defaultValue);
            holder.tv_product_more_cont2.setTextColor(defaultValue);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_product_more, image_product_more_cont3;
        TextView tv_product_more_cont1, tv_product_more_cont2, tv_product_more_cont3;

        ViewHolder(View itemView) {
            super(itemView);
            image_product_more = itemView.findViewById(R.id.image_product_more);
            image_product_more_cont3 = itemView.findViewById(R.id.image_product_more_cont3);

            tv_product_more_cont1 = itemView.findViewById(R.id.tv_product_more_cont1);
            tv_product_more_cont2 = itemView.findViewById(R.id.tv_product_more_cont2);
            tv_product_more_cont3 = itemView.findViewById(R.id.tv_product_more_cont3);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
