/*
 * Fills a three-image corner: shared header logic draws the top, then each image view shows the
 * first detail's image from one corner group and acts as its own tap target. The first image uses
 * the BF_008 width dimensions and the other two use the height dimensions. A tap opens the
 * detail's link in a web view, then logs the five shared corner descriptions with the image's
 * two-digit position.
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

public class Holder_BF_008 extends BaseViewHolder<CornerListModel> {

    private ImageView image_bf_008_1;
    private ImageView image_bf_008_2;
    private ImageView image_bf_008_3;

    private View layout_item_header;

    public Holder_BF_008(View itemView) {
        super(itemView);

        image_bf_008_1          = itemView.findViewById(R.id.image_bf_008_1);
        image_bf_008_2          = itemView.findViewById(R.id.image_bf_008_2);
        image_bf_008_3          = itemView.findViewById(R.id.image_bf_008_3);
        layout_item_header      = itemView.findViewById(R.id.include);
    }

    /**
     * Re-sizes, reloads and re-binds every image on each bind, so a reused holder keeps nothing
     * from an earlier corner. storyNum is unused, and cornerNumber is forwarded but not read by
     * initView.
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

        // If the model access below throws, fewer than five entries are stored, so the get calls
        // at tap time throw and are caught and reported there.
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
            FirebaseCrashlytics.getInstance().log("Holder_BF_008 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Needs at least three groups, each with a first content and detail; a shorter list throws
        // IndexOutOfBoundsException out of bind uncaught.
        initView(image_bf_008_1,
                cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 0);
        initView(image_bf_008_2,
                cornerListModel.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 1);
        initView(image_bf_008_3,
                cornerListModel.cornerList.cornerGroupList.get(2).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 2);
    }

    private void initView(final ImageView imageView,
                          final DetailList detailData,
                          final ArrayList<String> cornerDescList,
                          final PreferenceHelper preferenceHelper,
                          final int cornerNumber,
                          final String storyName,
                          final int rowNum) {


        // Only row 0 takes the width sizing and passes false to setImageURL; rows 1 and 2 take the
        // height sizing and pass true.
        if (rowNum == 0) {

            ResolutionUtils.resizeImage(ResolutionUtils.BF_008_WIDTH_WIDTH, ResolutionUtils.BF_008_WIDTH_HEIGHT, imageView);
            Utils.setImageURL(itemView.getContext(), imageView, detailData.imageUrl, false);

        } else {

            ResolutionUtils.resizeImage(ResolutionUtils.BF_008_HEIGHT_WIDTH, ResolutionUtils.BF_008_HEIGHT_HEIGHT, imageView);
            Utils.setImageURL(itemView.getContext(), imageView, detailData.imageUrl, true);

        }

        // Replaces the previous bind's listener; navigation runs first, and the wrapped logging
        // cannot crash the tap.
        imageView.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailData.connUrl, storyName);
            // 순번(1부터)을 두 자리 문자열로 맞춘다
            String cornerNumberStr;
            // rowNum 0, 1 and 2 become the suffixes 01, 02 and 03; a value of 9 or more would be
            // left unpadded, so 9 gives 10.
            if (rowNum < 9) {
                cornerNumberStr = "0" + (rowNum + 1);
            } else {
                cornerNumberStr = "" + (rowNum + 1);
            }
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        storyName, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + cornerNumberStr, cornerDescList.get(3), cornerDescList.get(4),
                        preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();

                //FIREBASE 크래시샬틱스 적용
                FirebaseCrashlytics.getInstance().log("Holder_BF_008 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });


    }
}
