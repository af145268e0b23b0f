/*
 * Header row of the plan list: it shows the chosen brand label, the result count, the sort spinner
 * and an empty-state panel. Brand data and sort order come from the response inside the bound
 * model. Tapping the brand label opens the brand select dialog with the current brand and the
 * listener from the constructor. The spinner is preselected from the response's sortSeq and uses
 * the selection listener passed in. Touches on the spinner and the brand label log tracking
 * events. The whole bind is wrapped in a try block, so an exception from incomplete data is
 * printed and the views not yet reached keep their old state.
 */
package com.ixrerex.boribori.adapter.holder.plan;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.PlanBrandListResponse;
import com.ixrerex.boribori.data.api.model.CategoryCodeDTO;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.PlanFoundationListResponseModel;
import com.ixrerex.boribori.listener.OnPlanBrandSelectListener;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DataStoryUtils;

import java.util.List;

public class Holder_Plan_Search_Filter extends BaseViewHolder<PlanFoundationListResponseModel> {

    private TextView text_product_brand_all;
    private ImageView image_item_tab_new_icon;
    private TextView text_product_total_count;
    private ImageView image_product_brand_all;
    private Spinner spinner_product_search;
    private LinearLayout layout_product_search_empty;
    private ImageView image_filter_sort;

    private int mPosition = 0;

    /**
     * Of type PlanBrandListResponse, distinct from the PlanBrandDTO of the same name that bind
     * reads from the response.
     */
    private PlanBrandListResponse planBrandInfo;

    private List<PlanBrandDTO> planBrandList;

    private FragmentManager fragmentManager;
    private OnPlanBrandSelectListener onPlanBrandSelectListener;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private OnTabClickListener mTabListener;
    private List<CategoryCodeDTO> categoryCodeList;

    private int tabPosition;

    public interface OnBrandSelectedListener {
        void brandSelectClick(String query);
    }

    public interface OnTabClickListener {
        void onItemClick(String query, int position);
    }

    /**
     * Stores the fragment manager, brand data and the two listeners that bind later hands to the
     * dialog and spinner.
     */
    public Holder_Plan_Search_Filter(View itemView,
                                     AdapterView.OnItemSelectedListener onItemSelectedListener,
                                     OnPlanBrandSelectListener onPlanBrandSelectListener,
                                     FragmentManager fragmentManager,
                                     PlanBrandListResponse planBrandInfo,
                                     List<PlanBrandDTO> planBrandList,
                                     OnBrandSelectedListener mListener) {
        super(itemView);

        text_product_brand_all = itemView.findViewById(R.id.text_product_brand_all);

        image_item_tab_new_icon = itemView.findViewById(R.id.image_item_tab_new_icon);

        text_product_total_count = itemView.findViewById(R.id.text_product_total_count);

        image_product_brand_all = itemView.findViewById(R.id.image_product_brand_all);

        spinner_product_search = itemView.findViewById(R.id.spinner_product_search);

        layout_product_search_empty = itemView.findViewById(R.id.layout_product_search_empty);

        image_filter_sort = itemView.findViewById(R.id.image_filter_sort);

        this.onItemSelectedListener = onItemSelectedListener;

        this.fragmentManager = fragmentManager;
        this.planBrandInfo = planBrandInfo;
        this.planBrandList = planBrandList;
        this.onPlanBrandSelectListener  = onPlanBrandSelectListener;
    }

