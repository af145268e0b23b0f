/*
 * Shows one tab of the main screen as a single RecyclerView list that is built in stages. A
 * template request supplies the optional live banner and curated corner rows. A second request
 * adds the category, filter and search-result rows, and later filter or brand choices re-run the
 * search and rebuild the list. mList holds the rows: each rebuild keeps every row except the
 * search-results row (view type 64), appends a new one, and hands the list to a new or existing
 * ListMainAdapter. The full search results are cached in mSearchResultItem and revealed ten at a
 * time without further requests, while initRefresh resets the category, sort and brand fields on
 * pull-to-refresh.
 */
package com.ixrerex.boribori.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.ListMainAdapter;
import com.ixrerex.boribori.data.api.PlanBrandListResponse;
import com.ixrerex.boribori.data.api.PlanFoundationListResponse;
import com.ixrerex.boribori.data.api.PlanPaviSearchResponse;
import com.ixrerex.boribori.data.api.TemplateResponse;
import com.ixrerex.boribori.data.api.model.CategoryCodeDTO;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;
import com.ixrerex.boribori.data.api.model.PlanProductList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CategoryCodeModel;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.data.model.DefaultModel;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.data.model.LiveBannerModel;
import com.ixrerex.boribori.data.model.PlanFoundationListResponseModel;
import com.ixrerex.boribori.data.model.PlanPaviSearchModel;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.databinding.FragmentListBinding;
import com.ixrerex.boribori.ui.base.BaseFragment;
import com.ixrerex.boribori.ui.common.TopSnappedStickyLayoutManager;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlanFragment extends BaseFragment {

    /**
     * mState is set from the category number in onViewCreated, and these are its two possible
     * values.
     */
    private static final int STATE_NONE = 0x00;  // 아무것도 아님
    private static final int STATE_PLAN = 0x05;  //기획전
    @Inject
    PreferenceHelper preferenceUtils;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private MainViewModel mainViewModel;
    private FragmentListBinding binding;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TemplateResponse templateResponse;
    private ListMainAdapter mAdapter;

    /**
     * Rows of the list in display order. Each rebuild replaces this with a new list; setData
     * creates it, setPlanFoundation, addPlanSearchResult and searchListLoadMore extend or rebuild
     * it, and DividerItemDecorator reads it by adapter position.
     */
    private ArrayList<BaseModel> mList;
    private PlanBrandListResponse planBrandInfo;
    /**
     * Selected category code sent with the search request. The category callback sets it from the
     * clicked value, and initRefresh clears it to an empty string.
     */
    private String dp_ctgr_no = "";
    /**
     * Sort choice: 0 means no sort chosen yet, and 1 to 4 are the sort spinner position plus one.
     * setData only starts the foundation request while this is 0.
     */
    private int sortSeq = 0;
    private int searchIndex = 0;
    /**
     * Selected brand. Its empty brand number is what gets sent while no brand has been picked.
     */
    private PlanBrandDTO planBrandDTO = new PlanBrandDTO("", "");
    private int mState;
    public int mCategoryNo = 0;
    public int mTemplateNo = 0;
    private String mDynamicPageCode = "";
    /**
     * Index of the selected category tab. The category callback compares against it so that a
     * repeat click on the same tab does not re-query.
     */
    private int selectCategoryPosition;
    private LiveBannerItem mLiveBannerItem;
    /**
     * Size of the last search response, used to compute how many pages of ten can be revealed.
     */
    public int mSearchResultItemCount = 0;

    private ArrayList<CategoryCodeDTO> mCategoryCodeDTOList = new ArrayList<>();

    private List<PlanBrandDTO> planBrandList = new ArrayList<>();

    /**
     * Full copy of the last search response. Paging slices this list instead of calling the server
     * again.
     */
    ArrayList<PlanPaviSearchDTO> mSearchResultItem = new ArrayList<>();
    /**
     * Page size: the first ten results are shown, and each reveal adds another ten.
     */
    int mSearchItemLimit = 10;
    /**
     * Number of extra pages already revealed. Every new search response resets it to 0.
     */
    int mSearchLoadPageState = 0;

    /**
     * Arguments for a plain tab. The dynamic page code and live banner are left out, so
     * onViewCreated reads them as null.
     */
    public static PlanFragment newInstance(int categoryNo, int templateNo, int tabIdx) {

        PlanFragment fragment = new PlanFragment();

        Bundle args = new Bundle();
        args.putInt("KEY_CATEGORY", categoryNo);
        args.putInt("KEY_TEMPLATE", templateNo);
        args.putInt("KEY_TAB_POSITION", tabIdx);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Arguments for a dynamic page, optionally with a live banner that becomes the first row.
     */
    public static PlanFragment newInstance(int categoryNo, int templateNo, String dynamicPageCode, LiveBannerItem liveBannerItem) {

        PlanFragment fragment = new PlanFragment();

        Bundle args = new Bundle();
        args.putInt("KEY_CATEGORY", categoryNo);
        args.putInt("KEY_TEMPLATE", templateNo);
        args.putString("KEY_DYNAMIC_PAGE_CODE", dynamicPageCode);
        args.putParcelable("KEY_LIVE_BANNER", liveBannerItem);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the template response so a recreated fragment can rebuild its rows without a new
        // template request. This requires TemplateResponse to stay Serializable.
        outState.putSerializable("PlanFragment", templateResponse);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs before onCreateView and onViewCreated, which both use the injected
        // factory and preferences.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        Logger.e("dev77 : PlanFrag, onCreateView()");
        // Resets filter state only. It does not touch mSwipeRefreshLayout, which is assigned on
        // the next line.
        initRefresh(); // 초기화
        mSwipeRefreshLayout = binding.swipeRefreshLayout;

        // Replaces the refresh spinner's image by reading SwipeRefreshLayout's private mCircleView
        // field through reflection. If the field is missing or is not an ImageView, the catch
        // instead tints the default spinner with the accent colour.
        try {
            Field mCircleView = mSwipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView imageView = (ImageView) mCircleView.get(mSwipeRefreshLayout);
            imageView.setImageResource(R.drawable.loading_web_animation);
        } catch (Exception e) {
            e.printStackTrace();
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        }

        return binding.getRoot();
    }

    /**
     * Clears the category list, category code, brand, sort and tab index so the next load starts
     * unfiltered. Clearing mCategoryCodeDTOList keeps setPlanFoundation from appending the
     * categories twice.
     */
    private void initRefresh() {
        mCategoryCodeDTOList.clear();
        dp_ctgr_no = "";
        planBrandDTO = new PlanBrandDTO("", "");
        sortSeq = 0;
        selectCategoryPosition = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity; setScrollPosition stores this list's first visible position there.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);
        if (getArguments() != null) {
            mCategoryNo = getArguments().getInt("KEY_CATEGORY");
            mTemplateNo = getArguments().getInt("KEY_TEMPLATE");
            mDynamicPageCode = getArguments().getString("KEY_DYNAMIC_PAGE_CODE");
            mLiveBannerItem = getArguments().getParcelable("KEY_LIVE_BANNER");
            // Only category number 28080 gives STATE_PLAN; every other number gives STATE_NONE.
            if (mCategoryNo == 28080) {
                mState = STATE_PLAN;
            } else {
                mState = STATE_NONE;
            }
            if (savedInstanceState != null) { // 이전 템플릿 데이터가 있으면(기존 fragment가 복구되면)
                templateResponse = (TemplateResponse) savedInstanceState.getSerializable("PlanFragment");
                try {
                    if (templateResponse != null && ((TemplateResponse.Data) templateResponse.data).cornerList != null) { // 데이터가 있으면 새로 불러오지 않고 UI 업데이트
                        setData();
                    } else { // 데이터가 null이면 API 콜 처리
                        initViewModel(mCategoryNo, mTemplateNo);
                    }
                } catch (Exception e) {
                    // If the restore fails, for example when data cannot be cast to
                    // TemplateResponse.Data, this falls back to a fresh template request and
                    // reports the saved data as JSON to Crashlytics.
                    initViewModel(mCategoryNo, mTemplateNo);
                    String templateResponseToJson = "";
                    if (templateResponse.data != null) {
                        templateResponseToJson = new Gson().toJson(templateResponse.data, TemplateResponse.Data.class);
                    }
                    FirebaseCrashlytics.getInstance().log("PlanFragment savedInstanceState Error - " + templateResponseToJson);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                initViewModel(mCategoryNo, mTemplateNo);
            }
        }

        // Pull-to-refresh clears all filters and reloads through the template request, which
        // rebuilds mList from scratch.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            initRefresh();
            initViewModel(mCategoryNo, mTemplateNo);
        });
    }

    @Override
    protected void setScrollTop() {
        if (binding.recyclerList != null) {
            binding.recyclerList.scrollToPosition(0);
        }
    }

    @Override
    protected void progressON() {
        BoriBoriApp.getInstance().progressON(getActivity(), mSwipeRefreshLayout);
    }

    @Override
    protected void progressOFF() {
        BoriBoriApp.getInstance().progressOFF(getActivity(), mSwipeRefreshLayout);
    }


    /**
     * Builds a fresh row list from templateResponse: the live banner if present, each BM_FM_017
     * corner that keeps at least one group, then a DefaultModel of view type 63. The foundation
     * request appends the remaining rows afterwards. This runs on both template success and
     * failure.
     */
    private void setData() {
        mList = new ArrayList<>();

        //라이브 배너가 있을 때
        if (mLiveBannerItem != null) {
            // View type 11111 is also one of the types that DividerItemDecorator gives no offset.
            mList.add(new LiveBannerModel(mLiveBannerItem, 11111));
        }

        if (templateResponse != null && templateResponse.data != null) {
            Logger.d("dev77 : templateResponse is not null");
            // Expects data to be a TemplateResponse.Data with a non-null cornerList.
            for (CornerList list : ((TemplateResponse.Data) templateResponse.data).cornerList) {
                // Only corner code BM_FM_017 is handled; corners with any other code are not
                // added.
                switch (list.dispCornerCd) {
                    case "BM_FM_017": //딜앤기획전][테마형] 전시 해줘야 할 상품 수 다름..
                        Logger.d("dev77 : dispCornerCd == FM_017!");
                        // setFM017Data trims the groups of list in place and returns that same
                        // object, so the list added below is already the trimmed one.
                        CornerList cornerList = setFM017Data(list);
                        if (cornerList != null && cornerList.cornerGroupList.size() > 0) {
                            mList.add(new CornerListModel(list, 57));
                        }
                        break;
                }
            }
        }

        mList.add(new DefaultModel(63));

        // Only runs while no sort is chosen. Because initRefresh resets sortSeq to 0, every
        // pull-to-refresh reaches this call.
        if (sortSeq == 0)  //전체..
        {
            searchIndex = 0;
            callSearchApi(searchIndex);
        }
    }

    /**
     * Keeps at most six groups, in order, from those whose product check passes. For example, with
     * eight groups where the third fails, groups 1, 2, 4, 5, 6 and 7 are kept. It replaces
     * cornerGroupList on the passed object and returns that same object.
     */
    private CornerList setFM017Data(CornerList cornerList) {
        ArrayList<CornerGroupList> cornerGroupList = new ArrayList<>();
        for (CornerGroupList item : cornerList.cornerGroupList) {
            List<PlanProductList> planProductList = checkProductCount(item);
            if (planProductList != null) {
                if (cornerGroupList.size() < 6) {
                    cornerGroupList.add(item);
                }
            }
        }
        cornerList.cornerGroupList = cornerGroupList;
        return cornerList;
    }

    /**
     * Looks only at the group's first content entry, so the group must have at least one. Returns
     * the product list of the last detail with type code "07" and two or more products, or null
     * when none qualifies, in which case setFM017Data drops the group.
     */
    private List<PlanProductList> checkProductCount(CornerGroupList item) {
        List<PlanProductList> planProductList = null;
        for (DetailList detailList : item.cornerContentList.get(0).detailList) {
            if ("07".equals(detailList.contsTypCd) && detailList.planProductList.size() >= 2) {
                planProductList = detailList.planProductList;
            }
        }
        return planProductList;
    }

    //1. building  -> 기본 템플릿 정보 불러오기
    private void initViewModel(int categoryNo, int templateNo) {
        progressON();

        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed.
        mainViewModel.getTemplate(categoryNo, templateNo).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                // Status 90 is handled as success and 92 as an error, as the log lines show. Any
                // other status takes no action here.
                case 90:
                    if (resource.data != null) {
                        Logger.d("dev77 : PlanFrag, initViewModel(), getTemplate API call success");
                        templateResponse = resource.data;
                    } else {
                        Logger.d("dev77 : PlanFrag, initViewModel(), getTemplate API call success, data null");
                    }
                    progressOFF();
                    // When data is null, templateResponse keeps its previous value, so setData
                    // builds from whatever template was stored before.
                    setData();

                    break;
                case 92:
                    Logger.d("dev77 : PlanFrag, initViewModel(), getTemplate API call err e = " + resource.message);
                    progressOFF();
                    try {
                        FirebaseCrashlytics.getInstance().log("API Call Error templateNo=" + templateNo+ "error.message"+ resource.message);
                     } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                    // The error path still builds the list, so the rows that do not depend on the
                    // template still load.
                    setData();
                    break;
            }
        });
    }

    /**
     * Searches by the brand picked in the brand dialog with a fixed limit of 1. The response goes
     * through the same addPlanSearchResult rebuild as the filter search.
     */
    private void callBrandSelectSearchPlanAPI(String _baseBrandNo) {
        progressON();
        int limit = 1;
        mainViewModel.getPlanPaviSearchBrandSelected( _baseBrandNo, limit).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case 90:
                    Logger.i("dev77 : PlanFrag, callBrandSelectSearchPlanAPI(), api call success");
                    try {
                        if (resource.data != null) {
                            Logger.e("dev77 : PlanFrag, callBrandSelectSearchPlanAPI(), getPlanPaviSearchBrandSelected() Success");
                            addPlanSearchResult(resource.data);
                        }
                    } catch (Exception e) {
                        Logger.d("dev77 : PlanFrag, callBrandSelectSearchPlanAPI(), Exception e = " + e);
                        // progressOFF is called here only on failure; on success,
                        // addPlanSearchResult turns progress off itself.
                        progressOFF();
                    }
                    break;
                case 92:
                    Logger.i("dev77 : PlanFrag, callBrandSelectSearchPlanAPI(), api call err = " + resource.message);
                    progressOFF();
                    break;
            }
        });
    }

    /**
     * Re-runs the search with all three current filters together: category code, brand number and
     * sort sequence. The category, sort and brand callbacks call this after each updates its own
     * field.
     */
    private void callSearchPlanApi() {
        progressON();
        PlanBrandDTO brandDTO = planBrandDTO;
        // A null brand is sent as an empty brand number.
        String brandNo = brandDTO == null ? "" : brandDTO.brandNo;

        mainViewModel.getPlanPaviSearchCtgrCd(dp_ctgr_no, brandNo, sortSeq).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case 90:
                    Logger.i("dev77 : PlanFrag, callSearchPlanList(), api call success");
                    try {
                        if (resource.data != null) {
                            addPlanSearchResult(resource.data);
                        }
                    } catch (Exception e) {
                        Logger.d("dev77 : PlanFrag, callSearchPlanApi(), Exception e = " + e);
                        progressOFF();
                    }
                    break;

                case 92:
                    Logger.i("dev77 : PlanFrag, callSearchPlanList(), api call err = " + resource.message);
                    progressOFF();
                    break;
            }
        });
    }

    //2. highest  -> 상단 카테고리, 기획전 브랜드 불러오기
    private void callSearchApi(int page) {
        // Step two: fetches categories, brands and the first search results, and passes page on to
        // setPlanFoundation. On success the rows are appended and the adapter attached; on an
        // error or empty data, the adapter is still attached with the rows built so far.
        Logger.d("dev77 : PlanFrag, callSearchApi(), page = " + page);
        progressON();

        mainViewModel.getPlanFoundationList().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case 90:
                    Logger.i("dev77 : PlanFrag, getPlanFoundationList(), api call success");
                    try {
                        if (resource.data != null) {
                            setPlanFoundation(resource.data, page);
                        } else {
                            progressOFF();
                            setmAdapter();
                        }
                    } catch (Exception e) {
                        progressOFF();
                    }
                    break;

                case 92:
                    Logger.w("dev77 : PlanFrag, getPlanFoundationList(), api call err = " + resource.message);
                    progressOFF();
                    setmAdapter();
                    break;
            }
        });
    }

    /**
     * Appends three rows after the template rows: categories (59), the filter row (60) carrying
     * the current sort and brand, and the first search results (64). It then attaches a new
     * adapter, and expects data.data and its lists to be present.
     */
    private void setPlanFoundation(PlanFoundationListResponse data, int page) {
        int type = 60;

        // Adds to the field list, which only initRefresh clears.
        mCategoryCodeDTOList.addAll(data.data.categoryCodeList);
        mList.add(new CategoryCodeModel(mCategoryCodeDTOList, 59));
        //기획전 카테고리 선택, 브랜드 리스트도 같이 쓰임..
        data.data.sortSeq = sortSeq;
        data.data.setPlanBrandInfo(planBrandDTO);
        mList.add(new PlanFoundationListResponseModel(data, type));
        mList.add(new PlanPaviSearchModel(data.data.planPaviSearchList, 64));

        setmAdapter();

        progressOFF();
    }

    /**
     * Creates a new ListMainAdapter over mList on every call and wires its callbacks into this
     * fragment's filter fields. The category, sort and brand callbacks each reset searchIndex and
     * re-query; the wish, more and brand-dialog callbacks act separately.
     */
    private void setmAdapter() {
        mAdapter =
                new ListMainAdapter(mList, (position, selectCategoryPosition) -> {
                    // The first argument is the category code sent as dp_ctgr_no, and the second
                    // is the tab index. The code is stored even when the tab is unchanged, but a
                    // search only runs when the tab changes.
                    dp_ctgr_no = String.valueOf(position);

                    if (this.selectCategoryPosition != selectCategoryPosition) {
                        this.selectCategoryPosition = selectCategoryPosition;
                        searchIndex = 0;
                        callSearchPlanApi();
                    }
                    try {
                        // Logs the tab as a one-based index; for example, tab index 2 logs
                        // category_3.
                        DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "display", "category" + "_" + (this.selectCategoryPosition + 1), "", "", preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("PlanFragment loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner positions start at zero while sortSeq 0 means no sort, so
                        // position 0 maps to 1. A Spinner reports its initial selection, so the
                        // first callback moves sortSeq from 0 to 1 and runs a search.
                        int seq = position + 1;
                        if (sortSeq != seq) {
                            sortSeq = seq;
                            searchIndex = 0;
                            callSearchPlanApi();
                        }
                        try {
                            String sort = "";

                            if (seq == 1) {
                                sort = "latest";
                            } else if (seq == 2) {
                                sort = "end";
                            } else if (seq == 3) {
                                sort = "popular";
                            } else if (seq == 4) {
                                sort = "price";
                            }

                            DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "order", sort, "", "", preferenceUtils);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("PlanFragment loggingDataStory Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) { // Do nothing

                    }
                }, wishNo -> {
                    // Toggling a wish requires a logged-in user. Otherwise a login dialog opens
                    // and no request is sent.
                    if (Utils.isLogin(preferenceUtils)) {
                        mainViewModel.putWishes( wishNo).observe(getViewLifecycleOwner(), resource -> {
                            switch (resource.status) {
                                case 90:
                                    // "1" = add, otherwise delete
                                    if (resource.data != null) {
                                        if (resource.data.data.message.equals("1")) {
                                            Toast.makeText(requireContext(), R.string.wish_add, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(requireContext(), R.string.wish_delete, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    break;

                                case 92:
                                    Logger.i("error = " + resource.message);
                                    break;
                            }
                        });
                    } else {
                        DialogHelper.showLoginDialog(requireContext());
                    }
                }, planBrandListModel -> {
                    // A brand pick always re-queries, even when it matches the current brand.
                    planBrandDTO = planBrandListModel;
                    Logger.d("dev77 : click brandNm=" + planBrandDTO.brandNm + "//brandNo=" + planBrandDTO.brandNo);
                    searchIndex = 0;
                    callSearchPlanApi();
                }, () -> {
                    Logger.w("dev77 : searchIndex = ???" + searchIndex);
                    // Reveals the next page of the cached search results, with the same counter and
                    // page count as the end-of-list paging, so the first "more" shows page 1.
                    int pageCount = (mSearchResultItemCount % 10 == 0) ? (mSearchResultItemCount / 10) : (mSearchResultItemCount / 10) + 1;
                    // Example: 25 results give 3 pages. The first press reveals page 1 (up to 20
                    // rows), and presses stop once the counter reaches 3.
                    if (mSearchLoadPageState < pageCount) searchListLoadMore(++mSearchLoadPageState);
                }, preferenceUtils, mDynamicPageCode, getParentFragmentManager(), planBrandInfo, planBrandList, _baseBrandNo ->
                {
                    Logger.d("dev77 : ----- brandDialog Click, brandNo = " + _baseBrandNo);
                    // A brand chosen in the dialog goes through the brand-only search rather than
                    // callSearchPlanApi, so category and sort are not sent.
                    callBrandSelectSearchPlanAPI(_baseBrandNo);
                });
        //Sticky Layout Manager apply
        StickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(requireContext(), mAdapter);
        // Sticky headers are taken from the adapter passed to the layout manager and drawn raised.
        layoutManager.elevateHeaders(true);

        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(mAdapter);
        binding.recyclerList.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views, instead of RecyclerView's default of two, before
        // recycling them.
        binding.recyclerList.setItemViewCacheSize(30);
        binding.recyclerList.setDrawingCacheEnabled(true);
        binding.recyclerList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Swipe-to-refresh is enabled only while the list is at its top, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                if (!binding.recyclerList.canScrollVertically(-1)) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Publishes the first visible position to the shared view model on every scroll
                // step.
                int pos = ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).findFirstVisibleItemPosition();

                mainViewModel.setScrollPosition(pos);
            }
        });
        // OnScrollChangeListener exists from API 23, so bottom-of-list paging is only active on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recyclerList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Being at the bottom while still able to scroll up means the list is taller
                    // than the screen and its end has been reached. A list that cannot scroll in
                    // either direction only logs, so short lists never page this way.
                    if (!binding.recyclerList.canScrollVertically(1)) {
                        if (binding.recyclerList.canScrollVertically(-1)) {
                            Logger.i("dev77 : recycler bottom");

                            // pages of 10 search results
                            int pageCount = (mSearchResultItemCount % 10 == 0) ? (mSearchResultItemCount / 10) : (mSearchResultItemCount / 10) + 1;
                            // Example: 25 results give 25 / 10 = 2, plus 1 for the remainder, so 3
                            // pages. Each bottom hit raises the counter and reveals ten more rows
                            // until it reaches 3.
                            if (mSearchLoadPageState < pageCount) {
                                mSearchLoadPageState++;
                                searchListLoadMore(mSearchLoadPageState);
                            }
                        } else {

                            Logger.i("dev77 : recycler idle");
                        }
                    }
                }
            });
        }

        progressOFF();
    }

    /**
     * Rebuilds the list from the cached results without a request. Every row except the old search
     * row is kept, the filter row receives the full cache plus the current sort and brand, and a
     * new search row holds the first page * 10 + 10 cached items. For page 2 with 25 cached
     * results, the loop runs to 30 but stops adding after index 24, so all 25 show.
     */
    private void searchListLoadMore(int page) {
        Logger.w("dev77 : PlanFrag, searchListLoadMore(), page = " + page + "mList.size = " + mList.size());
        ArrayList<BaseModel> modifyArrayList = new ArrayList<>();

        try {
            for (BaseModel item : mList) {

                // Leaves out the old search-results row; a new one is appended after the loop.
                if (item.getViewType() == 64) {

                } else {
                    // Only view type 60 is cast, so that row must be a
                    // PlanFoundationListResponseModel.
                    if (item.getViewType() == 60) {
                        ((PlanFoundationListResponseModel) item).getPlanFoundationListResponse().data.sortSeq = sortSeq;
                        ((PlanFoundationListResponseModel) item).setPlanPaviSearchDTO(mSearchResultItem);
                        ((PlanFoundationListResponseModel) item).getPlanFoundationListResponse().data.setPlanBrandInfo(planBrandDTO);
                    }
                    modifyArrayList.add(item);
                }
            }

            ArrayList<PlanPaviSearchDTO> modifyPaviList = new ArrayList<>();
            int resultSize = page * 10;

            for (int i = 0; i < resultSize + mSearchItemLimit; i++) {
                // Indexes past the end of the cache are skipped, which caps the slice at the cache
                // size.
                if (i > mSearchResultItem.size() -1) {

                } else {
                    modifyPaviList.add(mSearchResultItem.get(i));
                }
            }
            Logger.w("dev77 : tempResultList.size() = " + modifyPaviList.size());
            modifyArrayList.add(new PlanPaviSearchModel(modifyPaviList, 64));

            mList = modifyArrayList;
            // Posted so that the adapter update runs after the current scroll callback returns,
            // not during it.
            binding.recyclerList.post(() -> mAdapter.addChangePlanItem(mList));


        } catch (Exception e) {
            // Any failure leaves mList and the adapter unchanged, because mList is only reassigned
            // after the new rows are built.
            Logger.e("dev77 : PlanFrag, searchListLoadMore(), Exception = " + e);
        }
    }

    /**
     * Handles every fresh search response: it resets paging, caches the full result in
     * mSearchResultItem, gives it to the filter row, and shows only the first mSearchItemLimit
     * items in a new search row. For example, 25 results show 10 rows and leave three reveals
     * available.
     */
    private void addPlanSearchResult(PlanPaviSearchResponse data) {
        ArrayList<BaseModel> modifyArrayList = new ArrayList<>();
        mSearchResultItemCount = data.data.size();
        // Cleared before the rebuild; the new results are added only after the row loop completes.
        mSearchResultItem.clear();
        mSearchLoadPageState = 0;

        try {
            Logger.d("dev77 : -aaaaaaaaaaaaaaa itemCount = " + mSearchResultItemCount);
            for (BaseModel item : mList) {

                if (item.getViewType() == 64) {

                } else {
                    if (item.getViewType() == 60) {
                        ((PlanFoundationListResponseModel) item).getPlanFoundationListResponse().data.sortSeq = sortSeq;
                        ((PlanFoundationListResponseModel) item).setPlanPaviSearchDTO(data.data);
                        ((PlanFoundationListResponseModel) item).getPlanFoundationListResponse().data.setPlanBrandInfo(planBrandDTO);
                    }
                    modifyArrayList.add(item);
                }
            }
            mSearchResultItem.addAll(data.data);

            ArrayList<PlanPaviSearchDTO> tempResultList = new ArrayList<>();
            int resultSize = mSearchItemLimit;
            int index = 0;
            for (PlanPaviSearchDTO item : data.data) {
                if (index < resultSize) {
                    tempResultList.add(item);
                    index++;
                }
            }
            Logger.w("dev77 : tempResultList.size() = " + tempResultList.size());

            modifyArrayList.add(new PlanPaviSearchModel(tempResultList, 64));

            mList = modifyArrayList;
            // The tab index is passed to the adapter before the new rows are handed over.
            mAdapter.setCategoryPosition(selectCategoryPosition);
            mAdapter.addChangePlanItem(mList);
            progressOFF();

        } catch (Exception e) {
            Logger.d("dev77 : PlanFrag, addPlanSearchResult(), Exception e = " + e);

            progressOFF();
        }
    }

    /**
     * Builds a new row list from list: view types 796 and 999 are dropped, existing 64 rows are
     * kept only when loadNum is above zero, and all other rows are kept. A new PlanPaviSearchModel
     * of the given type is appended last, and the input list is not modified.
     */
    private ArrayList<BaseModel> getPlanListModel(ArrayList<BaseModel> list, int loadNum, List<PlanPaviSearchDTO> planPaviList, int type) {
        ArrayList<BaseModel> baseModels = new ArrayList<>();
        for (BaseModel item : list) {
            switch (item.getViewType()) {
                case 64: {
                    if (loadNum > 0) {
                        baseModels.add(item);
                    }
                    break;
                }

                case 796:
                    break;

                case 999:
                    break;

                default: {
                    baseModels.add(item);
                    break;
                }
            }
        }

        ArrayList<BaseModel> modifyPavi = new ArrayList<>();
        Logger.d("dev77 : PlanFrag, getPlanListModel(), page = " + loadNum + ", type = " + type);
        baseModels.add(new PlanPaviSearchModel(planPaviList, type));

        return baseModels;
    }

    /**
     * An inner class, so it reads the fragment's mList to look up view types by adapter position.
     * This means mList must match the adapter's items in the same order.
     */
    public class DividerItemDecorator extends RecyclerView.ItemDecoration {
        private final Rect mBounds = new Rect();
        private Drawable mDivider;

        DividerItemDecorator(Drawable mDivider) {
            this.mDivider = mDivider;
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Saved so that restore undoes the padding clip below once drawing is done.
            canvas.save();
            final int left;
            final int right;
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // Draws one divider at the bottom edge of each visible child except the last,
            // including any translation so dividers follow animating items. For example, five
            // children on screen get four dividers.
            for (int i = 0, childCount = parent.getChildCount(); i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            canvas.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            int viewType = mList.get(position).getViewType();
            // These view types and the last item get no bottom space. Every other item gets space
            // equal to the divider's height, which onDraw fills.
            if (viewType == 60 || viewType == 64 || viewType == 799 || viewType == 989 || viewType == 11111) {
                outRect.setEmpty();
            } else if (position == state.getItemCount() - 1) {
                outRect.setEmpty();
            } else {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
        }
    }

}
