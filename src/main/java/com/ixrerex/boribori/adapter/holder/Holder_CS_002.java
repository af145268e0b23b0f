/*
 * Binds a single video tile. The first entry of the corner's first detail list supplies a video
 * id, which is used to build a YouTube thumbnail URL for the play image. Clicking anywhere on the
 * item opens VideoActivity with that id and logs the five corner descriptions.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.VideoActivity;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_CS_002 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    /**
     * The thumbnail image, resized and reloaded on each bind.
     */
    private ImageView image_cs_002_play;

    public Holder_CS_002(@NonNull final View itemView) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        image_cs_002_play = itemView.findViewById(R.id.image_cs_002_play);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // This list is built and its failures are reported, but the click log below reads the
        // corner fields directly.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_002 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Only the first entry is used. The value is treated as a bare video id, both in the
        // thumbnail URL and as the activity extra.
        final String movieUrl = ((DetailList) item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0)).movieUrl;

        //https://i.ytimg.com/vi/<VIDEO_ID>/hqdefault.jpg
        String thmbUrl = String.format("https://i.ytimg.com/vi/%s/hqdefault.jpg", movieUrl);

        // Unlike the tile holders, no cover view is resized with the image here.
        ResolutionUtils.resizeImage(ResolutionUtils.CV_002_WIDTH, ResolutionUtils.CV_002_HEIGHT, image_cs_002_play);

        Utils.setImageURL(itemView.getContext(), image_cs_002_play, thmbUrl, false);

        // The listener is set on the whole item view and replaced on each bind, so a recycled
        // holder opens the latest video.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), VideoActivity.class);
            // The extra's key is the string "VideoActivity", so whatever reads it must use the
            // same key.
            intent.putExtra("VideoActivity", movieUrl);
            itemView.getContext().startActivity(intent);

            try {
                // No position suffix is added because the corner has only one tile.
                DataStoryUtils.loggingDataStory(itemView.getContext(), type,
                        item.cornerList.cornerDesc1,
                        item.cornerList.cornerDesc2,
                        item.cornerList.cornerDesc3,
                        item.cornerList.cornerDesc4,
                        item.cornerList.cornerDesc5, preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_CS_002 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
