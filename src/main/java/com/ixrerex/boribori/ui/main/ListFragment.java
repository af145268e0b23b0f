/*
 * Shows one tab of the main screen as a RecyclerView built from a server template, turning each
 * corner of the template into a typed row model and, for the store tab, adding a category row, a
 * sort header and paged search results below. onViewCreated reads the category and template
 * numbers from the arguments and sets mState. It then restores saved responses or fetches new ones
 * through the activity-scoped MainViewModel. For the personal home tab, initRecommendCategory runs
 * first and always ends in checkTemplateResponse, which either fetches the template or calls
 * setData. setData rebuilds mList and the adapter, and the adapter callbacks feed callSearchApi,
 * setSearchResponse and getListModel, which share sortSeq, searchIndex, dp_ctgr_no and brandInfo.
 * onResume reloads everything when the stored user data changed, and otherwise refreshes only the
 * recently viewed products row.
 */
package com.ixrerex.boribori.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.ListMainAdapter;
import com.ixrerex.boribori.data.api.RecommendCategoryResponse;
import com.ixrerex.boribori.data.api.SearchResponse;
import com.ixrerex.boribori.data.api.TemplateResponse;
import com.ixrerex.boribori.data.api.WishResponse;
import com.ixrerex.boribori.data.api.model.CornerContentList;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BrandInfo;
import com.ixrerex.boribori.data.model.CategoryDTO;
import com.ixrerex.boribori.data.model.CategoryListModel;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.data.model.DefaultModel;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.data.model.LiveBannerModel;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.data.model.RecommendCategoryListModel;
import com.ixrerex.boribori.data.model.SearchProduct;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.data.model.header.SearchHeaderModel;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class ListFragment extends BaseFragment {

    /**
     * mState takes one of these three values, chosen once in onViewCreated from the arguments.
     * Only STATE_HOME and STATE_STORE change what setData appends and whether searches run.
     */
    private final int STATE_NONE = 0;
    private final int STATE_HOME = 1;
    private final int STATE_STORE = 2;
    /**
     * A state is chosen only when both the category number and the template number match a pair
     * exactly. For example, category 6634 with template 20 matches neither pair and gives
     * STATE_NONE.
     */
    private final int TAB_STORE = 6634;
    private final int TAB_STORE_NO = 39;
    private final int TAB_HOME = 6599;
    private final int TAB_HOME_NO = 20;

    /**
     * Upper bound on recently viewed products kept for the BM_GS_003 row. Once the filtered list
     * reaches this size, it is cut and written back to preferences.
     */
    private final int MAX_RECENT_PRODUCT_SIZE = 15;

    @Inject
    PreferenceHelper preferenceUtils;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private MainViewModel mainViewModel;

    /**
     * Categories parsed from the first search response of the store tab. initRefresh clears the
     * list, and setSearchResponse refills it only while it holds at most one entry, so later pages
     * never add duplicates.
     */
    private ArrayList<CategoryDTO> mCategoryDTOList = new ArrayList<>();
    /**
     * Display category filter for the store search. It stays empty until a category row item is
     * clicked, which stores that item's categoryNo as text.
     */
    private String dp_ctgr_no = "";
    /**
     * A value of 0 means no store search has been started since the last initRefresh. setData then
     * starts the first search with 7, and spinner position 0 also maps to 7.
     */
    private int sortSeq = 0;
    /**
     * Filled only by a BM_DE_001 corner in setData and passed unchanged to every store search.
     * initRefresh does not reset it.
     */
    private String sel_acnt_cd = "";
    /**
     * Page index of the store search, reset to 0 by every filter or sort change and
     * pre-incremented by the adapter's load-more callback.
     */
    private int searchIndex = 0;

    private BrandInfo brandInfo = new BrandInfo();
    /**
     * Row models shown by mAdapter. setData replaces the list with a new instance, and
     * setSearchResponse replaces it again with the list getListModel returns.
     */
    private ArrayList<BaseModel> mList;
    private ListMainAdapter mAdapter;
    private FragmentListBinding binding;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int mState;

    /**
     * Kept so onSaveInstanceState can serialize it and onViewCreated can rebuild rows without a
     * network call.
     */
    private TemplateResponse templateResponse;
    /**
     * Only saved and restored for the personal home tab, and read by the BM_BF_014 case of
     * setData.
     */
    private RecommendCategoryResponse recommendCategoryResponse;

    /**
     * Optional banner passed through newInstance. When present, setData adds it as the first row.
     */
    private LiveBannerItem mLiveBannerItem;

    private int mCategoryNo = 0;
    private int mTemplateNo = 0;
    private String mDynamicPageCode = "";
    /**
     * Suffix appended to the saved-state key of the template response, giving a separate key for
     * the recommended category response.
     */
    private final String KEY_SAVED_INS_REC_CATEGORY = "_RecommendCategory";

    /**
     * Static, so the flag is shared by every instance of this fragment and survives recreation.
     * isOnResume_Update_RecommendCategory sets it when the stored user data changes; onResume (for
     * the home tab) and the restore path of onViewCreated clear it and force a reload.
     */
    private static boolean mUpdate_RecommendCategory_Static = false;

    public ListFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every value into the arguments bundle, so the fragment can be recreated by the system
     * with the same tab. onViewCreated reads these values back under the same keys.
     */
    public static ListFragment newInstance(int categoryNo, int templateNo, String dynamicPageCode, LiveBannerItem liveBannerItem) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("KEY_CATEGORY", categoryNo);
        bundle.putInt("KEY_TEMPLATE", templateNo);
        bundle.putString("KEY_DYNAMIC_PAGE_CODE", dynamicPageCode);
        bundle.putParcelable("KEY_LIVE_BANNER", liveBannerItem);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, which the restore path treats as missing data and answers by
        // fetching again.
        outState.putSerializable("ListFragment", templateResponse);

        // 내추천 카테고리 응답결과 저장
        if (preferenceUtils.isPersonalCategory() && mState == STATE_HOME) {
            outState.putSerializable("ListFragment" + KEY_SAVED_INS_REC_CATEGORY, recommendCategoryResponse);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must run before onViewCreated, because preferenceUtils and viewModelFactory
        // are used there.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);

        // Resets the store search filters each time a view is created, so a recreated view does
        // not keep a category or brand chosen before.
        initRefresh();

        mSwipeRefreshLayout = binding.swipeRefreshLayout;
        // Reaches the private spinner image of SwipeRefreshLayout by reflection to show a custom
        // animation. Any failure, such as the field not existing or not being an ImageView, falls
        // back to tinting the default spinner with the accent colour.
        Field mCircleViewField = null;
        try {
            mCircleViewField = mSwipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleViewField.setAccessible(true);
            ImageView mProgress = (ImageView) mCircleViewField.get(mSwipeRefreshLayout);
            mProgress.setImageResource(R.drawable.loading_web_animation);
        } catch (Exception e) {
            e.printStackTrace();
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Snapshot of the stored user data, compared on each resume to detect a login, a logout or
        // a change of account.
        mResumeCheck_UserData = preferenceUtils.getStringPrefs("KEY_USER_DATA");

        // Scoped to the activity, so every ListFragment of the same activity shares one
        // MainViewModel, including the scroll position it is given.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(MainViewModel.class);

        // Without arguments, no state is set and no data is requested; only the refresh listener
        // is installed.
        if (getArguments() != null) {
            mCategoryNo = getArguments().getInt("KEY_CATEGORY");
            mTemplateNo = getArguments().getInt("KEY_TEMPLATE");
            mDynamicPageCode = getArguments().getString("KEY_DYNAMIC_PAGE_CODE");
            mLiveBannerItem = getArguments().getParcelable("KEY_LIVE_BANNER");

            if (mCategoryNo == TAB_HOME && mTemplateNo == TAB_HOME_NO)
                mState = STATE_HOME;
            else if (mCategoryNo == TAB_STORE && mTemplateNo == TAB_STORE_NO)
                mState = STATE_STORE;
            else
                mState = STATE_NONE;

            // Restore path: responses saved by onSaveInstanceState are reused when complete, and
            // fetched again otherwise.
            if (savedInstanceState != null) {
                templateResponse = (TemplateResponse) savedInstanceState.getSerializable("ListFragment");

                if (preferenceUtils.isPersonalCategory() && mState == STATE_HOME) {
                    recommendCategoryResponse = (RecommendCategoryResponse) savedInstanceState.getSerializable("ListFragment" + KEY_SAVED_INS_REC_CATEGORY);


                    // The user data changed while this fragment was away, so both cached responses
                    // are dropped and the request chain starts over.
                    if (mUpdate_RecommendCategory_Static) {
                        mUpdate_RecommendCategory_Static = false;
                        recommendCategoryResponse = null;
                        templateResponse = null;
                    }

                    // Both responses must be present down to their lists before setData can run.
                    // If either is incomplete, the chain restarts at initRecommendCategory, which
                    // then leads to checkTemplateResponse.
                    try {
                        if (recommendCategoryResponse == null || recommendCategoryResponse.data == null || recommendCategoryResponse.data.recCategoryList == null)
                            initRecommendCategory();
                        else if (templateResponse == null || templateResponse.data == null || templateResponse.data.cornerList == null)
                            initRecommendCategory();
                        else
                            setData();

                    } catch (Exception e) {
                        // Any exception, for example from rows built out of damaged restored data,
                        // restarts the fetch. The restored recommend data, serialized as JSON if
                        // present, is then sent to Crashlytics with the exception.
                        initRecommendCategory();
                        if (recommendCategoryResponse != null) {
                            String log = "";
                            if (recommendCategoryResponse.data != null)
                                log = new Gson().toJson(recommendCategoryResponse.data, RecommendCategoryResponse.Data.class);
                            FirebaseCrashlytics.getInstance().log("ListFragment savedInstanceState Error - RecommendCategory.data: " + log);
                        } else
                            FirebaseCrashlytics.getInstance().log("ListFragment savedInstanceState Error - RecommendCategory: NULL");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else
                    checkTemplateResponse();

            } else {

                // Fresh start: the personal home tab fetches recommended categories first; every
                // other tab fetches only its template.
                if (preferenceUtils.isPersonalCategory() && mState == STATE_HOME)
                    initRecommendCategory();
                else
                    initViewModel(mCategoryNo, mTemplateNo);
            }
        }

        // Pull-to-refresh resets the filters and refetches, then sends a tab-click tracking log
        // whose failure is recorded rather than thrown.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);

                initRefresh();
                if (preferenceUtils.isPersonalCategory() && mState == STATE_HOME) {
                    // Clearing the template makes checkTemplateResponse fetch it again after the
                    // recommend response arrives, instead of reusing the old one.
                    templateResponse = null;
                    initRecommendCategory();
                } else
                    initViewModel(mCategoryNo, mTemplateNo);

                String mnm = BoriBoriApp.getMnm();
                // An empty app value is replaced by a default before it is put into the tracking
                // URL.
                if ("".equals(mnm)) mnm = "b_hybrid_m";
                try {
                    String url = "http://app.ad_nm.shop.example?_n_m2=" + mnm + "&_m=BRMHM&_d=app&_c=";
                    WLAppTrackLogging.logging(getContext(), url);
                    Logger.e("dev01 tab click datastory Log=" + url);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("tab click swipe error");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * Resets the category list, category filter, brand and sort so the next setData starts a new
     * first-page search. searchIndex and sel_acnt_cd are left as they are.
     */
    private void initRefresh() {
        mCategoryDTOList.clear();
        dp_ctgr_no = "";
        brandInfo = new BrandInfo();
        sortSeq = 0;
    }

    /**
     * Orders products newest first by creation time. For example, products created at 200 and 100
     * sort as 200 then 100.
     */
    class SortRecentProduct implements Comparator<SearchProduct> {
        @Override
        public int compare(SearchProduct o1, SearchProduct o2) {
            int flag = Long.compare(o2.getCreateTime(), o1.getCreateTime());
            return flag;
        }
    }

    /**
     * Compares only the counts of the live set and its snapshot. Equal counts can still hide
     * different contents, which onResume checks item by item.
     */
    private boolean isProductsSizeTheSame() {
        return preferenceUtils.getStringSet("KEY_RECENT_PRODUCT").size() == preferenceUtils.getStringSet("KEY_RECENT_PRODUCT_TEMP").size();
    }

    /**
     * Returns the mList position of the recent-products row (view type 42), or -1 if absent.
     */
    private int findRecentProductPosition() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getViewType() == 42) return i;
        }
        return -1;
    }

    /**
     * The stored set has no order, so each JSON string is parsed and the list is sorted newest
     * first before use.
     */
    private ArrayList<SearchProduct> sortRecentProductList(String KEY) {
        ArrayList<SearchProduct> list = new ArrayList<>();
        Gson gson = new Gson();

        for (String s : preferenceUtils.getStringSet(KEY)) {
            SearchProduct product = gson.fromJson(s, SearchProduct.class);
            list.add(product);
        }
        Collections.sort(list, new SortRecentProduct());
        return list;
    }

    /**
     * User data seen at the last check, read from preferences in onViewCreated. Null is treated as
     * empty before comparing.
     */
    private String mResumeCheck_UserData = "";

    /**
     * Returns true once per change of stored user data, and only on the home tab. For example,
     * logging in changes the stored value, so the static flag is set and the home tab's next
     * resume returns true and clears the flag. On other tabs the flag stays set until a home tab
     * consumes it.
     */
    private boolean isOnResume_Update_RecommendCategory() {

        String userdata = preferenceUtils.getStringPrefs("KEY_USER_DATA");
        if (mResumeCheck_UserData == null) mResumeCheck_UserData = "";
        if (mResumeCheck_UserData.equals(userdata) == false) {
            mUpdate_RecommendCategory_Static = true;
        }

        mResumeCheck_UserData = userdata;

        if (mState == STATE_HOME && mUpdate_RecommendCategory_Static) {

            mUpdate_RecommendCategory_Static = false;

            return true;
        }


        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isOnResume_Update_RecommendCategory()) {
            // A change of user data reloads everything, because the recommended categories and
            // some corners depend on the member number.
            mSwipeRefreshLayout.setRefreshing(true);

            initRefresh();
            templateResponse = null;
            recommendCategoryResponse = null;

            if (preferenceUtils.isPersonalCategory() && mState == STATE_HOME)
                initRecommendCategory();
            else {
                initViewModel(mCategoryNo, mTemplateNo);
            }
        } else if (mState == STATE_HOME && !BoriBoriApp.loadingDialog.isShowing()) {
            if (mAdapter != null) {
                // Rebinds the last row, which on the home tab is the footer row that setData
                // appends.
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                try {
                    // A null templateResponse or data throws here and lands in the catch block,
                    // which logs and returns. A null corner list returns quietly.
                    if (templateResponse.data.cornerList == null) return;
                } catch (Exception e) {

                    String log = "";
                    if (templateResponse != null && templateResponse.data != null)
                        log = new Gson().toJson(templateResponse.data, TemplateResponse.Data.class);
                    FirebaseCrashlytics.getInstance().log("ListFragment - OnResume Error - " + log);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return; // data 문제 있는 경우 return
                }

                // Below three stored products, the row is not touched, which matches the threshold
                // setData uses to add it.
                if (preferenceUtils.getStringSet("KEY_RECENT_PRODUCT").size() >= 3) {

                    // With equal sizes, the sorted lists are compared position by position. The
                    // first difference updates the snapshot and rebuilds the BM_GS_003 row. The
                    // row's position is looked up in mList by its view type.
                    if (isProductsSizeTheSame()) {

                        ArrayList<SearchProduct> mRecentProductList = sortRecentProductList("KEY_RECENT_PRODUCT");
                        ArrayList<SearchProduct> mTempProductList = sortRecentProductList("KEY_RECENT_PRODUCT_TEMP");

                        // Equal counts are compared in order after both sorts. The first
                        // difference copies the live set into the snapshot and rebuilds the
                        // recent-products row, then the loop stops.
                        for (int i = 0; i < mRecentProductList.size(); i++) {
                            if (!mRecentProductList.get(i).getSearchProduct().equals(mTempProductList.get(i).getSearchProduct())) {
                                // Refreshing the snapshot makes the next resume compare against
                                // the current set, so the same change does not rebuild the row
                                // twice.
                                preferenceUtils.putStringSet("KEY_RECENT_PRODUCT_TEMP", (HashSet<String>) preferenceUtils.getStringSet("KEY_RECENT_PRODUCT"));

                                for (int j = 0; j < templateResponse.data.cornerList.size(); j++) {
                                    CornerList cornerList = templateResponse.data.cornerList.get(j);

                                    if (cornerList.dispCornerCd.equals("BM_GS_003")) {
                                        // The adapter position is found by the row's view type.
                                        int pos = findRecentProductPosition();
                                        if (pos >= 0) {
                                            mList.set(pos, new CornerListModel(cornerList, mRecentProductList, this, mainViewModel, 42));
                                            mAdapter.notifyItemChanged(pos);
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // Different counts mean the recent products changed, so the snapshot is
                        // refreshed and the row rebuilt without comparing items.
                        preferenceUtils.putStringSet("KEY_RECENT_PRODUCT_TEMP", (HashSet<String>) preferenceUtils.getStringSet("KEY_RECENT_PRODUCT"));
                        ArrayList<SearchProduct> mRecentProductList = sortRecentProductList("KEY_RECENT_PRODUCT");

                        for (int i = 0; i < templateResponse.data.cornerList.size(); i++) {
                            CornerList cornerList = templateResponse.data.cornerList.get(i);

                            if (cornerList.dispCornerCd.equals("BM_GS_003")) {
                                // The row is found by its view type, not by the corner's index in
                                // the template. If setData skipped the row, nothing is replaced.
                                int pos = findRecentProductPosition();
                                if (pos >= 0) {
                                    mList.set(pos, new CornerListModel(cornerList, mRecentProductList, this, mainViewModel, 42));
                                    mAdapter.notifyItemChanged(pos);
                                }
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Reuses the template response when it is complete and otherwise requests it. Either way, the
     * rows are built by setData, directly or after the fetch.
     */
    private void checkTemplateResponse() {
        try {
            if (templateResponse == null || templateResponse.data == null || templateResponse.data.cornerList == null)
                initViewModel(mCategoryNo, mTemplateNo);     // savedStatus Exception으로 기존 Data 없는 경우 재요청
            else
                setData();
        } catch (Exception e) {
            initViewModel(mCategoryNo, mTemplateNo);     // savedStatus Exception으로 기존 Data 없는 경우 재요청
            String log = "";
            if (templateResponse.data != null)
                log = new Gson().toJson(templateResponse.data, TemplateResponse.Data.class);
            FirebaseCrashlytics.getInstance().log("ListFragment savedInstanceState Error - " + log);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //내추천 카테고리
    private void initRecommendCategory() {
        String memNo = "";
        if (Utils.isLogin(preferenceUtils)) {
            String loginSession = preferenceUtils.getStringPrefs("KEY_USER_DATA");
            UserData userData = new Gson().fromJson(loginSession, UserData.class);
            // Parsed from the stored user data. A null member number becomes an empty string
            // before the request.
            memNo = userData.memNo;
        }

        if (memNo == null)
            memNo = "";

        // Observed with the view lifecycle owner, so the callback stops when the view is destroyed
        // and cannot touch a dead binding.
        mainViewModel.getRecommendCategoryV2(memNo).observe(getViewLifecycleOwner(), response -> {

            // 90: success, 92: error
            switch (response.status) {
                case 90:
                    Logger.e("dev01", "ListFragment initRecommendCategory");
                    if (response.data != null)
                    {
                        Logger.e("dev01 ListFragment initRecommendCategory data not null");
                        // A null body keeps the previous recommend response, if any, rather than
                        // clearing it.
                        recommendCategoryResponse = response.data;
                    }
                    else {
                        Logger.e("dev01 ListFragment initRecommendCategory data null");
                    }
                    checkTemplateResponse();
                    break;
                case 92:
                    Logger.i("ListFragment initRecommendCategory error = " + response.message);
                    try {
                        FirebaseCrashlytics.getInstance().log("API Call Error" + "error.message" + response.message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    checkTemplateResponse();
                    break;
            }
        });
    }

    /**
     * Shows the progress indicator and requests the template. A successful response with data goes
     * to setData, which hides the indicator at its end; a null body or an error hides it here.
     */
    private void initViewModel(int categoryNo, int templateNo) {
        progressON();
        mainViewModel.getTemplate(categoryNo, templateNo).observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case 90:
                    Logger.e("dev01", "ListFragment initViewModel categoryNo=" + categoryNo + "templateNo=" + templateNo);
                    if (response.data != null) {
                        Logger.e("dev01 ListFragment data not null");
                        // Stored before setData so the rows, the saved state and onResume all read
                        // the same response.
                        templateResponse = response.data;
                        setData();
                    } else {
                        Logger.e("dev01 ListFragment data null");
                        progressOFF();
                    }
                    break;
                case 92:
                    Logger.i("ListFragment initViewModel error = " + response.message + " // categoryNo=" + categoryNo);
                    progressOFF();
                    try {
                        FirebaseCrashlytics.getInstance().log("API Call Error" + "templateNo=" + templateNo + "error.message" + response.message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    /**
     * Rebuilds every row from templateResponse and the other stored state, creates a new adapter
     * and attaches it. It is called again on each refresh or reload, so the RecyclerView setup
     * below runs each time.
     */
    private void setData() {
        mList = new ArrayList<>();

        //여기서 라이브배너 추가
        if (mLiveBannerItem != null) {
            Logger.e("ListFragment setData mLiveBannerItem is not null" + " mCategoryNo=" + mCategoryNo + "//mTemplateNo=" + mTemplateNo);
            mList.add(new LiveBannerModel(mLiveBannerItem, 11111));
        } else {
            Logger.e("setData mLiveBannerItem is null" + " mCategoryNo=" + mCategoryNo + "//mTemplateNo=" + mTemplateNo);
        }

        // A null cornerList adds no corner rows; the remaining fixed rows are still built.
        if (templateResponse.data != null && templateResponse.data.cornerList != null) {
            // Each corner is checked in its own try block, so a corner with missing groups or
            // details is logged and skipped while the rest still become rows. Corner codes not
            // listed add nothing.
            for (CornerList cornerList : templateResponse.data.cornerList) {
                try {
                    switch (cornerList.dispCornerCd) {
                        case "BM_BF_017":
                            // Most cases require a minimum number of details in the first content
                            // of the first group. For example, BM_BF_017 with 3 details is added
                            // and with 2 it is skipped.
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 2) {
                                mList.add(new CornerListModel(cornerList, 18));
                            }
                            break;

                        case "BM_BF_016":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 0) {
                                mList.add(new CornerListModel(cornerList, 17));
                            }
                            break;

                        case "BM_FM_001":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 1));
                            }
                            break;
                        case "BM_BF_001":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 3));
                            }
                            break;
                        case "BM_BF_002":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 1) {
                                mList.add(new CornerListModel(cornerList, 4));
                            }
                            break;
                        case "BM_BF_003":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 2) {
                                mList.add(new CornerListModel(cornerList, 5));
                            }
                            break;
                        case "BM_BF_004":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 2) {
                                mList.add(new CornerListModel(cornerList, 6));
                            }
                            break;
                        case "BM_BF_005":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 2) {
                                mList.add(new CornerListModel(cornerList, 7));
                            }
                            break;
                        case "BM_BF_006":
                            // These cases count groups instead of details. For example, BM_BF_006
                            // needs at least 4 groups.
                            if (cornerList.cornerGroupList.size() >= 4) {
                                mList.add(new CornerListModel(cornerList, 8));
                            }
                            break;
                        case "BM_BF_007":
                            if (cornerList.cornerGroupList.size() >= 4) {
                                mList.add(new CornerListModel(cornerList, 9));
                            }
                            break;
                        case "BM_BF_008":
                            if (cornerList.cornerGroupList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 10));
                            }
                            break;
                        case "BM_BF_009":
                            if (cornerList.cornerGroupList.size() >= 2) {
                                mList.add(new CornerListModel(cornerList, 11));
                            }
                            break;
                        case "BM_BF_010":
                            if (cornerList.cornerGroupList.size() >= 6) {
                                mList.add(new CornerListModel(cornerList, 12));
                            }
                            break;
                        case "BM_BF_011":
                            if (cornerList.cornerGroupList.size() >= 2) {
                                mList.add(new CornerListModel(cornerList, 13));
                            }
                            break;

                        case "BM_GS_010":
                            // Needs at least one background detail and three item details, as
                            // counted by the Utils helpers.
                            if (Utils.countDetailListBg(cornerList) >= 1 && Utils.countDetailListItem(cornerList) >= 3) {
                                mList.add(new CornerListModel(cornerList, 26));
                            }
                            break;

                        // 내추천 카테고리 응답이 있으면 그 목록으로, 없으면 코너 데이터로 노출
                        case "BM_BF_014":
                            // When a recommend response exists, only its list can produce this
                            // row, and it needs more than 9 categories; for example, 10 gives a
                            // row and 9 gives none. Without a response, the corner's own groups
                            // are used with the same limit.
                            if (recommendCategoryResponse != null) {
                                if (recommendCategoryResponse.data != null
                                        && recommendCategoryResponse.data.recCategoryList != null
                                        && recommendCategoryResponse.data.recCategoryList.size() > 9) {
                                    mList.add(new RecommendCategoryListModel(recommendCategoryResponse.data.recCategoryList, 14));
                                }
                            } else if (cornerList.cornerGroupList.size() > 9) {
                                mList.add(new CornerListModel(cornerList, 14));
                            }
                            break;

                        case "BM_BF_015":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 16));
                            }
                            break;

                        case "BM_BF_019":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 6) {
                                mList.add(new CornerListModel(cornerList, 111));
                            }
                            break;

                        case "BM_GS_001":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 2) {
                                mList.add(new CornerListModel(cornerList, 19));
                            }
                            break;

                        case "BM_GS_013":
                            // Its own try block logs this corner's code, in case the first detail
                            // has no product list.
                            try {
                                List<DetailList> detailList = cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
                                if (detailList.size() > 0 && detailList.get(0).planProductList.size() > 0) {
                                    mList.add(new CornerListModel(cornerList, 28));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log(cornerList.dispCornerCd);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        case "BM_GS_002":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 20));
                            }
                            break;

                        case "BM_GS_006":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 23));
                            }
                            break;

                        case "BM_GS_008":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 24));
                            }
                            break;

                        // Keeps only groups whose first content has more than 2 details and needs
                        // at least 2 such groups. For example, groups with 5, 2 and 4 details
                        // leave 2 groups and produce a row. The filtered list replaces the
                        // corner's groups inside templateResponse itself, so later rebuilds see
                        // the filtered groups.
                        case "BM_GS_004":
                            if (cornerList.cornerGroupList.size() >= 2) {
                                List<CornerGroupList> tmpCornerGroupList = new ArrayList<>();
                                for (int i = 0; i < cornerList.cornerGroupList.size(); i++) {
                                    CornerGroupList tmpCornerGroup = cornerList.cornerGroupList.get(i);
                                    if (tmpCornerGroup.cornerContentList.get(0).detailList.size() > 2) {
                                        tmpCornerGroupList.add(tmpCornerGroup);
                                    }
                                }
                                if (tmpCornerGroupList.size() >= 2) {
                                    cornerList.cornerGroupList = tmpCornerGroupList;
                                    mList.add(new CornerListModel(cornerList, 21));
                                }
                            }
                            break;
                        case "BM_GS_011":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 4) {
                                mList.add(new CornerListModel(cornerList, 27));
                            }
                            break;
                        case "BM_GS_015":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 6) {
                                mList.add(new CornerListModel(cornerList, 30));
                            }
                            break;
                        case "BM_GS_014":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 29));
                            }
                            break;

                        // Picks the first three details typed "01" and the first typed "02",
                        // ignoring details without a type. The row needs all four, with a
                        // non-empty image URL on the "02" detail. The corner's detail list is then
                        // rewritten in place to hold just those four.
                        case "BM_GS_016":
                            try {
                                List<DetailList> tempDetailList = cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
                                List<DetailList> imageDetailList = new ArrayList<>();
                                List<DetailList> productDetailList = new ArrayList<>();

                                for (int i = 0; i < tempDetailList.size(); i++) {
                                    if (tempDetailList.get(i).contsTypCd != null) {
                                        if ("01".equals(tempDetailList.get(i).contsTypCd) && imageDetailList.size() < 3) {
                                            imageDetailList.add(tempDetailList.get(i));
                                        } else if ("02".equals(tempDetailList.get(i).contsTypCd) && productDetailList.size() < 1) {
                                            productDetailList.add(tempDetailList.get(i));
                                        }
                                    }
                                }
                                if (imageDetailList.size() >= 3 && productDetailList.size() >= 1 && ! "".equals(productDetailList.get(0).imageUrl) ) {
                                    // 세 개의 "01" 항목 뒤에 "02" 항목 하나만 남김
                                    cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.clear();
                                    cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.addAll(imageDetailList);
                                    cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.addAll(productDetailList);
                                    mList.add(new CornerListModel(cornerList, 31));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case "BM_GS_017":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 32));
                            }
                            break;
                        case "BM_GS_018":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 33));
                            }
                            break;
                        case "BM_GS_019":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 34));
                            }
                            break;

                        case "BM_GS_005":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 22));
                            }
                            break;

                        case "BM_GS_009":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 3) {
                                mList.add(new CornerListModel(cornerList, 25));
                            }
                            break;

                        case "BM_GS_003":
                            // 최근 7일 이내에 본 상품만 최신순으로 MAX_RECENT_PRODUCT_SIZE 개까지 노출
                            if (preferenceUtils.getRecentProduct().size() >= 3) {

                                ArrayList<SearchProduct> mRecentProductList = sortRecentProductList("KEY_RECENT_PRODUCT");

                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date cal = calendar.getTime();

                                for (int i = 0; i < mRecentProductList.size(); i++) {
                                    Date date = new Date(mRecentProductList.get(i).getCreateTime());
                                    // A positive result means the product was created before the
                                    // cutoff seven days ago.
                                    int result = cal.compareTo(date);
                                    if (i == 0 && result > 0) {      //최근본상품일주일중 첫번째 꺼가 일주일이 초과된경우
                                        preferenceUtils.setRecentProduct(new HashSet<>());
                                        break;
                                    } else if (result > 0) {
                                        mRecentProductList.subList(i, mRecentProductList.size()).clear();
                                        break;
                                    }
                                }
                                // 최근 본 상품이 15개 이상이면 nearest 15개 데이터만 남기고 삭제 처리
                                if (mRecentProductList.size() >= MAX_RECENT_PRODUCT_SIZE) {
                                    mRecentProductList = new ArrayList<SearchProduct>(mRecentProductList.subList(0, MAX_RECENT_PRODUCT_SIZE));
                                    HashSet<String> recentProductSet = new HashSet<String>();
                                    for (SearchProduct recentSearchProduct : mRecentProductList) {
                                        recentProductSet.add(new Gson().toJson(recentSearchProduct, SearchProduct.class));
                                    }
                                    preferenceUtils.setRecentProduct(recentProductSet);
                                }

                                // This row type also receives the fragment and the view model, and
                                // onResume replaces it by view type when the stored products
                                // change.
                                mList.add(new CornerListModel(cornerList, mRecentProductList, this, mainViewModel, 42));
                            }
                            break;

                        // Builds a new single-detail corner instead of using the server corner.
                        // Details are read from last to first, so for each type the earliest
                        // detail wins. "01" gives the product summary, "05" replaces the titles
                        // and clears the more URL, and "10" gives the movie URL. A row is added
                        // only when a movie URL was found.
                        case "BM_GS_022":
                            try {
                                if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                    CornerList newCornerList = new CornerList();
                                    newCornerList.cornerTitle = cornerList.cornerTitle;
                                    newCornerList.cornerMoreUrl = cornerList.cornerMoreUrl;
                                    DetailList newDetailList = new DetailList();

                                    for (int i = cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() - 1; i >= 0; i--) {
                                        DetailList detailList1 = cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(i);
                                        if (detailList1.contsTypCd != null) {
                                            if (detailList1.contsTypCd.equals("01")) {
                                                newDetailList.productSummary = detailList1.productSummary;
                                            } else if (detailList1.contsTypCd.equals("05")) {
                                                newCornerList.cornerTitle = detailList1.textCont;
                                                newCornerList.cornerTitleSub = detailList1.textCont2;
                                                newCornerList.cornerMoreUrl = null;
                                            } else if (detailList1.contsTypCd.equals("10")) {
                                                newDetailList.movieUrl = detailList1.movieUrl;
                                            }
                                        }
                                    }
                                    // BM_GS_022가 MOVIE 타입일 경우 영상타입으로 변경하여 builed 진행
                                    if (newDetailList.movieUrl != null && newDetailList.movieUrl.length() > 0) {
                                        newCornerList.cornerGroupList = new ArrayList<CornerGroupList>();
                                        newCornerList.cornerGroupList.add(new CornerGroupList());
                                        newCornerList.cornerGroupList.get(0).cornerContentList = new ArrayList<CornerContentList>();
                                        newCornerList.cornerGroupList.get(0).cornerContentList.add(new CornerContentList());
                                        newCornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList = new ArrayList<DetailList>();
                                        newCornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.add(newDetailList);

                                        mList.add(new CornerListModel(newCornerList, 334));
                                    }
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("ListFragment setData BM_GS_022");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        case "BM_GS_024":
                            try {
                                if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 1) {
                                    mList.add(new CornerListModel(cornerList, 55));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("HM_GS_024");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        case "BM_GS_023":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 54));
                            }
                            break;

                        // Besides having details, this row needs locally stored alarm info with a
                        // non-empty member number. A missing member number throws and is logged by
                        // this case's catch block.
                        case "BM_GS_030":
                            try {
                                if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0
                                        //로그인 되어져 있고, 로컬에 데이터가 있는지 체크
                                        && Utils.checkAlarmInfo(preferenceUtils) != null
                                        && Utils.checkAlarmInfo(preferenceUtils).memNo.length() > 0) {
                                    mList.add(new CornerListModel(cornerList, this, mainViewModel, 43));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("BM_GS_030");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        case "BM_GS_020":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 2) {
                                mList.add(new CornerListModel(cornerList, 222));
                            }
                            break;

                        case "BM_GS_021":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 333));
                            }
                            break;

                        case "BM_CV_002":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 36));
                            }
                            break;

                        case "BM_CH_001":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 35));
                            }
                            break;

                        case "BM_CM_003":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 37));
                            }
                            break;

                        case "BM_CM_004":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 38));
                            }
                            break;

                        case "BM_CM_005":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 39));
                            }
                            break;

                        case "BM_CM_006":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 40));
                            }
                            break;

                        case "BM_CM_007":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                mList.add(new CornerListModel(cornerList, 41));
                            }
                            break;

                        case "BM_CM_009":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                                // Added only when the Utils check accepts the details.
                                if (Utils.checkCM_009_pnt(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList)) {
                                    Logger.d("dev02 : ListFrag, BM_CM_009, checkCM_009_pnt = true");
                                    mList.add(new CornerListModel(cornerList, 56));
                                }
                            }
                            break;

                        // Adds no row and only sets the account filter used by the store search.
                        // For example, the text "a&b" becomes "a,b". A null text throws and is
                        // logged by the outer catch block.
                        case "BM_DE_001":
                            if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).textCont.isEmpty()) {
                                sel_acnt_cd = "";
                            } else {
                                sel_acnt_cd = cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).textCont;
                                sel_acnt_cd = sel_acnt_cd.replace("&", ",");
                            }
                            break;

                        // Added when at least one group has 3 or more details in its first
                        // content.
                        case "BM_LP_001":
                            try {
                                if (cornerList.cornerGroupList.size() > 0) {
                                    int cnt = 0;
                                    for (CornerGroupList cornerGroupList : cornerList.cornerGroupList) {
                                        if (cornerGroupList.cornerContentList.get(0).detailList.size() >= 3) {
                                            cnt++;
                                        }
                                    }
                                    if (cnt > 0) {
                                        mList.add(new CornerListModel(cornerList, this, mainViewModel, 51));
                                    }
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("BM_LP_001");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        case "BM_LP_002":
                            try {
                                if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.size() >= 5) {
                                    mList.add(new CornerListModel(cornerList, 52));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("BM_LP_002");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;

                        // Needs one group whose first detail is an "02" with an image URL and
                        // another whose first detail is an "01". A detail without a type throws
                        // and is logged here.
                        case "BM_LP_003":
                            try {
                                List<CornerGroupList> m_entry = cornerList.cornerGroupList;

                                boolean flag_0 = false;     // "02" item with an image
                                boolean flag_1 = false;     // "01" item

                                for (CornerGroupList item : m_entry) {
                                    List<DetailList> detailList = item.cornerContentList.get(0).detailList;
                                    if (detailList.size() > 0) {
                                        DetailList detail = detailList.get(0);
                                        if (detail.contsTypCd.equals("02") && detail.imageUrl != null && detail.imageUrl.length() > 0) {
                                            flag_0 = true;
                                            continue;
                                        }
                                        if (detail.contsTypCd.equals("01")) {
                                            flag_1 = true;
                                            continue;
                                        }
                                    }
                                }

                                if (flag_0 && flag_1) {
                                    mList.add(new CornerListModel(cornerList, 53));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("BM_LP_003");
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            break;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("ListFragment setData Error - " + cornerList.dispCornerCd);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        // The fixed store rows are added only while the category list is empty, which initRefresh
        // ensures. The first search starts only while sortSeq is 0, so a rebuild without a refresh
        // does not search again.
        if (mState == STATE_STORE) {
            if (mCategoryDTOList.isEmpty()) {
                mList.add(new DefaultModel(799));
                mList.add(new CategoryListModel(mCategoryDTOList, 989));
                mList.add(new SearchHeaderModel(null, 797));
            }

            if (sortSeq == 0) {
                // The first search uses sort 7, the same value spinner position 0 maps to, so
                // selecting that position later is not treated as a change.
                sortSeq = 7;
                searchIndex = 0;
                callSearchApi(0);
            }
        }

        if (mState == STATE_HOME) {
            // Footer row of the home tab. It is the last row, which onResume rebinds, and
            // getListModel drops it if a search rebuilds the list.
            mList.add(new DefaultModel(999));
        }

        // The callbacks handle, in order, a category click, a sort choice, a wish toggle, a brand
        // choice and load-more. Every filter change resets searchIndex and requests page 0.
        mAdapter = new ListMainAdapter(mList, (item, position) -> {
            dp_ctgr_no = String.valueOf(item.categoryNo);
            searchIndex = 0;
            callSearchApi(0);
            DataStoryUtils.loggingDataStory(getContext(), "main_tab_01", "items_1depth", preferenceUtils);
        }, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The local variable shadows the field, so the field is reached through
                // ListFragment.this. For example, position 3 gives sort 3 and searches only if the
                // current sort differs.
                int sortSeq = position;
                if (sortSeq == 0) sortSeq = 7;

                if (ListFragment.this.sortSeq != sortSeq) {
                    ListFragment.this.sortSeq = sortSeq;
                    searchIndex = 0;
                    callSearchApi(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }, productNo -> {
            // Wishes need a login; otherwise a login dialog is shown. A reply message of "1" shows
            // the added toast, and any other message shows the deleted toast. A missing reply body
            // throws and is recorded.
            if (Utils.isLogin(preferenceUtils)) {
                mainViewModel.putWishes(productNo).observe(getViewLifecycleOwner(), response -> {
                    switch (response.status) {
                        case 90:
                            if (response.data != null) {
                                try {
                                    WishResponse.Data data = response.data.data;
                                    String message = data.message;
                                    if (message.equals("1")) {
                                        Toast.makeText(requireContext(), R.string.wish_add, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(requireContext(), R.string.wish_delete, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("ListFragment WishResponse is null");
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                            break;
                        case 92:
                            Logger.i("error = " + response.message);
                            break;
                    }

                });

            } else {
                DialogHelper.showLoginDialog(requireContext());
            }

        }, brandInfo -> {
            this.brandInfo = brandInfo;
            searchIndex = 0;
            callSearchApi(0);
        }, () -> {
            // The page index is incremented before the call, so the first load-more asks for page
            // 1.
            ListFragment.this.callSearchApi(++ListFragment.this.searchIndex);
            DataStoryUtils.loggingDataStory(getContext(), "main_tab_01", "productlist_more100", preferenceUtils);
        }, preferenceUtils, mDynamicPageCode);

        StickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(requireContext(), mAdapter);
        layoutManager.elevateHeaders(true);
        DividerItemDecorator itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical));
        // setData runs again on each reload against the same RecyclerView, and this check keeps
        // the divider from being added twice.
        if (binding.recyclerList.getItemDecorationCount() == 0) {
            binding.recyclerList.addItemDecoration(itemDecorator);
        }

        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(mAdapter);

        // Child Item 의 크기는 변경되지 않는다기에 기존 크기 유지
        binding.recyclerList.setHasFixedSize(true);
        binding.recyclerList.setItemViewCacheSize(30); // 기본값은 2
        binding.recyclerList.setDrawingCacheEnabled(true);
        binding.recyclerList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerList.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Shares the first visible position with the activity-scoped view model, where
                // other components can read it.
                mainViewModel.setScrollPosition(firstVisibleItemPosition);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only when the list cannot scroll further up, so the
                // gesture does not compete with scrolling up.
                if (!binding.recyclerList.canScrollVertically(-1)) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        progressOFF();
    }

    /**
     * Draws a divider along the bottom of each visible child except the last, and reserves room
     * for it through getItemOffsets. getItemOffsets reads the fragment's mList, so row positions
     * must match that list.
     */
    public class DividerItemDecorator extends RecyclerView.ItemDecoration {

        private Drawable mDivider;
        private final Rect mBounds = new Rect();

        DividerItemDecorator(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            c.save();

            int left;
            int right;

            // With clip-to-padding, dividers span only the padded width and are clipped to the
            // padded area; otherwise they use the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // Stops one short, so the last visible child gets no drawn divider.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, mBounds);

                // Adding the translation keeps the divider attached to a child while it is
                // animated.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Store fixed rows and the live banner get no gap, and neither does the last adapter
            // item. Every other row reserves the divider's height below itself.
            int position = parent.getChildAdapterPosition(view);

            switch (mList.get(position).getViewType()) {
                case 797:
                case 798:
                case 799:
                case 989:
                case 11111:
                    outRect.setEmpty();
                    break;
                default:
                    // Do not draw a divider for the last child
                    if (position == state.getItemCount() - 1) {
                        outRect.setEmpty();
                        break;
                    }

                    // Set a divider below the current child
                    outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
                    break;

            }

        }
    }

    /**
     * Applies one page of store search results: it fills the category list on the first response,
     * updates the category row and the search header, then rebuilds the product rows and hands the
     * new list to the adapter.
     */
    private void setSearchResponse(SearchResponse response, int pageIndex) {
        response.data.setBrandInfo(brandInfo);

        boolean isInitCategory = mCategoryDTOList.size() <= 1;

        if (isInitCategory) {
            List<SearchResponse.DpCtgrNm> dpCtgrNmList = response.data.searchQueryResult.collection.get(0).collection.dp_ctgr_nm;

            for (SearchResponse.DpCtgrNm dpCtgrNm : dpCtgrNmList) {
                // Category names that are null or the literal text "null" are skipped. The number
                // comes from name2 and becomes 0 when missing or not numeric; for example, "12"
                // gives 12 and "abc" gives 0.
                if (dpCtgrNm.name3 != null && !dpCtgrNm.name3.equals("null")) {
                    CategoryDTO categoryDTO = new CategoryDTO();

                    if (dpCtgrNm.name2 != null) {
                        try {
                            categoryDTO.categoryNo = Integer.valueOf(dpCtgrNm.name2);
                        } catch (Exception e) {
                            categoryDTO.categoryNo = 0;
                        }
                    } else {
                        categoryDTO.categoryNo = 0;
                    }

                    categoryDTO.categoryName = dpCtgrNm.name3;

                    mCategoryDTOList.add(categoryDTO);
                }
            }
        }

        // Stored on the response so the search header model built from it carries the current
        // sort.
        response.data.sortSeq = sortSeq;

        for (int i = 0; i < mList.size(); i++) {
            BaseModel baseModel = mList.get(i);

            switch (baseModel.getViewType()) {
                case 989:
                    if (isInitCategory) {
                        mList.set(i, new CategoryListModel(mCategoryDTOList, 989));

                        mAdapter.notifyItemChanged(i);
                    }
                    break;

                case 797:
                    // 첫 페이지 검색 시 검색 헤더가 화면 위로 지나가 있으면 헤더 위치로 이동
                    LinearLayoutManager mManager = (LinearLayoutManager) binding.recyclerList.getLayoutManager();
                    // On a first-page search, when the user has already scrolled past the header,
                    // the list jumps to the row above it, keeping the new results in view. Later
                    // pages keep the current scroll.
                    if (mManager.findFirstVisibleItemPosition() > i && pageIndex == 0) {
                        binding.recyclerList.scrollToPosition(i - 1);
                    }
                    mList.set(i, new SearchHeaderModel(response, 797));

                    break;
            }
        }

        // The list is rebuilt with the page's products at the end, and addChangedItem gives it to
        // the existing adapter.
        mList = getListModel(mList, pageIndex, response.data.searchQueryResult.collection.get(0).documentSet.document, 798);

        mAdapter.addChangedItem(mList);

        progressOFF();
    }

    /**
     * Shows progress and, only in the store state, searches with the current category, sort,
     * account filter, brand and page. The indicator is hidden by setSearchResponse on success and
     * here on errors or exceptions.
     */
    private void callSearchApi(int pageIndex) {
        progressON();
        if (mState == STATE_STORE) {
            mainViewModel.doSearchForCompany(dp_ctgr_no, sortSeq, sel_acnt_cd, brandInfo.brand_cd, pageIndex).observe(getViewLifecycleOwner(), response -> {
                switch (response.status) {
                    case 90:
                        try {
                            if (response.data != null) {
                                setSearchResponse(response.data, pageIndex);
                            }
                        } catch (Exception e) {
                            progressOFF();
                            String log = "";
                            if (response.data != null)
                                log = new Gson().toJson(response.data, SearchResponse.class);
                            FirebaseCrashlytics.getInstance().log("ListFragment STATE_STORE SUCCESS data=" + log);
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;
                    case 92:
                        Logger.i("error = " + response.message);
                        progressOFF();
                        break;
                }
            });
        }
    }

    /**
     * Builds the next row list: it drops rows of types 796 and 999, keeps earlier product rows
     * only when appending a later page, keeps all other rows, and adds the documents two per row.
     * Each row's index is pageIndex * 100 plus the position of its first document; for example,
     * page 1 with 5 documents gives rows at 100 and 102 and a single-document row at 104.
     */
    private ArrayList<BaseModel> getListModel(ArrayList<BaseModel> list, int pageIndex, List<SearchResponse.Document> documents, int viewType) {
        ArrayList<BaseModel> tempList = new ArrayList<>();
        for (BaseModel baseModel : list) {
            switch (baseModel.getViewType()) {
                case 796:
                    break;
                case 999:
                    break;
                case 798:
                    if (pageIndex > 0) tempList.add(baseModel);
                    break;
                default:
                    tempList.add(baseModel);
                    break;
            }
        }

        for (int i = 0; i < documents.size() / 2; i++) {
            ArrayList<SearchResponse.Document> tempDocs = new ArrayList<>();

            tempDocs.add(documents.get(2 * i));
            tempDocs.add(documents.get(2 * i + 1));

            tempList.add(new ProductModel(tempDocs, viewType, (pageIndex * 100) + (2 * i)));
        }

        // An odd count leaves one document, which gets a row of its own.
        if (documents.size() % 2 == 1) {
            ArrayList<SearchResponse.Document> tempDocs = new ArrayList<>();

            tempDocs.add(documents.get(documents.size() - 1));
            tempList.add(new ProductModel(tempDocs, viewType, (pageIndex * 100) + (documents.size() - 1)));
        }

        return tempList;
    }

    @Override
    protected void setScrollTop() {
        // Lets the base fragment scroll this tab back to its first row.
        if (binding.recyclerList != null) {
            binding.recyclerList.scrollToPosition(0);
        }
    }

    @Override
    protected void progressON() {
        // Progress is shown through the application object, bound to the activity and this
        // fragment's refresh layout, so the shared loading dialog checked in onResume reflects
        // these calls.
        BoriBoriApp.getInstance().progressON(getActivity(), mSwipeRefreshLayout);
    }

    @Override
    protected void progressOFF() {
        BoriBoriApp.getInstance().progressOFF(getActivity(), mSwipeRefreshLayout);
    }
}
