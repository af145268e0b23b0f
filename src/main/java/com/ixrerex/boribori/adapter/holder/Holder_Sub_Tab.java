/*
 * Builds a row of tabs from a category list and highlights the tab at headerIndex with a visible
 * underline and darker text. A fresh build inserts a fixed leading label entry at the front of the
 * model's list if it is missing. It then inflates one tab per entry and tags each with its child
 * position. Clicking an unselected tab updates the stored selection, notifies the
 * OnTabClickListener with that category and position, clears all highlights and highlights the
 * clicked tab. When the container already matches the list, bind only relabels the existing tabs.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CategoryDTO;
import com.ixrerex.boribori.data.model.CategoryListModel;

import java.util.ArrayList;
import java.util.List;

public class Holder_Sub_Tab extends BaseViewHolder<CategoryListModel> {

    private OnTabClickListener mListener;
    private LinearLayout layout_holder_store_tab_container;
    /**
     * Index of the selected tab; bind sets it from headerIndex, and a click sets it from the
     * clicked tab's tag.
     */
    private int mPosition = 0;
    private int mSelCategoryPosition = 0;
    /**
     * Model from the latest bind; init reads its list to reset each tab.
     */
    private CategoryListModel categoryListModel;

    public interface OnTabClickListener {
        void onItemClick(CategoryDTO categoryDTO, int position);
    }

    public Holder_Sub_Tab(View itemView, OnTabClickListener listener) {
        super(itemView);
        mListener = listener;
        layout_holder_store_tab_container = itemView.findViewById(R.id.layout_sub_tab_container);
    }

    public Holder_Sub_Tab(View itemView, OnTabClickListener listener, int pSelCategoryPosition) {
        super(itemView);
        mListener = listener;
        layout_holder_store_tab_container = itemView.findViewById(R.id.layout_sub_tab_container);
        mSelCategoryPosition = pSelCategoryPosition;
    }

    @Override
    public void bind(CategoryListModel item, PreferenceHelper preferenceHelper, int position, int headerIndex, String disCornerId) {
        categoryListModel = item;
        mPosition = headerIndex;

        LayoutInflater vi = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A container with at most one child, or whose child count differs from the list size, is
        // rebuilt from scratch. Otherwise the existing tab views are only relabelled, and the one
        // at headerIndex is highlighted.
        if (vi != null && (layout_holder_store_tab_container.getChildCount() <= 1
                || layout_holder_store_tab_container.getChildCount() != item.categoryDTOList.size())) {
            layout_holder_store_tab_container.removeAllViews();
        } else {
            Logger.e("Listener CategoryListModel bind else");
            // This path relies on the container having one child per category list entry; a
            // missing child gives null to setItem.
            for (int i = 0; i < item.categoryDTOList.size(); i++) {
                // The else branch is reached only when the child count equals the list size, so
                // each index here has a matching tab.
                View view = layout_holder_store_tab_container.getChildAt(i);
                if (i == headerIndex) {
                    setItem(view, item.categoryDTOList.get(i).categoryName, true);
                } else {
                    setItem(view, item.categoryDTOList.get(i).categoryName, false);
                }
            }
            return;
        }
        // Reached only when rebuilding. A null list is replaced by a new list stored back in the
        // model, so the insertion below is seen by later binds and by init.
        List<CategoryDTO> categoryDTO = categoryListModel.categoryDTOList;
        if (categoryDTO == null) {
            categoryDTO = categoryListModel.categoryDTOList = new ArrayList<>();
        }
        // The entry is inserted into the model's own list, so a list of 4 categories becomes 5
        // entries and 5 tabs. The next bind then finds matching counts and takes the relabel path
        // instead of rebuilding.
        if (categoryDTO.isEmpty() || !categoryDTO.get(0).categoryName.equals("\uC804\uCCB4")) { // 첫 탭이 전체가 아니면 전체 탭을 추가
            CategoryDTO _categoryDTO = new CategoryDTO();
            _categoryDTO.categoryName = "\uC804\uCCB4";
            categoryDTO.add(0, _categoryDTO);
        }
        // headerIndex counts the inserted leading entry, so headerIndex 0 highlights it.
        for (int i = 0; i < categoryDTO.size(); i++) {
            if (headerIndex == i) {
                addView(vi, layout_holder_store_tab_container, categoryDTO.get(i), true);
            } else {
                addView(vi, layout_holder_store_tab_container, categoryDTO.get(i), false);
            }
        }
    }

    /**
     * Inflates one tab and sets its label and highlight. Its string tag is the container's child
     * count before the tab is added, which is the index it will take, e.g. the third tab added
     * gets "2".
     */
    private void addView(LayoutInflater vi, LinearLayout layout, CategoryDTO categoryDTO, boolean isFocus) {
        View view = vi.inflate(R.layout.item_store_tab, layout_holder_store_tab_container, false);

        setItem(view, categoryDTO.categoryName, isFocus);
        view.setTag("" + layout_holder_store_tab_container.getChildCount()); // position

        view.setOnClickListener(view1 -> {
            int viewPosition = Integer.parseInt((String) view.getTag());
            Logger.e("cks4451 addView mPosition=" + mPosition + "//viewPosition=" + viewPosition);
            // Clicking the tab that is already selected does nothing, and the listener is not
            // called. mPosition is set to headerIndex on bind, so the highlighted tab counts as
            // selected until another is clicked.
            if (mPosition != viewPosition) {
                mPosition = Integer.parseInt((String) view.getTag());
                // The listener is notified before the highlight moves, with a position counted
                // from the leading entry.
                mListener.onItemClick(categoryDTO, mPosition);
                // init clears every highlight, and then only the clicked tab is highlighted again.
                init();
                setItem(view, categoryDTO.categoryName, true);
            }

        });
        layout.addView(view);
    }

    /**
     * Resets each tab to unselected by pairing container child i with list entry i, so it needs
     * one tab per list entry.
     */
    private void init() {
        for (int i = 0; i < categoryListModel.categoryDTOList.size(); i++) {
            setItem(layout_holder_store_tab_container.getChildAt(i), categoryListModel.categoryDTOList.get(i).categoryName, false);
        }
    }

    /**
     * A selected tab shows the underline and color_383e5c text; an unselected tab hides the
     * underline with GONE and uses color_707070.
     */
    private void setItem(View view, String text, boolean isTitle) {
        TextView text_item_store_tab_title = view.findViewById(R.id.text_item_store_tab_title);
        View view_item_store_tab_line = view.findViewById(R.id.view_item_store_tab_line);
        text_item_store_tab_title.setText(text);

        if (isTitle) {
            view_item_store_tab_line.setVisibility(View.VISIBLE);
            text_item_store_tab_title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_383e5c));
        } else {
            view_item_store_tab_line.setVisibility(View.GONE);
            text_item_store_tab_title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_707070));
        }
    }
}
