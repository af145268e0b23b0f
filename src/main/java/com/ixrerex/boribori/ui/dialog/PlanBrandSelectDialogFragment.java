/*
 * Shows a full-screen dialog where the user picks plan brands from a list loaded through the
 * activity's MainViewModel, and returns the choice as one PlanBrandDTO holding comma-joined brand
 * numbers and names. newInstance stores the initial selection and the listener. onViewCreated
 * splits that selection into brandSelectedList, wires the buttons and observes the brand list, and
 * a successful response makes setmAdapter build both lists. Checkbox and chip actions add to or
 * remove from brandSelectedList, and every change ends in selectedBrandRefresh, which redraws the
 * chips, the plan count and the checkboxes. Apply joins the list through getSelectedPlanBrandList
 * and hands it to the listener before dismissing.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.plan.Holder_Plan_Search_Filter;
import com.ixrerex.boribori.data.api.PlanBrandListResponse;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.listener.OnPlanBrandSelectListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlanBrandSelectDialogFragment extends AppCompatDialogFragment {
    /**
     * Full brand list from the latest successful response. Bound to brandListAdapter.
     */
    private List<PlanBrandDTO> planBrandList;
    /**
     * Current selection in the order picked. PlanBrandSelectedListAdapter.setData keeps this same
     * list object, so the chips reflect its changes once an adapter notify runs.
     */
    private List<PlanBrandDTO> brandSelectedList = new ArrayList<>();
    PlanBrandSelectedListAdapter brandSelectedListAdapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    PreferenceHelper preferenceUtils;
    OnPlanBrandSelectListener onPlanBrandSelectListener;
    PlanBrandListAdapter brandListAdapter;
    private MainViewModel mainViewModel;
    /**
     * Initial selection as two comma-joined strings. This is the object passed to newInstance, so
     * clearSelectedBrandList blanking its fields also changes the caller's object.
     */
    private PlanBrandDTO brandSelectedInfo;
    /**
     * Only newInstance sets this, so it holds the last dialog built that way, even after
     * dismissal. The constructors leave it unchanged.
     */
    private static PlanBrandSelectDialogFragment currentInstance;
    ImageView iv_closeBtn;
    RecyclerView recycler_selected;
    RecyclerView recycler_brand;
    View view_reset;
    View view_apply;
    TextView tv_remove_all;
    TextView tv_brand_count;
    TextView dialog_plan_brand_select_tv_select_count;
    /**
     * Set by the two-argument constructor and replaced by each successful response. setmAdapter
     * reads its list size for the brand count.
     */
    PlanBrandListResponse planBrandInfo;
    Holder_Plan_Search_Filter.OnBrandSelectedListener onBrandSelectedListener;
    /**
     * Fragments are recreated through the no-argument constructor, so after recreation
     * brandSelectedInfo and both listeners are null.
     */
    public PlanBrandSelectDialogFragment() {

    }
    public PlanBrandSelectDialogFragment(PlanBrandListResponse planBrandInfo, Holder_Plan_Search_Filter.OnBrandSelectedListener onBrandSelectedListener){
        this.planBrandInfo = planBrandInfo;
        this.onBrandSelectedListener = onBrandSelectedListener;
    }
    /**
     * Returns null until newInstance has run once.
     */
    public static PlanBrandSelectDialogFragment getInstance() {

        return currentInstance;
    }

    /**
     * The empty Bundle makes getArguments() non-null, which onViewCreated requires before reading
     * brandSelectedInfo. The selection and listener are plain fields and are not stored in the
     * Bundle, so they do not survive recreation.
     */
    static PlanBrandSelectDialogFragment newInstance(PlanBrandDTO brandSelectedInfo, OnPlanBrandSelectListener onPlanBrandSelectListener) {
        PlanBrandSelectDialogFragment mFragment = new PlanBrandSelectDialogFragment();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        mFragment.brandSelectedInfo = brandSelectedInfo;
        mFragment.onPlanBrandSelectListener = onPlanBrandSelectListener;
        PlanBrandSelectDialogFragment.currentInstance = mFragment;
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this dialog observes the same brand list LiveData as the
        // activity's other screens. viewModelFactory must already be set, which onAttach does
        // before onCreate.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_plan_brand_select, container, false);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The transparent window lets the layout's own background show. Touches outside the
            // dialog do not dismiss it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(brandSelectedList == null){
            brandSelectedList = new ArrayList<>();
        }
        // The preselected brands arrive as two parallel comma-separated strings, so brandNo must
        // hold at least as many entries as brandNm or brandNoSplit[i] throws. For example, "A,B"
        // with "1,2" gives (1,A) and (2,B). An empty brandNm adds nothing. A null
        // brandSelectedInfo, as after the dialog is recreated, also adds nothing.
        if (getArguments() != null && brandSelectedInfo != null && !brandSelectedInfo.brandNm.isEmpty()) {
            String[] brandNmSplit = brandSelectedInfo.brandNm.split(",");
            String[] brandNoSplit = brandSelectedInfo.brandNo.split(",");
            for (int i = 0; i < brandNmSplit.length; i++) {
                brandSelectedList.add(new PlanBrandDTO(brandNoSplit[i], brandNmSplit[i]));
            }
        }

        iv_closeBtn = (ImageView) view.findViewById(R.id.dialog_plan_brand_select_iv_close);
        recycler_selected = (RecyclerView) view.findViewById(R.id.dialog_plan_brand_select_recycler_selected_brand_list);
        recycler_brand = (RecyclerView) view.findViewById(R.id.dialog_plan_brand_select_recycler_brand_list);
        view_reset = view.findViewById(R.id.dialog_plan_brand_select_view_reset_bg);
        view_apply = view.findViewById(R.id.dialog_plan_brand_select_view_select_bg);
        tv_remove_all = (TextView)view.findViewById(R.id.dialog_plan_brand_select_tv_remove_all);
        tv_brand_count = (TextView)view.findViewById(R.id.dialog_plan_brand_select_tv_count);
        dialog_plan_brand_select_tv_select_count = (TextView)view.findViewById(R.id.dialog_plan_brand_select_tv_select_count);

        // Close discards the selection without calling the listener. A logging failure is recorded
        // to Crashlytics and does not block the dismiss.
        iv_closeBtn.setOnClickListener(iv_closeBtnView -> {
            try { // 데이터스토리 연동
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "brand", "cancel", "", "", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanBrandSelectDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            dismiss();
        });
        // Remove-all and reset (below) clear the same state and differ only in the logged action
        // label. Both leave the dialog open.
        tv_remove_all.setOnClickListener(tv_remove_allView -> {
            clearSelectedBrandList();
            try { // 데이터스토리 연동
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "brand", "delete_all", "", "", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanBrandSelectDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        view_reset.setOnClickListener(view_resetView -> {
            clearSelectedBrandList();
            try { // 데이터스토리 연동
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "brand", "reset", "", "", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanBrandSelectDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        view_apply.setOnClickListener(view_applyView -> {
            // A dialog the system recreated has no listener, so apply then only closes it.
            if (onPlanBrandSelectListener != null) {
                // The listener gets the joined selection before the dialog closes.
                onPlanBrandSelectListener.onBrandSelect(getSelectedPlanBrandList());
            }
            try { // 데이터스토리 연동
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "brand", "set", "", "", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanBrandSelectDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            dismiss();
        });

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        // LiveData also delivers an already-held value as soon as the observer becomes active.
        mainViewModel.getPlanBrandList().observe(getViewLifecycleOwner(), response -> {
            // 90: 성공, 92: 오류
            switch (response.status) {
                case 90:
                    Logger.i("devlog : PlanFrag, getPlanBrandList(), api call success");
                    try {
                        // Any exception here is only logged. If the list is empty, the log line's
                        // get(0) throws after setmAdapter has already filled the views. Status
                        // codes other than 90 and 92 are ignored.
                        planBrandInfo = response.data;
                        planBrandList = response.data.planBrandList;
                        setmAdapter();
                        Logger.i("devlog : PlanFrag, getPlanBrandList(), api call success, branInfo.brandNm = " + planBrandInfo.planBrandList.get(0).brandNm);
                    } catch (Exception e) {
                        Logger.e("devlog : PlanFrag, getPlanBrandList(), api call success, Exception e " + e);
                    }
                    break;
                case 92:
                    Logger.w("devlog : PlanFrag, getPlanBrandList(), api call err = " + response.message);
                    break;
            }
        });
    }

    /**
     * Rebuilds both adapters on each successful response. The selected-brand row is horizontal
     * with reversed layout stacked from the end, and selectedBrandRefresh scrolls it to the last
     * index, the most recently added brand.
     */
    private void setmAdapter() {
        brandListAdapter = new PlanBrandListAdapter();
        brandListAdapter.setData(planBrandList);
        recycler_brand.setAdapter(brandListAdapter);
        recycler_brand.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        brandSelectedListAdapter = new PlanBrandSelectedListAdapter();
        recycler_selected.setAdapter(brandSelectedListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        recycler_selected.setLayoutManager(manager);
        recycler_selected.addItemDecoration(new MyRecentDecoration());
        // The adapters now exist, so this refresh shows the preselected brands. Earlier refreshes
        // could only toggle visibility.
        selectedBrandRefresh();

        // Counts every brand in the response, not the selection.
        String brandCount = Integer.toString(planBrandInfo.planBrandList.size());
        tv_brand_count.setText(brandCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the dialog window to fill the screen each time it starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Dagger fills viewModelFactory and preferenceUtils here, before onCreate reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    /**
     * Reads only the initial selection, not the live list. For example, brandNm "A,B" gives [A,
     * B], and after clearSelectedBrandList the result is empty. brandSelectedInfo must be
     * non-null.
     */
    public ArrayList<String> getSelectedBrandList() {
        ArrayList<String> tempList = new ArrayList<String>();
        if (!brandSelectedInfo.brandNm.isEmpty()) {
            String[] brandNmSplit = brandSelectedInfo.brandNm.split(",");
            for (int i = 0; i < brandNmSplit.length; i++) {
                tempList.add(brandNmSplit[i]);
            }
        }

        return tempList;
    }

    /**
     * Joins the live selection in order, so [(1,A),(2,B)] gives brandNo "1,2" and brandNm "A,B".
     * An empty selection gives two empty strings, which onViewCreated's isEmpty check treats as no
     * preselection. planCnt is not carried over.
     */
    public PlanBrandDTO getSelectedPlanBrandList() {
        String selectedBrandNo = "";
        String selectedBrandNm = "";

        for (int i = 0; i < brandSelectedList.size(); i++) {
            if (i == 0) {
                selectedBrandNo = brandSelectedList.get(i).brandNo;
                selectedBrandNm = brandSelectedList.get(i).brandNm;
            } else {
                selectedBrandNo += "," + brandSelectedList.get(i).brandNo;
                selectedBrandNm += "," + brandSelectedList.get(i).brandNm;
            }
        }
        PlanBrandDTO selectedBrandInfo = new PlanBrandDTO(selectedBrandNo, selectedBrandNm);
        return selectedBrandInfo;
    }

    /**
     * Appends even if the name is already present, then refreshes. The stored planCnt feeds the
     * count sum.
     */
    public void setSelectedBrandList(String keyword, String brandNo, String planCnt) {
        Logger.d("devlog : setSelectedBrandList(), keyword = " + keyword + ", brandNo = " + brandNo + ", planCnt = " + planCnt);
        brandSelectedList.add(new PlanBrandDTO(brandNo, keyword, planCnt));
        selectedBrandRefresh();
    }

    public void removeSelectedBrandList(String keyword, String brandNo) {
        Logger.d("devlog : removeSelectedBrandList(), keyword = " + keyword + ", brandNo = " + brandNo);
        // 선택 목록에서 이름이 같은 브랜드 항목을 찾아 제거
        for (int i = 0; i < brandSelectedList.size(); i++) {
            // Only the first match is removed. brandNo is only logged.
            if (keyword.equals(brandSelectedList.get(i).brandNm)) {
                brandSelectedList.remove(i);
                break;
            }
        }
        selectedBrandRefresh();
    }

    /**
     * Same split as in onViewCreated, but with no arguments or null check, and it appends to the
     * current list without clearing it first.
     */
    public void setSelectBrandArray() {
        if (!brandSelectedInfo.brandNm.isEmpty()) {
            String[] brandNmSplit = brandSelectedInfo.brandNm.split(",");
            String[] brandNoSplit = brandSelectedInfo.brandNo.split(",");
            for (int i = 0; i < brandNmSplit.length; i++) {
                brandSelectedList.add(new PlanBrandDTO(brandNoSplit[i], brandNmSplit[i]));
            }
        }
    }

    public void clearSelectedBrandList() {
        brandSelectedList.clear();
        // This also blanks the initial selection, so a later getSelectedBrandList or
        // setSelectBrandArray sees nothing. A recreated dialog has no initial selection to blank.
        if (brandSelectedInfo != null) {
            brandSelectedInfo.brandNo = "";
            brandSelectedInfo.brandNm = "";
        }
        selectedBrandRefresh();
    }
    /**
     * Hides the chip row and count label when nothing is selected, then sums planCnt. For example,
     * "3" and "5" show "(8)". A sum of 0 leaves the label's visibility unchanged, and if any
     * planCnt fails to parse, the catch leaves the label as it was.
     */
    public void selectedBrandRefresh() {
        Logger.d("devlog : ---------------- selectedBrandRefresh()");
        Logger.d("devlog : ---------------- selectedBrandRefresh(), selectedBrandList.size = " + brandSelectedList.size());
        if (brandSelectedList.size() <= 0) {
            recycler_selected.setVisibility(View.GONE);
            dialog_plan_brand_select_tv_select_count.setVisibility(View.GONE);
        }else {
            recycler_selected.setVisibility(View.VISIBLE);
        }
            int planCntSum = 0;
            try{
                for (int i = 0; i < brandSelectedList.size(); i++) {
                    planCntSum = planCntSum + Integer.parseInt(brandSelectedList.get(i).planCnt);
                }
                if(planCntSum > 0) {
                    dialog_plan_brand_select_tv_select_count.setText("(" + planCntSum + ")");
                    dialog_plan_brand_select_tv_select_count.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        // The adapter is null until the first successful response. Notifying brandListAdapter
        // rebinds every checkbox, so removing a chip unchecks its row.
        if(brandSelectedListAdapter != null) {
            brandSelectedListAdapter.setData(brandSelectedList);
            recycler_selected.scrollToPosition(brandSelectedList.size() - 1);
            brandListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by name, the same key removeSelectedBrandList uses. Sets each checkbox's state when
     * its row is bound.
     */
    public boolean checkSelectedBrand(String brandNm) {
        boolean result = false;
        for (PlanBrandDTO item : brandSelectedList) {
            if (brandNm.equals(item.brandNm)) {
                result = true;
                break;
            }
        }
        return result;
    }

    class MyRecentDecoration extends RecyclerView.ItemDecoration {
        private int padding = 20;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds a 20-pixel gap to the right of each chip. Rect offsets are in raw pixels, not
            // dp.
            outRect.right = padding;
        }
    }

    class PlanBrandSelectedListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_recent_item;
        ImageView iv_item_search_recent_delete;

        public PlanBrandSelectedListViewHolder(View itemView) {
            super(itemView);
            tv_item_recent_item = (TextView) itemView.findViewById(R.id.text_product_brand_select_name);
            iv_item_search_recent_delete = (ImageView) itemView.findViewById(R.id.image_product_brand_select_x);
        }

        /**
         * position is captured at bind time and used only in the "delete_" log label. Removal goes
         * by name.
         */
        public void bind(PlanBrandDTO item, int position) {
            tv_item_recent_item.setText(item.brandNm);
            iv_item_search_recent_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSelectedBrandList(item.brandNm, item.brandNo);
                    try { // 데이터스토리 연동
                        DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "brand", "delete_" + position, "", "", preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("PlanBrandSelectDialogFragment loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
        }
    }

    class PlanBrandSelectedListAdapter extends RecyclerView.Adapter<PlanBrandSelectedListViewHolder> {
        private List<PlanBrandDTO> items;

        @NonNull
        @Override
        public PlanBrandSelectedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_brand_select, parent, false);
            return new PlanBrandSelectedListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanBrandSelectedListViewHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are not shared between positions.
            return position;
        }

        public void setData(List<PlanBrandDTO> items) {
            // Keeps the passed list itself, the fragment's brandSelectedList, rather than a copy.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    class PlanBrandListViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_selector;
        TextView tv_brand;
        public PlanBrandListViewHolder(View itemView) {
            super(itemView);
            cb_selector = itemView.findViewById(R.id.item_plan_brand_list_cb);
            tv_brand = (TextView) itemView.findViewById(R.id.item_plan_brand_list_tv);
        }

        public void bind(PlanBrandDTO item, int position) {
            // Only sets the name. The adapter sets the checkbox state and its listener.
            tv_brand.setText(item.brandNm);
        }
    }

    class PlanBrandListAdapter extends RecyclerView.Adapter<PlanBrandListViewHolder> {
        private List<PlanBrandDTO> items = new ArrayList<>();

        @NonNull
        @Override
        public PlanBrandListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_brand_list, parent, false);
            return new PlanBrandListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanBrandListViewHolder holder, int position) {
            holder.bind(items.get(position), position);
            // Clears the old listener first, so the programmatic setChecked on a recycled holder
            // does not fire it and add or remove a brand.
            holder.cb_selector.setOnCheckedChangeListener(null);
            holder.cb_selector.setChecked(checkSelectedBrand(items.get(position).brandNm));
            // Checking adds the brand with its planCnt, and unchecking removes it by name. Either
            // path refreshes and rebinds all rows. The lambda uses the position captured at bind
            // time.
            holder.cb_selector.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) { //checked
                    setSelectedBrandList(items.get(position).brandNm, items.get(position).brandNo, items.get(position).planCnt);
                } else { //unchecked
                    removeSelectedBrandList(items.get(position).brandNm, items.get(position).brandNo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(List<PlanBrandDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
