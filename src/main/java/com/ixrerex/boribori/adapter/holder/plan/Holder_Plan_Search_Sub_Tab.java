/*
 * Builds a row of category tabs inside one container and keeps their selected styling in step with
 * the position the adapter passes to bind. On a fresh container bind inflates one tab per list
 * entry, putting a "전체" entry with an empty code first. On later binds whose tab count matches it
 * only restyles the existing views. Each tab stores its index as a string tag. A click on any tab
 * other than the one held in mPosition records the new index, reports the tab's code and index to
 * the OnTabClickListener, and styles that tab as selected.
 */
package com.ixrerex.boribori.adapter.holder.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.CategoryCodeDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CategoryCodeModel;

import java.util.ArrayList;
import java.util.List;

public class Holder_Plan_Search_Sub_Tab extends BaseViewHolder<CategoryCodeModel> {

    private CategoryCodeModel categoryListModel;
    private LinearLayout layout_plan_sub_tab_container;
    private OnTabClickListener mListener;
    /**
     * Index of the tab last styled as selected, by bind through subPosition or by a click; the
     * click handler compares a tab's tag against it.
     */
    private int mPosition = 0;

    public Holder_Plan_Search_Sub_Tab(View view, OnTabClickListener onTabListener) {
        super(view);
        this.mListener = onTabListener;
        layout_plan_sub_tab_container = view.findViewById(R.id.layout_plan_sub_tab_container);
    }

    @Override
    public void bind(CategoryCodeModel model, PreferenceHelper preferenceHelper, int position, int subPosition, String tagId) {
        this.categoryListModel = model;
        mPosition = subPosition;

        LayoutInflater inflater =
                (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tabs are inflated while the container holds at most one child or a different number of
        // tabs than the list has entries; otherwise later binds take the restyle branch and reuse
        // the existing tab views.
        if (inflater != null && (layout_plan_sub_tab_container.getChildCount() <= 1
                || layout_plan_sub_tab_container.getChildCount() != model.getCategoryCodeList().size())) {
            layout_plan_sub_tab_container.removeAllViews();
            List<CategoryCodeDTO> categoryCodeDTOList = categoryListModel.getCategoryCodeList();
            if (categoryCodeDTOList == null) {
                // A null list becomes an empty local list, so the "전체" step below still yields one
                // tab.
                categoryCodeDTOList = new ArrayList<>();
            }
            // Inserts an entry with an empty code and the "전체" label at index 0 unless it is
            // already first, so bind never adds a second one; the entry goes into the list that
            // getCategoryCodeList returned.
            if (categoryCodeDTOList.isEmpty() || !categoryCodeDTOList.get(0).dtlsComNm.equals("전체")) {
                categoryCodeDTOList.add(0, new CategoryCodeDTO("", "전체"));
            }
            // With entries [A, B] the list becomes ["전체", A, B] and three tabs are added; with
            // subPosition 1, tab A is the selected one.
            for (int i = 0; i < categoryCodeDTOList.size(); i++) {
                if (subPosition == i) {
                    addView(inflater, layout_plan_sub_tab_container, categoryCodeDTOList.get(i),true);
                } else {
                    addView(inflater, layout_plan_sub_tab_container, categoryCodeDTOList.get(i),false);
                }
            }
        } else {
            Logger.e("Listener CategoryListModel bind else");
            // Relies on the container holding one tab per list entry, which the check above
            // ensures; getChildAt would return null past the last child.
            for (int i = 0; i < model.getCategoryCodeList().size(); i++) {
                View view = layout_plan_sub_tab_container.getChildAt(i);
                if (i == subPosition) {
                    setItem(view, model.getCategoryCodeList().get(i).dtlsComNm,true);
                } else {
                    setItem(view, model.getCategoryCodeList().get(i).dtlsComNm,false);
                }
            }
        }
    }

    private void addView(LayoutInflater inflater, LinearLayout categoryContainer, CategoryCodeDTO data, boolean selected) {
        // Inflated with attachToRoot false so that the layout params come from the container while
        // the view is still added explicitly at the end.
        View view = inflater.inflate(R.layout.item_plan_tab, layout_plan_sub_tab_container, false);

        setItem(view, data.dtlsComNm, selected);

        // The child count before this view is added equals the new tab's index, so the tags read
        // "0", "1", "2" in order.
        view.setTag("" + layout_plan_sub_tab_container.getChildCount());
        view.setOnClickListener(v -> {
            int viewPosition = Integer.parseInt((String) view.getTag());
            Logger.e("cks4451 addView mPosition="+mPosition + "//viewPosition="+viewPosition);
            // Clicking the tab already recorded in mPosition does nothing; bind sets mPosition to
            // the tab it styles as selected.
            if (mPosition != viewPosition) {
                mPosition = Integer.parseInt((String) view.getTag());
                // The listener gets the tab's dtlsCd and index; for the "전체" tab the code is the
                // empty string.
                mListener.onItemClick(data.dtlsCd, mPosition);
                setItem(view, data.dtlsComNm,true);
            }
        });
        categoryContainer.addView(view);
    }

    /**
     * Selected tabs get white text and the selected border drawable; the others get the dark text
     * color and the unselected drawable; setSelected mirrors the flag on the view.
     */
    private void setItem(View view, String category, boolean selected) {
        TextView textCategory = view.findViewById(R.id.item_plan_search_category);
        textCategory.setText(category);

        if (selected) {
            textCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffff));
            textCategory.setBackground(itemView.getContext().getDrawable(R.drawable.bg_border_plan_category_selected));
        } else {
            textCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.color_383e5c));
            textCategory.setBackground(itemView.getContext().getDrawable(R.drawable.bg_border_plan_category_unselected));
        }
        view.setSelected(selected);
    }

    public interface OnTabClickListener {
        public void onItemClick(String item, int position);
    }
}
