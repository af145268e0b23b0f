/*
 * Builds a row of hashtag-style tags above a horizontally scrolling strip of product cards from
 * one corner model. bind makes one tag for each group whose first content entry has at least three
 * details, up to 20 tags. It fills the strip from the first such group and marks that group's tag
 * as selected. Clicking a tag selects it, rebuilds the strip from that group's details and logs an
 * analytics event. Clicking a card opens the product page in a web view and logs its own event.
 * Both click handlers use the five corner description strings that bind gathers.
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

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_LP_001 extends BaseViewHolder<CornerListModel> {

    /**
     * Wrapping container for the tag views; setTextViewStyle walks its children to move the
     * selected state, and bind counts them for the 20-tag cap.
     */
    private FlexboxLayout layout_lp_001;
    /**
     * Row of product cards, emptied and refilled by initProduct each time a tag is chosen.
     */
    private LinearLayout layout_holder_lp_001_container;
    private HorizontalScrollView layout_lp_001_scroll;
    /**
     * Included header view; its padding is adjusted only while it is not GONE.
     */
    private View layout_item_header;

    public Holder_LP_001(View itemView) {
        super(itemView);
        layout_lp_001 = itemView.findViewById(R.id.layout_lp_001);
        layout_holder_lp_001_container = itemView.findViewById(R.id.layout_lp_001_container);
        layout_lp_001_scroll = itemView.findViewById(R.id.layout_lp_001_scroll);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int headerIndex, String disCornerId) {
        BaseHeader header = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        LayoutInflater vi = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater bind stops here, before the old tags are cleared, so the previous
        // contents stay on screen.
        if (vi == null) {
            return;
        }

        // Recycled holders still hold the tags of an earlier bind, so they are removed first; the
        // 20-tag cap below counts this container's children and relies on this reset.
        layout_lp_001.removeAllViews();

        ArrayList<String> cornerDescList = new ArrayList<>();
        // Collects cornerDesc1 to cornerDesc5 in order, and the click handlers read them as
        // indexes 0 to 4. If an add fails part way, the list stays shorter, and the handlers catch
        // the index errors around their logging calls.
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_LP_001 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        int index = 0;
        // Set after the first qualifying group has filled the product strip, so later groups only
        // get tags during bind.
        boolean isFirst = false;
        for (CornerGroupList cornerGroupList : item.cornerList.cornerGroupList) {
            // The check runs before each tag is added, so at most 20 tags are built and every
            // later qualifying group is dropped.
            if (layout_lp_001.getChildCount() >= 20) {
                break;
            }
            List<com.ixrerex.boribori.data.api.model.DetailList> detailList = cornerGroupList.cornerContentList.get(0).detailList;

            // Groups with fewer than three details get no tag and do not advance index, so tag
            // numbers count only the tags shown. For example, detail sizes 5, 2 and 4 give tags
            // with index 0 and 1.
            if (detailList == null || detailList.size() < 3) {
                continue;
            }

            View tagView = addViewTag(vi, cornerGroupList, cornerDescList, preferenceHelper, index, disCornerId);
            index++;
            if (!isFirst) {
                setTextViewStyle(tagView);
                initProduct(detailList, cornerDescList, preferenceHelper, position, disCornerId);
                isFirst = true;
            }
        }
    }

    /**
     * Inflates one tag and labels it "#" plus the dispDesc of the group's first content entry. It
     * appends the tag to the container and returns it so bind can select it. position is the tag's
     * index among the shown tags, and it is logged 1-based.
     */
    private View addViewTag(LayoutInflater vi, CornerGroupList cornerGroupList, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int position, String disCornerId) {
        View view = vi.inflate(R.layout.product_lp_001_tag, layout_lp_001, false);
        TextView textView = view.findViewById(R.id.text_product_lp_001_tag);
        textView.setText("#" + cornerGroupList.cornerContentList.get(0).dispDesc);

        List<com.ixrerex.boribori.data.api.model.DetailList> detailList = cornerGroupList.cornerContentList.get(0).detailList;
        view.setOnClickListener(view12 -> {
            // Only a non-empty check is made here, because bind creates tags only for groups that
            // already passed its three-detail rule.
            if (detailList != null && detailList.size() > 0) {
                setTextViewStyle(view12);
                initProduct(detailList, cornerDescList, preferenceHelper, position, disCornerId);
            }
            try {
                // The third logged value joins cornerDesc3 and the 1-based tag number, e.g. tag
                // index 2 gives cornerDesc3 + "_3". The event is logged even when the details are
                // empty.
                DataStoryUtils.loggingDataStory(itemView.getContext(), disCornerId, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2) + "_" + (position + 1), cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_LP_001 Tag loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        layout_lp_001.addView(view);

        return view;
    }

    /**
     * Marks only the given tag as selected with white text and resets every other tag to the muted
     * color. Every child is expected to contain the tag text view.
     */
    private void setTextViewStyle(View selectedTag) {
        for (int i = 0; i < layout_lp_001.getChildCount(); i++) {
            View childView = layout_lp_001.getChildAt(i);
            TextView textView = childView.findViewById(R.id.text_product_lp_001_tag);
            if (childView == selectedTag) {
                childView.setSelected(true);
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
            } else {
                childView.setSelected(false);
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_b3383e5c));
            }
        }
    }

    /**
     * Replaces the strip's cards with up to 15 cards from detailList. It scrolls back to the start
     * so that switching tags never leaves the strip scrolled partway into the old list.
     */
    private void initProduct(List<com.ixrerex.boribori.data.api.model.DetailList> detailList, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int position, String disCornerId) {
        LayoutInflater vi = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (vi == null) {
            return;
        }

        layout_holder_lp_001_container.removeAllViews();
        layout_lp_001_scroll.setScrollX(0);

        int index = 0;
        for (com.ixrerex.boribori.data.api.model.DetailList cornerContent : detailList) {
            // The container was just cleared, so its child count equals the number of cards added
            // so far, and the loop stops after 15.
            if (layout_holder_lp_001_container.getChildCount() >= 15) {
                break;
            }
            // position is the selected tag's index and index is the card's place; the card's click
            // handler logs both 1-based.
            addViewProduct(vi, cornerContent.productSummary, cornerDescList, preferenceHelper, position, index, disCornerId);
            index++;
        }
    }

    /**
     * Inflates one product card and fills in the brand, the HTML-rendered name, the prices and the
     * image. A click on the card opens the product detail page.
     */
    private void addViewProduct(LayoutInflater vi, ProductSummary productSummary, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int position, int index, String disCornerId) {
        View view = vi.inflate(R.layout.product_lp_001, layout_holder_lp_001_container, false);

        ImageView image_lp_001_product = view.findViewById(R.id.image_lp_001_product);
        View cover_layout = view.findViewById(R.id.cover_image_lp_001_product);

        TextView text_lp_001_brand = view.findViewById(R.id.text_lp_001_brand);
        TextView text_lp_001_product = view.findViewById(R.id.text_lp_001_product);
        TextView text_lp_001_percent = view.findViewById(R.id.text_lp_001_percent);
        TextView text_lp_001_percent_character = view.findViewById(R.id.text_lp_001_percent_character);
        TextView text_lp_001_price = view.findViewById(R.id.text_lp_001_price);
        TextView text_lp_001_price_character = view.findViewById(R.id.text_lp_001_price_character);
        TextView text_lp_001_cost_price = view.findViewById(R.id.text_lp_001_cost_price);
        TextView text_lp_001_cost_price_character = view.findViewById(R.id.text_lp_001_cost_price_character);

        text_lp_001_brand.setText(productSummary.brandNm);
        text_lp_001_product.setText(Html.fromHtml(productSummary.prdNm));

        int per = Utils.checkDiscountRate(productSummary.dscRt);
        // With a checked discount rate of 0 or a sale price of 0, the percent labels are removed
        // from the layout. The struck-through original price is only made INVISIBLE, so it keeps
        // its space. Cards are freshly inflated, so the else branch needs no visibility reset.
        if (per == 0 || productSummary.price == 0) {
            text_lp_001_percent.setVisibility(View.GONE);
            text_lp_001_percent_character.setVisibility(View.GONE);
            text_lp_001_cost_price.setVisibility(View.INVISIBLE);
            text_lp_001_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            text_lp_001_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            text_lp_001_percent.setText(String.valueOf(per));
            Utils.setStrikeLineText(text_lp_001_cost_price);
        }
        Utils.checkSDeal(text_lp_001_price_character, productSummary.prdTypCd);

        // A sale price of 0 falls back to the normal price, e.g. price 0 and normPrc 30000 shows
        // the formatted 30000.
        if (productSummary.price == 0) {
            text_lp_001_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            text_lp_001_price.setText(Utils.priceSetting(productSummary.price));
        }
        // Sizes the image and its cover to the fixed LP_001 dimensions before the image URL is
        // loaded.
        ResolutionUtils.resizeImage(ResolutionUtils.LP_001_WIDTH, ResolutionUtils.LP_001_HEIGHT, image_lp_001_product, cover_layout);
        Utils.setImageURL(itemView.getContext(), image_lp_001_product, productSummary.basicExtUrl, true);

        view.setOnClickListener(view1 -> {
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, disCornerId, productSummary.basicExtUrl, productSummary.prdTypCd, true);
            try {
                // Logs fixed main and keyword values with the label "product<tag>_<card>", both
                // 1-based; tag index 1 and card index 0 give "product2_1".
                DataStoryUtils.loggingDataStory(itemView.getContext(), disCornerId, "main", "keyword", "product" + (position + 1) + "_" + (index + 1), "", "", preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_LP_001 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        layout_holder_lp_001_container.addView(view);
    }
}
