/*
 * Shows a ranked best-seller list in a swipe-to-refresh RecyclerView, with an all-products mode
 * and a deal mode, period sorting and category sub-tabs. Every load first asks the activity-scoped
 * MainViewModel for categories and recommended products, then for the ranked products. Full loads
 * and state restores end in setData, which builds a fresh adapter, layout manager and scroll
 * listener; tab, sort and sub-tab changes rebuild rows through initCategory or initDeal; endless
 * scrolling appends through addCategory or addDeal. Click callbacks set selection fields (deal
 * flag, sort interval, sub-tab, page) before setNewAPIData starts a request, and a set app-wide
 * highlighting flag makes the list scroll to one ranked item once loading ends.
 */
package com.ixrerex.boribori.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.ListBestAdapter;
import com.ixrerex.boribori.data.api.BestCtgrWithRecmPrdResponse;
import com.ixrerex.boribori.data.api.BestResponse;
import com.ixrerex.boribori.data.api.model.BestCategoryDTO;
import com.ixrerex.boribori.data.api.model.BestProductDTO;
import com.ixrerex.boribori.data.api.model.BestRecmProductDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BestProductListModel;
import com.ixrerex.boribori.data.model.DefaultModel;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.data.model.LiveBannerModel;
import com.ixrerex.boribori.data.model.ProductListModel;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.data.model.header.BestHeaderModel;
import com.ixrerex.boribori.databinding.FragmentListBinding;
import com.ixrerex.boribori.listener.EndlessRecyclerViewScrollListener;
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

/**
 * Needs the Dagger support injector: viewModelFactory and preferenceUtils are filled in onAttach
 * and used from onViewCreated on, so neither can be used before attach.
 */
public class BestFragment extends BaseFragment {

    /* 기간별 순위 */
    private static final String INTERVAL_0 = "3"; // 3시간 내 구매
    /**
     * The interval strings are sent unchanged as the day argument of getBestList; setNewAPIData
     * stores the chosen one in mSortPosition only for tab and sort clicks.
     */
    private static final String INTERVAL_1 = "24"; // 1일 내 구매
    private static final String INTERVAL_3 = "72"; // 3일 내 구매
    private static final String INTERVAL_7 = "168"; // 7일 내 구매

    private FragmentListBinding binding;
    /**
     * Kept as a field because progressON and progressOFF hand it to the application's progress
     * helper and onScrolled enables or disables it.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read from the fragment arguments in onViewCreated; when present, initCategory makes it the
     * first row, ahead of the separator, which moves every later adapter position down by one.
     */
    private LiveBannerItem mLiveBannerItem;

    /**
     * Set by initCategory and initDeal; onLoadMore reads it to pick which list to grow, and the
     * deal branch of the highlight scroll runs only when it equals STATE_DEAL.
     */
    private int mPosition = 0;  // (0, 1) //(전체, 핫딜)
    /**
     * Page for the next request. It is reset to 0 by initRefresh, bestPullToRefresh and
     * setNewAPIData for tab, sort and sub-tab clicks, and set to the endless scroll listener's
     * page on load-more.
     */
    private int mPage = 0;
    /**
     * Starts with the same value as INTERVAL_0; initRefresh switches it to INTERVAL_3 on every
     * full load, but the saved-state path skips initRefresh and keeps this start value.
     */
    private String mSortPosition = "3";
    /**
     * Replaced by a new instance each time setData runs; initCategory and initDeal swap its rows
     * with setData, while addCategory and addDeal pass only the new rows to updateData.
     */
    private ListBestAdapter adapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private MainViewModel mainViewModel;
    /**
     * Created in setData and null until then, hence the null check in setNewAPIData; resetState is
     * called on it for tab, sort and sub-tab changes so its page counting restarts along with
     * mPage.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Latest product-list response, saved in onSaveInstanceState; initCategory, initDeal,
     * addCategory and addDeal all read their products from its data list.
     */
    private BestResponse bestResponse;
    /**
     * Set to the full row list built by initCategory or initDeal; load-more rows are not added to
     * it.
     */
    ArrayList<BaseModel> bestItemList = new ArrayList<>();
    /**
     * "Y" selects the deal list and "N" the all-products list. It is sent as dealYn to both API
     * calls and decides whether results go to the deal or the category builders; it is saved and
     * restored with the responses.
     */
    String stateDealYn = "N";

    /**
     * Category and recommendation response; parseRecmPrdDTOList rewrites its recmPrdDTOList in
     * place right after it arrives, so later readers see BestProductDTO objects.
     */
    private BestCtgrWithRecmPrdResponse bestCtgrWithRecmPrdResponse;
    /**
     * Recommended products mixed into the all-products rows; set in initCategory, and its size
     * tells setScrollToHighlightingPosition whether a recommendation moved the top-ten rows.
     */
    private List<BestProductDTO> mdProductList;

    private String m_dispCtgrNo = "0";
    /**
     * This and m_dispDesc are copied from the category response in initCategory and stamped onto
     * each recommended product that setProductItem and setProductList place.
     */
    private String m_emblemImageUrl;
    private String m_dispDesc;

    //재요청 시 쓸 변수들
    private int m_nCurPageNum = 0;  //현재 페이지 번호
    /**
     * Tab-type tokens passed through setNewAPIData and callBestCtgrWithRecmPrdAPI: SELECTED_NONE
     * routes the product result to callGetBestListAPI and a full setData, any other token to
     * selectCallGetBestListAPI, and setNewAPIData's switch decides which selection fields each
     * token resets.
     */
    private static final String SELECTED_TAB = "SELECTED_TAB";
    private static final String SELECTED_TAB_SORT = "SELECTED_TAB_SORT";
    private static final String SELECTED_SUB_TAB = "SELECTED_SUB_TAB";
    private static final String SELECTED_LOAD_MORE = "SELECTED_LOAD_MORE";
    private static final String SELECTED_NONE = "SELECTED_NONE";
    /**
     * First visible adapter position, updated when the scroll state changes and passed to
     * MainViewModel.setScrollPosition.
     */
    private int m_scrollPosition = 0;

    /**
     * All-products items loaded so far; initCategory points it at the response's own list and
     * addCategory appends each later page to it, so its size is what onLoadMore compares with 100.
     */
    private List<BestProductDTO> m_productDTOList = new ArrayList<>();

    // 광고 구분 코드
    private final String BEST_AD_TYPE_P = "P";
    private final String BEST_AD_TYPE_B = "B";

    /**
     * Holds a product left without a partner at the end of a page by the five-argument
     * setProductList; addCategory puts its first element at the head of the next page, and
     * initCategory clears it before a fresh build.
     */
    private ArrayList<BestProductDTO> tempArrayList = new ArrayList<>();;

    /**
     * These values are written into each BestProductDTO's state and compared with mPosition;
     * setScrollToHighlightingPosition uses 0 and 1 as its case labels for the first two.
     */
    public static final int STATE_CATEGORY = 0; // 전체 상품
    public static final int STATE_DEAL = 1; // 핫딜
    public static final int STATE_BRAND = 2; // 브랜드
    public static final int STATE_CATEGORY_BEST_ITEM = 3;

    //핫딜 분기처리
    private int dealNCurPageNum = 0;
    /**
     * Deal items loaded so far; initDeal replaces its contents, addDeal appends, and onLoadMore
     * stops requesting once it holds more than 100.
     */
    private List<BestProductDTO> dealProductDTOList = new ArrayList<>();

    /**
     * Reset to -1 at the top of setData and passed to the adapter; the "N" branch at the end of
     * setData compares it with STATE_DEAL.
     */
    private int highlightingTab = -1;

    //하이라이팅 데이터
    private HighlightingData highlightingData;

    /**
     * Passed to the adapter, to every DataStoryUtils logging call and to Utils.isLogin before a
     * wish toggle.
     */
    @Inject
    PreferenceHelper preferenceUtils;

    View mHeaderView;

    StickyLayoutManager layoutManager;
    /**
     * Sub-tab row of the sticky header that is attached now; set in headerAttached and nulled in
     * headerDetached, so the overlay's close and all-category handlers show it again only while a
     * header is attached.
     */
    LinearLayout stickyLinearLayout;

    //선택된 서브탭(카테고리)
    String selectedSubTabDispCtgrNo = "";
    /**
     * 0 means the all-categories choice, textCategoryAll; a value k above 0 means grid child k - 1
     * of bestCategoryAllContainer, because setCategoryAll numbers its cells from 1. Example: the
     * third category cell has position 3 and is child 2.
     */
    int selectedSubTabPosition = 0;
    //서브탭 가로 스크롤 위치
    private int selectedPosition = 0;

    /**
     * state picks the branch in setScrollToHighlightingPosition (0 all products, 1 deal) and
     * position is the item's index used to find its row.
     */
    public static class HighlightingData {
        int state;
        int position;
        int itemPosition;

        HighlightingData(int state, int position) {
            this.state = state;
            this.position = position;
        }

        HighlightingData(int state, int position, int itemPosition) {
            this.state = state;
            this.position = position;
            this.itemPosition = itemPosition;
        }
    }

