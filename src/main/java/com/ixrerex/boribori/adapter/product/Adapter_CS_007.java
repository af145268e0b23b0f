/*
 * Binds a list of content items to cards with an image and three HTML-rendered texts: title,
 * subtitle and description taken from textCont, textCont2 and textCont3. The image is loaded
 * without any resize step, and with false as the last argument to Utils.setImageURL. A tap opens
 * the item's connUrl in a web view and then logs the click through DataStoryUtils, using five
 * corner descriptor strings with the card's two-digit position appended to the third. A logging
 * failure is printed and reported to Crashlytics, and the web view has already been started by
 * then.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_CS_007 extends RecyclerView.Adapter<Adapter_CS_007.ViewHolder>{

    /**
     * Held as given, not copied; getItemCount returns its current size.
     */
    private ArrayList<DetailList> arrayList;
    /**
     * Each tap reads indices 0 to 4, so at least five entries are needed.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition;
    private String dynamicPageCode;

    public Adapter_CS_007(ArrayList<DetailList> list, ArrayList<String> mCornerDescList, PreferenceHelper preferenceUtils, int tabPosition, String dynamicPageCode){
        this.arrayList = list;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceUtils;
        this.tabPosition = tabPosition;
        this.dynamicPageCode = dynamicPageCode;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image_cs_007_product;
        TextView text_cs_007_title;
        TextView text_cs_007_sub_title;
        TextView text_cs_007_description;

        ViewHolder(View itemView) {
            super(itemView);
            image_cs_007_product = itemView.findViewById(R.id.image_cs_007_product);
            text_cs_007_title = itemView.findViewById(R.id.text_cs_007_title);
            text_cs_007_sub_title = itemView.findViewById(R.id.text_cs_007_sub_title);
            text_cs_007_description = itemView.findViewById(R.id.text_cs_007_description);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cs_007, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DetailList data = arrayList.get(position);

        Utils.setImageURL(context,holder.image_cs_007_product, data.imageUrl , false);
        holder.text_cs_007_title.setText(Html.fromHtml(data.textCont));
        holder.text_cs_007_sub_title.setText(Html.fromHtml(data.textCont2));
        holder.text_cs_007_description.setText(Html.fromHtml(data.textCont3));

        // Set again on each bind, so a recycled holder opens its current item's URL and logs its
        // current position.
        holder.itemView.setOnClickListener(v -> {
            Utils.startWebView(context, data.connUrl, dynamicPageCode);

            // One-based position padded to two digits: position 0 gives "01", 8 gives "09", 9
            // gives "10" and 99 gives "100".
            String index = position < 9 ? "0" + (position + 1) : "" + (position + 1);
            // Catches an IndexOutOfBoundsException from a short descriptor list as well as
            // anything the logging call throws, and reports it to Crashlytics.
            try {
                DataStoryUtils.loggingDataStory(context, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + index, mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_CS_007 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
