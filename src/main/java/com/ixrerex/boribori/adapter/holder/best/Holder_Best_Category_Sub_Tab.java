/*
 * Builds and maintains a horizontal row of category tabs with a leading "전체" entry, keeping the
 * selected tab bold and scrolled toward the middle of the screen. bind makes sure the list starts
 * with that entry. It then either inflates one tab view per entry or, when the existing tabs
 * already match the list size, only restyles them and scrolls to the selected one. Tab clicks and
 * the more checkbox report back through OnTabClickListener. mPosition, scrollSize and the stored
 * categoryListModel are shared between bind and the click handlers, and init() reads the model
 * stored by the last bind.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.BestCategoryDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BestCategoryHeaderListModel;
import com.ixrerex.boribori.util.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class Holder_Best_Category_Sub_Tab extends BaseViewHolder<BestCategoryHeaderListModel> {
    private OnTabClickListener mListener;
    private BestCategoryHeaderListModel categoryListModel;
    private LinearLayout
            layout_holder_store_tab_container,
            layout_sub_tab_container_all;
    ImageView item_holder_best_sub_tab_iv_more;
    private ImageView item_holder_best_sub_tab_cb_more;
    HorizontalScrollView item_holder_best_sub_tab_hv;
    /**
     * Index of the currently bold tab. A tab click is ignored when it equals this value, and each
     * bind overwrites it with the given category position.
     */
    private int mPosition = 0;
    private int mSelCategoryPosition = 0;
    private int scrollSize = 0;

    public Holder_Best_Category_Sub_Tab(View view, OnTabClickListener listener, int selCategoryPosition) {
        super(view);
        Logger.d("tabdev : Holder_Best_Category_Sub_Tab");
        mListener = listener;
        layout_holder_store_tab_container = view.findViewById(R.id.layout_sub_tab_container);
        item_holder_best_sub_tab_iv_more = view.findViewById(R.id.item_holder_best_sub_tab_iv_more);
        item_holder_best_sub_tab_hv = (HorizontalScrollView) view.findViewById(R.id.item_holder_best_sub_tab_hv);
        item_holder_best_sub_tab_cb_more = view.findViewById(R.id.item_holder_best_sub_tab_cb_more);
        layout_sub_tab_container_all = view.findViewById(R.id.layout_sub_tab_container_all);
        mSelCategoryPosition = selCategoryPosition;

    }

    @Override
    public void bind(BestCategoryHeaderListModel categoryListModel, PreferenceHelper preferenceHelper, int tabPosition, int categoryPosition, String dispCornerCd) {
        Logger.d("tabdev : Holder_Best_Category_Sub_Tab, bind(), tabPosition = "+tabPosition + ", categoryPosition = "+categoryPosition);
        this.categoryListModel = categoryListModel;

        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The fourth bind argument is the selected tab index; the third is only logged.
        mPosition = categoryPosition;
        List<BestCategoryDTO> bestCategoryList = categoryListModel.bestCategoryDTOList;

        // A null list is replaced by a new list that is stored back on the model, so init()
        // reads the same list.
        if(bestCategoryList == null){
            bestCategoryList = new ArrayList<>();
            categoryListModel.bestCategoryDTOList = bestCategoryList;
        }

        // 전체 카테고리를 첫번째 탭으로 넣어주기. 이미 있으면 넣지 않는다.
        if(bestCategoryList.isEmpty() || !"전체".equals(bestCategoryList.get(0).dispCtgrNm)) {
            BestCategoryDTO totalCategoryDTO = new BestCategoryDTO();
            totalCategoryDTO.dispCtgrNm = "전체";
            bestCategoryList.add(0,totalCategoryDTO);
        }

        // Tabs are inflated when the container has at most one child or a different number of tabs
        // than the list has entries; otherwise binds only update the selection state.
        if (inflater != null && (layout_holder_store_tab_container.getChildCount() <= 1
                || layout_holder_store_tab_container.getChildCount() != bestCategoryList.size())) {
            Logger.d("tabdev : Holder_Best_Category_Sub_Tab, bind(), if ~~ , categoryPosition = "+categoryPosition );
            // Views are removed before inflating so that the tag indexes assigned in addView
            // restart at 0 and match list positions.
            layout_holder_store_tab_container.removeAllViews();
            for (int i = 0; i < bestCategoryList.size(); i++) {
                //초기 데이터 셋팅
                addView(
                    inflater,
                    layout_holder_store_tab_container,
                    bestCategoryList.get(i),
                    categoryPosition == i
                );
            }
            if(layout_holder_store_tab_container.isAttachedToWindow()) {
                Logger.d("tabdev : Holder_Best_Category_Sub_Tab1, isAttachedToWindow() if" );
            }else{
                Logger.d("tabdev : Holder_Best_Category_Sub_Tab1, isAttachedToWindow() else" );
            }
        }else {
            Logger.d("tabdev : Holder_Best_Category_Sub_Tab, bind(), else ~~ , categoryPosition = "+categoryPosition );
            //있는 탭 뷰를 가지고 와서 선택 상태를 변경한다.
            for(int i = 0; i < bestCategoryList.size(); i ++ ){
                // This branch runs only when the child count equals the list size, so
                // getChildAt(i) returns a view for every i.
                View view = layout_holder_store_tab_container.getChildAt(i);
                if(i == categoryPosition){
                    setItem(view, bestCategoryList.get(i).dispCtgrNm, true);
                    int x = (int)view.getX();
                    int right= view.getRight();
                    int left = view.getLeft();
                    int mWidth = (right - left)/2;
                    // This offset places the tab's centre at the middle of the device width: left
                    // edge, minus half the screen, plus half the tab width. For example, a tab at
                    // x = 900 that is 200 wide on a 1080-wide screen gives 900 - 540 + 100 = 460.
                    // The position values come from the view's last layout pass.
                    scrollSize = x-ResolutionUtils.getDeviceWidth()/2 +mWidth ;
                    Logger.d("tabdev : Holder_Best_Category_Sub_Tab else x="+x+"//right="+right+"//left="+left);
                    item_holder_best_sub_tab_hv.setScrollX(scrollSize);
                }else{
                    setItem(view, bestCategoryList.get(i).dispCtgrNm, false);
                }
            }
            if(layout_holder_store_tab_container.isAttachedToWindow()) {
                Logger.d("tabdev : Holder_Best_Category_Sub_Tab2, isAttachedToWindow() if" );
            }else{
                Logger.d("tabdev : Holder_Best_Category_Sub_Tab2, isAttachedToWindow() else" );
            }
        }

        item_holder_best_sub_tab_iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        item_holder_best_sub_tab_cb_more.setOnClickListener(view -> {
            layout_holder_store_tab_container.getHeight();
            // The more checkbox sends a null category and position -1, which sets it apart from a
            // tab click (a tab click always carries a category and an index of 0 or more). The
            // third value is the height of a view found by id anywhere in the root view plus 2, or
            // 0 when that view is not in the hierarchy.
            View productViewLayout = layout_holder_store_tab_container.getRootView().findViewById(R.id.item_holder_best_tab_tv_product);
            if(productViewLayout != null) {
                mListener.onItemClick(
                        null,
                        -1,
                        productViewLayout.getHeight()+2);

            }else {
                mListener.onItemClick(
                        null,
                        -1,
                        0);
            }

        });
    }

    private void addView(LayoutInflater inflater, LinearLayout root, BestCategoryDTO bestCategory, boolean isDefault) {
        View containerView = inflater.inflate(
                R.layout.item_best_store_tab,
                layout_holder_store_tab_container,
                false);

        setItem(
                containerView,
                bestCategory.dispCtgrNm,
                isDefault
        );

        // The tag is set before root.addView, so it equals the number of tabs already present: the
        // first tab gets "0", the second "1", matching the list index. The click handler parses it
        // back to an int.
        containerView.setTag("" + layout_holder_store_tab_container.getChildCount());
        containerView.setOnClickListener(v -> {
            int lastpos = Integer.parseInt((String) containerView.getTag());
            // Clicking the tab that is already selected does nothing.
            if (mPosition != lastpos) {
                mPosition = Integer.parseInt((String) containerView.getTag());
                int x = (int)v.getX();
                int right= v.getRight();
                int left = v.getLeft();
                int mWidth = (right - left)/2;
                scrollSize = x-ResolutionUtils.getDeviceWidth()/2 + mWidth ;
                Logger.d("tabdev : Holder_Best_Category_Sub_Tab x="+x+"//right="+right+"//left="+left);
                // The listener is told before the restyle. The scroll is applied last, after
                // init() has cleared every tab and this tab has been made bold.
                mListener.onItemClick(
                        bestCategory,
                        mPosition,
                        scrollSize);
                init();
                setItem(
                        containerView,
                        bestCategory.dispCtgrNm,
                        true
                );
                item_holder_best_sub_tab_hv.setScrollX(scrollSize);

            }
        });

        root.addView(containerView);
    }

    /**
     * Sets every tab to the unselected style using the list stored by the last bind. It expects
     * the container to hold at least as many children as that list has entries.
     */
    private void init() {
        for(int i = 0; i < categoryListModel.bestCategoryDTOList.size(); i ++ ){
            View view = layout_holder_store_tab_container.getChildAt(i);
            setItem(view, categoryListModel.bestCategoryDTOList.get(i).dispCtgrNm, false);
        }
    }


    /**
     * A selected tab is bold in the dark colour, and the others are normal weight in grey. The
     * title text is rewritten on every call.
     */
    private void setItem(View containerView, String text, boolean isDefault) {

        TextView text_item_store_tab_title = containerView.findViewById(R.id.text_item_store_tab_title);

        text_item_store_tab_title.setText(text);

        if (isDefault) {
            text_item_store_tab_title.setTypeface(null, Typeface.BOLD);
            text_item_store_tab_title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_383e5c));
        } else {
            text_item_store_tab_title.setTypeface(null, Typeface.NORMAL);
            text_item_store_tab_title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));
        }
    }

    /**
     * position is the tab index, or -1 with a null category for the more checkbox. scrollSize
     * carries either the centring offset or the view height, as computed at the call sites.
     */
    public interface OnTabClickListener {
        void onItemClick(BestCategoryDTO bestCategoryDTO, int position, int scrollSize);
    }

}
