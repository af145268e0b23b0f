/*
 * Row that hosts a nested vertical list of plan search results. Each bind builds a new inner
 * adapter and layout manager and gives the adapter the model's list. Inner holders show each
 * plan's title and image. A click opens the plan page in a web view and logs the one-based
 * position.
 */
package com.ixrerex.boribori.adapter.holder.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.PlanPaviSearchModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Holder_Plan_Search_Result extends BaseViewHolder<PlanPaviSearchModel> {

    private RecyclerView recycler_plan_list; // 플랜 기획전 전시 list
    /**
     * Replaced by the model's list on each bind; the empty list from the constructor is only used
     * before the first bind.
     */
    private List<PlanPaviSearchDTO> planPaviSearchList;

    public Holder_Plan_Search_Result(View view) {
        super(view);

        planPaviSearchList = new ArrayList<>();

        this.recycler_plan_list = view.findViewById(R.id.recycler_plan_list);
    }

    @Override
    public void bind(PlanPaviSearchModel planPaviSearchModel, PreferenceHelper preferenceUtils, int parentPosition, int childPosition, String viewType) {
        this.planPaviSearchList = planPaviSearchModel.getPlanPaviSearchDTO();
        // A new adapter on every bind means nothing from the previously bound model remains in the
        // inner list.
        PlanPaviSearchRecyclerAdapter adapter = new PlanPaviSearchRecyclerAdapter(preferenceUtils); // 플랜 기획전 아답터
        recycler_plan_list.setAdapter(adapter);
        recycler_plan_list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));

        // The model must supply a non-null list, since getItemCount calls size() on it directly.
        adapter.setData(planPaviSearchList);
    }

    // 플랜 기획전 아답터
    class PlanPaviSearchRecyclerAdapter extends RecyclerView.Adapter<PlanPaviSearchHolder> {
        /**
         * Holds the list given to setData by reference, not as a copy.
         */
        private List<PlanPaviSearchDTO> items = new ArrayList<>();
        private PreferenceHelper preferenceUtils;

        // 생성자
        public PlanPaviSearchRecyclerAdapter(PreferenceHelper preferenceUtils) {
            this.preferenceUtils = preferenceUtils;
        }

        @Override
        public PlanPaviSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 뷰 생성
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_plan_search, parent, false);
            // 뷰를 Holder를 건네 줘야한다.
            PlanPaviSearchHolder viewHolder = new PlanPaviSearchHolder(view);

            return viewHolder;
        }

        @Override
        // Holder에 데이터 바인딩 해주기
        public void onBindViewHolder(PlanPaviSearchHolder holder, int position) {
            // The adapter position is passed so the click event can log which entry was tapped.
            holder.bind(items.get(position), position, preferenceUtils);
        }

        @Override
        // 아이템의 수
        public int getItemCount() {
            return items.size();
        }

        // 데이터 세팅
        public void setData(List<PlanPaviSearchDTO> data) {
            items = data;
            notifyDataSetChanged();
        }
    }

    // 플랜 기획전 홀더
    class PlanPaviSearchHolder extends RecyclerView.ViewHolder {

        private ImageView iv_main; // 메인 이미지
        private TextView tv_title; // 제목

        public PlanPaviSearchHolder(View view) {
            super(view);
            this.iv_main = view.findViewById(R.id.product_plan_search_list_iv_main); // 메인 이미지
            this.tv_title = view.findViewById(R.id.product_plan_search_list_tv_title); // 제목
        }

        /**
         * The click listener captures the item and position of this bind: position 0 logs "list_1"
         * and position 4 logs "list_5".
         */
        void bind(PlanPaviSearchDTO item, int position, PreferenceHelper preferenceUtils) {
            tv_title.setText(item.planNm); // 기획전명
            // 이미지 url 설정
            Utils.setImageURL(itemView.getContext(), iv_main, item.searchImagePathFull, true); // 이미지 셋팅
            itemView.setOnClickListener(view -> { // 아이템 클릭
                Utils.startWebView(itemView.getContext(), item.planPath, "BRMPL");
                try {
                    DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", "plan", "display",
                            "list_" + (position + 1), "", "", preferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Holder_Plan_Search_Result loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }

        // 날짜 format
        String formatDate(String dateStr) {
            // Reformats a "yyyy-MM-dd HH:mm:ss" string to "yyyy.MM.dd". If parsing fails,
            // including on null input, the exception is swallowed and the input is returned
            // unchanged.
            String result = dateStr;
            try {
                SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inDate = inSdf.parse(dateStr);
                SimpleDateFormat outSdf = new SimpleDateFormat("yyyy.MM.dd");
                result = outSdf.format(inDate);
            } catch (Exception e) {
            }
            return result;
        }
    }
}
