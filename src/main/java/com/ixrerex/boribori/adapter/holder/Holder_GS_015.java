/*
 * Shows one corner as six image-only product tiles with no text. The first tile is sized to a 435
 * square and the other five to a 210 square, each together with its cover view. Images are loaded
 * from each product's basic URL. Clicking an image passes its detail URL to the web view helper
 * and then sends a data story event tagged with the tile's two-digit number.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;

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

public class Holder_GS_015 extends BaseViewHolder<CornerListModel> {
    /**
     * The six product images. Each one receives the click listener for its tile.
     */
    private ImageView
            image_gs_015_1,
            image_gs_015_2,
            image_gs_015_3,
            image_gs_015_4,
            image_gs_015_5,
            image_gs_015_6;
    /**
     * Each cover view is passed to resizeImage as the layout argument next to its image. It gets
     * no content or listener here.
     */
    private View
            cover_image_gs_015_1_product,
            cover_image_gs_015_2_product,
            cover_image_gs_015_3_product,
            cover_image_gs_015_4_product,
            cover_image_gs_015_5_product,
            cover_image_gs_015_6_product,
            layout_item_header;

    public Holder_GS_015(View itemView){
        super(itemView);
        image_gs_015_1 = (ImageView)itemView.findViewById(R.id.image_gs_015_1);
        image_gs_015_2 = (ImageView)itemView.findViewById(R.id.image_gs_015_2);
        image_gs_015_3 = (ImageView)itemView.findViewById(R.id.image_gs_015_3);
        image_gs_015_4 = (ImageView)itemView.findViewById(R.id.image_gs_015_4);
        image_gs_015_5 = (ImageView)itemView.findViewById(R.id.image_gs_015_5);
        image_gs_015_6 = (ImageView)itemView.findViewById(R.id.image_gs_015_6);
        cover_image_gs_015_1_product = itemView.findViewById(R.id.cover_image_gs_015_1_product);
        cover_image_gs_015_2_product = itemView.findViewById(R.id.cover_image_gs_015_2_product);
        cover_image_gs_015_3_product = itemView.findViewById(R.id.cover_image_gs_015_3_product);
        cover_image_gs_015_4_product = itemView.findViewById(R.id.cover_image_gs_015_4_product);
        cover_image_gs_015_5_product = itemView.findViewById(R.id.cover_image_gs_015_5_product);
        cover_image_gs_015_6_product = itemView.findViewById(R.id.cover_image_gs_015_6_product);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    /**
     * Requires at least one group, one content entry and six detail entries. Fewer throws
     * IndexOutOfBoundsException from the detailLists lookups outside any catch. The header gets
     * the no-bottom padding variant only when it is not GONE.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int storeCd, int position, String corner) {
        // 공통 헤더 setting
        new BaseHeader(itemView, item, preferenceHelper);

        // 공통 헤더 패딩 값 셋팅
        if(layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Indices 0 to 4 hold cornerDesc1 to cornerDesc5 for the data story fields. Only the first
        // add can throw, when item.cornerList is null, so the list is either empty or complete.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try{
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_015 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // contentsList
        List<DetailList> detailLists = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;

        // 1
        initView(image_gs_015_1, cover_image_gs_015_1_product, detailLists.get(0).productSummary, cornerDescList, preferenceHelper, 0, corner, ResolutionUtils.IMAGE_TYPE_435, ResolutionUtils.IMAGE_TYPE_435);
        // 2
        initView(image_gs_015_2, cover_image_gs_015_2_product, detailLists.get(1).productSummary, cornerDescList, preferenceHelper, 1, corner, ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210);
        // 3
        initView(image_gs_015_3, cover_image_gs_015_3_product, detailLists.get(2).productSummary, cornerDescList, preferenceHelper, 2, corner, ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210);
        // 4
        initView(image_gs_015_4, cover_image_gs_015_4_product, detailLists.get(3).productSummary, cornerDescList, preferenceHelper, 3, corner, ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210);
        // 5
        initView(image_gs_015_5, cover_image_gs_015_5_product, detailLists.get(4).productSummary, cornerDescList, preferenceHelper, 4, corner, ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210);
        // 6
        initView(image_gs_015_6, cover_image_gs_015_6_product, detailLists.get(5).productSummary, cornerDescList, preferenceHelper, 5, corner, ResolutionUtils.IMAGE_TYPE_210, ResolutionUtils.IMAGE_TYPE_210);
    }

    /**
     * Sizes one image and its cover to width by height, then loads basicExtUrl into it. bind
     * passes 435 for the first tile and 210 for the rest. position is zero-based and only feeds
     * the tile number in the tab value.
     */
    private void initView(
            ImageView view, View layout,
            ProductSummary productSummary, ArrayList<String> cornerDescList,
            PreferenceHelper preferenceHelper, int position,
            String corner,int width, int height
    ){
        // 상품 이미지
        ResolutionUtils.resizeImage(width, height, view, layout);
        // 이미지 로딩
        Utils.setImageURL(itemView.getContext(), view, productSummary.basicExtUrl, true);

        // The listener goes on the ImageView itself, not the cover, and replaces the one from any
        // earlier bind. The web view is started before the logging attempt.
        view.setOnClickListener(v -> {
            // 웹 뷰
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, corner);

            // For example, the sixth tile has position 5, giving "06" and a tab value of
            // cornerDesc3 + "_06".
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
                // Catches IndexOutOfBoundsException when cornerDescList is empty, or a failure in
                // loggingDataStory. It is logged and recorded rather than thrown from the click.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_015 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
