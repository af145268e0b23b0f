/*
 * Shows one corner as three small product tiles. It builds the common header with no-bottom
 * padding and collects the five corner description strings. The first three detail entries of the
 * first group's first content then go to initView, one per included tile layout. Each tile shows
 * brand, HTML-parsed name, S Deal marker, price and a 210 square image. Clicking a tile passes its
 * detail URL to the web view helper and then sends a data story event tagged with the tile's
 * two-digit number.
 */
package com.ixrerex.boribori.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_GS_014 extends BaseViewHolder<CornerListModel> {
    /**
     * The three tile containers hold the same small-product layout. initView looks up its subviews
     * inside each one separately.
     */
    private View
            include_gs_014_1,
            include_gs_014_2,
            include_gs_014_3,
            layout_item_header;

    public Holder_GS_014(View itemView){
        super(itemView);
        include_gs_014_1 = itemView.findViewById(R.id.include_gs_014_1);
        include_gs_014_2 = itemView.findViewById(R.id.include_gs_014_2);
        include_gs_014_3 = itemView.findViewById(R.id.include_gs_014_3);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    /**
     * Requires at least one group, one content entry and three detail entries. Fewer throws
     * IndexOutOfBoundsException outside any catch. Each rebind overwrites all texts, images and
     * listeners of the three tiles.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int storeCd, int position, String corner) {
        // 공통 헤더 setting
        new BaseHeader(itemView, item, preferenceHelper);

        // 공통 헤더 패딩 값 셋팅
        if(layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Indices 0 to 4 hold cornerDesc1 to cornerDesc5. Only the first add can throw, when
        // item.cornerList is null, which leaves the list empty and makes the click handler's get
        // calls throw into its own catch.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try{
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_014 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // contentsList
        List<DetailList> detailLists = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;

        // 1
        initView(include_gs_014_1, detailLists.get(0).productSummary, cornerDescList, preferenceHelper, 0, corner);
        // 2
        initView(include_gs_014_2, detailLists.get(1).productSummary, cornerDescList, preferenceHelper,1, corner);
        // 3
        initView(include_gs_014_3, detailLists.get(2).productSummary, cornerDescList, preferenceHelper, 2, corner);
    }

    /**
     * Fills one small tile and sets its click. position is the zero-based tile index, used only
     * for the tile number in the data story tab value.
     */
    private void initView(
            View view,
            ProductSummary productSummary, ArrayList<String> cornerDescList,
            PreferenceHelper preferenceHelper, int position,
            String corner
    ){
        // 데이터
        FrameLayout layout_gs_small_product = (FrameLayout)view.findViewById(R.id.frame_gs_small_product);
        ImageView image_gs_small_product = (ImageView)view.findViewById(R.id.image_gs_small_product);
        // Found inside the passed container, so the same ids in all three included layouts map to
        // that tile's own views.
        TextView
                text_gs_small_brand = (TextView)view.findViewById(R.id.text_gs_small_brand),
                text_gs_small_product = (TextView)view.findViewById(R.id.text_gs_small_product),
                text_gs_small_price = (TextView)view.findViewById(R.id.text_gs_small_price),
                text_gs_small_price_character = (TextView)view.findViewById(R.id.text_gs_small_price_character);


        // 데이터 설정
        //브랜드
        text_gs_small_brand.setText(productSummary.brandNm);
        //상품명
        text_gs_small_product.setText(Html.fromHtml(productSummary.prdNm));
        // S Deal 처리
        Utils.checkSDeal(text_gs_small_price_character, productSummary.prdTypCd);
        //가격
        text_gs_small_price.setText(Utils.priceSetting(productSummary.selPrc));

        // 상품 이미지
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210, image_gs_small_product, layout_gs_small_product);
        // Runs after resizeImage has sized the image and its frame to 210 by 210. Unlike the brand
        // and price, the name above goes through Html.fromHtml, so markup in prdNm is rendered
        // rather than shown as literal text.
        Utils.setImageURL(itemView.getContext(), image_gs_small_product, productSummary.basicExtUrl, true);

        // Replaces any listener from an earlier bind. The lambda keeps this bind's productSummary,
        // cornerDescList and position, and starts the web view before attempting the log.
        view.setOnClickListener(v -> {
            // 웹 뷰
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, corner);

            // For example, tile index 2 gives "03", so the tab value becomes cornerDesc3 + "_03".
            // Indices from 9 up would print without the leading zero.
            String position_tmp = position < 9 ? "0" + (position + 1) : (position + 1) + "";

            // 데이터 스토리 처리
            try{
                // 데이터 스토리 처리
                DataStoryUtils.loggingDataStory(
                        // 컨텍스트
                        itemView.getContext(),
                        // 코너 코드
                        corner,
                        // 시트 코드
                        cornerDescList.get(0),
                        // 코너 타입
                        cornerDescList.get(1),
                        // 코너 탭
                        cornerDescList.get(2) + "_" + position_tmp,
                        // 카테고리
                        cornerDescList.get(3),
                        // 스프 코드
                        cornerDescList.get(4),
                        // 프리퍼런스 헬퍼 객체
                        preferenceHelper);
            } catch (Exception e){
                // Catches IndexOutOfBoundsException from an empty cornerDescList, as well as
                // failures inside loggingDataStory. Navigation has already started by this point.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_014 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