    @Override
    public void bind(PlanFoundationListResponseModel planFoundationListResponseModel, PreferenceHelper preferenceHelper, int parentPosition, int childPosition, String viewType) {
        Logger.d("hoon92 : Holder_Plan_Search_Filter, bind()");
        try {
            // A null response leaves the brand info null, which shows the "all brands" label.
            PlanBrandDTO planBrandInfo = planFoundationListResponseModel.getPlanFoundationListResponse() != null
                    ? planFoundationListResponseModel.getPlanFoundationListResponse().data.getPlanBrandInfo() : null;
            // Both the label and the dialog below use the local PlanBrandDTO taken from the
            // response, not the field of the same name.
            setPlanBrandSelect(planBrandInfo);
            // The dialog is shown before logging, so a logging failure, which is sent to
            // Crashlytics, cannot stop the dialog from opening.
            text_product_brand_all.setOnClickListener(v -> {
                DialogHelper.showPlanBrandSelectDialog(fragmentManager, planBrandInfo, onPlanBrandSelectListener);
                try {
                    DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", "plan", "display",
                            "filter","","", preferenceHelper);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Holder_Plan_Search_Filter loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });

            // Spinner setup runs only when both the response and its categoryCodeList are present.
            // Otherwise the spinner keeps the selection and listeners from any earlier bind.
            if (planFoundationListResponseModel.getPlanFoundationListResponse() != null) {
                if (planFoundationListResponseModel.getPlanFoundationListResponse().data.categoryCodeList != null) {
                    categoryCodeList = planFoundationListResponseModel.getPlanFoundationListResponse().data.categoryCodeList;

                    if (planFoundationListResponseModel.getPlanPaviSearchDTO() != null) {
                        // The count shown is the size of the search result list, not a total
                        // reported by the response.
                        text_product_total_count.setText("" + planFoundationListResponseModel.getPlanPaviSearchDTO().size());
                    }

                    // sortSeq is one-based while spinner positions start at 0: sortSeq 1 selects
                    // position 0 and sortSeq 3 selects position 2.
                    int sortSeq = planFoundationListResponseModel.getPlanFoundationListResponse().data.sortSeq - 1;
                    spinner_product_search.setSelection(sortSeq);

                    spinner_product_search.setOnItemSelectedListener(this.onItemSelectedListener);
                    // Logs only on ACTION_UP, and calls performClick for the finished tap. It
                    // returns false so the spinner still handles the touch itself and opens its
                    // dropdown.
                    spinner_product_search.setOnTouchListener((view, motionEvent) -> {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            try {
                                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", "plan", "display",
                                        "order","","", preferenceHelper);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().log("Holder_Plan_Search_Filter loggingDataStory Exception");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            view.performClick();
                        }
                        return false;
                    });

                    // The filter icon opens the same spinner dropdown. This path skips the touch
                    // listener above, so it logs nothing.
                    image_filter_sort.setOnClickListener(view -> {
                        spinner_product_search.performClick();
                    });
                }
            }

            // 빈페이지
            if (planFoundationListResponseModel.getPlanPaviSearchDTO() != null) {
                // An empty list shows the empty panel and any other size hides it. A null list
                // leaves the panel as it was.
                if (planFoundationListResponseModel.getPlanPaviSearchDTO().size() <= 0) {
                    layout_product_search_empty.setVisibility(View.VISIBLE);
                } else {
                    layout_product_search_empty.setVisibility(View.GONE);
                }
            } else {
                Logger.d("hoon92 : Holder_Plan_Search_Filter, bind(), planFoundationListResponseModel.getPlanFoundationListResponse() is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null brand sets the "all" label and leaves the new icon untouched. A null or empty brand
     * name sets the same label but hides the icon with INVISIBLE, which keeps its space. Any other
     * name is split on commas: "A,B,C" shows "A외 2개" and the icon. A single name, or one like "A,"
     * whose trailing empty piece split drops, is shown unchanged.
     */
    private void setPlanBrandSelect(PlanBrandDTO planBrandInfo) {
        if (planBrandInfo == null) {
            text_product_brand_all.setText(itemView.getContext().getString(R.string.brand_all));
        } else {
            if (planBrandInfo.brandNm == null || planBrandInfo.brandNm.isEmpty()) {
                text_product_brand_all.setText(itemView.getContext().getString(R.string.brand_all));
                image_item_tab_new_icon.setVisibility(View.INVISIBLE);
            } else {
                String temp = planBrandInfo.brandNm;
                String[] tempBrand = temp.split(",");
                int length = tempBrand.length;
                if (length == 1) {
                    text_product_brand_all.setText(temp);
                } else {
                    // 여러 브랜드 선택 시 첫 브랜드명과 나머지 개수 표시
                    text_product_brand_all.setText(String.format("%s외 %d개", tempBrand[0], (length - 1)));
                }
                image_item_tab_new_icon.setVisibility(View.VISIBLE);
            }
        }
    }
}
