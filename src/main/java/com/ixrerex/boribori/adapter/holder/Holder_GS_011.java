/*
 * Shows one corner as four product tiles. It builds the common header, collects five corner
 * description strings, and takes the first four detail entries of the first group's first content,
 * one per tile, through initView. Tiles one and four get a wide image from the horizontal URL,
 * while tiles two and three get a square image from the basic URL. Clicking a tile passes the
 * product detail URL to the web view helper and then sends a data story event. That event's tab
 * value is the third description joined to the tile's two-digit number.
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
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_GS_011 extends BaseViewHolder<CornerListModel> {
    /**
     * These are looked up once in the constructor and reused on every bind. initView compares
     * against the first and fourth containers to pick the wide image layout.
     */
    private View
            layout_gs_011_1,
            layout_gs_011_2,
            layout_gs_011_3,
            layout_gs_011_4,
            layout_item_header;

    public Holder_GS_011(View itemView){
        super(itemView);
        layout_gs_011_1 = itemView.findViewById(R.id.layout_gs_011_1);
        layout_gs_011_2 = itemView.findViewById(R.id.layout_gs_011_2);
        layout_gs_011_3 = itemView.findViewById(R.id.layout_gs_011_3);
        layout_gs_011_4 = itemView.findViewById(R.id.layout_gs_011_4);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    /**
     * Requires at least one group, one content entry and four detail entries. Fewer throws
     * IndexOutOfBoundsException from the detailLists lookups, outside any catch. Rebinding a
     * recycled holder overwrites every text, image and click listener, so nothing carries over
     * from the previous item.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int storeCd, int position, String corner) {
        // 공통 헤더 setting
        new BaseHeader(itemView, item, preferenceHelper);

        // 공통 헤더 패딩 값 셋팅
        if(layout_item_header.getVisibility() != View.GONE) {
            // Padding is only applied when the header is not GONE after BaseHeader has run. That
            // is why the header is built before this check.
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Holds cornerDesc1 to cornerDesc5 at indices 0 to 4, which the click handler reads as the
        // data story fields. Only the first add can throw, when item.cornerList is null. So the
        // list ends up either empty or holding all five entries, and a failure is only printed and
        // recorded to Crashlytics.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try{
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_011 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // contentsList
        List<DetailList> detailLists = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;

        // 1
        initView(layout_gs_011_1, detailLists.get(0).productSummary, cornerDescList, preferenceHelper, 0, corner);
        // 2
        initView(layout_gs_011_2, detailLists.get(1).productSummary, cornerDescList, preferenceHelper,1, corner);
        // 3
        initView(layout_gs_011_3, detailLists.get(2).productSummary, cornerDescList, preferenceHelper, 2, corner);
        // 4
        initView(layout_gs_011_4, detailLists.get(3).productSummary, cornerDescList, preferenceHelper, 3, corner);
    }

    /**
     * Fills one tile from a product summary and sets its click. position is the zero-based tile
     * index and only feeds the tile number in the data story tab value. View does not override
     * equals, so the equals check inside is an identity match against the stored first and fourth
     * containers. Those two get a 320 by 160 frame with hztlExtUrl; the other two get 320 by 320
     * with basicExtUrl and the opposite flag.
     */
    private void initView(
            View view,
            ProductSummary productSummary, ArrayList<String> cornerDescList,
            PreferenceHelper preferenceHelper, int position,
            String corner
    ){
        // 데이터
        ImageView image_product = (ImageView)view.findViewById(R.id.image_gs_011);
        // Subviews are looked up inside the given tile container rather than itemView. This way
        // each tile's shared ids resolve to that tile's own copies.
        TextView
                text_product_gs_011_brand = (TextView)view.findViewById(R.id.text_product_gs_011_brand),
                text_product_gs_011_name = (TextView)view.findViewById(R.id.text_product_gs_011_name),
                text_product_gs_011_price = (TextView)view.findViewById(R.id.text_product_gs_011_price),
                text_product_gs_011_price_character = (TextView)view.findViewById(R.id.text_product_gs_011_price_character);


        // 데이터 설정
        //브랜드
        text_product_gs_011_brand.setText(productSummary.brandNm);
        //상품명
        Utils.setPrefix(text_product_gs_011_name, productSummary.decoWord, productSummary.prdNm);
        // S Deal 처리
        Utils.checkSDeal(text_product_gs_011_price_character, productSummary.prdTypCd);
        //가격
        text_product_gs_011_price.setText(Utils.priceSetting(productSummary.selPrc));

        // 1, 4번째 뷰는 가로 이미지
        if(view.equals(layout_gs_011_1) || view.equals(layout_gs_011_4)) {
            // 상품 이미지
            ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_160_HEIGHT, image_product);
            // 이미지 로딩
            Utils.setImageURL(image_product.getContext(), image_product, productSummary.hztlExtUrl, false);
        } else {

            // 상품 이미지
            ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, image_product);
            // 이미지 로딩
            Utils.setImageURL(itemView.getContext(), image_product, productSummary.basicExtUrl, true);
        }

        // setOnClickListener replaces any earlier listener, so rebinding does not stack handlers.
        // The lambda keeps this bind's productSummary, cornerDescList and position. The web view
        // is started before logging, so a logging failure does not stop navigation.
        view.setOnClickListener(v -> {
            // 웹 뷰
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, corner);

            // Makes a two-digit, one-based number for positions 0 to 8. For example, position 0
            // gives "01" and position 3 gives "04"; position 9 or more gives "10" and up without
            // padding.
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
                // Reached when cornerDescList was left empty in bind, because get(0) then throws
                // IndexOutOfBoundsException, or when loggingDataStory fails. The error is printed
                // and recorded instead of escaping the click.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_011 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
