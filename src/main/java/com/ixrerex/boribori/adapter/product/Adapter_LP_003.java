/*
 * Binds a list of ProductSummary items to rows inflated from product_lp_003, filling the shared
 * emblem image, the product image, brand, name, notice text, discount, prices and tags.
 * onCreateViewHolder inflates a row and the ViewHolder looks up its child views once;
 * onBindViewHolder then fills those views for one position and sets a click listener that opens
 * the product page and then logs the click. The page code, emblem URL and corner description list
 * are fixed at construction and shared by every row. The product list is held by reference, so
 * binding and getItemCount read the caller's current contents.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;

import java.util.ArrayList;

import static android.view.View.GONE;
import static com.ixrerex.boribori.util.DataStoryUtils.loggingDataStory;
import static com.ixrerex.boribori.util.ResolutionUtils.LP_003_EMBLEM_HEIGHT;
import static com.ixrerex.boribori.util.ResolutionUtils.LP_003_EMBLEM_WIDTH;
import static com.ixrerex.boribori.util.ResolutionUtils.LP_003_HEIGHT;
import static com.ixrerex.boribori.util.ResolutionUtils.LP_003_WIDTH;
import static com.ixrerex.boribori.util.ResolutionUtils.resizeImage;
import static com.ixrerex.boribori.util.Utils.checkAdvrtStmt;
import static com.ixrerex.boribori.util.Utils.checkDiscountRate;
import static com.ixrerex.boribori.util.Utils.checkFlagGone;
import static com.ixrerex.boribori.util.Utils.checkSDeal;
import static com.ixrerex.boribori.util.Utils.priceSetting;
import static com.ixrerex.boribori.util.Utils.setImageURL;
import static com.ixrerex.boribori.util.Utils.setPrefix;
import static com.ixrerex.boribori.util.Utils.setStrikeLineText;
import static com.ixrerex.boribori.util.Utils.startWebView;

public class Adapter_LP_003 extends RecyclerView.Adapter<Adapter_LP_003.ViewHolder> {

    /**
     * Products in display order; the bind position indexes straight into this list for both the
     * row content and the click position label.
     */
    private ArrayList<ProductSummary> arrayList;
    private String mDynamicPageCode, mImageUrlEmblem;
    private PreferenceHelper mPreferenceUtils;
    private int mTabPosition;
    /**
     * Descriptors for click logging: entries 0 to 4 are read on each click, and entry 2 gets the
     * row's two-digit position appended.
     */
    private ArrayList<String> mCornerDescList;

    /**
     * Stores the arguments as given, with no copying or validation, so the caller's lists stay
     * shared with the adapter.
     */
    public Adapter_LP_003(ArrayList<ProductSummary> arrayList, ArrayList<String> cornerDescList, PreferenceHelper PreferenceHelper, int tabPosition, String dynamicPageCode, String imageUrlEmblem) {
        this.arrayList = arrayList;
        mCornerDescList = cornerDescList;
        mPreferenceUtils = PreferenceHelper;
        mTabPosition = tabPosition;
        mDynamicPageCode = dynamicPageCode;
        mImageUrlEmblem = imageUrlEmblem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.product_lp_003, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's own context is used for image loading, the web view start and logging.
        Context context = holder.itemView.getContext();
        ProductSummary item = arrayList.get(position);

        // 엠블럼 이미지
        resizeImage(LP_003_EMBLEM_WIDTH, LP_003_EMBLEM_HEIGHT, holder.image_lp_003_emblem);
        // Every row loads the same emblem URL given to the constructor, after its view has been
        // sized.
        setImageURL(context, holder.image_lp_003_emblem, mImageUrlEmblem, false);

        // 프로덕트 이미지
        resizeImage(LP_003_WIDTH, LP_003_HEIGHT, holder.image_lp_003_product, holder.cover_image_lp_003_product);
        // The product image and its cover view get the same size before the URL is loaded;
        // arrayList.get(position) is the same object as item.
        setImageURL(context, holder.image_lp_003_product, arrayList.get(position).hztlExtUrl, false);

        // 브랜드명
        holder.text_gs_text_brand.setText(item.brandNm);

        // 상품명
        setPrefix(holder.text_gs_text_product, item.decoWord, item.prdNm);

        // 안내문구
        checkAdvrtStmt(holder.text_gs_text_info, item.advrtStmt, 0);

        // 할인율
        int discountRate =  checkDiscountRate(item.dscRt);
        // A zero rate or a zero selling price hides the percent and original-price group; with
        // selPrc 0 the final price below falls back to normPrc, so the struck-out price would show
        // the same normPrc twice.
        if (discountRate == 0 || item.selPrc == 0) {
            holder.text_gs_text_percent.setVisibility(GONE);
            holder.text_gs_text_percent_character.setVisibility(GONE);
            holder.text_gs_text_cost_price.setVisibility(GONE);
            holder.text_gs_text_cost_price_character.setVisibility(GONE);
        } else {
            // The percent and original-price views are made visible again, so a recycled holder
            // that was hidden for an earlier item shows the discount for this one.
            holder.text_gs_text_percent.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price_character.setVisibility(View.VISIBLE);
            // The rate is shown as a bare number, so the separate percent view carries the sign.
            holder.text_gs_text_percent.setText(String.valueOf(discountRate));

            // 판매가
            setStrikeLineText(holder. text_gs_text_cost_price);
            // The struck-through price is normPrc, while the final price below shows selPrc
            // whenever selPrc is not zero.
            holder.text_gs_text_cost_price.setText(priceSetting(item.normPrc));
        }

        // S-DEAL 체크
        checkSDeal(holder.text_gs_text_price_character, item.prdTypCd);

        // 최종판매가
        if (item.selPrc == 0) {
            // Worked case: selPrc 0 and normPrc 20000 shows 20000, formatted by priceSetting, as
            // the final price, and the discount group stays hidden by the check above.
            holder.text_gs_text_price.setText(priceSetting(item.normPrc));
        } else {
            holder.text_gs_text_price.setText(priceSetting(item.selPrc));
        }

        // 상품 정보 웹뷰
        holder.itemView.setOnClickListener(v -> {
            // The detail page starts before logging, so an exception in the logging step below
            // cannot stop the page from opening.
            startWebView(context, item.prdDtlUrl, mDynamicPageCode, item.hztlExtUrl, item.prdTypCd, false);

            // Builds a one-based position label from the position captured at bind time,
            // zero-padded below ten: position 0 gives "01", position 8 gives "09", position 9
            // gives "10" and position 120 gives "121".
            String itemPosition = "";
            if (position < 9) {
                itemPosition = "0" + (position+1);
            } else {
                itemPosition = "" + (position+1);
            }

            // 로깅
            try {
                // Any exception here, including an index error from a corner list with fewer than
                // five entries, is printed, sent to Crashlytics and swallowed so the click handler
                // finishes.
                loggingDataStory(context, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + itemPosition, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_LP_003 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        // 하단 태그
        checkFlagGone(holder.text_gs_tag_1, holder.text_gs_tag_2, holder.text_gs_tag_3, item.flag);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so changes to the list must be reported to the adapter before
        // RecyclerView asks for rows again.
        return arrayList.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated so each bind can reuse
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View cover_image_lp_003_product;
        ImageView image_lp_003_product, image_lp_003_emblem;
        TextView text_gs_text_brand, text_gs_text_product, text_gs_text_info, text_gs_text_percent, text_gs_text_percent_character,
                text_gs_text_price, text_gs_text_price_character, text_gs_text_cost_price, text_gs_text_cost_price_character,
                text_gs_tag_1, text_gs_tag_2, text_gs_tag_3;

        ViewHolder(View itemView) {
            super(itemView);

            image_lp_003_product = itemView.findViewById(R.id.image_lp_003_product);
            image_lp_003_emblem = itemView.findViewById(R.id.image_lp_003_emblem);
            cover_image_lp_003_product = itemView.findViewById(R.id.cover_image_lp_003_product);

            // 브랜드명
            text_gs_text_brand = itemView.findViewById(R.id.text_gs_text_brand);

            // 상품명
            text_gs_text_product = itemView.findViewById(R.id.text_gs_text_product);

            // 안내문구
            text_gs_text_info = itemView.findViewById(R.id.text_gs_text_info);

            // 할인율
            text_gs_text_percent = itemView.findViewById(R.id.text_gs_text_percent);
            // %
            text_gs_text_percent_character = itemView.findViewById(R.id.text_gs_text_percent_character);

            // 최종판매가
            text_gs_text_price = itemView.findViewById(R.id.text_gs_text_price);
            // S-DEAL 문구
            text_gs_text_price_character = itemView.findViewById(R.id.text_gs_text_price_character);

            // 판매가
            text_gs_text_cost_price = itemView.findViewById(R.id.text_gs_text_cost_price);
            // 할인율 조정 문구
            text_gs_text_cost_price_character = itemView.findViewById(R.id.text_gs_text_cost_price_character);

            // The three tag views are filled together from item.flag by checkFlagGone during
            // binding.
            text_gs_tag_1 = itemView.findViewById(R.id.text_gs_tag_1);
            text_gs_tag_2 = itemView.findViewById(R.id.text_gs_tag_2);
            text_gs_tag_3 = itemView.findViewById(R.id.text_gs_tag_3);
        }
    }
}