    /**
     * Use this factory rather than the bare constructor: onViewCreated sets up refresh and loading
     * only when arguments exist. A null banner is stored as is, and initCategory then adds no
     * banner row.
     */
    public static BestFragment newInstance(LiveBannerItem liveBanner) {
        BestFragment f = new BestFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_LIVE_BANNER", liveBanner);
        f.setArguments(args);
        Logger.v("dev_a : BestFrag, newInstance()");
        return f;
    }

    /**
     * Saves only the two responses and the deal flag; page, sort interval and sub-tab selection
     * are not saved, so a restored screen starts from the field defaults for those.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("BestFragment", bestResponse);
        outState.putSerializable("bestCategory", bestCtgrWithRecmPrdResponse);
        outState.putSerializable("bestStateDealYn", stateDealYn);
        /* Save */
        Logger.v("dev_a : BestFrag, onSaveInstanceState()");
    }

    /**
     * An empty public constructor is needed because the framework recreates fragments by
     * reflection after a configuration change or process death.
     */
    public BestFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs here so the injected factory and preferences exist before onViewCreated
        // uses them.
        AndroidSupportInjection.inject(this);
        Logger.v("dev_a : BestFrag, onAttach()");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.v("dev_a : BestFrag, onCreateView()");
        // Inflated without attaching to the container; the fragment returns the root and the
        // framework adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);

        mSwipeRefreshLayout = binding.swipeRefreshLayout;
        // Reaches the refresh layout's private spinner view by reflection to set a custom
        // drawable; if the field is missing or is not an ImageView, the catch falls back to
        // tinting the default spinner with the accent color.
        try {
            Field mCircleView = mSwipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ((ImageView)mCircleView.get(mSwipeRefreshLayout)).setImageResource(R.drawable.loading_web_animation);
        } catch (Exception e) {
            e.printStackTrace();
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v("dev_a : BestFrag, onViewCreated()");
        Logger.i("@@@BestFragment, onViewCreated , isBestHighlighting = " + BoriBoriApp.isBestHighlighting);
        // Scoped to the activity, so this fragment shares one MainViewModel with the activity's
        // other fragments; the scroll position pushed in onScrollStateChanged lands there too.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);

        // With no arguments nothing loads and no refresh listener is set; newInstance always sets
        // them.
        if (getArguments() != null) {
            mLiveBannerItem = getArguments().getParcelable("KEY_LIVE_BANNER");
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    // The reload keeps the current deal flag, sub-tab and sort interval and only
                    // restarts paging.
                    bestPullToRefresh();
                    // An empty value falls back to a fixed literal before the tracking call; any
                    // exception from that call is only reported to Crashlytics and does not stop
                    // the refresh.
                    String mnm = BoriBoriApp.getMnm();
                    if ("".equals(mnm)) {
                        mnm = "b_hybrid_m";
                    }
                    try {
                        WLAppTrackLogging.logging(getContext(), "http://app.ad_nm.shop.example?_n_m2=" + mnm  + "&_m=BRMBE&_d=app&_c=");
                        Logger.e("dev_b tab click datastory Log=" + "http://app.ad_nm.shop.example?_n_m2=" + mnm + "&_m=BRMBE&_d=app&_c=");
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("tab click swipe error");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            //하이라이팅 상태일 경우 onResume에서 로드
            if (BoriBoriApp.isBestHighlighting) {
                // Skipping here leaves onResume's initViewModel as the only fetch; its closing
                // progressOFF then triggers the highlight scroll.
                return;
            }

            // On recreation the saved responses are reused: setData rebuilds the adapter from them
            // without a network call, and missing product data falls back to a full reload.
            if (savedInstanceState != null) {
                bestResponse = (BestResponse) savedInstanceState.getSerializable("BestFragment");
                bestCtgrWithRecmPrdResponse = (BestCtgrWithRecmPrdResponse) savedInstanceState.getSerializable("bestCategory");
                stateDealYn = (String) savedInstanceState.getSerializable("bestStateDealYn");

                /* 저장된 데이터가 없으면 API 재요청 */
                try {
                    if (bestResponse == null || bestResponse.data == null) {
                        initViewModel();
                    } else {
                        setData();
                    }
                } catch (Exception e) {
                    // Only the saved product data is serialized into the Crashlytics log along
                    // with the exception.
                    String responseData = "";
                    if (bestResponse.data != null) {
                        Gson gson = new Gson();
                        responseData = gson.toJson(bestResponse.data);
                    }
                    FirebaseCrashlytics.getInstance().log("BestFragment savedInstanceState Error - " + responseData);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                initViewModel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v("dev_a : BestFrag, onResume()");
        // A resume that follows a highlight push only consumes the push flag and starts no load
        // from here, even when isBestHighlighting is set; otherwise a set highlighting flag starts
        // a full reload that ends in the highlight scroll through progressOFF.
        if (BoriBoriApp.isClickHighlightPush) {
            Logger.i("@@@BestFragment onResume from PUSH, isBestHighlighting = " + BoriBoriApp.isBestHighlighting);
            BoriBoriApp.isClickHighlightPush = false;
        } else if (BoriBoriApp.isBestHighlighting) {
            Logger.i("@@@BestFragment onResume from ALARM");
            initViewModel();
        }
    }

    /**
     * Puts every selection back to its start: all-products mode, first page, INTERVAL_3 sorting
     * and the all-categories sub-tab. initViewModel calls it right before its request, so the deal
     * flag it sends is always "N".
     */
    private void initRefresh() {
        Logger.v("dev_a : BestFrag, initRefresh()");
        m_productDTOList.clear();
        dealProductDTOList.clear();
        stateDealYn = "N";
        mPosition = 0;
        mPage = 0;
        m_nCurPageNum = 0;
        mSortPosition = INTERVAL_3;
        selectedSubTabPosition = 0;
        selectedSubTabDispCtgrNo = "";
    }

    /**
     * Unlike initRefresh it keeps stateDealYn, mSortPosition and the chosen sub-tab, so the
     * refreshed list stays in the same mode; its token is not SELECTED_NONE, so results go through
     * selectCallGetBestListAPI into initCategory or initDeal and the adapter is kept.
     */
    private void bestPullToRefresh() {
        Logger.v("dev_a : BestFrag, bestPullToRefresh()");
        m_productDTOList.clear();
        dealProductDTOList.clear();
        mPage = 0;
        m_nCurPageNum = 0;
        callBestCtgrWithRecmPrdAPI(stateDealYn, selectedSubTabDispCtgrNo, 0, false, SELECTED_PULL_TO_REFRESH);
    }

    private static final String SELECTED_PULL_TO_REFRESH = "SELECTED_PULL_TO_REFRESH";
    /**
     * Full reload path: show progress, reset selections, then request categories with
     * SELECTED_NONE so the product result reaches setData, which builds a new adapter and scroll
     * listener.
     */
    private void initViewModel() {
        Logger.v("dev_a : BestFrag, initViewModel()");
        Logger.i("@@@BestFragment, initViewModel");
        progressON();
        initRefresh();
        callBestCtgrWithRecmPrdAPI(stateDealYn, selectedSubTabDispCtgrNo, mPage, false, SELECTED_NONE);
    }

    /**
     * Builds the list machinery from scratch: a new adapter wired to the tab, sub-tab, brand and
     * wish callbacks, a sticky-header layout manager, view caching and an endless scroll listener.
     * The adapter starts empty; its rows come only from the initDeal or initCategory call at the
     * end.
     */
    private void setData() {
        Logger.v("dev_a : BestFrag, setData()");
        Logger.i("@@@BestFragment, setData");

        Logger.d("dev_a : BestFrag, setData(), stateDealYn = " + stateDealYn);

        ArrayList<BaseModel> list = new ArrayList<>();
        highlightingTab = -1;

        // The first callback handles the deal, all-products and period tabs: each sets what it
        // needs and calls setNewAPIData, which resets paging and reloads. The dispCtgrNo argument
        // passed there is only logged, because the request reads the field
        // selectedSubTabDispCtgrNo.
        adapter = new ListBestAdapter(list, highlightingTab,
                view -> {
                    switch (view.getId()) {
                        case R.id.item_holder_best_tab_tv_deal:
                            // The flag has to change before setNewAPIData, because the request
                            // reads stateDealYn; SELECTED_TAB also clears the sub-tab and stores
                            // INTERVAL_3 as the sort.
                            stateDealYn = "Y";
                            setNewAPIData(INTERVAL_3, selectedSubTabDispCtgrNo ,mPage, false, SELECTED_TAB);

                            DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "tab", "deal", "", "", preferenceUtils);
                            break;
                        case R.id.item_holder_best_tab_tv_product:
                            stateDealYn = "N";
                            setNewAPIData(INTERVAL_3, selectedSubTabDispCtgrNo, mPage, false, SELECTED_TAB);

                            DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "tab", "item", "", "", preferenceUtils);
                            break;
                        case R.id.item_holder_best_tab_tv_day_0:
                            // Period tabs keep the deal flag and sub-tab; SELECTED_TAB_SORT stores
                            // the interval in mSortPosition, which is the value the request sends.
                            setNewAPIData(INTERVAL_0, selectedSubTabDispCtgrNo, mPage, false, SELECTED_TAB_SORT);
                            if ("Y".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "period_1", "", "", preferenceUtils);
                            } else if ("N".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "period_1", "", "", preferenceUtils);
                            }
                            break;
                        case R.id.item_holder_best_tab_tv_day_1:
                            setNewAPIData(INTERVAL_1, selectedSubTabDispCtgrNo, mPage, false, SELECTED_TAB_SORT);
                            if ("Y".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "period_2", "", "", preferenceUtils);
                            } else if ("N".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "period_2", "", "", preferenceUtils);
                            }
                            break;
                        case R.id.item_holder_best_tab_tv_day_3:
                            setNewAPIData(INTERVAL_3, selectedSubTabDispCtgrNo, mPage, false, SELECTED_TAB_SORT);
                            if ("Y".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "period_3", "", "", preferenceUtils);
                            } else if ("N".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "period_3", "", "", preferenceUtils);
                            }
                            break;
                        case R.id.item_holder_best_tab_tv_day_7:
                            setNewAPIData(INTERVAL_7, selectedSubTabDispCtgrNo, mPage, false, SELECTED_TAB_SORT);
                            if ("Y".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "period_4", "", "", preferenceUtils);
                            } else if ("N".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "period_4", "", "", preferenceUtils);
                            }
                            break;
                        default:
                            break;
                    }

                },
                (productDTO, subTabPosition, subTabScrollX) -> {
                    //전체 카테고리
                    Logger.w("dev_a : -------- mPosition = " + mPosition);
                    // subTabPosition -1 opens the full category overlay instead of loading: the
                    // overlay is placed at the y value given as subTabScrollX, the list jumps to
                    // the top, and the drag-intercepting listener is added so the list behind
                    // stays still. A second -1 while the overlay is showing does nothing.
                    if (subTabPosition == -1) {
                        if (binding.layoutSubTabContainerAll.getVisibility() == View.GONE) {
                            if ("Y".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "list_open", "", "", preferenceUtils);
                            } else if ("N".equals(stateDealYn)) {
                                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "list_open", "", "", preferenceUtils);
                            }
                            binding.textCategoryAll.setTypeface(null, Typeface.NORMAL);
                            binding.textCategoryAll.setTextColor(getResources().getColor(R.color.color_707070));
                            if (selectedSubTabPosition > 0) {
                                // Bolds the current choice in the overlay: grid child
                                // selectedSubTabPosition - 1, or textCategoryAll for 0. Example:
                                // position 2 bolds child 1.
                                TextView tempTextView = (TextView) binding.bestCategoryAllContainer.getChildAt(selectedSubTabPosition - 1);
                                selectedSubTabItem(tempTextView);
                            } else if (selectedSubTabPosition == 0) {
                                selectedSubTabItem(binding.textCategoryAll);
                            }

                            binding.layoutSubTabContainerAll.bringToFront();
                            binding.layoutSubTabContainerAll.setY(subTabScrollX);
                            binding.recyclerList.scrollToPosition(0);
                            binding.layoutSubTabContainerAll.setVisibility(View.VISIBLE);
                            try {
                                if (mHeaderView!=null) {
                                    mHeaderView.setVisibility(View.INVISIBLE);
                                    mHeaderView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            binding.recyclerList.addOnItemTouchListener(listener);
                        }
                    }
                    //하단 카테고리
                    else {
                        Logger.i("dev_a : BestFrag, loggingDataStory, stateDealYn = " + stateDealYn + ", position = " + subTabPosition);
                        // Logged tags are 1-based here, so subTabPosition 0 logs list_1.
                        String tag = "list_" + (subTabPosition + 1);
                        if ("Y".equals(stateDealYn)) {
                            DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", tag, "", "", preferenceUtils);
                        } else if ("N".equals(stateDealYn)) {
                            DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", tag, "", "", preferenceUtils);
                        }
                        selectedSubTabPosition = subTabPosition;
                        selectedSubTabDispCtgrNo = productDTO.dispCtgrNo;
                        // Stored so the next headerAttached can restore the sub-tab row's
                        // horizontal scroll after the reload.
                        selectedPosition = subTabScrollX;

                        // INTERVAL_0 is only logged here: SELECTED_SUB_TAB resets paging but
                        // leaves mSortPosition, so the current sort interval is kept.
                        setNewAPIData(INTERVAL_0, selectedSubTabDispCtgrNo, mPage, false, SELECTED_SUB_TAB);
                    }
                },
                (data, position) -> {
                    binding.recyclerList.scrollToPosition(position + 2);
                    // Logged tags are 1-based: position 0 logs top_1.
                    String tag = "top_" + (position + 1);
                    DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "brand", tag, "", "", preferenceUtils);
                },
                prdNo -> {
                    // A wish toggle needs a login, otherwise only the login dialog shows. The
                    // result is observed with the view lifecycle owner; message "1" shows the
                    // added toast and any other message the removed toast, and a missing nested
                    // field throws inside the try and is reported to Crashlytics.
                    if (Utils.isLogin(preferenceUtils)) {
                        mainViewModel.putWishes(prdNo).observe(getViewLifecycleOwner(), wishResponseResource -> {
                            // 90: 성공, 92: 오류
                            switch (wishResponseResource.status) {
                                case 90:
                                    if (wishResponseResource.data != null) {
                                        try {
                                            String result = wishResponseResource.data.data.message;
                                            if (result.equals("1")) {
                                                Toast.makeText(requireContext(), R.string.wish_add, Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(requireContext(), R.string.wish_delete, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            FirebaseCrashlytics.getInstance().log("BestFragment WishResponse is null");
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                    break;
                                case 92:
                                    Logger.i("error = " + wishResponseResource.message);
                                    break;
                            }
                        });
                    } else {
                        DialogHelper.showLoginDialog(requireContext());
                    }
                },
                preferenceUtils,
                mPosition, mSortPosition);

        /* StickyLayoutManager */
        StickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(requireContext(), adapter);

        // Runs each time the sticky sub-tab header attaches: it restores the saved horizontal
        // scroll, shows the sub-tab row and divider again unless the category overlay is open, and
        // wires the more button to open that overlay.
        layoutManager.setStickyHeaderListener(new StickyHeaderListener() {
            @Override
            public void headerAttached(View headerView, int adapterPosition) {
                HorizontalScrollView stickyHeaderHorizontalView = (HorizontalScrollView) headerView.findViewById(R.id.item_holder_best_sub_tab_hv);
                ImageView moreButton = headerView.findViewById(R.id.item_holder_best_sub_tab_cb_more);
                stickyLinearLayout = headerView.findViewById(R.id.layout_sub_tab_container);
                View dividerView = headerView.findViewById(R.id.item_holder_best_sub_tab_v_divider_2);

                // An empty row has nothing to scroll, so selectedPosition is kept for a later
                // attach; otherwise the scroll is posted to run after the current layout work and
                // then cleared so it applies once.
                if (stickyLinearLayout.getChildCount() == 0) {
                    Logger.w("dev_a : headerAttached(), getChildCount() == 0");
                } else if (selectedPosition != 0) {
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            stickyHeaderHorizontalView.setScrollX(selectedPosition);
                            selectedPosition = 0;
                        }
                    });
                }

                if (stickyLinearLayout.getVisibility() == View.GONE) {
                    stickyLinearLayout.setVisibility(View.VISIBLE);
                }

                if (dividerView.getVisibility() == View.GONE) {
                    dividerView.setVisibility(View.VISIBLE);
                }

                //카테고리 전체보기가 열렸을 경우 서브탭 감추기
                if (binding.layoutSubTabContainerAll.getVisibility() == View.VISIBLE) {
                    stickyLinearLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }

                // Opens the same overlay as subTabPosition -1 but at y 0, without logging,
                // scrolling the list or adding the drag-intercepting listener.
                moreButton.setOnClickListener(v -> {
                    binding.textCategoryAll.setTypeface(null, Typeface.NORMAL);
                    binding.textCategoryAll.setTextColor(getResources().getColor(R.color.color_707070));
                    if (selectedSubTabPosition > 0) {
                        TextView tempTextView = (TextView) binding.bestCategoryAllContainer.getChildAt(selectedSubTabPosition - 1);
                        selectedSubTabItem(tempTextView);
                    } else if (selectedSubTabPosition == 0) {
                        selectedSubTabItem(binding.textCategoryAll);
                    }
                    stickyLinearLayout.setVisibility(View.GONE);
                    binding.layoutSubTabContainerAll.setY(0);
                    binding.layoutSubTabContainerAll.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.GONE);
                });
            }

            @Override
            public void headerDetached(View headerView, int adapterPosition) {
                // Clearing the reference tells the overlay handlers that no header row is on
                // screen.
                stickyLinearLayout = null;
            }
        });
        layoutManager.elevateHeaders(true);
        // Each setData call installs a new layout manager and adapter, dropping the rows shown
        // before.
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(adapter);

        /* Cache */
        binding.recyclerList.setItemViewCacheSize(30);
        binding.recyclerList.setDrawingCacheEnabled(true);
        binding.recyclerList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        /* 스크롤 리스너 추가 */
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Logger.i("dev_a : onLoadMore" + String.format("page = %d, totalItemsCount = %d", page, totalItemsCount));
                // Load-more is limited twice: the current mode's list must hold at most 100 items,
                // and only pages below 2 are requested. mPage and m_nCurPageNum take the page even
                // when no request goes out. Example: page 1 requests the second page; page 2 only
                // updates the counters. INTERVAL_0 is only logged, since the request sends
                // mSortPosition.
                if (mPosition == STATE_CATEGORY && m_productDTOList != null && m_productDTOList.size() <= 100) {
                    Logger.d("dev_a : --------------------??? STATE_CATEGORY, page = " + page);
                    mPage = page;
                    m_nCurPageNum = page;
                    if (mPage < 2) {
                        mPage = page;
                        m_nCurPageNum = page;
                        setNewAPIData(INTERVAL_0, selectedSubTabDispCtgrNo, mPage, true, SELECTED_LOAD_MORE);
                    }
                } else if (mPosition == STATE_DEAL && dealProductDTOList != null && dealProductDTOList.size() <= 100) {
                    Logger.d("dev_a : --------------------??? STATE_DEAL, page = " + page);
                    mPage = page;
                    m_nCurPageNum = page;
                    if (mPage < 2) {
                        mPage = page;
                        m_nCurPageNum = page;
                        setNewAPIData(INTERVAL_0, selectedSubTabDispCtgrNo, mPage, true, SELECTED_LOAD_MORE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the sticky layout manager being a LinearLayoutManager; the
                // first visible row is shared through the view model.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerList.getLayoutManager();
                m_scrollPosition = layoutManager.findFirstVisibleItemPosition();
                mainViewModel.setScrollPosition(m_scrollPosition);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the list sits at its very top, so a
                // downward drag in the middle of the list scrolls instead of refreshing.
                if (!binding.recyclerList.canScrollVertically(-1)) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        };
        binding.recyclerList.addOnScrollListener(scrollListener);

        // highlightingTab is -1 at this point, so with stateDealYn "N" the category rows are
        // built.
        if ("Y".equals(stateDealYn)) {
            Logger.w("dev_a : ----- setData(), stateDealYn == Y");
            initDeal(SELECTED_NONE);
        } else {
            Logger.w("dev_a : ----- setData(), stateDealYn == N");
            if (highlightingTab != STATE_DEAL) {
                initCategory(SELECTED_NONE);
            } else {
                initDeal(SELECTED_NONE);
            }
        }
        progressOFF();
    }

    private void setStickyHeaderCategory(HorizontalScrollView stickyHeaderHorizontalView) {
        if (bestCtgrWithRecmPrdResponse != null &&
                bestCtgrWithRecmPrdResponse.data != null &&
                bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList != null) {
            List<BestCategoryDTO> bestCategoryDTOList = bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList;
        }
        LinearLayout stickyHeaderLinearLayout = (LinearLayout) stickyHeaderHorizontalView.findViewById(R.id.layout_sub_tab_container);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View testView = inflater.inflate(R.layout.item_best_store_tab, stickyHeaderLinearLayout, false);
        TextView testViewTv = testView.findViewById(R.id.text_item_store_tab_title);
        testViewTv.setText("test dummy");
        stickyHeaderLinearLayout.addView(testView);
        stickyHeaderLinearLayout.addView(testView);
        stickyHeaderLinearLayout.addView(testView);
        stickyHeaderLinearLayout.addView(testView);
        stickyHeaderLinearLayout.addView(testView);
    }

    /**
     * Starts a reload for a tab, sort, sub-tab or load-more action and closes the category overlay
     * if it is open; every path runs the category request first, which then chains to the product
     * request.
     */
    private void setNewAPIData(String day, String dispCtgrNo, int page, boolean isScrollEvent, String tabType) {
        Logger.v("dev_a : BestFrag, setNewAPIData()");
        Logger.d("dev_a : BestFrag, setNewAPIData(), interval = " + day + ", dispCtgrNo = " + dispCtgrNo + ", stateDealYn = " + stateDealYn);
        progressON();
        // The cases fall through: SELECTED_TAB clears the sub-tab and then also stores the
        // interval and resets paging, SELECTED_TAB_SORT stores the interval and resets paging,
        // SELECTED_SUB_TAB only resets paging, and SELECTED_LOAD_MORE matches no case. The request
        // then reads the fields selectedSubTabDispCtgrNo and mPage, not the dispCtgrNo and page
        // parameters.
        switch (tabType) {
            case SELECTED_TAB:
                selectedSubTabDispCtgrNo = "";
                selectedSubTabPosition = 0;
            case SELECTED_TAB_SORT:
                mSortPosition = day;
            case SELECTED_SUB_TAB:
                mPage = 0;
                m_nCurPageNum = 0;
                if (scrollListener != null) {
                    scrollListener.resetState();
                }
        }

        callBestCtgrWithRecmPrdAPI(stateDealYn, selectedSubTabDispCtgrNo, mPage, isScrollEvent, tabType);
        // The overlay is hidden right after the request is sent, not when it returns, and its
        // drag-blocking listener is removed with it.
        if (binding.layoutSubTabContainerAll.getVisibility() == View.VISIBLE) {
            binding.layoutSubTabContainerAll.setVisibility(View.GONE);
            binding.recyclerList.removeOnItemTouchListener(listener);
        }
    }

    // 카테고리 전체보기가 열려 있는 동안 드래그 중인 터치를 가로챔
    RecyclerView.OnItemTouchListener listener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            Logger.i("@@@BestFragment, onInterceptTouchEvent");
            // Once the list is in the dragging state the listener claims the gesture;
            // SimpleOnItemTouchListener handles claimed events with empty methods, so the list
            // behind the overlay stops scrolling while taps, which never reach the dragging state,
            // go through.
            boolean isDragging = rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
            if (isDragging) {
                return true;
            }
            return false;
        }
    };

    /**
     * Rebuilds the overlay grid from the category list: drops a leading entry named 전체, numbers
     * the rest from 1 because position 0 belongs to textCategoryAll, and rewires the all, close
     * and background clicks. A null list returns early and leaves the old grid and handlers.
     */
    private void setCategoryAll(List<BestCategoryDTO> bestCategoryDTOList) {
        Logger.d("dev_a : BestFrag, setCategoryAll(), selectedSubTabPosition = " + selectedSubTabPosition);
        if (bestCategoryDTOList == null) {
            Logger.d("dev_a : BestFrag, setCategoryAll(), bestCategoryDTOList is null");
            return;
        }
        if (bestCategoryDTOList.size() > 0 && "전체".equals(bestCategoryDTOList.get(0).dispCtgrNm)) {
            // The removal changes the response's own list, so a later call on the same response
            // removes nothing more unless the new first entry has that name too.
            bestCategoryDTOList.remove(0);
        }
        Logger.d("dev_a : BestFrag, setCategoryAll(), bestCategoryDTOList.size() = " + bestCategoryDTOList.size() + ", selectedSubTabPosition = " + selectedSubTabPosition);
        binding.bestCategoryAllContainer.removeAllViews();
        int position = 0;
        for (BestCategoryDTO bestCategoryDTO : bestCategoryDTOList) {
            position++;
            View viewInTab = createSubTabItem(bestCategoryDTO.dispCtgrNm, bestCategoryDTO.dispCtgrNo, position);
            TextView subTabTextView = (TextView) viewInTab;
            // A width of 0 with a column weight of 1 makes GridLayout share the row width equally
            // among the cells.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            subTabTextView.setLayoutParams(params);
            binding.bestCategoryAllContainer.addView(subTabTextView);
        }

        // Choosing all categories sets position 0 and an empty category number before the reload;
        // setNewAPIData then hides the overlay.
        binding.textCategoryAll.setOnClickListener(v -> {
            if ("Y".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "list_open", "", "", preferenceUtils);
            } else if ("N".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "list_open", "", "", preferenceUtils);
            }
            selectedSubTabPosition = 0;
            selectedSubTabDispCtgrNo = "";
            setNewAPIData(INTERVAL_0, "", mPage, false, SELECTED_SUB_TAB);
            if (stickyLinearLayout != null)
                stickyLinearLayout.setVisibility(View.VISIBLE);
        });

        // Closing bolds the current choice again, hides the overlay, removes the drag-blocking
        // listener and shows the sticky sub-tab row if a header is attached; no request is made.
        binding.imageCategoryClose.setOnClickListener(v -> {
            if ("Y".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", "list_close", "", "", preferenceUtils);
            } else if ("N".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", "list_close", "", "", preferenceUtils);
            }
            binding.textCategoryAll.setTypeface(null, Typeface.NORMAL);
            binding.textCategoryAll.setTextColor(getResources().getColor(R.color.color_707070));
            if (selectedSubTabPosition > 0) {
                TextView tempTextView = (TextView) binding.bestCategoryAllContainer.getChildAt(selectedSubTabPosition - 1);
                selectedSubTabItem(tempTextView);
            } else if (selectedSubTabPosition == 0) {
                selectedSubTabItem(binding.textCategoryAll);
            }
            binding.layoutSubTabContainerAll.setVisibility(View.GONE);
            binding.recyclerList.removeOnItemTouchListener(listener);
            if (stickyLinearLayout != null)
                stickyLinearLayout.setVisibility(View.VISIBLE);
        });

        // 뒤쪽 뷰로 클릭이 전달되지 않도록 함
        binding.layoutSubTabContainerAll.setOnClickListener(v -> {});
    }

    /**
     * Inflated with no parent, so setCategoryAll supplies GridLayout params, and it casts the root
     * to TextView, so the layout's root must be that TextView. The category number rides on the
     * view's tag and is read back on click; position is captured per cell and is 1-based like
     * selectedSubTabPosition.
     */
    private View createSubTabItem(String dispCtgrNm, String dispCtgrNo, int position) {
        Logger.w("dev_a : BestFrag, createSubTabItem(), dispCtgrNm = " + dispCtgrNm + ", dispCtgrNo = " + dispCtgrNo + ", position = " + position);
        View subTabRoot = View.inflate(getContext(), R.layout.item_best_sub_tab, null);
        TextView subTabTextView = subTabRoot.findViewById(R.id.item_best_sub_tab_tv);
        subTabTextView.setText(dispCtgrNm);
        subTabTextView.setTag(dispCtgrNo);
        subTabTextView.setOnClickListener(v -> {
            String tag = "list_" + position;
            if ("Y".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "deal", tag, "", "", preferenceUtils);
            } else if ("N".equals(stateDealYn)) {
                DataStoryUtils.loggingDataStory(requireContext(), "BRMBE", "best", "item", tag, "", "", preferenceUtils);
            }
            selectedSubTabPosition = position;
            selectedSubTabDispCtgrNo = (String) v.getTag();

            setNewAPIData(INTERVAL_0, selectedSubTabDispCtgrNo, mPage, false, SELECTED_SUB_TAB);
        });

        return subTabRoot;
    }

    /**
     * Null is accepted because getChildAt returns null when selectedSubTabPosition - 1 is past the
     * grid's last child.
     */
    private void selectedSubTabItem(TextView tempTextView) {
        if (tempTextView != null) {
            tempTextView.setTypeface(null, Typeface.BOLD);
            tempTextView.setTextColor(getResources().getColor(R.color.color_383e5c));
        }
    }

    /**
     * Builds the all-products rows in this order: optional live banner, separator, category
     * header, then products, or an empty-state row when there are none. Example with 25 products
     * and recommendations: products 1 to 10 get one row each with recommendation 0 before product
     * 7, and products 11 to 25 go two per row with a recommendation every sixth product.
     */
    private void initCategory(String selected) {
        Logger.v("dev_a : BestFrag, initCategory(), isSelected = " + selected);
        mPosition = STATE_CATEGORY;
        // Clearing here drops a product parked by an earlier build so it cannot show up at the
        // head of the next load-more page.
        tempArrayList.clear();
        ArrayList<BaseModel> list = new ArrayList<>();

        //LiveBanner 삽입
        if (mLiveBannerItem != null) {
            Logger.e("BestFragment initCategory mLiveBannerItem is not null");
            list.add(new LiveBannerModel(mLiveBannerItem, 11111));
        } else {
            Logger.e("BestFragment initCategory mLiveBannerItem is null");
        }

        //Separator삽입
        list.add(new DefaultModel(998));
        try {
            binding.recyclerList.scrollToPosition(0);
            if (bestCtgrWithRecmPrdResponse != null && bestCtgrWithRecmPrdResponse.data != null) {
                m_emblemImageUrl = bestCtgrWithRecmPrdResponse.data.emblemImgUrl;
                m_dispDesc = bestCtgrWithRecmPrdResponse.data.dispDesc;
                if (bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList != null) {
                    list.add(new BestHeaderModel(bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList, 989));
                }

                // The recommendation list is taken only when the category list is non-null,
                // otherwise an empty list turns recommendations off; when the whole response is
                // missing, mdProductList keeps its previous value.
                if(bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList!=null) {
                    mdProductList = bestCtgrWithRecmPrdResponse.data.recmPrdDTOList;
                }else{
                    mdProductList = new ArrayList<>();
                }
            }

            if (bestResponse != null && bestResponse.data != null && !bestResponse.data.isEmpty()) {
                Logger.w("dev_a : 상품있음 ");
                // m_productDTOList now shares the response's list, so later addCategory calls
                // append to this same list.
                m_productDTOList = bestResponse.data;
                // Ten or fewer products get one row each with no recommendations; above ten, the
                // first ten get one row each with recommendation 0 before the seventh, and the
                // rest are paired. Positions restart at 0 in the paired part, so a paired
                // product's rank is position + 11.
                if (m_productDTOList.size() <= 10) {  // 10개 이하인 경우
                    setProductItem(list, m_productDTOList.subList(0, m_productDTOList.size()), 0, 997);
                } else {
                    setProductItem(list, m_productDTOList.subList(0, 10), mdProductList, 0, 997);
                    setProductList(list, m_productDTOList.subList(10, m_productDTOList.size()), mdProductList, 0, 994);
                }
            } else {
//              상품 리스트가 없으면 빈 카테고리 화면으로 노출
                Logger.w("dev_a : 상품없음 ");
                list.add(new DefaultModel(65));
            }
        } catch (Exception e) {
            String responseData = "";
            if (bestResponse.data != null) {
                Gson gson = new Gson();
                responseData = gson.toJson(bestResponse.data);
            }
            FirebaseCrashlytics.getInstance().log("BestFragment initCategory Error - " + responseData);
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.e("dev_a : BestFrag, initCategory(), Exception = " + e);
        }

        // Runs even after a failure above; a missing response throws here and is only printed,
        // leaving the previous overlay grid.
        try {
            setCategoryAll(bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setCategoryPosition(selectedSubTabPosition);
        adapter.setData(list);
        bestItemList = list;
        progressOFF();
    }

    /**
     * Handles every product request that is not a full load: success replaces bestResponse and, by
     * deal flag and scroll origin, appends with addDeal or addCategory or rebuilds with initDeal
     * or initCategory. An error rebuilds only for non-scroll requests, so a failed load-more
     * leaves the shown rows as they were.
     */
    private void selectCallGetBestListAPI(String day, String dealYn, String type, String type2, String age, int page, boolean isScrollEvent, String tabType) {
        Logger.v("dev_a : BestFrag, selectCallGetBestListAPI()");
        Logger.i("dev_a : BestFrag, selectTabCallGetBestListAPI(), interval = " + day + ", dealYn = " + dealYn + ", dispCtgr = " + type
                + ", dispCtgr = " + type2 + ", age = " + age + ", page = " + page + ", isAdded = " + isScrollEvent + ", selected = " + tabType);
        mainViewModel.getBestList(day, dealYn, type, type2, age, page).observe(getViewLifecycleOwner(), bestResponse -> {
            switch (bestResponse.status) {
                case 90:
                    Logger.i("dev_a : BestFrag, selectTabCallGetBestListAPI SUCCESS");
                    if (bestResponse.data != null) {
                        // The lambda parameter shadows the field, so the assignment needs this.
                        this.bestResponse = bestResponse.data;
                        Logger.e("dev_a : ------------------------------ size = " + this.bestResponse.data.size());
                        switch (dealYn) {
                            case "Y":
                                if (isScrollEvent) { // 추가로딩
                                    addDeal();
                                } else { // 최초 로딩
                                    initDeal(tabType);
                                }
                                break;
                            case "N":
                                if (isScrollEvent) {  // 추가로딩
                                    addCategory();
                                } else { // 최초 로딩
                                    initCategory(tabType);
                                }
                                break;
                        }
                    }
                    break;
                case 92:
                    Logger.w("dev_a : BestFrag, selectTabCallGetBestListAPI ERROR = " + bestResponse.message);
                    switch (dealYn) {
                        case "Y": // 핫딜 에러
                            if (!isScrollEvent)  // 최초 로딩인 경우만 에러 처리
                                initDeal(tabType);
                            break;
                        case "N": // 전체상품 에러
                            if (!isScrollEvent) // 최초 로딩인 경우만 에러 처리
                                initCategory(tabType);
                            break;
                    }
                    break;
            }
        });
    }

    /* 최초 페이지 뷰 로드 */
    private void callGetBestListAPI(String day, String dealYn, String type, String type2, String age, int page) {
        // Used only for SELECTED_NONE loads and always ends in setData, on success or error, so
        // the adapter is built even when products fail; if bestResponse is still null,
        // initCategory then shows the empty-state row.
        Logger.v("dev_a : BestFrag, callGetBestListAPI()");
        Logger.i("dev_a : BestFrag, callGetBestListAPI(), interval = " + day + ", dealYn = " + dealYn + ", dispCtgr = " + type
                + ", dispCtgr = " + type2 + ", age = " + age + ", page = " + page);
        mainViewModel.getBestList(day, dealYn, type, type2, age, page).observe(getViewLifecycleOwner(), bestResponse -> {
            switch (bestResponse.status) {
                case 90:
                    Logger.i("dev_a : BestFrag, callGetBestListAPI SUCCESS");
                    if (bestResponse.data != null) {
                        this.bestResponse = bestResponse.data;
                    }
                    setData();
                    break;
                case 92:
                    Logger.w("dev_a : BestFrag, callGetBestListAPI ERROR = " + bestResponse.message);
                    setData();
                    break;
            }
        });
    }

    /**
     * First step of every load: fetches categories and recommendations for the deal flag and
     * category number, keeps the previous response when the call fails or returns no data, and
     * always goes on to the product request. SELECTED_NONE sends INTERVAL_3, no category and mPage
     * to callGetBestListAPI; other tokens send mSortPosition, the category, the given page and the
     * scroll flag to selectCallGetBestListAPI.
     */
    private void callBestCtgrWithRecmPrdAPI(String dealYn, String type, int page, boolean isScrollEvent, String tabType) {
        Logger.v("dev_a : BestFrag, callBestCtgrWithRecmPrdAPI()");
        Logger.d("dev_a : BestFrag, callBestCtgrWithRecmPrdAPI(), dealBestYn = " + dealYn + ", dispCtgrNo = " + type);

        mainViewModel.getCtgrWithRecmPrd(dealYn, type).observe(getViewLifecycleOwner(), bestCategoryResponse -> {
            switch (bestCategoryResponse.status) {
                case 90:
                    Logger.i("dev_a : BestFrag, callBestCtgrWithRecmPrdAPI SUCCESS");
                    if (bestCategoryResponse.data != null) {
                        bestCtgrWithRecmPrdResponse = bestCategoryResponse.data;
                        parseRecmPrdDTOList();
                    }

                    if (SELECTED_NONE.equals(tabType)) {
                        callGetBestListAPI(INTERVAL_3, stateDealYn, "", "", "", mPage);
                    } else {
                        selectCallGetBestListAPI(mSortPosition, stateDealYn, type, "", "", page, isScrollEvent, tabType);
                    }
                    break;
                case 92:
                    Logger.w("dev_a : BestFrag, callBestCtgrWithRecmPrdAPI ERROR = " + bestCategoryResponse.message);
                    if (SELECTED_NONE.equals(tabType)) {
                        callGetBestListAPI(INTERVAL_3, stateDealYn, "", "", "", mPage);
                    } else {
                        selectCallGetBestListAPI(mSortPosition, stateDealYn, type, "", "", page, isScrollEvent, tabType);
                    }
                    break;
            }
        });
    }

    //추천상품 리스트를 BestProductDTO 리스트로 변환
    private void parseRecmPrdDTOList() {
        // Raw recommended items from getRecmPrdDTOList are copied field by field into
        // BestProductDTO objects and stored back into recmPrdDTOList, which initCategory reads as
        // mdProductList; a null or empty raw list changes nothing. Icon flags are joined with @:
        // flags A, B, C become "A@B@C", and no flags give an empty string.
        Logger.v("dev_a : BestFrag, parseRecmPrdDTOList()");
        if (bestCtgrWithRecmPrdResponse != null
                && bestCtgrWithRecmPrdResponse.data != null
                && bestCtgrWithRecmPrdResponse.data.getRecmPrdDTOList != null
                && bestCtgrWithRecmPrdResponse.data.getRecmPrdDTOList.size() > 0) {

            List<BestRecmProductDTO> recmPrdDTOList = bestCtgrWithRecmPrdResponse.data.getRecmPrdDTOList;
            List<BestProductDTO> bestProductRecmDTOList = new ArrayList<>();
            for (BestRecmProductDTO dto : recmPrdDTOList) {
                StringBuilder flagBuilder = new StringBuilder();
                for (BestRecmProductDTO.Flag f : dto.icnNm) {
                    Logger.d("dev_a : ----------------parseRecmPrdDTOList(), flag = " + f.flag);
                    if (flagBuilder.length() == 0) {
                        flagBuilder.append(f.flag);
                    } else {
                        flagBuilder.append("@").append(f.flag);
                    }
                }
                Logger.d("dev_a : ----------------parseRecmPrdDTOList(), flagBuilder = " + flagBuilder);

                BestProductDTO productDTO = new BestProductDTO(
                        dto.prdNo, dto.siteCd, dto.prdCd, dto.prdNm, dto.prdImg,
                        dto.brandNm, dto.brandNo, dto.brandCd, dto.adltCertYn,
                        dto.normPrc, dto.selPrc, dto.dcPrcPc, dto.dcPrcMc, dto.dcPrcApp,
                        dto.totRatePc, dto.totRateMc, dto.totRateApp, dto.cpnYnPc,
                        dto.cpnYnMc, dto.cpnYnApp,
                        dto.dlvFreeAmt, dto.dlvFreeYnPc, dto.dlvFreeYnMc, dto.dlvFreeYnApp,
                        flagBuilder.toString(),  //icnNm
                        dto.decoWord, dto.decWordStrDt, dto.decWordEndDt,
                        dto.eblmNm, dto.eblmImg, dto.eblmStrDt, dto.eblmEndDt,
                        dto.bnftMdTxt, dto.bnftMdStrDt, dto.bnftMdEndDt,
                        dto.advrtStmt, dto.advrtStmtEndDt, dto.advrtStmtStrDt,
                        dto.reviewQty, dto.reviewStar, dto.wishQty,
                        dto.appPrdDtlUrl, dto.appPrdImgUrl, dto.appBrandUrl, dto.prdType,
                        dto.ordQty, dto.bestDt, dto.position, dto.state, dto.mdPosition, "", dto.dispDesc, ""
                );

                bestProductRecmDTOList.add(productDTO);
            }
            bestCtgrWithRecmPrdResponse.data.recmPrdDTOList = bestProductRecmDTOList;
        }
    }

    /**
     * Appends one load-more page of all-products rows through the four-argument setProductList,
     * which places no recommendations.
     */
    private void addCategory() {
        Logger.v("dev_a : BestFrag, addCategory()");
        mPosition = STATE_CATEGORY;
        // 로드 모어
        ArrayList<BaseModel> list = new ArrayList<>();

        List<BestProductDTO> productDTOList = bestResponse.data;
        // m_productDTOList still refers to the first page's response list, so the page is added
        // there; the item from tempArrayList is inserted afterwards into the new page only, so it
        // is not counted twice.
        m_productDTOList.addAll(productDTOList);
        // Only the first kept-over item is taken back in, and tempArrayList is cleared
        // afterwards.
        if (tempArrayList.size() != 0) {
            productDTOList.add(0, tempArrayList.get(0));
            tempArrayList.clear();
        }

        Logger.e("dev_a : addCategory(), productDTOList.size()=" + productDTOList.size() + ", m_productDTOList.size = " + m_productDTOList.size());
        // m_nCurPageNum was set by onLoadMore, so the positions continue from the earlier pages.
        setProductList(list, productDTOList.subList(0, productDTOList.size()), 0, 994);
        adapter.updateData(list);
        progressOFF();
    }

    /**
     * Builds the deal rows: separator, category header, then one row per product with view type
     * 988. bestResponse and its data must be non-null, since the log line reads the size outside
     * the try; a missing category response fails inside the try and leaves only the separator.
     */
    private void initDeal(String selected) {
        Logger.v("dev_a : BestFrag, initDeal(), isSelected = " + selected);
        Logger.d("dev_a : BestFrag, initDeal(), bestResponse.data.size = " + bestResponse.data.size());
        mPosition = STATE_DEAL;
        ArrayList<BaseModel> list = new ArrayList<>();

        //Separator삽입
        list.add(new DefaultModel(998));

        try {
            binding.recyclerList.scrollToPosition(0);
            list.add(new BestHeaderModel(bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList, 989));
            // Cleared and refilled from the response so that addDeal appends to this build's items
            // only.
            dealProductDTOList.clear();
            dealProductDTOList.addAll(bestResponse.data);

            for (int i = 0; i < dealProductDTOList.size(); i++) {
                dealProductDTOList.get(i).state = STATE_DEAL;
                // Deal ranks are 1-based, unlike the 0-based positions in the all-products rows.
                dealProductDTOList.get(i).position = i + 1;
                list.add(new ProductModel(dealProductDTOList.get(i), 988));
            }

        } catch (Exception e) {
            Logger.e("dev_a : BestFrag, initDeal(), Exception = " + e);
            FirebaseCrashlytics.getInstance().log("BestFragment initDeal Error - ");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            setCategoryAll(bestCtgrWithRecmPrdResponse.data.bestCategoryDTOList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setCategoryPosition(selectedSubTabPosition);
        adapter.setData(list);
        bestItemList = list;
        progressOFF();
        Logger.d("dev_a : BestFrag, initDeal() end");
    }

    //상품 리스트
    private void setProductItem(ArrayList<BaseModel> list, List<BestProductDTO> productDTOList, int state, int viewType) {
        // One row per product with 0-based positions in list order; initCategory passes ten or
        // fewer products, so positions run 0 to 9.
        Logger.v("dev_a : BestFrag, setProductItem()_1");
        for (int i = 0; i < productDTOList.size(); i++) {
            BestProductDTO bestProductDTO = productDTOList.get(i);
            bestProductDTO.state = state;
            bestProductDTO.position = i;
            list.add(new ProductModel(bestProductDTO, viewType));
        }
    }

    private void setProductItemAd(ArrayList<BaseModel> list, int viewType) {
    }

    /**
     * Like the simpler overload, plus recommendation 0 as its own row just before the product at
     * index 6, marked with position 1000 and mdPosition 0 and given the emblem URL and
     * description. The check reads mdProductList but takes the item from recommendProductDTOList;
     * initCategory passes the same list for both.
     */
    private void setProductItem(ArrayList<BaseModel> list, List<BestProductDTO> productDTOList, @Nullable List<BestProductDTO> recommendProductDTOList, int state, int viewType) {
        Logger.v("dev_a : BestFrag, setProductItem()_2");

        for (int i = 0; i < productDTOList.size(); i++) {
            //MD 추천 아이템
            if (mdProductList != null && mdProductList.size() != 0 && i == 6) {
                BestProductDTO recommendProductDTO = recommendProductDTOList.get(0);
                recommendProductDTO.state = state;
                recommendProductDTO.position = 1000;
                recommendProductDTO.mdPosition = 0;
                recommendProductDTO.recmEmblemImgUrl = m_emblemImageUrl;
                recommendProductDTO.recmDispDesc = m_dispDesc;
                list.add(new ProductModel(recommendProductDTO, viewType));
            }

            BestProductDTO productDTO = productDTOList.get(i);
            productDTO.state = state;
            productDTO.position = i;  //어느페이지든 0~9 순위로 노출
            list.add(new ProductModel(productDTO, viewType));
        }
    }

    /**
     * Pairs products two per row. Positions are the index in this page, minus 1 when the page
     * holds over 100 items, and from page 1 on also shifted by page times 100 minus 10. Example on
     * page 1 with 5 items: rows (90, 91), (92, 93) and a last single row 94, which the highlight
     * search reads as ranks 101 to 105.
     */
    private void setProductList(ArrayList<BaseModel> list, List<BestProductDTO> productDTOList, int state, int viewType) {
        Logger.v("dev_a : BestFrag, setProductList()_1");
        Logger.d("dev_a : BestFrag, setProductList(), productDTOList = " + productDTOList.size() + ", list.size = " + list.size());
        int size = productDTOList.size() / 2;
        for (int i = 0; i < size; i++) {
            int position = i * 2;
            ArrayList<BestProductDTO> productDTOListForList = new ArrayList<>();

            BestProductDTO bestProductDTO = productDTOList.get(position);
            bestProductDTO.state = state;
            if (m_nCurPageNum == 0) {
                if (productDTOList.size() > 100) {
                    bestProductDTO.position = position + m_nCurPageNum * 100 - 1;
                } else {
                    bestProductDTO.position = position + m_nCurPageNum * 100;
                }
            } else {
                if (productDTOList.size() > 100) {
                    bestProductDTO.position = position + m_nCurPageNum * 100 - 10 - 1;
                } else {
                    bestProductDTO.position = position + m_nCurPageNum * 100 - 10;
                }
            }

            productDTOListForList.add(bestProductDTO);

            int position2 = position + 1;
            if (position2 < productDTOList.size()) {
                BestProductDTO bestProductDTO2 = productDTOList.get(position2);
                bestProductDTO2.state = state;
                if (m_nCurPageNum == 0) {
                    if (productDTOList.size() > 100) {
                        bestProductDTO2.position = position2 + m_nCurPageNum * 100 - 1;
                    } else {
                        bestProductDTO2.position = position2 + m_nCurPageNum * 100;
                    }
                } else {
                    if (productDTOList.size() > 100) {
                        bestProductDTO2.position = position + m_nCurPageNum * 100 - 9 - 1;
                    } else {
                        bestProductDTO2.position = position + m_nCurPageNum * 100 - 9;
                    }
                }

                productDTOListForList.add(bestProductDTO2);
            }
            list.add(new BestProductListModel(productDTOListForList, state, viewType));

            Logger.e("i=" + i + "//m_nCurPageNum=" + m_nCurPageNum);
        }

        //리스트 크기가 홀수일 때 마지막 상품 처리
        if (productDTOList.size() % 2 == 1) {
            Logger.e("size=" + size + "//m_nCurPageNum=" + m_nCurPageNum);
            int position = productDTOList.size() - 1;
            ArrayList<BestProductDTO> productDTOListForList = new ArrayList<>();

            BestProductDTO bestProductDTO = productDTOList.get(position);
            bestProductDTO.state = state;
            if (m_nCurPageNum == 0) {
                if (productDTOList.size() > 100) {
                    bestProductDTO.position = 2 * size + m_nCurPageNum * 100 - 1;
                } else {
                    bestProductDTO.position = 2 * size + m_nCurPageNum * 100;
                }
            } else {
                if (productDTOList.size() > 100) {
                    bestProductDTO.position = 2 * size + m_nCurPageNum * 100 - 10 - 1;
                } else {
                    bestProductDTO.position = 2 * size + m_nCurPageNum * 100 - 10;
                }
            }

            productDTOListForList.add(bestProductDTO);

            list.add(new BestProductListModel(productDTOListForList, state, viewType));
        }
    }

    /**
     * Pairs products two per row and puts a recommendation in a row every sixth product, counting
     * from overall index 10 since this list starts after the top ten. With local index i,
     * recommendation k = (i + 10) / 6 - 1 is due when (i + 10) % 6 == 0, so at i = 2, 8, 14 for k
     * = 1, 2, 3. It takes the first cell when i starts a row, or the second when i would be the
     * row's second product, pushing that product to the next row.
     */
    private void setProductList(ArrayList<BaseModel> list, List<BestProductDTO> productDTOList, @Nullable List<BestProductDTO> recommendProductDTOList, int state, int viewType) {
        Logger.v("dev_a : BestFrag, setProductList()_2");
        int position = 0, j = 0; // j: 직전 줄 두번째 칸에 MD 추천 상품이 들어가 현재 상품이 새 줄 첫 칸으로 밀린 경우 1

        for (int i = 0; i < productDTOList.size(); i++) {
            ArrayList<BestProductDTO> productDTOListForList = new ArrayList<>();
            Logger.e("dev_b setProductList i=" + i + "//m_nCurPageNum=" + m_nCurPageNum + "//m_dispCtgrNo=" + m_dispCtgrNo);
            // Row after a second-cell recommendation: i is the pushed product, paired with the
            // next one, and the recommendation check is skipped for both.
            if (j == 1) {
                BestProductDTO bestProductDTO = productDTOList.get(i);
                bestProductDTO.state = state;

                // On page 0 the position is the local index, so the rank is position + 11;
                // recommendations placed in between do not change it.
                if (m_nCurPageNum == 0) {
                    bestProductDTO.position = i + m_nCurPageNum * 100;
                } else {
                    bestProductDTO.position = i * 2 + m_nCurPageNum * 100 - 10;
                }
                productDTOListForList.add(bestProductDTO);
                i++;
                if (i < productDTOList.size()) {
                    BestProductDTO bestProductDTO2 = productDTOList.get(i);
                    bestProductDTO2.state = state;
                    if (m_nCurPageNum == 0) {
                        bestProductDTO2.position = i + m_nCurPageNum * 100;
                    } else {
                        bestProductDTO2.position = i * 2 + m_nCurPageNum * 100 - 9;
                    }
                    productDTOListForList.add(bestProductDTO2);
                } else {
                    // The empty row is then skipped, so no single-product row ends the page.
                    productDTOListForList.remove(productDTOListForList.size() - 1);
                    tempArrayList.add(bestProductDTO);
                }
                if (!productDTOListForList.isEmpty()) {
                    list.add(new BestProductListModel(productDTOListForList, state, viewType));
                }
                j = 0;
            } else if ((i + 10) % 6 == 0 && m_nCurPageNum == 0) { /* 첫 칸에 MD 추천 상품 */
                if (mdProductList != null && mdProductList.size() != 0) {

                    int mdIndex = (i + 10) / 6 - 1;

                    if (mdIndex < recommendProductDTOList.size()) {
                        BestProductDTO recommendProductDTO = recommendProductDTOList.get(mdIndex);
                        recommendProductDTO.state = state;
                        recommendProductDTO.position = 1000;
                        recommendProductDTO.mdPosition = mdIndex;
                        recommendProductDTO.recmEmblemImgUrl = m_emblemImageUrl;
                        recommendProductDTO.recmDispDesc = m_dispDesc;
                        productDTOListForList.add(recommendProductDTO);

                        BestProductDTO bestProductDTO = productDTOList.get(i);
                        bestProductDTO.state = state;
                        if (m_nCurPageNum == 0) {
                            bestProductDTO.position = i + m_nCurPageNum * 100;
                        } else {
                            bestProductDTO.position = i * 2 + m_nCurPageNum * 100 - 10;
                        }
                        productDTOListForList.add(bestProductDTO);
                    } else {

                        BestProductDTO bestProductDTO = productDTOList.get(i);
                        bestProductDTO.state = state;
                        if (m_nCurPageNum == 0) {
                            bestProductDTO.position = i + m_nCurPageNum * 100;
                        } else {
                            bestProductDTO.position = i * 2 + m_nCurPageNum * 100 - 10;
                        }
                        productDTOListForList.add(bestProductDTO);
                        i++;
                        if (i < productDTOList.size()) {
                            BestProductDTO bestProductDTO2 = productDTOList.get(i);
                            bestProductDTO2.state = state;
                            if (m_nCurPageNum == 0) {
                                bestProductDTO2.position = i + m_nCurPageNum * 100;
                            } else {
                                bestProductDTO2.position = i * 2 + m_nCurPageNum * 100 - 9;
                            }
                            productDTOListForList.add(bestProductDTO2);
                        } else {
                            productDTOListForList.remove(productDTOListForList.size() - 1);
                            tempArrayList.add(bestProductDTO);
                        }
                    }
                    if (!productDTOListForList.isEmpty()) {
                        list.add(new BestProductListModel(productDTOListForList, state, viewType));
                    }

                } else {
                    BestProductDTO bestProductDTO = productDTOList.get(i);
                    bestProductDTO.state = state;
                    if (m_nCurPageNum == 0) {
                        bestProductDTO.position = i + m_nCurPageNum * 100;
                    } else {
                        bestProductDTO.position = i * 2 + m_nCurPageNum * 100 - 10;
                    }
                    productDTOListForList.add(bestProductDTO);
                    i++;
                    if (i < productDTOList.size()) {
                        BestProductDTO bestProductDTO2 = productDTOList.get(i);
                        bestProductDTO2.state = state;
                        if (m_nCurPageNum == 0) {
                            bestProductDTO2.position = i + m_nCurPageNum * 100;
                        } else {
                            bestProductDTO2.position = i * 2 + m_nCurPageNum * 100 - 9;
                        }
                        productDTOListForList.add(bestProductDTO2);
                    } else {
                        productDTOListForList.remove(productDTOListForList.size() - 1);
                        tempArrayList.add(bestProductDTO);
                    }
                    if (!productDTOListForList.isEmpty()) {
                        list.add(new BestProductListModel(productDTOListForList, state, viewType));
                    }
                }
            } else {
                BestProductDTO bestProductDTO = productDTOList.get(i);
                bestProductDTO.state = state;
                if (m_nCurPageNum == 0) {
                    bestProductDTO.position = i + m_nCurPageNum * 100;
                } else {
                    bestProductDTO.position = i * 2 + m_nCurPageNum * 100 - 10;
                }
                productDTOListForList.add(bestProductDTO);
                i++;
                // Second-cell check on the product after the row's first, with no page-0
                // condition. Example: from i = 7, i becomes 8 and (8 + 10) % 6 == 0, so
                // recommendation 2 fills the second cell, i steps back to 7 and j is set; the
                // loop's increment then makes product 8 start the next row.
                if ((i + 10) % 6 == 0 && mdProductList != null && mdProductList.size() != 0
                        && (i + 10) / 6 - 1 < recommendProductDTOList.size()) {
                    // 두번째 칸에 MD 추천 상품, 다음 상품은 다음 줄 첫 칸으로
                    int mdIndex = (i + 10) / 6 - 1;
                    BestProductDTO recommendProductDTO = recommendProductDTOList.get(mdIndex);
                    recommendProductDTO.state = state;
                    recommendProductDTO.position = 1000;
                    recommendProductDTO.mdPosition = mdIndex;
                    recommendProductDTO.recmEmblemImgUrl = m_emblemImageUrl;
                    recommendProductDTO.recmDispDesc = m_dispDesc;
                    productDTOListForList.add(recommendProductDTO);
                    i--;
                    j = 1;
                } else if (i < productDTOList.size()) {
                    BestProductDTO bestProductDTO2 = productDTOList.get(i);
                    bestProductDTO2.state = state;
                    if (m_nCurPageNum == 0) {
                        bestProductDTO2.position = i + m_nCurPageNum * 100;
                    } else {
                        bestProductDTO2.position = i * 2 + m_nCurPageNum * 100 - 9;
                    }
                    productDTOListForList.add(bestProductDTO2);
                } else {
                    productDTOListForList.remove(productDTOListForList.size() - 1);
                    tempArrayList.add(bestProductDTO);
                }
                if (!productDTOListForList.isEmpty()) {
                    list.add(new BestProductListModel(productDTOListForList, state, viewType));
                }
            }
        }
        // Every product above is already in a row or parked in tempArrayList, so an odd count
        // needs no extra row here.
    }

    @Override
    protected void setScrollTop() {
        // Jumps straight to the first row without animation.
        Logger.v("dev_a : BestFrag, setScrollTop()");
        if (binding.recyclerList != null) {
            binding.recyclerList.scrollToPosition(0);
        }
    }

    @Override
    protected void progressON() {
        // Shows the shared progress indicator through the application instance, passing the
        // refresh layout along.
        Logger.v("dev_a : BestFrag, progressON()");
        BoriBoriApp.getInstance().progressON(getActivity(), mSwipeRefreshLayout);
    }

    @Override
    protected void progressOFF() {
        // Every finished load passes through here, which is where a pending highlight runs; the
        // highlight routine clears the flag, so it runs once per request.
        Logger.v("dev_a : BestFrag, progressOFF()");
        BoriBoriApp.getInstance().progressOFF(getActivity(), mSwipeRefreshLayout);
        if (BoriBoriApp.isBestHighlighting) {
            setScrollToHighlightingPosition();
        }
    }

    /**
     * Appends one deal page: each new item gets STATE_DEAL and position i + 101, so the first
     * appended item is rank 101 whatever page it came from; only the new rows go to
     * adapter.updateData.
     */
    private void addDeal() {
        Logger.v("dev_a : BestFrag, addDeal()");
        ArrayList<BaseModel> list = new ArrayList<>();
        List<BestProductDTO> productDTOList = bestResponse.data;

        for (int i = 0; i < productDTOList.size(); i++) {
            productDTOList.get(i).state = STATE_DEAL;
            productDTOList.get(i).position = i + 1 + 100;
        }

        dealProductDTOList.addAll(productDTOList);

        for (BestProductDTO dto : bestResponse.data) {
            list.add(new ProductModel(dto, 988));
        }
        adapter.updateData(list);
        progressOFF();
    }

    /**
     * Scrolls once to the item in highlightingData and clears the app-wide highlighting flag
     * afterwards, even when something throws. Scrolls are posted with a 200 ms delay; the offset
     * is half the list's width, or a quarter in the rank search and the deal branch.
     */
    private void setScrollToHighlightingPosition() {
        Logger.v("dev_a : BestFrag, setScrollToHighlightingPosition()");
        Logger.i("@@@BestFragment, setScrollToHighlightingPosition");
        try {
            int centerOfScreen = binding.recyclerList.getWidth() / 2;
            Logger.i("@@@BestFragment, centerOfScreen size = " + centerOfScreen);
            switch (highlightingData.state) {
                case 0: //전체상품
                    int index = highlightingData.position;
                    int rank = index + 1;  //index는 0부터 rank는 1부터 임으로
                    int bannerSize = mdProductList.size(); //배너 추가로 인한 Index밀림 보정값
                    Logger.i("@@@BestFragment, item index = " + index + ", rank = " + rank);
                    Logger.i("@@@BestFragment, total BannerSize = " + bannerSize);
                    // For the top ten, with no live banner row, the adapter position is index + 2
                    // because the separator and header come first; a recommendation sits before
                    // the seventh product, so indexes above 5 move one further. Example: index 7
                    // with recommendations becomes 8 and scrolls to position 10.
                    if (index < 10) {// 10위 이내는 index 기반으로 이동
                        if (bannerSize > 0 && index > 5)
                            index = rank;
                        int finalIndex = index;
                        new Handler().postDelayed(() -> ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).scrollToPositionWithOffset(finalIndex + 2, centerOfScreen), 200);
                    } else {// rank기반 ranking 추적
                        // Beyond the top ten, paired rows of view type 994 are searched for the
                        // product whose position + 11 equals the rank; the first match posts a
                        // scroll and ends the search. The 99 case posts a scroll with no offset
                        // but keeps searching, so a later match adds a second scroll.
                        findLoop:
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItemViewType(i) == 994) {
                                ProductListModel listModel = (ProductListModel) adapter.getAdapterData().get(i);
                                Logger.i("@@@" + i + "번째");
                                if (listModel.productDTOList.size() != 0) {
                                    Logger.i("@@@item ranking 왼쪽 =" + (listModel.productDTOList.get(0).position + 11) + ", 오른쪽 = " + (listModel.productDTOList.get(1).position + 11));
                                }
                                for (int j = 0; j < listModel.productDTOList.size(); j++) {
                                    if (listModel.productDTOList.get(j).position + 11 == rank) {
                                        Logger.i("@@@Find Item! " + listModel.productDTOList.get(j).prdNm);
                                        int finalI = i;
                                        new Handler().postDelayed(() -> ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).scrollToPositionWithOffset(finalI, centerOfScreen / 2), 200);
                                        break findLoop;
                                    } else if (listModel.productDTOList.get(j).position + 11 == 99) { //position 기반 99가 100위
                                        Logger.i("@@@Item Rank is 100");
                                        int finalI = i;
                                        new Handler().postDelayed(() -> ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).scrollToPositionWithOffset(finalI, 0), 200);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 1: //핫딜
                    // Scrolls only while the deal list is shown; products start at adapter
                    // position 2, after the separator and header.
                    if (mPosition == STATE_DEAL) {
                        //리사이클러뷰 중간에 헤더 아래로 노출해야 함
                        new Handler().postDelayed(() -> ((LinearLayoutManager) binding.recyclerList.getLayoutManager()).scrollToPositionWithOffset(2 + highlightingData.position, centerOfScreen / 2), 200);
                    }
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("BestFragment - scrollToHighlightingPosition error");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        BoriBoriApp.isBestHighlighting = false;
        Logger.i("@@@BestFragment, scrollToHighlightingPosition finish, isBestHighlighting = " + BoriBoriApp.isBestHighlighting);
    }
}
