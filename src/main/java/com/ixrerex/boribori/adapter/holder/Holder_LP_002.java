/*
 * Builds a single row of image-and-caption cards from the details of the first content entry of
 * the first group, up to 15 cards. Each card opens its connUrl in a web view. It then logs an
 * analytics event made from the corner's five description strings and a two-digit card number.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_LP_002 extends BaseViewHolder<CornerListModel> {

    private LinearLayout layout_holder_lp_002_container;
    private View layout_item_header;

    public Holder_LP_002(View itemView) {
        super(itemView);
        layout_holder_lp_002_container = itemView.findViewById(R.id.layout_lp_002_container);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int headerIndex, String disCornerId) {
        BaseHeader header = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        ArrayList<String> cornerDescList = new ArrayList<>();
        // Each card's click handler reads indexes 0 to 4. A failure part way leaves the list
        // short, and the handler's catch takes the index error.
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_LP_002 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        LayoutInflater vi = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is available, bind stops before the old cards are removed, so the earlier
        // contents remain.
        if (vi == null) {
            return;
        }
        // Recycled holders still hold cards from an earlier bind; clearing them first keeps the
        // 15-card cap, which counts container children, correct.
        layout_holder_lp_002_container.removeAllViews();

        int index = 0;
        // Only the first group and its first content entry are shown; all other groups are ignored
        // here.
        for (DetailList cornerContent : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (layout_holder_lp_002_container.getChildCount() >= 15) {
                break;
            }
            addView(vi, cornerContent, cornerDescList, preferenceHelper, index, disCornerId);
            index++;
        }
    }

    private void addView(LayoutInflater vi, DetailList cornerContent, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int index, String disCornerId) {
        View view = vi.inflate(R.layout.product_lp_002, layout_holder_lp_002_container, false);
        ImageView imageView = view.findViewById(R.id.image_product_lp_002);
        TextView textView = view.findViewById(R.id.text_product_lp_002);

        ResolutionUtils.resizeImage(ResolutionUtils.LP_002_WIDTH, ResolutionUtils.LP_002_HEIGHT, imageView);
        Utils.setImageURL(itemView.getContext(), imageView, cornerContent.imageUrl, true);
        textView.setText(cornerContent.dispDesc);
        view.setOnClickListener(view1 -> {
            Utils.startWebView(itemView.getContext(), cornerContent.connUrl, disCornerId);
            try {
                String position = "";
                // Zero-pads the 1-based card number to two digits: index 0 gives "01", index 8
                // gives "09" and index 9 gives "10".
                if (index < 9) {
                    position = "0" + (index + 1);
                } else {
                    position = "" + (index + 1);
                }
                DataStoryUtils.loggingDataStory(itemView.getContext(), disCornerId, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2) + "_" + position, cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_LP_002 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        layout_holder_lp_002_container.addView(view);
    }
}
