/*
 * Binds a personalised recommendation corner. The header title is rewritten from stored user data,
 * then a horizontal row of product cards is filled asynchronously from the view model's
 * today-recommend LiveData, keyed by member number. Each bind increments bindGeneration and
 * captures it, and the observer ignores emissions from an older generation. bind also removes the
 * previous bind's observers, so a recycled holder adds cards only for its current binding. addView
 * inflates each card into the container, which is cleared at the start of the bind. Tapping a card
 * opens the product page and logs the descriptors with a two-digit position suffix.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.api.Resource;
import com.ixrerex.boribori.data.api.TodayRcommendResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.data.model.TodayRcommendDTO;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_030 extends BaseViewHolder<CornerListModel> {

    private LinearLayout layout_holder_gs_001_container;
    private View layout_item_header;
    private HorizontalScrollView item_holder_gs_001_hv_container;
    /**
     * Holds the last successful response delivered to an observer whose generation was current.
     */
    private TodayRcommendResponse todayRcommendResponse = null;
    /**
     * Incremented on every bind; the observer compares its captured copy against this value to
     * detect that the holder has been rebound since.
     */
    private int bindGeneration = 0;
    /**
     * The LiveData registered by the latest bind, kept so the next bind can remove its observers
     * before subscribing again.
     */
    private LiveData<Resource<TodayRcommendResponse>> todayRecommend = null;

    public Holder_GS_030(View view) {
        super(view);
        layout_holder_gs_001_container = view.findViewById(R.id.layout_gs_001_container);
        layout_item_header = view.findViewById(R.id.include);
        item_holder_gs_001_hv_container = view.findViewById(R.id.item_holder_gs_001_hv_container);
    }

    @Override
    public void bind(CornerListModel cornerListModel, PreferenceHelper preferenceHelper, int returnInt, int pagePosition, String corner_id) {
        // Captured as a final local so the observer lambda below keeps this bind's generation
        // number.
        final int generation = ++bindGeneration;

        String userJson = preferenceHelper.getStringPrefs("KEY_USER_DATA");
        // A missing or empty pref leaves userData null; the corner then keeps its own title.
        UserData userData = new Gson().fromJson(userJson, UserData.class);

        // The title is written into the model itself, so the rewritten title stays on the shared
        // CornerListModel and BaseHeader reads it next.
        if (userData != null) cornerListModel.cornerList.cornerTitle = userData.name+"님을 위한 추천 상품";

        new BaseHeader(itemView, cornerListModel, preferenceHelper);
        if(layout_item_header.getVisibility() != View.GONE){
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        LayoutInflater mInflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is available nothing below runs: the container keeps its old cards and no
        // observer is registered.
        if (mInflater != null) {
            // Clearing before the data arrives keeps cards from a previously bound corner off a
            // recycled holder.
            layout_holder_gs_001_container.removeAllViews();
            ArrayList<String> cornerDescList = new ArrayList<>();

            try {
                cornerDescList.add(cornerListModel.cornerList.cornerDesc1);
                cornerDescList.add(cornerListModel.cornerList.cornerDesc2);
                cornerDescList.add(cornerListModel.cornerList.cornerDesc3);
                cornerDescList.add(cornerListModel.cornerList.cornerDesc4);
                cornerDescList.add(cornerListModel.cornerList.cornerDesc5);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_030 cornerDescList Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // An empty member code is used when checkAlarmInfo returns null; otherwise its memNo
            // is used.
            String memCd = Utils.checkAlarmInfo(preferenceHelper) == null ? "" : Utils.checkAlarmInfo(preferenceHelper).memNo;

            // Each bind removes the previous bind's observer before adding its own, so only the
            // latest bind appends rows when it fires.
            if (todayRecommend != null) todayRecommend.removeObservers(cornerListModel.getLifecycleOwner());
            // observe ties delivery to the lifecycle owner, so the callback runs only while that
            // owner is active.
            todayRecommend = cornerListModel.getMainViewModel().getTodayRecommend(memCd);
            todayRecommend.observe(cornerListModel.getLifecycleOwner(), r -> {
                // This drops results that arrive after the holder has been bound again, even if
                // the old observer is still attached.
                if (generation != bindGeneration) return;
                switch (r.status) {
                    case 90://성공
                        // The header is set visible again on success because an earlier empty
                        // result may have hidden it; null data hides both the row and the header.
                        if (r.data != null) {
                            item_holder_gs_001_hv_container.setVisibility(View.VISIBLE);
                            layout_item_header.setVisibility(View.VISIBLE);

                            todayRcommendResponse = r.data;
                            int index = 0;
                            // The running index is passed to addView so that each card can log its
                            // position in the list.
                            for (TodayRcommendDTO todayRcommendDTO : todayRcommendResponse.data.todayRcommendPrdList) {
                                addView(mInflater, layout_holder_gs_001_container, todayRcommendDTO, cornerDescList, preferenceHelper, index, corner_id);
                                index++;
                            }
                        } else {
                            item_holder_gs_001_hv_container.setVisibility(View.GONE);
                            layout_item_header.setVisibility(View.GONE);
                        }
                        break;
                    // The status 92 branch only logs the message; visibility and cards are left as
                    // they were.
                    case 92://에러
                        Logger.i("error = " + r.message);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * The card is inflated with attachToRoot false and then added explicitly at the end, so cards
     * appear in iteration order.
     */
    private void addView(LayoutInflater mInflater, LinearLayout container, TodayRcommendDTO todayRcommendDTO, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int index, String corner_id) {
        View inflatedLayout = mInflater.inflate(R.layout.product_gs_001, layout_holder_gs_001_container, false);
        ImageView image_gs_001_product = (ImageView) inflatedLayout.findViewById(R.id.image_gs_001_product);
        View cover_image_gs_001_product = inflatedLayout.findViewById(R.id.cover_image_gs_001_product);

        TextView text_gs_001_brand = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_brand);
        TextView text_gs_001_product = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_product);

        TextView text_gs_001_percent = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_percent);
        TextView text_gs_001_percent_character = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_percent_character);

        TextView text_gs_001_price = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_price);
        TextView text_gs_001_price_character = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_price_character);
        TextView text_gs_001_cost_price = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_cost_price);
        TextView text_gs_001_cost_price_character = (TextView) inflatedLayout.findViewById(R.id.text_gs_001_cost_price_character);

        text_gs_001_brand.setText(todayRcommendDTO.brandMainNmKr);
        text_gs_001_product.setText(Html.fromHtml(todayRcommendDTO.prdNm));

        //할인율
        int checkDiscountRate = Utils.checkDiscountRate(todayRcommendDTO.dscRt);
        // INVISIBLE, unlike the GONE used for the percent views, keeps the list price's space
        // reserved in the card layout.
        if (checkDiscountRate == 0 || todayRcommendDTO.price == 0) {
            text_gs_001_percent.setVisibility(View.GONE);
            text_gs_001_percent_character.setVisibility(View.GONE);
            text_gs_001_cost_price.setVisibility(View.INVISIBLE);//원가
            text_gs_001_cost_price_character.setVisibility(View.INVISIBLE);//원단위
        } else {
            text_gs_001_cost_price.setText(Utils.priceSetting(todayRcommendDTO.normPrc));//원가
            text_gs_001_percent.setText(String.valueOf(checkDiscountRate));//퍼센트(%)
            Utils.setStrikeLineText(text_gs_001_cost_price); //정가 라인처리
        }

        Utils.checkSDeal(text_gs_001_price_character, todayRcommendDTO.prdTypCd);

        // A zero price shows normPrc as the selling price, the same case in which the discount
        // views were hidden above.
        if (todayRcommendDTO.price == 0) {
            text_gs_001_price.setText(Utils.priceSetting(todayRcommendDTO.normPrc));//판매가(정가)
        } else {
            text_gs_001_price.setText(Utils.priceSetting(todayRcommendDTO.price));//판매가(판매가)
        }

        // When basicExtUrl is null, both the resize and the image load are skipped and the image
        // view keeps its layout defaults.
        if (todayRcommendDTO.basicExtUrl != null) {
            ResolutionUtils.resizeImage(ResolutionUtils.GS_001_WIDTH, ResolutionUtils.GS_001_HEIGHT, image_gs_001_product, cover_image_gs_001_product);
            Utils.setImageURL(itemView.getContext(), image_gs_001_product, todayRcommendDTO.basicExtUrl, true);
        }

        inflatedLayout.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), todayRcommendDTO.prdDtlUrl, corner_id, todayRcommendDTO.basicExtUrl, todayRcommendDTO.prdTypCd, true);
            String syncProductList1 = null;
            // The position is padded to two digits: index 0 gives "01", index 8 gives "09", index
            // 9 gives "10" and index 11 gives "12".
            if (index < 9) {
                syncProductList1 = "0" + (index + 1);
            } else {
                syncProductList1 = (index + 1) + "";
            }
            try {
                // The position suffix is joined to the third descriptor with an underscore. If the
                // list holds fewer than five entries, get throws here and the exception is caught
                // and reported.
                DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + syncProductList1, cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_030 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // Cards are appended in the order addView is called, which follows the order of
        // todayRcommendPrdList.
        container.addView(inflatedLayout);
    }
}
