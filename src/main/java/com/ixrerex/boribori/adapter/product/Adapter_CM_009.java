/*
 * Shows up to ten product reviews as cards in a RecyclerView. The constructor filters the incoming
 * list once through setItem, and the adapter then serves that filtered copy to RecyclerView by
 * position. Each CM_009_Holder inflates one review card, and onBind fills it from the item's
 * productSummary through helper setters for stars, date, masked user id and shortened brand name.
 * Tapping a card opens the product's detail URL in a web view tagged with the page code given to
 * the constructor.
 */
package com.ixrerex.boribori.adapter.product;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Adapter_CM_009 extends RecyclerView.Adapter<Adapter_CM_009.CM_009_Holder> {

    private List<DetailList> cm_009_items;
    /**
     * Page code handed to every web view opened from a card tap.
     */
    private String mDynamicPageCode;

    public Adapter_CM_009(final List<DetailList> items, String mDynamicPageCode) {
        setItem(items);
        this.mDynamicPageCode = mDynamicPageCode;
    }

    /**
     * Keeps, in input order, only items whose evalPnt is not the empty string, and stops adding
     * once ten are kept, so a list of 15 scored items yields its first 10. A null evalPnt passes
     * the check because "".equals(null) is false. The result is a new list, so adding or removing
     * items in the caller's list later does not change what this adapter counts or shows.
     */
    private void setItem(List<DetailList> items) {
        ArrayList<DetailList> data = new ArrayList<>();

        for (DetailList item : items) {
            if (!"".equals(item.productSummary.evalPnt)) {
                if (data.size() < 10) {
                    data.add(item);
                }
            }
        }
        this.cm_009_items = data;
    }

    @Override
    public CM_009_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cm_009, parent, false);
        return new CM_009_Holder(itemView);
    }

    @Override
    public void onBindViewHolder(CM_009_Holder holder, int position) {
        // Positions index the filtered list built by setItem, not the list given to the
        // constructor.
        holder.onBind(cm_009_items.get(position));
    }

    @Override
    public int getItemCount() {
        return cm_009_items.size();
    }

    class CM_009_Holder extends RecyclerView.ViewHolder {

        ConstraintLayout product_cm_009_layout_parent;
        TextView cm_009_tv_content;
        TextView cm_009_tv_date;
        TextView cm_009_tv_user_id;
        TextView cm_009_tv_bottom_brand_nm;
        TextView cm_009_tv_bottom_prd_nm;
        ImageView cm_009_iv_bottom_move;
        TextView cm_009_tv_pnt;
        ImageView cm_009_iv_main;
        ImageView cm_009_iv_pnt_0;
        ImageView cm_009_iv_pnt_1;
        ImageView cm_009_iv_pnt_2;
        ImageView cm_009_iv_pnt_3;
        ImageView cm_009_iv_pnt_4;
        /**
         * Star images as loaded from the layout, captured once per holder so setPnt can put them
         * back before lighting stars for a newly bound item.
         */
        Drawable[] cm_009_pnt_defaults;

        public CM_009_Holder(View itemView) {
            super(itemView);
            product_cm_009_layout_parent = itemView.findViewById(R.id.product_cm_009_layout_parent);
            cm_009_tv_content = itemView.findViewById(R.id.product_cm_009_tv_content);
            cm_009_tv_date = itemView.findViewById(R.id.product_cm_009_tv_date);
            cm_009_tv_user_id = itemView.findViewById(R.id.product_cm_009_tv_user_id);
            cm_009_tv_bottom_brand_nm = itemView.findViewById(R.id.product_cm_009_tv_bottom_brand_nm);
            cm_009_tv_bottom_prd_nm = itemView.findViewById(R.id.product_cm_009_tv_bottom_product_nm);
            cm_009_iv_bottom_move = itemView.findViewById(R.id.product_cm_009_iv_bottom_move);
            cm_009_tv_pnt = itemView.findViewById(R.id.product_cm_009_tv_pnt);
            cm_009_iv_main = itemView.findViewById(R.id.product_cm_009_iv_main);
            cm_009_iv_pnt_0 = itemView.findViewById(R.id.product_cm_009_iv_pnt_0);
            cm_009_iv_pnt_1 = itemView.findViewById(R.id.product_cm_009_iv_pnt_1);
            cm_009_iv_pnt_2 = itemView.findViewById(R.id.product_cm_009_iv_pnt_2);
            cm_009_iv_pnt_3 = itemView.findViewById(R.id.product_cm_009_iv_pnt_3);
            cm_009_iv_pnt_4 = itemView.findViewById(R.id.product_cm_009_iv_pnt_4);
            cm_009_pnt_defaults = new Drawable[]{cm_009_iv_pnt_0.getDrawable(), cm_009_iv_pnt_1.getDrawable(),
                    cm_009_iv_pnt_2.getDrawable(), cm_009_iv_pnt_3.getDrawable(), cm_009_iv_pnt_4.getDrawable()};
        }

        /**
         * The click listener is replaced on every bind, so a recycled holder opens the URL of the
         * item it currently shows rather than an earlier one.
         */
        void onBind(DetailList detailList){
            product_cm_009_layout_parent.setOnClickListener(view -> {
                Utils.startWebView(itemView.getContext(), detailList.productSummary.prdDtlUrl, mDynamicPageCode);
            });

            cm_009_tv_content.setText(detailList.productSummary.evalTxt); //리뷰 내용

            cm_009_tv_bottom_prd_nm.setText(detailList.productSummary.prdNm); //bottom 상품명

            Utils.setImageURL(itemView.getContext(), cm_009_iv_main, detailList.productSummary.basicExtUrl, true); //메인 상품 이미지 url

            setPnt(detailList.productSummary.evalPnt); //별 이미지 설정

            setDate(detailList.productSummary.evalCreateDt); //날짜 설정

            setUserId(detailList.productSummary.evalUserId); //id 설정

            setBottomBrandNm(detailList.productSummary.brandNm); //bottom 브랜드 명
        }

        /**
         * Only the first character of the score is read as the star count, so "4.5" lights four
         * stars and sets the label to "4". An empty or non-digit score throws before the stars are
         * reset or the label is set, and the exception is only logged.
         */
        void setPnt(String pnt){
            try {
                String point = pnt.substring(0, 1);
                int num = Integer.parseInt(point);

                // Cases fall through on purpose: case 5 lights stars 4 down to 0, case 3 lights
                // stars 2 to 0. Stars are first restored to their layout images, so a recycled
                // holder does not keep stars from an earlier bind. Scores of 0 or above 5 light
                // nothing.
                cm_009_iv_pnt_0.setImageDrawable(cm_009_pnt_defaults[0]);
                cm_009_iv_pnt_1.setImageDrawable(cm_009_pnt_defaults[1]);
                cm_009_iv_pnt_2.setImageDrawable(cm_009_pnt_defaults[2]);
                cm_009_iv_pnt_3.setImageDrawable(cm_009_pnt_defaults[3]);
                cm_009_iv_pnt_4.setImageDrawable(cm_009_pnt_defaults[4]);
                switch (num) {
                    case 5:
                        cm_009_iv_pnt_4.setImageResource(R.drawable.star_on);
                    case 4:
                        cm_009_iv_pnt_3.setImageResource(R.drawable.star_on);
                    case 3:
                        cm_009_iv_pnt_2.setImageResource(R.drawable.star_on);
                    case 2:
                        cm_009_iv_pnt_1.setImageResource(R.drawable.star_on);
                    case 1:
                        cm_009_iv_pnt_0.setImageResource(R.drawable.star_on);
                }
                cm_009_tv_pnt.setText(point);

            }catch (Exception e){
                Logger.d("dev01 : CM_009, Exception, msg = " + e);
            }

        }

        /**
         * Reparses the timestamp from yyyy-MM-dd HH:mm:ss into yyyy.MM.dd. On null or a string in
         * another shape, parsing throws, the exception is logged and the date view keeps whatever
         * text it already had.
         */
        void setDate(String evalCreateDt){
            Logger.d("dev01 : CM_009, setDate(), date = "+evalCreateDt);
            try {
                SimpleDateFormat convertedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat strNewDtFormat = new SimpleDateFormat("yyyy.MM.dd");
                cm_009_tv_date.setText(strNewDtFormat.format(convertedDate.parse(evalCreateDt)));

            }catch (Exception e){
                Logger.d("dev01 : CM_009, setDate(), Exception = "+e);
            }
        }

        void setUserId(String evalUserId){
            Logger.d("dev01 : CM_009, setUserId(), userId = "+evalUserId);
            cm_009_tv_user_id.setText(setUserIdMask(evalUserId));
        }

        /**
         * Keeps at most the first two characters and appends four asterisks: "ab123" becomes
         * "ab****", "a" becomes "a****", and both null and the empty string become "****".
         */
        String setUserIdMask(String userId){
            if(userId != null){
                if(userId.length() < 2){
                    return userId+"****";
                }else {
                    return userId.substring(0, 2)+"****";
                }
            }else {
                return "****";
            }
        }

        /**
         * Names longer than seven characters are cut to seven and followed by "...", so a
         * ten-character name shows as its first seven characters plus the dots; a name of exactly
         * seven characters is shown unchanged.
         */
        void setBottomBrandNm(String brandNm){
            Logger.d("dev01 : CM_009, setBottomBrandNm(), brandNm = "+brandNm);
            if(brandNm.length() > 7){
                brandNm = brandNm.substring(0, 7)+"...";
            }
            cm_009_tv_bottom_brand_nm.setText(brandNm);
        }
    }
}
