/*
 * Fills a four-tile corner in a list item: shared header logic draws the top, then each tile shows
 * the first detail of its corner group as a sized image, two HTML text lines and a color scheme.
 * bind collects the corner's five description strings once and shares that list with every tile's
 * click handler. The handler opens the tile's link in a web view, then logs the tap with those
 * strings and the tile's two-digit position. Tiles 1 and 4 use the WHITE scheme, tiles 2 and 3 the
 * BLACK one.
 */
package com.ixrerex.boribori.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class Holder_BF_006  extends BaseViewHolder<CornerListModel> {
    private View layout_bf_006_1;
    private View layout_bf_006_2;
    private View layout_bf_006_3;
    private View layout_bf_006_4;
    private View layout_item_header;
    /**
     * initView only tests for equality with TYPE_BLACK, so any other value gets the WHITE colors.
     */
    private final int TYPE_BLACK = 0;
    private final int TYPE_WHITE = 1;

    public Holder_BF_006(View itemView) {
        super(itemView);
        layout_bf_006_1         = itemView.findViewById(R.id.layout_bf_006_1);
        layout_bf_006_2         = itemView.findViewById(R.id.layout_bf_006_2);
        layout_bf_006_3         = itemView.findViewById(R.id.layout_bf_006_3);
        layout_bf_006_4         = itemView.findViewById(R.id.layout_bf_006_4);
        layout_item_header      = itemView.findViewById(R.id.include);
    }

    /**
     * Rebuilds every tile on each bind, so a reused holder keeps no earlier images, texts, colors
     * or click targets. cornerNumber and storyNum are unused here; the tile positions are the
     * fixed 0 to 3 passed below.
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
        // is adjusted only while the header include is shown.
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // If the model access below throws, fewer than five entries are stored and the get calls
        // at tap time throw as well, which the click handler catches and reports. A null
        // description is stored as is and appears as null in the log text.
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
            FirebaseCrashlytics.getInstance().log("Holder_BF_006 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Needs at least four groups, each with a first content holding a first detail; anything
        // shorter throws IndexOutOfBoundsException out of bind, since no catch covers these calls.
        initView(TYPE_WHITE,layout_bf_006_1,
                cornerListModel.cornerList.cornerGroupList.get(0)
                        .cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 0, storyName);
        initView(TYPE_BLACK,layout_bf_006_2,
                cornerListModel.cornerList.cornerGroupList.get(1)
                        .cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 1, storyName);
        initView(TYPE_BLACK,layout_bf_006_3,
                cornerListModel.cornerList.cornerGroupList.get(2)
                        .cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 2, storyName);
        initView(TYPE_WHITE,layout_bf_006_4,
                cornerListModel.cornerList.cornerGroupList.get(3)
                        .cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 3, storyName);
    }


    private void initView(
            final int typeColor,
            View layout,
            final DetailList detailData,
            final ArrayList<String> cornerDescList,
            final PreferenceHelper preferenceHelper,
            final int cornerNumber,
            final String storyName) {

        final ImageView image_bf_006                       = layout.findViewById(R.id.image_bf_006);
        final LinearLayout linear_product_bf_006_text       = layout.findViewById(R.id.linear_product_bf_006_text);
        final TextView text_product_bf_006_brand            = layout.findViewById(R.id.text_product_bf_006_brand);
        final TextView text_product_bf_006_name             = layout.findViewById(R.id.text_product_bf_006_name);

        ResolutionUtils.resizeImage(ResolutionUtils.BF_006_WIDTH, ResolutionUtils.BF_006_HEIGHT, image_bf_006);
        Utils.setImageURL(itemView.getContext(), image_bf_006, detailData.imageUrl, true);
        text_product_bf_006_brand.setText(Html.fromHtml(detailData.textCont));
        text_product_bf_006_name.setText(Html.fromHtml(detailData.textCont2));

        // Each branch sets all three colors, so a reused tile that switches schemes keeps nothing
        // from the other one.
        if (typeColor == TYPE_BLACK) {
            linear_product_bf_006_text.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_aa000000));
            text_product_bf_006_brand.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
            text_product_bf_006_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_e9e9e9));
        } else {
            linear_product_bf_006_text.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_aaffffff));
            text_product_bf_006_brand.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_111111));
            text_product_bf_006_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_353535));
        }

        // setOnClickListener replaces the listener from the previous bind. The web view opens
        // before logging, and the logging is wrapped, so a logging failure neither blocks
        // navigation nor crashes the tap.
        layout.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailData.connUrl, storyName);
            // 순번(1부터)을 두 자리 문자열로 맞춘다
            String cornerNumberStr;
            // The zero-based position becomes a one-based two-digit suffix: 0 gives 01, 8 gives
            // 09, 9 gives 10. With cornerDesc3 set to X, the third tile logs X_03.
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
                FirebaseCrashlytics.getInstance().log("Holder_BF_006 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
