/*
 * Shows one tappable banner image taken from the first detail of the corner's first group and
 * content list. Each bind sets up the header, scales the image to a standard width with the source
 * aspect ratio, and loads it. It then installs a click handler that opens the link and logs an
 * analytics event from the corner's five description fields.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_BF_001 extends BaseViewHolder<CornerListModel> {

    public ImageView image_bf_001;
    private View layout_item_header;

    public Holder_BF_001(View itemView) {
        super(itemView);
        image_bf_001 = itemView.findViewById(R.id.image_bf_001);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel model, PreferenceHelper preferenceHelper, int position, int curSeq, String corner_id) {
        new BaseHeader(itemView, model, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        DetailList detail = model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
        try {
            int originWidth = Integer.parseInt(detail.imageWidth);
            int originHeight = Integer.parseInt(detail.imageHeight);
            Logger.e("cks4451 originWidth=" + originWidth + "//originHeight=" + originHeight);

            int imageStandardWidth = ResolutionUtils.IMAGE_TYPE_720;
            // Integer division keeps the aspect ratio at the standard width: a 1440x720 source
            // gives 720*720/1440 = 360. A zero width throws here and is caught below.
            int imageStandardHeight = (imageStandardWidth * originHeight) / originWidth;

            // Very wide sources can round down to zero (width 1000, height 1 gives 0), and the
            // view then keeps its current size.
            if (imageStandardHeight != 0) {
                ResolutionUtils.resizeImage(imageStandardWidth, imageStandardHeight, image_bf_001); //image resize
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("bf_001 Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        
        Utils.setImageURL(itemView.getContext(), image_bf_001, detail.imageUrl, false);
        // setOnClickListener replaces the previous handler, so a recycled holder acts only on the
        // detail from its latest bind.
        image_bf_001.setOnClickListener(v -> {
            String linkUrl = detail.connUrl;
            Logger.d("hoon92 : " + "Holder_BF_001, linkUrl = " + linkUrl);
            // Broadcast page links, in either the hash-route or the plain path form, go to the
            // broadcast screen; all other links open in the web view with the corner id.
            if (linkUrl.contains("nm.boribori.co.kr/#!/broadcast") || linkUrl.contains("nm.boribori.co.kr/broadcast")) {
                Logger.d("hoon92 : " + "Holder_BF_001, linkUrl.contains(broadcast)  true ");
                Utils.startBroadCast(itemView.getContext(), linkUrl);
            } else {
                Logger.d("hoon92 : " + "Holder_BF_001, linkUrl.contains(broadcast)  false ");
                Utils.startWebView(itemView.getContext(), linkUrl, corner_id);
            }

            // Navigation has already started by this point, so a logging failure is only recorded.
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, model.cornerList.cornerDesc1, model.cornerList.cornerDesc2, model.cornerList.cornerDesc3, model.cornerList.cornerDesc4, model.cornerList.cornerDesc5, preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_BF_001 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
