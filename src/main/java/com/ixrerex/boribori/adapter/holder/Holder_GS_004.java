/*
 * Shows a tabbed corner of up to four product groups, where each tab lists its group's products in
 * a grid of up to four rows with two fixed cards per row. bind reads the corner's groups, labels
 * and wires one tab per group through a switch that falls through its cases, and then selects tab
 * 1 by default. Every selection follows the same two steps. First, initTab sets the tab colours,
 * the underlines and which tabs are shown. Second, setView fills the cards through setItemList and
 * shows only the rows it needs. bind and the click handlers share state through the
 * cornerGroupLists and tabSize fields, so a handler always uses the groups from the latest bind.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.CornerContentList;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_GS_004 extends BaseViewHolder<CornerListModel> {
    private View layout_item_header;
    private TextView text_gs_004_tab_1, text_gs_004_tab_2, text_gs_004_tab_3, text_gs_004_tab_4;
    private View view_gs_004_tab_1, view_gs_004_tab_2, view_gs_004_tab_3, view_gs_004_tab_4;
    /**
     * Number of tabs in use, clamped to 4 in bind; because it is a field, tab handlers read the
     * value from the most recent bind when clicked.
     */
    int tabSize = 0;
    /**
     * setView fills these eight reusable cards in pairs, one pair per row of
     * linear_gs_004_product_1 to _4: cards 1 and 2 go in the first row, 3 and 4 in the second, and
     * so on.
     */
    private View include_gs_004_list_1, include_gs_004_list_2, include_gs_004_list_3, include_gs_004_list_4;
    private View include_gs_004_list_5, include_gs_004_list_6, include_gs_004_list_7, include_gs_004_list_8;
    private LinearLayout linear_gs_004_product_1, linear_gs_004_product_2,linear_gs_004_product_3,linear_gs_004_product_4;
    /**
     * Groups of the current corner; tab k takes its label and products from the first content
     * entry of group k-1.
     */
    private List<CornerGroupList> cornerGroupLists;
    private OnWishListener onWishListener;
    public Holder_GS_004(View itemView, OnWishListener onWishListener) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        text_gs_004_tab_1 = itemView.findViewById(R.id.text_gs_004_tab_1);
        text_gs_004_tab_2 = itemView.findViewById(R.id.text_gs_004_tab_2);
        text_gs_004_tab_3 = itemView.findViewById(R.id.text_gs_004_tab_3);
        text_gs_004_tab_4 = itemView.findViewById(R.id.text_gs_004_tab_4);
        view_gs_004_tab_1 = itemView.findViewById(R.id.view_gs_004_tab_1);
        view_gs_004_tab_2 = itemView.findViewById(R.id.view_gs_004_tab_2);
        view_gs_004_tab_3 = itemView.findViewById(R.id.view_gs_004_tab_3);
        view_gs_004_tab_4 = itemView.findViewById(R.id.view_gs_004_tab_4);
        include_gs_004_list_1 = itemView.findViewById(R.id.include_gs_004_list_1);
        include_gs_004_list_2 = itemView.findViewById(R.id.include_gs_004_list_2);
        include_gs_004_list_3 = itemView.findViewById(R.id.include_gs_004_list_3);
        include_gs_004_list_4 = itemView.findViewById(R.id.include_gs_004_list_4);
        include_gs_004_list_5 = itemView.findViewById(R.id.include_gs_004_list_5);
        include_gs_004_list_6 = itemView.findViewById(R.id.include_gs_004_list_6);
        include_gs_004_list_7 = itemView.findViewById(R.id.include_gs_004_list_7);
        include_gs_004_list_8 = itemView.findViewById(R.id.include_gs_004_list_8);
        linear_gs_004_product_1 = itemView.findViewById(R.id.linear_gs_004_product_1);
        linear_gs_004_product_2 = itemView.findViewById(R.id.linear_gs_004_product_2);
        linear_gs_004_product_3 = itemView.findViewById(R.id.linear_gs_004_product_3);
        linear_gs_004_product_4 = itemView.findViewById(R.id.linear_gs_004_product_4);
        this.onWishListener = onWishListener;
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper pref, int position, int totalPosition, String pageName) {
        BaseHeader mBaseHeader = new BaseHeader(itemView, item, pref);
        if(layout_item_header.getVisibility()!=View.GONE){
            Utils.setHeaderPadding(itemView.getContext(),layout_item_header);
        }
        // Assigned before any listener is set; the listeners read this field when clicked, not a
        // copy taken now.
        cornerGroupLists = item.cornerList.cornerGroupList;
        tabSize = cornerGroupLists.size();
        String cornerDesc = item.cornerList.cornerDesc;
        // Only the first four groups get tabs; for example, six groups give a tabSize of 4, and
        // groups five and six are not shown.
        if(tabSize > 4) tabSize = 4;
        ArrayList<String> cornerDescList = new ArrayList<>();
        // A failure here leaves the list short; card clicks then catch the index error and skip
        // logging, while tab clicks do not use this list.
        try{
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_004 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The cases have no break, so entry at tabSize falls through every lower case: a tabSize
        // of 3 labels and wires tabs 3, 2 and 1. Each listener rebuilds the product list from its
        // group, highlights its own tab through initTab and redraws the cards through setView.
        switch (tabSize){
            case 4:
                text_gs_004_tab_4.setText(getTabName(cornerGroupLists.get(3).cornerContentList.get(0)));
                text_gs_004_tab_4.setOnClickListener(v -> {
                    ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
                    List<DetailList> detailsList = cornerGroupLists.get(3).cornerContentList.get(0).detailList;
                    for(DetailList detail: detailsList){
                        productSummaryList.add(detail.productSummary);
                    }

                    initTab(text_gs_004_tab_4,view_gs_004_tab_4, tabSize, 3, cornerDesc, pref, position, pageName);
                    setView(productSummaryList, cornerDescList,pref, position, pageName);

                    // Tab clicks log fixed strings with a two-digit tab label, unlike card clicks,
                    // which log the corner's description strings.
                    DataStoryUtils.loggingDataStory(itemView.getContext(), pageName, "main","homeshopping", "tab_04", "", "", pref);
                });
            case 3:
                text_gs_004_tab_3.setText(getTabName(cornerGroupLists.get(2).cornerContentList.get(0)));
                text_gs_004_tab_3.setOnClickListener(v -> {
                    ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
                    List<DetailList> detailsList = cornerGroupLists.get(2).cornerContentList.get(0).detailList;
                    for(DetailList detail: detailsList){
                        productSummaryList.add(detail.productSummary);
                    }

                    initTab(text_gs_004_tab_3,view_gs_004_tab_3, tabSize, 2, cornerDesc,pref, position, pageName);
                    setView(productSummaryList, cornerDescList,pref, position, pageName);

                    DataStoryUtils.loggingDataStory(itemView.getContext(), pageName,  "main","homeshopping","tab_03", "", "", pref);

                });
            case 2:
                text_gs_004_tab_2.setText(getTabName(cornerGroupLists.get(1).cornerContentList.get(0)));
                text_gs_004_tab_2.setOnClickListener(v -> {
                    ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
                    List<DetailList> detailsList = cornerGroupLists.get(1).cornerContentList.get(0).detailList;
                    for(DetailList detail: detailsList){
                        productSummaryList.add(detail.productSummary);
                    }

                    initTab(text_gs_004_tab_2, view_gs_004_tab_2, tabSize, 1, cornerDesc,pref, position, pageName);
                    setView(productSummaryList, cornerDescList,pref, position, pageName);

                    DataStoryUtils.loggingDataStory(itemView.getContext(), pageName, "main", "homeshopping","tab_02", "", "", pref);

                });
            case 1:
                text_gs_004_tab_1.setText(getTabName(cornerGroupLists.get(0).cornerContentList.get(0)));
                text_gs_004_tab_1.setOnClickListener(v -> {
                    ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
                    List<DetailList> detailsList = cornerGroupLists.get(0).cornerContentList.get(0).detailList;
                    for(DetailList detail: detailsList){
                        productSummaryList.add(detail.productSummary);
                    }

                    initTab(text_gs_004_tab_1, view_gs_004_tab_1, tabSize, 0, cornerDesc,pref, position, pageName);
                    setView(productSummaryList, cornerDescList, pref, position, pageName);

                    DataStoryUtils.loggingDataStory(itemView.getContext(), pageName, "main", "homeshopping","tab_01", "", "", pref);
                });
            default:

        }

        // Tab 1 is selected on every bind, so a recycled holder always starts on the first group.
        // Calling initTab here also hides the tabs beyond tabSize.
        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
        List<DetailList> detailsList = cornerGroupLists.get(0).cornerContentList.get(0).detailList;
        for(DetailList detail: detailsList){
            productSummaryList.add(detail.productSummary);
        }

        initTab(text_gs_004_tab_1, view_gs_004_tab_1,tabSize, 0, cornerDesc, pref, position, pageName);
        setView(productSummaryList, cornerDescList,pref, position, pageName);
    }

    /**
     * Fills cards two at a time from the list and shows only as many rows as the pairs need. The
     * index passed to setItemList is the 0-based list position, so log labels run 01, 02, 03
     * across the rows.
     */
    private void setView(ArrayList<ProductSummary> productSummaryList, ArrayList<String> cornerDescList, PreferenceHelper pref, int position, String pageName){
        View view1 = include_gs_004_list_1;
        View view2 = include_gs_004_list_2;
        View view3 = include_gs_004_list_3;
        View view4 = include_gs_004_list_4;
        View view5 = include_gs_004_list_5;
        View view6 = include_gs_004_list_6;
        View view7 = include_gs_004_list_7;
        View view8 = include_gs_004_list_8;

        // The final summary is removed before layout, so the cards show one product fewer than the
        // group's detail list. This changes the caller's list, which every caller builds fresh.
        productSummaryList.remove(productSummaryList.size()-1);

        // 실제 아이템 리스트 노출에 필요한 반복문 횟수
        int loops = productSummaryList.size()/2;
        // loops is the list size divided by 2, rounded up. For example, 7 details leave 6
        // summaries and give 3 rows; 6 details leave 5 summaries, giving 2 plus 1, so 3 rows, with
        // the last row's right card hidden.
        if(productSummaryList.size()%2 != 0) loops++;
        for(int i=0; i<loops; i++){
            // Each branch fills the left card from index 2i and the right card from 2i+1 when that
            // exists. An empty right slot uses INVISIBLE rather than GONE, so it still takes its
            // space in the row.
            if(i==0){
                setItemList(productSummaryList.get(i*2), view1, cornerDescList, pref, i*2, pageName);
                view1.setVisibility(View.VISIBLE);
                if(productSummaryList.size()>i*2+1){
                    setItemList(productSummaryList.get(i*2+1), view2, cornerDescList, pref, i*2+1, pageName);
                    view2.setVisibility(View.VISIBLE);
                }else{
                    view2.setVisibility(View.INVISIBLE);
                }
            }else if(i==1){
                setItemList(productSummaryList.get(i*2), view3, cornerDescList, pref, i*2, pageName);
                view3.setVisibility(View.VISIBLE);
                if(productSummaryList.size()>i*2+1){
                    setItemList(productSummaryList.get(i*2+1), view4, cornerDescList, pref, i*2+1, pageName);
                    view4.setVisibility(View.VISIBLE);
                }else{
                    view4.setVisibility(View.INVISIBLE);
                }
            }else if(i==2){
                setItemList(productSummaryList.get(i*2), view5, cornerDescList, pref, i*2, pageName);
                view5.setVisibility(View.VISIBLE);
                if(productSummaryList.size()>i*2+1){
                    setItemList(productSummaryList.get(i*2+1), view6, cornerDescList, pref, i*2+1, pageName);
                    view6.setVisibility(View.VISIBLE);
                }else{
                    view6.setVisibility(View.INVISIBLE);
                }
            }else if(i==3){
                setItemList(productSummaryList.get(i*2), view7, cornerDescList, pref, i*2, pageName);
                view7.setVisibility(View.VISIBLE);
                if(productSummaryList.size()>i*2+1){
                    setItemList(productSummaryList.get(i*2+1), view8, cornerDescList, pref, i*2+1, pageName);
                    view8.setVisibility(View.VISIBLE);
                }else{
                    view8.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 실제 아이템 리스트 노출에 필요한 라인 수
        if(loops == 1){
            // Rows past loops are set GONE, so switching from a tab with more products to one with
            // fewer removes the rows left over from the earlier tab.
            linear_gs_004_product_1.setVisibility(View.VISIBLE);
            linear_gs_004_product_2.setVisibility(View.GONE);
            linear_gs_004_product_3.setVisibility(View.GONE);
            linear_gs_004_product_4.setVisibility(View.GONE);
        }else if(loops == 2){
            linear_gs_004_product_1.setVisibility(View.VISIBLE);
            linear_gs_004_product_2.setVisibility(View.VISIBLE);
            linear_gs_004_product_3.setVisibility(View.GONE);
            linear_gs_004_product_4.setVisibility(View.GONE);
        }else if(loops == 3){
            linear_gs_004_product_1.setVisibility(View.VISIBLE);
            linear_gs_004_product_2.setVisibility(View.VISIBLE);
            linear_gs_004_product_3.setVisibility(View.VISIBLE);
            linear_gs_004_product_4.setVisibility(View.GONE);
        }else if(loops == 4){
            linear_gs_004_product_1.setVisibility(View.VISIBLE);
            linear_gs_004_product_2.setVisibility(View.VISIBLE);
            linear_gs_004_product_3.setVisibility(View.VISIBLE);
            linear_gs_004_product_4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the text of the last detail whose contsTypCd is "05", because later matches overwrite
     * earlier ones. If nothing matches, or the matching text is empty, the content's dispDesc is
     * used instead.
     */
    private String getTabName(CornerContentList cornerContentList){
        String tabName = "";
        for(DetailList detail : cornerContentList.detailList) {
            if("05".equals(detail.contsTypCd)) {
                tabName = detail.textCont;
            }
        }
        if("".equals(tabName)) tabName = cornerContentList.dispDesc;
        return tabName;
    }

    /**
     * First resets all four tabs to the unselected colour and hides every underline. Then it
     * applies tabSize visibility, and last it colours the given tab and shows its underline, so
     * the selection wins over the reset.
     */
    private void initTab(TextView tab, View view, int tabSize, int index, String cornerDesc, PreferenceHelper pref, int position, String pageName){
        text_gs_004_tab_1.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));
        text_gs_004_tab_2.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));
        text_gs_004_tab_3.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));
        text_gs_004_tab_4.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));

        view_gs_004_tab_1.setVisibility(View.INVISIBLE);
        view_gs_004_tab_2.setVisibility(View.INVISIBLE);
        view_gs_004_tab_3.setVisibility(View.INVISIBLE);
        view_gs_004_tab_4.setVisibility(View.INVISIBLE);

        // All tabs are shown again first, then the tabs beyond tabSize are hidden, so a recycled
        // holder bound with more tabs than before shows them. A tabSize of 4 hides nothing.
        text_gs_004_tab_2.setVisibility(View.VISIBLE);
        text_gs_004_tab_3.setVisibility(View.VISIBLE);
        text_gs_004_tab_4.setVisibility(View.VISIBLE);
        // case 1 falls through into case 2, so one tab hides tabs 2 to 4 and two tabs hide tabs 3
        // and 4; tab 1 is never hidden here.
        switch (tabSize){
            case 1:
                text_gs_004_tab_2.setVisibility(View.GONE);
                view_gs_004_tab_2.setVisibility(View.GONE);
            case 2:
                text_gs_004_tab_3.setVisibility(View.GONE);
                view_gs_004_tab_3.setVisibility(View.GONE);
                text_gs_004_tab_4.setVisibility(View.GONE);
                view_gs_004_tab_4.setVisibility(View.GONE);
                break;
            case 3:
                text_gs_004_tab_4.setVisibility(View.GONE);
                view_gs_004_tab_4.setVisibility(View.GONE);
                break;
            default:
        }

        tab.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_383e5c));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Binds one reusable card: it sizes the image with IMAGE_TYPE_320 for both dimensions, sets
     * the brand, prefixed name and prices, replaces the click handler and sets the flag tags. The
     * cards persist across tab switches and rebinds, so each visibility this method touches has to
     * be set both ways.
     */
    private void setItemList(ProductSummary productSummary, View view, ArrayList<String> cornerDescList, PreferenceHelper pref, int index, String pageName) {
        ImageView productImage = view.findViewById(R.id.image_gs_2nd_list_product);
        View cornerImage = view.findViewById(R.id.cover_image_gs_2nd_list_product);
        TextView brandTitle = view.findViewById(R.id.text_gs_2nd_list_brand);
        TextView productTitle = view.findViewById(R.id.text_gs_2nd_list_product);
        TextView discountRatePercent = view.findViewById(R.id.text_gs_2nd_list_percent);
        TextView discountRatePercentText = view.findViewById(R.id.text_gs_2nd_list_percent_character);
        TextView productPrice = view.findViewById(R.id.text_gs_2nd_list_price);
        TextView productPriceText = view.findViewById(R.id.text_gs_2nd_list_price_character);
        TextView productCostPrice = view.findViewById(R.id.text_gs_2nd_list_cost_price);
        TextView productCostPriceText = view.findViewById(R.id.text_gs_2nd_list_cost_price_character);
        TextView tag1 = view.findViewById(R.id.text_gs_2nd_list_tag_1);
        TextView tag2 = view.findViewById(R.id.text_gs_2nd_list_tag_2);
        TextView tag3 = view.findViewById(R.id.text_gs_2nd_list_tag_3);

        Context context = view.getContext();

        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320,ResolutionUtils.IMAGE_TYPE_320, productImage, cornerImage);
        Utils.setImageURL(context, productImage, productSummary.basicExtUrl, true);

        brandTitle.setText(productSummary.brandNm);

        Utils.setPrefix(productTitle, productSummary.decoWord, productSummary.prdNm);

        int dscRt = Utils.checkDiscountRate(productSummary.dscRt);
        // These cards are reused, so the else branch restores VISIBLE; without that, a card that
        // earlier showed a product with no discount would keep its discount views hidden. A dscRt
        // of 0 or a selPrc of 0 hides them.
        if(dscRt == 0 || productSummary.selPrc == 0){
            discountRatePercent.setVisibility(View.GONE);
            discountRatePercentText.setVisibility(View.GONE);
            productCostPrice.setVisibility(View.INVISIBLE);
            productCostPriceText.setVisibility(View.INVISIBLE);
        }else{
            productCostPrice.setText(Utils.priceSetting(productSummary.normPrc));
            discountRatePercent.setText(String.valueOf(dscRt));
            Utils.setStrikeLineText(productCostPrice);

            discountRatePercent.setVisibility(View.VISIBLE);
            discountRatePercentText.setVisibility(View.VISIBLE);
            productCostPrice.setVisibility(View.VISIBLE);
            productCostPriceText.setVisibility(View.VISIBLE);
        }
        Utils.checkSDeal(productPriceText, productSummary.prdTypCd);

        // A zero sale price falls back to the normal price.
        if (productSummary.selPrc == 0)
            productPrice.setText(Utils.priceSetting(productSummary.normPrc));
        else
            productPrice.setText(Utils.priceSetting(productSummary.selPrc));

        // setOnClickListener replaces any earlier listener on the card, so a click opens the
        // product that was bound most recently.
        view.setOnClickListener(v -> {
            Utils.startWebView(context, productSummary.prdDtlUrl, pageName, productSummary.basicExtUrl, productSummary.prdTypCd, true);
            String itemIndex;
            // Two-digit, 1-based label for the log: index 3 gives "04", and index 9 gives "10".
            if(index < 9){
                itemIndex = "0"+(index+1);
            }else{
                itemIndex = ""+(index+1);
            }
            try {
                DataStoryUtils.loggingDataStory(context, pageName, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2)+"_"+itemIndex, cornerDescList.get(3), cornerDescList.get(4), pref);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_004 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        Utils.checkFlagGone(tag1, tag2, tag3, productSummary.flag);
    }
}
