/*
 * Binds a list of content items to cards with an image, a title and a description, the two texts
 * rendered from HTML. A tap opens the item's connUrl in a web view and then logs the click through
 * DataStoryUtils with five corner descriptor strings, the third suffixed with the card's two-digit
 * position. Any exception from that logging is printed and sent to Crashlytics, and the already
 * opened web view is unaffected. Unlike a resizing adapter, the image is loaded at whatever size
 * the layout gives its view.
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

public class Adapter_CS_005 extends RecyclerView.Adapter<Adapter_CS_005.ViewHolder> {

    /**
     * Held as given, not copied; getItemCount reflects its current size.
     */
    private ArrayList<DetailList> arrayList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition;
    private String dynamicPageCode;
    /**
     * Read at indices 0 to 4 on every tap, so it needs at least five entries.
     */
    private ArrayList<String> mCornerDescList;

    public Adapter_CS_005(ArrayList<DetailList> list, ArrayList<String> mCornerDescList, PreferenceHelper preferenceUtils, int tabPosition, String dynamicPageCode) {
        this.arrayList = list;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceUtils;
        this.tabPosition = tabPosition;
        this.dynamicPageCode = dynamicPageCode;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_cs_005_product;
        TextView text_cs_005_title;
        TextView text_cs_005_description;

        ViewHolder(View itemView) {
            super(itemView);
            image_cs_005_product = itemView.findViewById(R.id.image_cs_005_product);
            text_cs_005_title = itemView.findViewById(R.id.text_cs_005_title);
            text_cs_005_description = itemView.findViewById(R.id.text_cs_005_description);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cs_005, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DetailList data = arrayList.get(position);

        Utils.setImageURL(context, holder.image_cs_005_product, data.imageUrl, true);

        holder.text_cs_005_title.setText(Html.fromHtml(data.textCont));
        holder.text_cs_005_description.setText(Html.fromHtml(data.textCont2));

        // The listener is replaced on each bind, so a reused holder opens the URL of its current
        // item.
        holder.itemView.setOnClickListener(v -> {
            Utils.startWebView(context, data.connUrl, dynamicPageCode);

            // One-based position padded to two digits: position 0 gives "01", 9 gives "10", and
            // positions from 99 on give three digits, such as "100".
            String index = position < 9 ? "0" + (position + 1) : "" + (position + 1);

            // Covers both a descriptor list shorter than five and failures inside the logging
            // call; the tap still counts as handled.
            try {
                DataStoryUtils.loggingDataStory(context, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + index, mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_CS_005 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
