/*
 * Fills a six-tile corner through a view binding: shared header logic draws the top, then each
 * bound tile layout shows the first detail of its corner group as an image sized to the BF_010
 * dimensions plus two HTML text lines. bind collects the corner's five description strings once
 * and shares them with every tile's click handler. The handler opens the tile's link in a web view
 * and logs the tap with the tile's two-digit position, 01 to 06.
 */
package com.ixrerex.boribori.adapter.holder;

import android.text.Html;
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
import com.ixrerex.boribori.databinding.ItemHolderBf010Binding;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_BF_010 extends BaseViewHolder<CornerListModel> {
    /**
     * Generated binding whose layoutBf0101 to layoutBf0106 fields are the six tile containers; its
     * root is the item view passed to the superclass.
     */
    private ItemHolderBf010Binding binding;

    private View layout_item_header;

    public Holder_BF_010(ItemHolderBf010Binding itemView) {
        super(itemView.getRoot());
        binding = itemView;
        layout_item_header      = itemView.getRoot().findViewById(R.id.include);
    }

    /**
     * Rebuilds all six tiles on each bind, so a reused holder keeps nothing from an earlier
     * corner. cornerNumber and storyNum are ignored, and the positions 0 to 5 are fixed below.
     */
    @Override
    public void bind(CornerListModel cornerListModel,
                     PreferenceHelper preferenceHelper,
                     int cornerNumber,
                     int storyNum,
                     String storyName) {
        //앞쪽 헤더(제목, 이미지) 처리
        new  BaseHeader(itemView, cornerListModel, preferenceHelper);
        // The BaseHeader instance is discarded, so its constructor does the header work; padding
        // changes only while the header include is shown.
        if(layout_item_header.getVisibility() != View.GONE){
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // If the model access below throws, fewer than five entries are stored, and the get calls
        // at tap time then throw into the click handler's catch. A null description is stored and
        // logs as null.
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
            FirebaseCrashlytics.getInstance().log("Holder_BF_010 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Needs at least six groups, each with a first content and detail. With only five, the
        // sixth call throws IndexOutOfBoundsException out of bind after the first five tiles are
        // already filled.
        initView(binding.layoutBf0101,
                cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 0, storyName);
        initView(binding.layoutBf0102,
                cornerListModel.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 1, storyName);
        initView(binding.layoutBf0103,
                cornerListModel.cornerList.cornerGroupList.get(2).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 2, storyName);
        initView(binding.layoutBf0104,
                cornerListModel.cornerList.cornerGroupList.get(3).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 3, storyName);
        initView(binding.layoutBf0105,
                cornerListModel.cornerList.cornerGroupList.get(4).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 4, storyName);
        initView(binding.layoutBf0106,
                cornerListModel.cornerList.cornerGroupList.get(5).cornerContentList.get(0).detailList.get(0),
                cornerDescList,
                preferenceHelper, 5, storyName);

    }


    private void initView(View view, final DetailList detailData,
                          final ArrayList<String> cornerDescList,
                          final PreferenceHelper preferenceHelper,
                          final int cornerNumber, String storyName){


        ImageView image_bf_010                      = view.findViewById(R.id.image_bf_010);
        TextView text_product_bf_010_brand          = view.findViewById(R.id.text_product_bf_010_brand);
        TextView text_product_bf_010_name           = view.findViewById(R.id.text_product_bf_010_name);

        // The image is sized before its URL is loaded, and both text lines are parsed as HTML
        // before display.
        ResolutionUtils.resizeImage(ResolutionUtils.BF_010_WIDTH, ResolutionUtils.BF_010_HEIGHT,
                image_bf_010);
        text_product_bf_010_brand.setText(Html.fromHtml(detailData.textCont));
        text_product_bf_010_name.setText(Html.fromHtml(detailData.textCont2));
        Utils.setImageURL(itemView.getContext(), image_bf_010, detailData.imageUrl, false);

        // Replaces the previous bind's listener; navigation runs first, and the wrapped logging
        // cannot crash the tap.
        view.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailData.connUrl, storyName);
            // 순번(1부터)을 두 자리 문자열로 맞춘다
            String cornerNumberStr;
            // Positions 0 to 5 give the suffixes 01 to 06; the unpadded branch is reached only
            // from 9 upward, which these six tiles never reach.
            if (cornerNumber < 9) {
                cornerNumberStr = "0" + (cornerNumber+1);
            } else {
                cornerNumberStr = "" + (cornerNumber+1);
            }
            try{
                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        storyName, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2)+ "_" + cornerNumberStr, cornerDescList.get(3), cornerDescList.get(4),
                        preferenceHelper);
            } catch (Exception e){
                e.printStackTrace();

                //FIREBASE 크래시샬틱스 적용
                FirebaseCrashlytics.getInstance().log("Holder_BF_010 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });


    }
}
