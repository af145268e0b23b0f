/*
 * Fills a four-tile corner: shared header logic draws the top, then each tile shows plain brand
 * and name text and an image taken from the first detail of its corner group. bind collects the
 * corner's five description strings once and shares them with every tile's click handler, which
 * opens the tile's link in a web view and logs the tap. A per-tile position chosen in bind drives
 * both the image sizing and the logged suffix.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;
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

public class Holder_BF_007 extends BaseViewHolder<CornerListModel> {

    private View layout_bf_007_1;
    private View layout_bf_007_2;
    private View layout_bf_007_3;
    private View layout_bf_007_4;
    private View layout_item_header;

    public Holder_BF_007(View itemView) {
        super(itemView);
        layout_bf_007_1         = itemView.findViewById(R.id.layout_bf_007_1);
        layout_bf_007_2         = itemView.findViewById(R.id.layout_bf_007_2);
        layout_bf_007_3         = itemView.findViewById(R.id.layout_bf_007_3);
        layout_bf_007_4         = itemView.findViewById(R.id.layout_bf_007_4);
        layout_item_header      = itemView.findViewById(R.id.include);
    }

    /**
     * Rebuilds all four tiles per bind, so a reused holder keeps nothing from an earlier corner.
     * storyNum is unused, and cornerNumber is forwarded, but initView builds its suffix from
     * arrayPosition instead.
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

        // If the model access below throws, fewer than five entries are stored and the get calls
        // at tap time throw, which the click handler catches and reports.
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
            FirebaseCrashlytics.getInstance().log("Holder_BF_007 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Positions go 0, 1, 3, 2 in layout order. Tiles 1 and 4 (even 0 and 2) get the width
        // sizing and log _01 and _03; tiles 2 and 3 (odd 1 and 3) get the height sizing and log
        // _02 and _04. Every call needs at least four groups, each with a first content and
        // detail, or bind throws uncaught.
        initView(layout_bf_007_1,
                cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 0);
        initView(layout_bf_007_2,
                cornerListModel.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 1);
        initView(layout_bf_007_3,
                cornerListModel.cornerList.cornerGroupList.get(2).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 3);
        initView(layout_bf_007_4,
                cornerListModel.cornerList.cornerGroupList.get(3).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, cornerNumber, storyName, 2);
    }

    private void initView(View layout,
                          final DetailList detailData,
                          final ArrayList<String> cornerDescList,
                          final PreferenceHelper preferenceHelper,
                          final int cornerNumber,
                          final String storyName,
                          final int arrayPosition) {

        TextView text_product_bf_007_brand = layout.findViewById(R.id.text_product_bf_007_brand);
        // textCont is set as plain text, without the HTML parsing used by the other holders, so
        // any markup in it shows literally.
        text_product_bf_007_brand.setText(detailData.textCont);

        TextView text_product_bf_007_name = layout.findViewById(R.id.text_product_bf_007_name);
        // A null name clears the view so a reused holder shows no text from an earlier bind.
        if (detailData.textCont2 != null) {
            text_product_bf_007_name.setText(detailData.textCont2);
        } else {
            text_product_bf_007_name.setText("");
        }
        ImageView image_bf_007 = layout.findViewById(R.id.image_bf_007);
        // Parity picks the shape: even positions use the BF_007 width dimensions and pass false to
        // setImageURL, while odd ones use the height dimensions and pass true.
        if (arrayPosition % 2 == 0) {

            ResolutionUtils.resizeImage(ResolutionUtils.BF_007_WIDTH_WIDTH, ResolutionUtils.BF_007_WIDTH_HEIGHT, image_bf_007);
            Utils.setImageURL(itemView.getContext(), image_bf_007, detailData.imageUrl, false);


        } else {

            ResolutionUtils.resizeImage(ResolutionUtils.BF_007_HEIGHT_WIDTH, ResolutionUtils.BF_007_HEIGHT_HEIGHT, image_bf_007);
            Utils.setImageURL(itemView.getContext(), image_bf_007, detailData.imageUrl, true);
        }

        // Replaces any listener from the previous bind; navigation runs before the wrapped
        // logging, so a logging failure never blocks it.
        layout.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailData.connUrl, storyName);
            // 순번(1부터)을 두 자리 문자열로 맞춘다
            String cornerNumberStr;
            // One-based two-digit suffix: position 0 gives 01, 3 gives 04, and 9 would give 10
            // unpadded.
            if (arrayPosition < 9) {
                cornerNumberStr = "0" + (arrayPosition + 1);
            } else {
                cornerNumberStr = "" + (arrayPosition + 1);
            }
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        storyName, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + cornerNumberStr,
                        cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();

                //FIREBASE 크래시샬틱스 적용
                FirebaseCrashlytics.getInstance().log("Holder_BF_007 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

}
