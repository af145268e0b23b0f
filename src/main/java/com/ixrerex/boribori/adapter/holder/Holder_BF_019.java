/*
 * Binds a header and a grid of product tiles taken from the first detail list of the corner's
 * first group and first content. bind collects the corner's five description fields, then picks a
 * six-tile or nine-tile layout from the list size. It passes each tile view, its entry and its
 * zero-based index to initView. initView sizes and fills the tile and sets a click listener that
 * opens the entry's link and logs a click event, with the tile's two-digit position added to the
 * third description.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import java.util.List;

public class Holder_BF_019 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;

    /**
     * Tile views for entries 0 to 8, found once in the constructor and refilled on every bind; the
     * last three are filled only when nine or more entries arrive.
     */
    private View include_bf_019_1;
    private View include_bf_019_2;
    private View include_bf_019_3;
    private View include_bf_019_4;
    private View include_bf_019_5;
    private View include_bf_019_6;
    private View include_bf_019_7;
    private View include_bf_019_8;
    private View include_bf_019_9;

    /**
     * Hidden for lists shorter than nine and shown otherwise, so its state always follows the
     * branch taken in the latest bind.
     */
    private LinearLayout frame_bf_019_2;

    public Holder_BF_019(@NonNull final View itemView) {
        super(itemView);
        frame_bf_019_2  = itemView.findViewById(R.id.frame_bf_019_2);
        include_bf_019_1 = itemView.findViewById(R.id.layout_bf_019_1);
        include_bf_019_2 = itemView.findViewById(R.id.layout_bf_019_2);
        include_bf_019_3 = itemView.findViewById(R.id.layout_bf_019_3);
        include_bf_019_4 = itemView.findViewById(R.id.layout_bf_019_4);
        include_bf_019_5 = itemView.findViewById(R.id.layout_bf_019_5);
        include_bf_019_6 = itemView.findViewById(R.id.layout_bf_019_6);
        include_bf_019_7 = itemView.findViewById(R.id.layout_bf_019_7);
        include_bf_019_8 = itemView.findViewById(R.id.layout_bf_019_8);
        include_bf_019_9 = itemView.findViewById(R.id.layout_bf_019_9);

        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        // The BaseHeader instance is not kept, so only what its constructor does to the header
        // views matters; padding is then applied only if the header is still visible.
        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        ArrayList<String> cornerDescList = new ArrayList<>();

        // If a description read throws, the error goes to Crashlytics and binding goes on with a
        // shorter list; a later click then fails inside its own logging try and is reported there
        // instead.
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_BF_019 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Only group 0 and content 0 are read, and this chain sits outside any try, so a missing
        // group, content or list stops the bind with an exception.
        List<DetailList> detailList = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
        // Nine or more entries fill all nine tiles and ignore anything past index 8. Fewer than
        // nine read indices 0 to 5, so at least six entries are needed. For example, a seven-entry
        // list shows six tiles and never shows the seventh entry.
        if (detailList.size() < 9) {
            // The nine-tile branch makes the frame visible again, so a recycled holder shows it
            // for a later nine-item bind.
            frame_bf_019_2.setVisibility(View.GONE);

            initView(include_bf_019_1, detailList.get(0), cornerDescList, preferenceHelper, 0, type);
            initView(include_bf_019_2, detailList.get(1), cornerDescList, preferenceHelper, 1, type);
            initView(include_bf_019_3, detailList.get(2), cornerDescList, preferenceHelper, 2, type);
            initView(include_bf_019_4, detailList.get(3), cornerDescList, preferenceHelper, 3, type);
            initView(include_bf_019_5, detailList.get(4), cornerDescList, preferenceHelper, 4, type);
            initView(include_bf_019_6, detailList.get(5), cornerDescList, preferenceHelper, 5, type);


        } else {
            frame_bf_019_2.setVisibility(View.VISIBLE);

            initView(include_bf_019_1, detailList.get(0), cornerDescList, preferenceHelper, 0, type);
            initView(include_bf_019_2, detailList.get(1), cornerDescList, preferenceHelper, 1, type);
            initView(include_bf_019_3, detailList.get(2), cornerDescList, preferenceHelper, 2, type);
            initView(include_bf_019_4, detailList.get(3), cornerDescList, preferenceHelper, 3, type);
            initView(include_bf_019_5, detailList.get(4), cornerDescList, preferenceHelper, 4, type);
            initView(include_bf_019_6, detailList.get(5), cornerDescList, preferenceHelper, 5, type);
            initView(include_bf_019_7, detailList.get(6), cornerDescList, preferenceHelper, 6, type);
            initView(include_bf_019_8, detailList.get(7), cornerDescList, preferenceHelper, 7, type);
            initView(include_bf_019_9, detailList.get(8), cornerDescList, preferenceHelper, 8, type);
        }
    }

    /**
     * Fills one tile from a single entry; nPosition is the tile's zero-based slot, used only for
     * the click log.
     */
    private void initView(View include, final DetailList detailList, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int nPosition, String type) {
        final ImageView imageView = include.findViewById(R.id.image_bf_019);
        final View cover_image_bf_019_product = include.findViewById(R.id.cover_image_bf_019_product);
        final TextView text_bf_019_type = include.findViewById(R.id.text_bf_019_type);

        // Both the image and its cover view are sized from the same width and height constants, so
        // the overlay matches the picture.
        ResolutionUtils.resizeImage(ResolutionUtils.BF_019_WIDTH, ResolutionUtils.BF_019_HEIGHT, imageView, cover_image_bf_019_product);

        text_bf_019_type.setText(detailList.textCont);

        Utils.setImageURL(itemView.getContext(), imageView, detailList.imageUrl, true);

        // The listener captures this entry, the slot index and the shared description list, so
        // each tile logs its own link and position.
        include.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailList.connUrl, type);

            // The slot becomes a two-digit, one-based label: index 0 gives "01", index 8 gives
            // "09", and an index of 9 or more would give "10" and up.
            String checkPosition = "";
            if (nPosition < 9) {
                checkPosition = "0" + (nPosition + 1);
            } else {
                checkPosition = (nPosition + 1) + "";
            }

            try {
                // The event sends the five descriptions unchanged except the third, which gets the
                // slot label; for example "X" at slot 2 becomes "X_03".
                DataStoryUtils.loggingDataStory(itemView.getContext(), type,
                        cornerDescList.get(0),
                        cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + checkPosition,
                        cornerDescList.get(3),
                        cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_BF_019 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
