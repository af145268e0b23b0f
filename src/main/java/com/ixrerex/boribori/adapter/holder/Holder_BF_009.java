/*
 * Fills a two-image corner: shared header logic draws the top, then both image views are sized to
 * the same BF_009 dimensions and load the first detail's image from the first two corner groups.
 * Each image is its own tap target. A tap opens the image's link in a web view, then logs the five
 * corner descriptions collected in bind with the image's two-digit position, 01 or 02.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;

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

public class Holder_BF_009 extends BaseViewHolder<CornerListModel> {

    private ImageView image_bf_009_1;
    private ImageView image_bf_009_2;

    private View layout_item_header;

    public Holder_BF_009(View itemView) {
        super(itemView);
        image_bf_009_1          = itemView.findViewById(R.id.image_bf_009_1);
        image_bf_009_2          = itemView.findViewById(R.id.image_bf_009_2);

        layout_item_header      = itemView.findViewById(R.id.include);
    }

    /**
     * Rebinds both images each time, so a reused holder keeps nothing from an earlier corner. The
     * incoming cornerNumber and storyNum are ignored, and the positions 0 and 1 are fixed below.
     */
    @Override
    public void bind(CornerListModel cornerListModel,
                     PreferenceHelper preferenceHelper,
                     int cornerNumber,
                     int storyNum,
                     String storyName) {
        //앞쪽 헤더(제목, 이미지) 처리
        new BaseHeader(itemView, cornerListModel, preferenceHelper);
        // The BaseHeader instance is discarded, so its constructor does the header work; padding
        // changes only while the header include is shown.
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // If the model access below throws, fewer than five entries are stored, and the get calls
        // at tap time then throw into the click handler's catch.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            //4 depth 위에서   코너명에 따른 logging text를 arraylist에 담아둔다. 로그 전송시  순차적으로 처리하기 위함
            cornerDescList.add(cornerListModel.cornerList.cornerDesc1);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc2);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc3);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc4);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();

            //FIREBASE 크래시샬틱스 적용
            FirebaseCrashlytics.getInstance().log("Holder_BF_009 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Needs at least two groups, each with a first content and detail, or bind throws
        // IndexOutOfBoundsException uncaught.
        initView(image_bf_009_1,
                cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 0, storyName);
        initView(image_bf_009_2,
                cornerListModel.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 1, storyName);
    }


    private void initView(ImageView imageV,
                          final DetailList detailData,
                          final ArrayList<String> cornerDescList,
                          final PreferenceHelper preferenceHelper,
                          final int cornerNumber,
                          final String storyName) {


        ResolutionUtils.resizeImage(ResolutionUtils.BF_009_WIDTH, ResolutionUtils.BF_009_HEIGHT, imageV);
        Utils.setImageURL(itemView.getContext(), imageV, detailData.imageUrl, false);

        // Replaces the previous bind's listener; the web view opens before the wrapped logging, so
        // a logging failure cannot block navigation.
        imageV.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailData.connUrl, storyName);
            // 순번(1부터)을 두 자리 문자열로 맞춘다
            String cornerNumberStr;
            // Position 0 gives 01 and 1 gives 02, so with cornerDesc3 set to X the second image
            // logs X_02.
            if (cornerNumber < 9) {
                cornerNumberStr = "0" + (cornerNumber + 1);
            } else {
                cornerNumberStr = "" + (cornerNumber + 1);
            }
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        storyName, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + cornerNumberStr, cornerDescList.get(3), cornerDescList.get(4),
                        preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();

                //FIREBASE 크래시샬틱스 적용
                FirebaseCrashlytics.getInstance().log("Holder_BF_009 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
