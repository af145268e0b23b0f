/*
 * Hosts the main tabbed screen. It reads the menu, category, banner, popup and push data handed in
 * through the activity intent extras, builds one child fragment per menu entry in a ViewPager with
 * a sliding tab strip, and wires the header, the bottom navigation and a floating scroll-to-top
 * button. Startup then runs in a fixed order: a popup or the plan-mark overlay, then the push
 * consent dialog, then either the permission dialog or deep-link handling. A floating
 * recommended-product banner is driven by two Handler timers that swap it for a small banner after
 * five seconds and hide both fifteen seconds later, recording the time so it stays away for that
 * day. Each resume rechecks push consent, pending tab jumps, the cart badge and a coupon alert,
 * and String events arriving on EventBus while the fragment is started trigger logout cleanup, tab
 * moves and overlay changes.
 */
package com.ixrerex.boribori.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.fingerpush.android.NetworkUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.FragmentPagerAdapter;
import com.ixrerex.boribori.data.api.CheckMyCouponResponse;
import com.ixrerex.boribori.data.api.MobileResponse;
import com.ixrerex.boribori.data.api.TemplateByCornerCdResponse;
import com.ixrerex.boribori.data.api.TodayRcommendResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.data.model.RecommendBannerItem;
import com.ixrerex.boribori.data.model.TodayRcommendDTO;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.databinding.FragmentHomeBinding;
import com.ixrerex.boribori.ui.base.BaseFragment;
import com.ixrerex.boribori.ui.common.tab.SlidingTabLayout;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment;
import com.ixrerex.boribori.ui.dialog.SearchBottomSheetDialogFragment;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.DateUtils;
import com.ixrerex.boribori.util.PushHelper;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Keys of the activity intent extras that init() reads; KEY_WEB_LINK is also written back into
     * the intent as an empty string once its link has been opened.
     */
    public static final String KEY_GNB = "KEY_GNB";
    public static final String KEY_LIVE_BANNER = "KEY_LIVE_BANNER";
    public static final String KEY_RECOMMEND_BANNER = "KEY_RECOMMEND_BANNER";
    public static final String KEY_WEB_LINK = "KEY_WEB_LINK";
    public static final String KEY_POPUP = "KEY_POPUP";
    public static final String KEY_TOAST_POPUP = "KEY_TOAST_POPUP";
    public static final String KEY_PUSH_POPUP = "KEY_PUSH_POPUP";
    /**
     * EventBus payloads handled by getEvent(); they are compared by string value, and the value of
     * SIGNAL_PLAN_MARK is the same text as the preference key that records the plan-mark overlay
     * as dismissed.
     */
    public static final String SIGNAL_GO_TO_BEST_TAB = "SIGNAL_GO_TO_BEST_TAB";
    public static final String SIGNAL_DEEP_LINK = "SIGNAL_DEEP_LINK";
    public static final String SIGNAL_LOGIN = "SIGNAL_LOGIN";
    public static final String SIGNAL_LOGOUT = "SIGNAL_LOGOUT";
    public static final String SIGNAL_NUDGE_ON = "SIGNAL_NUDGE_ON";
    public static final String SIGNAL_MOVE_TAB = "SIGNAL_MOVE_TAB";
    public static final String SIGNAL_LIVE_MOVE_PRODUCT = "SIGNAL_LIVE_MOVE_PRODUCT";
    public static final String SIGNAL_PLAN_MARK = "PLAN_MARK";

    /**
     * Display category numbers matched against each menu entry's dispCtgrNo in initView(): the
     * best, deal and plan numbers choose a dedicated fragment type, and the others choose the tag
     * page code handed to a ListFragment.
     */
    public static final int TAB_HOME_CATEGORY = 6599;
    public static final int TAB_BEST_CATEGORY = 6600;
    public static final int TAB_DYNAMIC_1_CATEGORY = 6601;   //COMMERCE, 기고페이지
    public static final int TAB_DYNAMIC_2_CATEGORY = 24501;  //COMMERCE, 성장페이지
    public static final int TAB_DYNAMIC_3_CATEGORY = 6606;   //COMMERCE, 신생아별 추천템
    public static final int TAB_DYNAMIC_4_CATEGORY = 26090;  //COMMERCE, 리뷰하는 엄마들
    public static final int TAB_DYNAMIC_5_CATEGORY = 6603;   //COMMERCE, 나에게 필요한 상품
    public static final int TAB_DYNAMIC_6_CATEGORY = 24552;  //STORY, 임신중
    public static final int TAB_DYNAMIC_7_CATEGORY = 24562;  //STORY, 0~3개월
    public static final int TAB_DYNAMIC_8_CATEGORY = 24572;  //STORY, 4개월 이상
    public static final int TAB_DYNAMIC_9_CATEGORY = 6602;   //COMMERCE, 태어나자마자
    public static final int TAB_DEAL_CATEGORY = 23168;
    public static final int TAB_PLAN_CATEGORY = 28080;
    public static final int TAB_STORE_CATEGORY = 24542;
    public static final int TAB_MART_CATEGORY = 23248;
    public static final int TAB_BABY_CATEGORY = 6604;
    public static final int TAB_COMMUNITY_CATEGORY = 23249;
    public static final int TAB_EVENT_CATEGORY = 23251;

    public static int flag_search_version = 0; // 검색 플로팅 버전
    public static final int SEARCH_ROLL_BACK = 1;

    /**
     * Inflated in onCreateView; every handler, timer runnable and observer below reaches the views
     * through this binding.
     */
    private FragmentHomeBinding binding;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Set only when the header menu button opens the navigation dialog, so onNewIntent() can
     * dismiss it if it is still showing.
     */
    private NavigationDialogFragment navigationDialogFragment;

    private MainViewModel mainViewModel;
    /**
     * Link from the KEY_WEB_LINK extra, replaced by an empty string when absent; onResume() looks
     * for push markers in it and empties it once it has acted, so each marker is handled once.
     */
    private String web_link = "";

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    PreferenceHelper preferenceUtils;
    /**
     * Blinking animation on the price row; it runs until clearAnimation() is called on that row,
     * which the code does wherever the big banner is hidden.
     */
    private Animation alphaAnimation;
    private Animation slideInRightAnimation;
    /**
     * Timer pair for the floating banner: the five-second runnable slides the big banner out and
     * swaps in the small one, and the ten-handler runnable, posted with a 15-second delay, hides
     * both. stopHandleMessage() cancels whatever is pending in either handler.
     */
    private Handler mFiveHandler;
    private Runnable mFiveRunnable;
    private Handler mTenHandler;
    private Runnable mTenRunnable;
    /**
     * Menu entries from the KEY_GNB extra; its size is the base of every pager position computed
     * by the tab-moving methods.
     */
    private List<MobileResponse.Gnb> gnbList;

    /**
     * Last successful coupon-check result, stored before checkMyCoupon() inspects it.
     */
    CheckMyCouponResponse checkMyCouponResponse;

    public HomeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dagger injection fills viewModelFactory and preferenceUtils; it has to happen here,
        // before onViewCreated(), because initViewModel() and init() use both.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means String events posted while the
        // fragment is stopped are not delivered here; handlers that need extra data read it from
        // preferences, since the event string carries none.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending banner runnables along with the fragment, and resets the app-wide
        // recommend-product close flag to false.
        super.onDestroy();
        Logger.e("cks4451 HomeFragment onDestroy");
        BoriBoriApp.setIsCloseRecommendProduct(false);
        stopHandleMessage();
    }

    /**
     * Runs on the main thread because every branch changes views or opens screens; each branch
     * matches one SIGNAL_ constant and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if (SIGNAL_NUDGE_ON.equals(event)) {
            Logger.d("hoon92 : get SIGNAL_NUDGE_ON");
            checkNudge(true);

        } else if (event.equals(SIGNAL_LOGOUT)) {
            // Logout clears everything tied to a signed-in user: the cart badge, both recommend
            // banners and their pending timers, and the coupon alert.
            binding.includeLayoutMainHeader.textMainHeaderCartCount.setVisibility(View.GONE);
            binding.linearHomeRecommendProduct.setVisibility(View.GONE);
            binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
            stopHandleMessage();

            hideTemplateByHMSP001();
            Logger.d("hoon92 : get logout signal");
        } else if (event.equals(SIGNAL_DEEP_LINK)) {
            // Uses the same deep-link handler as startup and onNewIntent(), but without checking
            // the permission flag first.
            checkDeepLinkSchema(requireContext());
        } else if (event.equals(SIGNAL_GO_TO_BEST_TAB)) {
            moveToBestFragment();

        } else if (event.equals(SIGNAL_LIVE_MOVE_PRODUCT)) {
            Logger.d("hoon92 : HomeFragment, !! EVENT BUS !! : SIGNAL_LIVE_MOVE_PRODUCT");
            // The target URL is read from preferences under KEY_LIVE_PRODUCT_URL; the event string
            // itself carries no data.
            String live_product_url = preferenceUtils.getStringPrefs("KEY_LIVE_PRODUCT_URL");
            Utils.startWebView(getContext(), live_product_url);

        } else if (event.equals(SIGNAL_MOVE_TAB)) {
            String dispCtgrNo = preferenceUtils.getStringPrefs("KEY_MOVE_TAB_DISPCTGRNO");
            Logger.d("hoon92 : [goToTab] HomeFrag, getEvent(SIGNAL_MOVE_TAB), KEY_MOVE_TAB_DISPCTGRNO = " + dispCtgrNo);
            // An empty stored category means there is no target and moveTab() is skipped;
            // otherwise moveTab() pads and prefixes the number before matching pages.
            if (!"".equals(dispCtgrNo)) {
                moveTab(dispCtgrNo);
            }
        } else if (event.equals(SIGNAL_PLAN_MARK)) {
            // Plan-mark overlay rule, repeated in init(), initPopup() and initToastPopup(): the
            // overlay replaces the app bar only while the app-wide PLAN_MARK switch is on and the
            // user has not dismissed it yet; the cancel button restores the app bar and stores
            // true under PLAN_MARK, so later checks take the else branch.
            boolean isCheckedPlanMark = preferenceUtils.getBooleanPrefs("PLAN_MARK");
            if (!isCheckedPlanMark && BoriBoriApp.PLAN_MARK) {
                binding.appBar.setVisibility(View.GONE);
                binding.relativePlanMark.setVisibility(View.VISIBLE);
                binding.relativePlanMark.bringToFront();

                binding.buttonDialogPopupCancel.setOnClickListener(v -> {
                    binding.appBar.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.setVisibility(View.GONE);

                    preferenceUtils.putBooleanPrefs("PLAN_MARK", true);
                });
            } else {
                binding.appBar.setVisibility(View.VISIBLE);
                binding.relativePlanMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers the push consent dialog only when all three hold: push is off,
     * DateUtils.compareDate() returns false for the stored KEY_PUSH_EXPIRE_YMD date, and user data
     * is stored (an empty string counts as logged out). It runs on every onResume(), so the stored
     * date is what keeps the dialog from coming back.
     */
    public void checkPushState() {
        boolean appPushState = preferenceUtils.getBooleanPrefs("KEY_PUSH");
        boolean isFuture = DateUtils.compareDate(preferenceUtils.getStringPrefs("KEY_PUSH_EXPIRE_YMD"));
        boolean isLogOut = preferenceUtils.getStringPrefs("KEY_USER_DATA").isEmpty();

        Logger.d("hoon92 : checkPushState(), appPushState = " + appPushState);
        Logger.d("hoon92 : checkPushState(), isFuture = " + isFuture);
        Logger.d("hoon92 : checkPushState(), isLogOut = " + isLogOut);

        if (!appPushState && !isFuture && !isLogOut) {
            Logger.d("hoon92 : checkPushState(), if ~ ");
            showPushAlert();
        } else {
            Logger.d("hoon92 : checkPushState(), else ~ ");

        }
    }

    public void showPushAlert() {
        // The dialog cannot be cancelled, so it closes only through one of the three buttons; each
        // updates push settings and then writes the expire date that checkPushState() tests on the
        // next resume.
        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_push_alert);
        dialog.setCancelable(false);
        CheckBox checkBox = dialog.findViewById(R.id.push_alert_cb_sub_content);

        // Agree turns push on, passes the optional checkbox as "Y" or "N", and empties the expire
        // date.
        dialog.findViewById(R.id.push_alert_btn_agree).setOnClickListener(view -> {
            Utils.setPush(requireContext(), preferenceUtils, true, true, checkBox.isChecked() ? "Y" : "N");
            preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", "");
            dialog.dismiss();
        });

        // Disagree turns push off and stores today as the expire date.
        dialog.findViewById(R.id.push_alert_btn_disagree).setOnClickListener(view -> {
            Utils.setPush(requireContext(), preferenceUtils, false, true, "N");
            preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", DateUtils.getToday());
            dialog.dismiss();
        });

        // Delay also turns push off but stores the date one week after today, as computed by
        // DateUtils.getAfterWeek().
        dialog.findViewById(R.id.push_alert_btn_delay).setOnClickListener(view -> {
            Utils.setPush(requireContext(), preferenceUtils, false, true, "N");
            preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", DateUtils.getAfterWeek(DateUtils.getToday()));
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViewModel() runs before init() because the banner and cart code uses
        // mainViewModel, and mSlidingTabLayout is found and configured before init() because
        // initView() hands it the pager.
        initViewModel();
        mSlidingTabLayout = view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.item_tab, R.id.text_item_tab_title);
        init();
        // Reading the app-wide flag here shows the nudge even when no SIGNAL_NUDGE_ON event
        // arrives while this fragment is registered.
        if (BoriBoriApp.BOTTOM_NUDGE_ON) {
            checkNudge(true);
        }
    }

    /**
     * Called when the activity receives a new intent; it closes an open navigation dialog first,
     * then handles a pending deep link only when the permission flag is set, the same gate init()
     * applies.
     */
    void onNewIntent() {
        Logger.e("cks4451 HomeFragment onNewIntent");

        if (navigationDialogFragment != null && navigationDialogFragment.isVisible()) {
            navigationDialogFragment.dismiss();
        }

        boolean isPermission = preferenceUtils.getBooleanPrefs("KEY_PERMISSION");

        if(isPermission) {
            // onNewIntent 로 들어오는 deep link 처리
            checkDeepLinkSchema(requireContext());
        }
    }

    /**
     * Reads every startup payload from the activity intent extras and runs the startup sequence;
     * the home logo calls it again, so it runs more than once per view. Any exception skips the
     * rest of the sequence and is reported to Crashlytics.
     */
    private void init() {
        Logger.i("@@@HomeFragment, init()");
        // getExtras() returns null for an intent without extras; the first read below then throws
        // and control jumps to the catch.
        Bundle bundle = requireActivity().getIntent().getExtras();
        List<LnbItem> popupList;
        List<LnbItem> toastPopupList;
        LnbItem pushPopupData;
        LiveBannerItem liveBannerItem;
        RecommendBannerItem recommendBannerItem;

        try {
            // Unchecked cast of the serialized menu list; the lists read next are Parcelable and
            // may each be null.
            gnbList = (List<MobileResponse.Gnb>) bundle.getSerializable(KEY_GNB);
            ArrayList<LnbItem> category = bundle.getParcelableArrayList("KEY_CATEGORY");
            ArrayList<LnbItem> banner = bundle.getParcelableArrayList(NavigationDialogFragment.KEY_BANNER);
            popupList = bundle.getParcelableArrayList(KEY_POPUP);

            // add toast popup
            toastPopupList = bundle.getParcelableArrayList(KEY_TOAST_POPUP);

            pushPopupData = bundle.getParcelable(KEY_PUSH_POPUP);

            // add livebanner
            liveBannerItem = bundle.getParcelable(KEY_LIVE_BANNER);
            // add recommend banner
            recommendBannerItem = bundle.getParcelable(KEY_RECOMMEND_BANNER);

            web_link = bundle.getString(KEY_WEB_LINK);  //웹뷰에서 푸시에 따른 웹링크용
            // getString returns null when the extra is absent. When present, the link is opened
            // and the extra is replaced with an empty string, so a later init() reads "" instead
            // of the original link, while web_link keeps the link for onResume().
            if (web_link != null) {
                Utils.startWebView(requireContext(), web_link);
                requireActivity().getIntent().putExtra(KEY_WEB_LINK, "");
            } else {
                web_link = "";
            }

            // Builds the pager and banners first; setDevice() then registers the device for push,
            // and its callback sets the push identity.
            initView(gnbList, category, banner, liveBannerItem, recommendBannerItem);
            setDevice();


            // At most one popup type is offered: the regular popup list wins over the toast popup
            // list, and the plan-mark overlay is handled here only when both are empty.
            // initPopup() and initToastPopup() handle the overlay themselves when their popup was
            // already closed today.
            if (popupList != null && popupList.size() != 0) {
                initPopup(popupList);

            } else if (toastPopupList != null && toastPopupList.size() != 0) {
                // toast popup
                initToastPopup(toastPopupList);

            } else {
                boolean isCheckedPlanMark = preferenceUtils.getBooleanPrefs("PLAN_MARK");
                if (!isCheckedPlanMark && BoriBoriApp.PLAN_MARK) {
                    binding.appBar.setVisibility(View.GONE);
                    binding.relativePlanMark.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.bringToFront();

                    binding.buttonDialogPopupCancel.setOnClickListener(v -> {
                        binding.appBar.setVisibility(View.VISIBLE);
                        binding.relativePlanMark.setVisibility(View.GONE);

                        preferenceUtils.putBooleanPrefs("PLAN_MARK", true);
                    });
                } else {
                    binding.appBar.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.setVisibility(View.GONE);
                }
            }

            // The push dialog is considered only while push is off; initPush() adds its own
            // first-time check.
            boolean isPush = preferenceUtils.getBooleanPrefs("KEY_PUSH");
            if (!isPush) {
                initPush(pushPopupData);
            }
            // Deep links are handled only once the permission flag is set; otherwise the
            // permission dialog is shown and the stored schema is left for a later onNewIntent()
            // or SIGNAL_DEEP_LINK event.
            boolean isPermission = preferenceUtils.getBooleanPrefs("KEY_PERMISSION");
            if (!isPermission) {
                initPermission();

            } else {
                // 딥링크 스킴 처리
                checkDeepLinkSchema(requireContext());
            }

            // Category and banner lists are stored app-wide only after the screen has been built.
            BoriBoriApp.setCategoryList(category);
            BoriBoriApp.setBannerList(banner);

        } catch (Exception e) {
            try {
                // The log message calls gnbList.size(); when gnbList is still null that call
                // throws as well, and the inner catch records the case where neither the bundle
                // nor the menu list was available.
                FirebaseCrashlytics.getInstance().log("HomeFragment init() Error - Bundle is null, gnbList size = " + gnbList.size());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().log("HomeFragment init() Error - Both bundle and gnbList are null");
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }

    }

    private void setDevice() {
        // Both callbacks call setIdentity(), so the push identity is set whether device
        // registration succeeds or fails.
        PushHelper.setDevice(requireContext(), new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String message, JSONObject jsonObject) {
                Logger.i("setDevice code = " + code);
                setIdentity();
            }

            @Override
            public void onError(String code, String message) {
                Logger.e("setDevice onError = " + code + ", message = " + message);
                setIdentity();
            }
        });
    }

    /**
     * Logged-in users are identified by the userId parsed from the stored KEY_USER_DATA JSON;
     * everyone else shares one fixed identity string. Each branch retries once after a failure and
     * logs both failures to Crashlytics; the logged-in retry uses getContext() instead of
     * requireContext().
     */
    private void setIdentity() {
        // 핑거푸시 identity 설정
        if (Utils.isMemberLogin(preferenceUtils)) {
            //로그인 상태 푸시 설정
            String userInfo = preferenceUtils.getStringPrefs("KEY_USER_DATA");
            UserData data = new Gson().fromJson(userInfo, UserData.class);
            try {
                PushHelper.setIdentity(requireContext(), data.userId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("setIdentity exception error1");
                FirebaseCrashlytics.getInstance().recordException(e);
                try {
                    PushHelper.setIdentity(getContext(), data.userId);
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().log("setIdentity exception error2");
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
            Logger.e("setIdentity -Login State / id=" + data.userId);
        } else {
            //비로그인 상태 푸시 설정
            try {
                PushHelper.setIdentity(requireContext(), "boriboripush");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("setIdentity exception error3");
                FirebaseCrashlytics.getInstance().recordException(e);
                try {
                    PushHelper.setIdentity(requireContext(), "boriboripush");
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().log("setIdentity exception error4");
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
            Logger.e("setIdentity Not Login State");
        }
    }

    private void initPush(LnbItem pushPopupData) {
        // KEY_CLOSE_PUSH holds a long; only a value of 0 shows the dialog, so any other stored
        // value suppresses it.
        Long isFirst = preferenceUtils.getLongPrefs("KEY_CLOSE_PUSH");
        Logger.d("hoon92 : isFirst = " + isFirst);

        if (isFirst == 0) {
            // The callback applies the user's choice with an empty fourth argument, unlike the "Y"
            // or "N" passed from showPushAlert().
            DialogHelper.showPushDialog(getChildFragmentManager(), pushPopupData, isPushOn -> Utils.setPush(getContext(), preferenceUtils, isPushOn, true, ""));
        }
    }

    private void initPopup(List<LnbItem> popupList) {

        // Skipped for a null or empty list. KEY_CLOSE_POPUP holds a timestamp; when
        // DateUtils.isToday() says it falls today, the popup is withheld and the plan-mark overlay
        // is considered instead.
        if (popupList != null && popupList.size() != 0) {

            boolean isToday = DateUtils.isToday(preferenceUtils.getLongPrefs("KEY_CLOSE_POPUP"));
            if (!isToday) {
                DialogHelper.showPopupDialog(getChildFragmentManager(), popupList);
            } else {
                boolean isCheckedPlanMark = preferenceUtils.getBooleanPrefs("PLAN_MARK");
                if (!isCheckedPlanMark && BoriBoriApp.PLAN_MARK) {
                    binding.appBar.setVisibility(View.GONE);
                    binding.relativePlanMark.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.bringToFront();

                    binding.buttonDialogPopupCancel.setOnClickListener(v -> {
                        binding.appBar.setVisibility(View.VISIBLE);
                        binding.relativePlanMark.setVisibility(View.GONE);

                        preferenceUtils.putBooleanPrefs("PLAN_MARK", true);
                    });
                } else {
                    binding.appBar.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.setVisibility(View.GONE);
                }
            }
        }
    }


    private void initToastPopup(List<LnbItem> toastPopupList) {

        // Same rule as initPopup(), reading the same KEY_CLOSE_POPUP timestamp, but showing the
        // toast popup dialog.
        if (toastPopupList != null && toastPopupList.size() != 0) {

            boolean isToday = DateUtils.isToday(preferenceUtils.getLongPrefs("KEY_CLOSE_POPUP"));
            if (!isToday) {
                DialogHelper.showToastPopupDialog(getChildFragmentManager(), toastPopupList);
            } else {
                boolean isCheckedPlanMark = preferenceUtils.getBooleanPrefs("PLAN_MARK");
                if (!isCheckedPlanMark && BoriBoriApp.PLAN_MARK) {
                    binding.appBar.setVisibility(View.GONE);
                    binding.relativePlanMark.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.bringToFront();

                    binding.buttonDialogPopupCancel.setOnClickListener(v -> {
                        binding.appBar.setVisibility(View.VISIBLE);
                        binding.relativePlanMark.setVisibility(View.GONE);

                        preferenceUtils.putBooleanPrefs("PLAN_MARK", true);
                    });
                } else {
                    binding.appBar.setVisibility(View.VISIBLE);
                    binding.relativePlanMark.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initPermission() {
        // Reached only from init() while KEY_PERMISSION is false.
        DialogHelper.showPermissionDialog(getChildFragmentManager());
    }

    private void initViewModel() {
        // Scoped to the activity, so this instance is shared with any other fragment that obtains
        // MainViewModel from the same activity.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);

        // Observed with the view lifecycle owner, so the observer ends with the view; position 0
        // hides the scroll-to-top button and any other value shows it.
        mainViewModel.getScrollPosition().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 0) {
                binding.fabHomeTop.setVisibility(View.INVISIBLE);
            } else {
                binding.fabHomeTop.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds one pager page per menu entry, keeping titles, subtitles, fragments and icon
     * positions index-aligned with gnbList; a null gnbList throws here and ends in init()'s catch.
     */
    private void initView(List<MobileResponse.Gnb> gnbList, List<LnbItem> category, List<LnbItem> banner, LiveBannerItem liveBannerItem, RecommendBannerItem recommendBannerItem) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> subTitle = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<Integer> iconIndex = new ArrayList<>();

        // Declared outside the loop and not reset per entry, so a ListFragment entry whose number
        // matches none of the branches gets the previous list entry's code, or "" if there was
        // none.
        String tagPageCode = "";

        if (liveBannerItem != null) {
            Logger.e("HomeFragment initView liveBannerItem is not null");
        } else {
            Logger.e("HomeFragment initView liveBannerItem is null");
        }

        for (int i = 0; i < gnbList.size(); i++) {
            MobileResponse.Gnb gnb = gnbList.get(i);
            titles.add(gnb.menuNm);
            subTitle.add(gnb.subTitle);

            // Example: an entry with dispCtgrNo 6600 gets a BestFragment, 23168 a DealFragment,
            // 28080 a PlanFragment with page code BRMPL, and 6599 a ListFragment with BRMHM.
            if (gnb.dispCtgrNo == TAB_BEST_CATEGORY) {
                fragments.add(BestFragment.newInstance(liveBannerItem));
            } else if (gnb.dispCtgrNo == TAB_DEAL_CATEGORY) {
                fragments.add(DealFragment.newInstance(liveBannerItem));
            } else if (gnb.dispCtgrNo == TAB_PLAN_CATEGORY) {
                fragments.add(PlanFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, "BRMPL", liveBannerItem));
            } else {
                if (gnb.dispCtgrNo == TAB_HOME_CATEGORY) {
                    tagPageCode = "BRMHM";
                } else if (gnb.dispCtgrNo == TAB_STORE_CATEGORY) {
                    tagPageCode = "BRMOU";
                } else if (gnb.dispCtgrNo == TAB_MART_CATEGORY) {
                    tagPageCode = "BRMMT";
                } else if (gnb.dispCtgrNo == TAB_BABY_CATEGORY) {
                    tagPageCode = "BRMSP";
                } else if (gnb.dispCtgrNo == TAB_COMMUNITY_CATEGORY) {
                    tagPageCode = "BRMCM";
                } else if (gnb.dispCtgrNo == TAB_EVENT_CATEGORY) {
                    tagPageCode = "BRMEV";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_1_CATEGORY) {
                    tagPageCode = "BRMOD";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_2_CATEGORY) {
                    tagPageCode = "BRMTH1";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_3_CATEGORY) {
                    tagPageCode = "BRMTH2";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_4_CATEGORY) {
                    tagPageCode = "BRMLV";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_5_CATEGORY) {
                    tagPageCode = "BRMSP2";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_6_CATEGORY) {
                    tagPageCode = "BRMTM1";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_7_CATEGORY) {
                    tagPageCode = "BRMTM2";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_8_CATEGORY) {
                    tagPageCode = "BRMTM3";
                } else if (gnb.dispCtgrNo == TAB_DYNAMIC_9_CATEGORY) {
                    tagPageCode = "BRMSP3";
                }

                fragments.add(ListFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, tagPageCode, liveBannerItem));
            }

            // Collects the indices of entries flagged "Y" for the tab strip; e.g. flags N, Y, N, Y
            // give [1, 3].
            if (gnb.iconYn.equals("Y")) {
                iconIndex.add(i);
            }
        }


        // The adapter gets the fragments together with the menu list, titles, subtitles and
        // preferences; later code looks pages up by position through getCurrentFragment(),
        // getTagPageCode() and getDispCtgrNo().
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getParentFragmentManager(),
                fragments,
                gnbList,
                titles,
                subTitle,
                preferenceUtils,
                liveBannerItem);

        binding.pagerHome.setAdapter(fragmentPagerAdapter);
        // Starts at three times the tab count, e.g. 6 tabs give item 18; moveToBestFragment(),
        // moveTab() and moveTabDeepLinkSchema() add a tab index to the same base, so tab i is item
        // 18 + i.
        binding.pagerHome.setCurrentItem(fragments.size() * 3);

        // The tab strip gets the tab count separately from the pager, together with the icon
        // indices collected above.
        mSlidingTabLayout.setViewPager(binding.pagerHome, fragments.size(), iconIndex);
        // Every tab uses the same indicator color and a transparent divider, whatever its
        // position.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return requireActivity().getResources().getColor(R.color.color_fdd137);
            }

            @Override
            public int getDividerColor(int position) {
                return requireActivity().getResources().getColor(R.color.color_transparent);
            }
        });

        // The returned dialog is kept so onNewIntent() can dismiss it; each opening is logged as a
        // left-slide event.
        View.OnClickListener navigationClickListener = v -> {
            navigationDialogFragment = DialogHelper.showNavigationDialog(getChildFragmentManager(), category, banner);

            DataStoryUtils.loggingDataStory(getContext(), "common", "common", "leftslide", "open", "", "", preferenceUtils);
        };

        binding.includeLayoutMainHeader.imageMainHeaderMenu.setOnClickListener(navigationClickListener);
        // Home only re-highlights the home item; the other bottom items open web pages tagged
        // "main_tab_00" and leave the highlight as it is. Each tap is logged.
        binding.includeLayoutBottomNavigation.buttonNavigationHome.setOnClickListener(v -> {
            initBottomMenu(true);

            DataStoryUtils.loggingDataStory(getContext(), 
                            "common",
                            "common",
                            "tabbar",
                            "home", "", "", preferenceUtils);
        });
        binding.includeLayoutBottomNavigation.buttonNavigationCommunity.setOnClickListener(v -> {
            Utils.startWebView(requireContext(), BoriBoriApp.SNS_BORI_COMMUNITY, "main_tab_00");

            DataStoryUtils.loggingDataStory(getContext(), 
                            "common", 
                            "common",
                            "tabbar",
                            "community", "", "", preferenceUtils);
        });
        binding.includeLayoutBottomNavigation.buttonNavigationBrand.setOnClickListener(v -> {
            Utils.startWebView(requireContext(), BoriBoriApp.URL_BRAND_MAIN, "main_tab_00");

            DataStoryUtils.loggingDataStory(getContext(), 
                            "common", 
                            "common",
                            "tabbar",
                            "brand", "", "", preferenceUtils);
        });
        binding.includeLayoutBottomNavigation.buttonNavigationProduct.setOnClickListener(v -> {
            Utils.startWebView(requireContext(), BoriBoriApp.URL_LATEST_VIEW, "main_tab_00");

            DataStoryUtils.loggingDataStory(getContext(), 
                            "common",
                            "common",
                            "tabbar",
                            "recent", "", "", preferenceUtils);
        });
        binding.includeLayoutBottomNavigation.buttonNavigationMy.setOnClickListener(v -> {
            Utils.startWebView(requireContext(), BoriBoriApp.URL_MY_PAGE, "main_tab_00");

            DataStoryUtils.loggingDataStory(getContext(), 
                            "common", 
                            "common",
                            "tabbar",
                            "mypage", "", "", preferenceUtils);
        });

        // Changing page always hides the scroll-to-top button; it shows again when the scroll
        // position observed in initViewModel() becomes nonzero.
        binding.pagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.fabHomeTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Home is highlighted at startup and again on every re-run of init().
        initBottomMenu(true);

        // KEY_HOME_BANNER holds the time the banner was last closed or timed out; if that is not
        // today the banner is rebuilt from recommendBannerItem, otherwise both sizes stay hidden.
        // Both branches hide the views first, so a re-run starts with neither banner showing.
        try {
            if (!DateUtils.isToday(preferenceUtils.getLongPrefs("KEY_HOME_BANNER"))) {
                binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                binding.linearPrice.clearAnimation();
                binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                setRecommendProduct(recommendBannerItem);
            } else {
                binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.fabHomeTop.setOnClickListener(v -> {
            // Scroll-to-top is dispatched by the concrete type of the current page; a page of any
            // other type ignores the tap.
            Fragment fragment = fragmentPagerAdapter.getCurrentFragment();
            if (fragment instanceof ListFragment) {
                ((ListFragment) fragment).setScrollTop();
            } else if (fragment instanceof BestFragment) {
                ((BestFragment) fragment).setScrollTop();
            } else if (fragment instanceof DealFragment) {
                ((DealFragment)fragment).setScrollTop();
            } else if (fragment instanceof PlanFragment) {
                ((PlanFragment) fragment).setScrollTop();
            }
        });

        binding.includeLayoutMainHeader.imageMainHeaderCart.setOnClickListener(v -> {
            String currentTagPageCode = "";
            // Tag page code of the current pager position; if the cast or lookup throws, "BRMHM"
            // is used instead.
            try {
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
                int position = binding.pagerHome.getCurrentItem();
                currentTagPageCode = adapter.getTagPageCode(position);


            } catch (Exception e) {
                e.printStackTrace();
                currentTagPageCode = "BRMHM";

            }

            Utils.startWebView(requireContext(), BoriBoriApp.URL_CART, currentTagPageCode);

            DataStoryUtils.loggingDataStory(getContext(), "common", "common", "header", "cart", "", "", preferenceUtils);
        });
        binding.includeLayoutMainHeader.imageMainHeaderSearch.setOnClickListener(v -> {
            String currentTagPageCode = "";
            try {
                // Same lookup and fallback as the cart button; the search sheet is shown through
                // the parent fragment manager.
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
                int position = binding.pagerHome.getCurrentItem();
                currentTagPageCode = adapter.getTagPageCode(position);

            } catch (Exception e) {
                e.printStackTrace();
                currentTagPageCode = "BRMHM";
            }

            SearchBottomSheetDialogFragment dialogFragment = new SearchBottomSheetDialogFragment(currentTagPageCode);
            dialogFragment.show(getParentFragmentManager(), dialogFragment.getTag());

            DataStoryUtils.loggingDataStory(getContext(), "common", "common", "header", "search", "", "", preferenceUtils);
        });

        // 홈 로고 선택 시 화면 재초기화
        binding.includeLayoutMainHeader.imageMainHeaderIcon.setOnClickListener(v -> {
            stopHandleMessage(); //프로모션 팝업 중지
            // Re-running init() rebuilds the pager adapter and replays the startup sequence from
            // the intent extras; the pending timers are cancelled just before, so an old runnable
            // does not act on the rebuilt banner.
            init();

            DataStoryUtils.loggingDataStory(getContext(), "common", "common", "header", "logo", "", "", preferenceUtils);
        });

        // 검색창 클릭 시 검색 팝업
        binding.includeLayoutMainHeader.layoutMainHeaderSearch.setOnClickListener(v -> {
            String currentTagPageCode = "";
            try {
                // Same lookup as the header search icon, so both entry points open the sheet with
                // the current tab's code.
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
                int position = binding.pagerHome.getCurrentItem();
                currentTagPageCode = adapter.getTagPageCode(position);

            } catch (Exception e) {
                e.printStackTrace();
                currentTagPageCode = "BRMHM";
            }

            SearchBottomSheetDialogFragment dialogFragment = new SearchBottomSheetDialogFragment(currentTagPageCode);
            dialogFragment.show(getParentFragmentManager(), dialogFragment.getTag());

            DataStoryUtils.loggingDataStory(getContext(), "common", "common", "header", "search", "", "", preferenceUtils);
        });

    }

    private void initBottomMenu(boolean isClickableHome) {
        // Sets all five bottom items; only home can be drawn checked, and the other four are
        // always unchecked.
        setBottomMenu(binding.includeLayoutBottomNavigation.buttonNavigationHome, isClickableHome, R.string.bottom_menu_home, R.drawable.selector_menu_home);
        setBottomMenu(binding.includeLayoutBottomNavigation.buttonNavigationCommunity, false, R.string.bottom_menu_community, R.drawable.selector_menu_community);
        setBottomMenu(binding.includeLayoutBottomNavigation.buttonNavigationBrand, false, R.string.bottom_menu_brand, R.drawable.selector_menu_brand);
        setBottomMenu(binding.includeLayoutBottomNavigation.buttonNavigationProduct, false, R.string.bottom_menu_product, R.drawable.selector_menu_product);
        setBottomMenu(binding.includeLayoutBottomNavigation.buttonNavigationMy, false, R.string.bottom_menu_my, R.drawable.selector_menu_my);
    }

    // 개인화 상품
    private void setRecommendProduct() {
        String memNo = "";
        // checkAlarmInfo() is called twice; a null result leaves memNo empty for the request.
        if (Utils.checkAlarmInfo(preferenceUtils) != null) {
            memNo = Utils.checkAlarmInfo(preferenceUtils).memNo;
        }
        // On status 90 with data, the response is cached app-wide and setPersonalProduct() reads
        // it back from there; status 92 is only logged, and other statuses are ignored.
        mainViewModel.getTodayRecommend(memNo).observe(getViewLifecycleOwner(), todayRecommendResponseResource -> {
            switch (todayRecommendResponseResource.status) {
                case 90: // success
                    if (todayRecommendResponseResource.data != null) {
                        BoriBoriApp.setRecommendProduct(todayRecommendResponseResource.data);

                        Logger.i("getTodayRecommend success");
                        setPersonalProduct();
                    }
                    break;
                case 92: // error
                    Logger.i("getTodayRecommend error = " + todayRecommendResponseResource.message);
                    break;
            }
        });
    }

    /**
     * Fills the floating banner from the item passed in the intent extras. A null item, or any
     * exception while filling it, hides both banner sizes and stops the price blink.
     */
    private void setRecommendProduct(RecommendBannerItem recommendBannerItem) {
        try {
            if (recommendBannerItem != null) {
                Logger.i("@@@HomeFragment setPersonalProduct_2");
                DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "view", preferenceUtils);
                Logger.i("@@@HomeFragment setPersonalProduct_3");
                Random random = new Random();

                Utils.setImageURL(requireContext(), binding.imageHomeRecommendProduct, recommendBannerItem.imageUrl, true);
                Utils.setImageURL(requireContext(), binding.imageHomeSmallRecommendProduct, recommendBannerItem.imageUrl, true);
                binding.textRecommendName.setText(recommendBannerItem.prdNm);
                int discount = Utils.checkDiscountRate(recommendBannerItem.dscRt);
                // A discount of 0 hides the percent label; otherwise the value is shown with a
                // percent sign, e.g. 15 shows "15%".
                if (discount == 0) {
                    binding.textRecommendPercent.setVisibility(View.GONE);
                } else {
                    binding.textRecommendPercent.setVisibility(View.VISIBLE);
                    binding.textRecommendPercent.setText(discount + "%");
                }
                binding.textRecommendPrice.setText(Utils.priceSetting(recommendBannerItem.price) + "");

                Utils.checkSDeal(binding.textRecommendPriceCharacter, recommendBannerItem.prdTypCd);
                // Shows the big banner with the full slide-in and starts the five-second timer
                // that swaps it for the small one.
                visibleRecommendProduct(true);
                setDelayFiveVisible();

                // The link is kept in the view tag and read back on click; the referral query is
                // appended with '&', e.g. a link ending in "?no=1" becomes
                // "?no=1&ref_key=app_home&ref_val=rbanner".
                binding.linearHomeRecommendProduct.setTag(recommendBannerItem.linkUrl);
                binding.linearHomeRecommendProduct.setOnClickListener(view -> {
                    String url = (String) view.getTag();
                    Utils.startWebView(requireContext(), url + "&ref_key=app_home&ref_val=rbanner", "floating_main", recommendBannerItem.imageUrl, recommendBannerItem.prdTypCd, true);

                    try {
                        // A logging failure is reported to Crashlytics and does not stop the click
                        // handling.
                        DataStoryUtils.loggingDataStory(requireContext(), 
                                        "floating_main",
                                        recommendBannerItem.cornerDesc1, // 메인, 카테고리, 브랜드스토어
                                        recommendBannerItem.cornerDesc2, // gnb명
                                        recommendBannerItem.cornerDesc3, // gnb+코너명
                                        recommendBannerItem.cornerDesc4, // gnb+코너명+추천, 특가 정식상품명
                                        recommendBannerItem.cornerDesc5,
                                        preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("setRecommendProduct loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    // The big banner is hidden after the page opens; the pending five-second
                    // runnable checks for a visible banner, so it then does nothing.
                    binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                    binding.linearPrice.clearAnimation();
                });

                // Close slides the banner out and, when that ends, hides both sizes, cancels the
                // timers and stores the close time in KEY_HOME_BANNER, so initView() keeps the
                // banner hidden for the rest of that day.
                binding.linearClose.setOnClickListener(v -> {
                    Animation rightSlideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_floating_100);
                    rightSlideOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                            stopHandleMessage();
                            if (binding.linearHomeSmallRecommendProduct.getVisibility() == View.VISIBLE) {
                                binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                            }
                            preferenceUtils.putLongPrefs("KEY_HOME_BANNER", System.currentTimeMillis());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    binding.linearHomeRecommendProduct.startAnimation(rightSlideOut);
                    binding.linearPrice.clearAnimation();

                    DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "close", preferenceUtils);
                });

                // Tapping the small banner brings back the big one with the shorter slide-in
                // variant and restarts the five-second cycle.
                binding.linearHomeSmallRecommendProduct.setOnClickListener(v -> {
                    binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                    visibleRecommendProduct(false);
                    setDelayFiveVisible();

                    DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "banner_open", preferenceUtils);
                });
            } else {
                binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                binding.linearPrice.clearAnimation();
                binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                Logger.i("@@@HomeFragment todayRecommendResponse is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.linearHomeRecommendProduct.setVisibility(View.GONE);
            binding.linearPrice.clearAnimation();
            binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
        }
    }

    // 개인화 상품
    private void setPersonalProduct() {
        // Same banner flow as setRecommendProduct(RecommendBannerItem), fed from the cached
        // today-recommend response, with one product picked at random and a click log that records
        // the product number and the user id from checkAlarmInfo().
        try {
            TodayRcommendResponse response = BoriBoriApp.getRecommendProduct();
            if (response != null) {
                Logger.i("@@@HomeFragment setPersonalProduct_2");
                List<TodayRcommendDTO> todayRcommendDTOList = response.data.todayRcommendPrdList;

                // An empty list hides both banner sizes; a null data object or list throws and the
                // catch hides them the same way.
                if (todayRcommendDTOList.size() != 0) {
                    DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "view", preferenceUtils);
                    Logger.i("@@@HomeFragment setPersonalProduct_3");
                    Random random = new Random();
                    // nextInt(size) gives an index from 0 to size - 1, e.g. 4 products give 0 to
                    // 3; the click handlers below capture this index, so they refer to the product
                    // shown.
                    int index = random.nextInt(todayRcommendDTOList.size());

                    Utils.setImageURL(requireContext(), binding.imageHomeRecommendProduct, todayRcommendDTOList.get(index).basicExtUrl, true);
                    Utils.setImageURL(requireContext(), binding.imageHomeSmallRecommendProduct, todayRcommendDTOList.get(index).basicExtUrl, true);
                    binding.textRecommendName.setText(todayRcommendDTOList.get(index).prdNm);
                    int discount = Utils.checkDiscountRate(todayRcommendDTOList.get(index).dscRt);
                    if (discount == 0) {
                        binding.textRecommendPercent.setVisibility(View.GONE);
                    } else {
                        binding.textRecommendPercent.setVisibility(View.VISIBLE);
                        binding.textRecommendPercent.setText(discount + "%");
                    }
                    // A price of 0 falls back to the normal price field, e.g. price 0 with normPrc
                    // 25000 shows the formatted 25000.
                    if (todayRcommendDTOList.get(index).price == 0) {
                        binding.textRecommendPrice.setText(Utils.priceSetting(todayRcommendDTOList.get(index).normPrc) + "");
                    } else {
                        binding.textRecommendPrice.setText(Utils.priceSetting(todayRcommendDTOList.get(index).price) + "");
                    }

                    Utils.checkSDeal(binding.textRecommendPriceCharacter, todayRcommendDTOList.get(index).prdTypCd);
                    visibleRecommendProduct(true);
                    setDelayFiveVisible();

                    binding.linearHomeRecommendProduct.setTag(todayRcommendDTOList.get(index).prdDtlUrl);
                    binding.linearHomeRecommendProduct.setOnClickListener(view -> {
                        String url = (String) view.getTag();
                        Utils.startWebView(requireContext(), url + "&ref_key=app_home&ref_val=rbanner", "floating_main", todayRcommendDTOList.get(index).basicExtUrl, todayRcommendDTOList.get(index).prdTypCd, true);

                        String userId = "";
                        if (Utils.checkAlarmInfo(preferenceUtils) != null) {
                            userId = Utils.checkAlarmInfo(preferenceUtils).userId;
                        }
                        DataStoryUtils.loggingDataStory(requireContext(), "floating_main", todayRcommendDTOList.get(index).prdNo, userId, preferenceUtils);

                        binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                        binding.linearPrice.clearAnimation();
                    });

                    binding.linearClose.setOnClickListener(v -> {
                        Animation rightSlideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_floating_100);
                        rightSlideOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                                stopHandleMessage();
                                if (binding.linearHomeSmallRecommendProduct.getVisibility() == View.VISIBLE) {
                                    binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                                }
                                preferenceUtils.putLongPrefs("KEY_HOME_BANNER", System.currentTimeMillis());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.linearHomeRecommendProduct.startAnimation(rightSlideOut);
                        binding.linearPrice.clearAnimation();

                        DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "close", preferenceUtils);
                    });

                    binding.linearHomeSmallRecommendProduct.setOnClickListener(v -> {
                        binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                        visibleRecommendProduct(false);
                        setDelayFiveVisible();

                        DataStoryUtils.loggingDataStory(requireContext(), "floating_main", "banner_open", preferenceUtils);
                    });
                } else {
                    binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                    binding.linearPrice.clearAnimation();
                    binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                    Logger.i("@@@HomeFragment todayRecommendResponse is null");
                }
            } else {
                binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                binding.linearPrice.clearAnimation();
                binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                Logger.i("@@@HomeFragment todayRecommendResponse is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.linearHomeRecommendProduct.setVisibility(View.GONE);
            binding.linearPrice.clearAnimation();
            binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
        }
    }

    private void stopHandleMessage() {
        // Removes pending runnables from both handlers; a handler that was never created is
        // skipped.
        try {
            if (mFiveHandler != null) {
                mFiveHandler.removeCallbacks(mFiveRunnable);
            }
            if (mTenHandler != null) {
                mTenHandler.removeCallbacks(mTenRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts two animations: an endless fade of the price row and a slide-in of the big banner,
     * using slide_in_right_floating when isAll is true and slide_in_right_floating_25 otherwise.
     * The banner is made visible right after its animation starts.
     */
    private void visibleRecommendProduct(boolean isAll) {
        Logger.i("@@@HomeFragment visibleRecommendProduct");
        try {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(100);
            // REVERSE with INFINITE repeats fades the row from 0 to 1 and back every 500 ms, after
            // a 100 ms offset, until clearAnimation() is called on it.
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            binding.linearPrice.startAnimation(alphaAnimation);

            if (isAll) {
                slideInRightAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_floating);
            } else {
                slideInRightAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_floating_25);
            }
            binding.linearHomeRecommendProduct.startAnimation(slideInRightAnimation);

            binding.linearHomeRecommendProduct.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("visibleRecommendProduct Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Final step of the banner cycle: after 15 seconds both banner sizes are hidden and the
     * current time is stored in KEY_HOME_BANNER, which keeps the banner away for the rest of the
     * day. Any earlier runnable on this handler is removed first, so only one is pending at a
     * time.
     */
    private void setDelayFifteenVisible() {
        if (mTenHandler == null) {
            // Handler() binds to the calling thread's Looper, the main thread here, so the
            // runnable can change views.
            mTenHandler = new Handler();
        } else {
            if (mTenRunnable != null) {
                mTenHandler.removeCallbacks(mTenRunnable);
            }
        }
        mTenRunnable = new Runnable() {
            @Override
            public void run() {
                // The small banner is hidden if showing, the big one too if visible, and the big
                // banner's visibility is logged either way.
                if (binding.linearHomeSmallRecommendProduct.getVisibility() == View.VISIBLE) {
                    binding.linearHomeSmallRecommendProduct.setVisibility(View.GONE);
                }

                if (binding.linearHomeRecommendProduct.getVisibility() == View.VISIBLE) {
                    binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                    Logger.i("cks4451 setDelayFifteenVisible VISIBLE");
                }
                else if (binding.linearHomeRecommendProduct.getVisibility() == View.INVISIBLE) {
                    Logger.i("cks4451 setDelayFifteenVisible INVISIBLE");
                }
                else {
                    Logger.i("cks4451 setDelayFifteenVisible GONE");
                }

                preferenceUtils.putLongPrefs("KEY_HOME_BANNER", System.currentTimeMillis());
            }
        };
        mTenHandler.postDelayed(mTenRunnable, 15000L);
    }

    /**
     * Restarts the cycle: removes pending runnables from both handlers, then after five seconds
     * slides the big banner out if it is still visible. If it is not visible at that moment,
     * nothing happens and no 15-second step is scheduled.
     */
    private void setDelayFiveVisible() {

        if (mFiveHandler == null) {
            mFiveHandler = new Handler();
        } else {
            if (mFiveRunnable != null) {
                mFiveHandler.removeCallbacks(mFiveRunnable);
            }
        }

        if (mTenHandler == null) {
            mTenHandler = new Handler();
        } else {
            if (mTenRunnable != null) {
                mTenHandler.removeCallbacks(mTenRunnable);
            }
        }

        mFiveRunnable = new Runnable() {
            @Override
            public void run() {
                if (binding.linearHomeRecommendProduct.getVisibility() == View.VISIBLE) {
                    Animation rightSlideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_floating);
                    rightSlideOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Logger.i("cks4451 mFiveRunnable onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The swap waits for the slide-out to end, and only then is the
                            // 15-second step scheduled.
                            binding.linearHomeRecommendProduct.setVisibility(View.GONE);
                            binding.linearHomeSmallRecommendProduct.setVisibility(View.VISIBLE);

                            setDelayFifteenVisible();

                            Logger.i("cks4451 mFiveRunnable onAnimationEnd");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            Logger.i("cks4451 mFiveRunnable onAnimationRepeat");
                        }
                    });
                    binding.linearHomeRecommendProduct.startAnimation(rightSlideOut);
                    binding.linearPrice.clearAnimation();
                }
            }
        };
        mFiveHandler.postDelayed(mFiveRunnable, 5000L);


    }

    /**
     * view is an included bottom-menu layout with the check_bottom_menu and text_bottom_menu
     * children; the drawable goes on the checkbox background and the checked state is set
     * alongside it, with the label colored to match.
     */
    private void setBottomMenu(View view, boolean isChecked, int menuName, int menuIcon) {
        CheckBox check = view.findViewById(R.id.check_bottom_menu);
        TextView text = view.findViewById(R.id.text_bottom_menu);

        check.setChecked(isChecked);
        text.setText(menuName);
        check.setBackgroundResource(menuIcon);

        if (isChecked) {
            text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fdd137));
        } else {
            text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_353535));
        }

    }

    /**
     * Does nothing when the current page is already a BestFragment or no page is one; otherwise
     * jumps to the first BestFragment index i at item gnbList.size() * 3 + i, e.g. 5 tabs and i =
     * 1 give item 16.
     */
    private void moveToBestFragment() {
        if (binding.pagerHome.getAdapter() != null) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
            if (!(adapter.getCurrentFragment() instanceof BestFragment)) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof BestFragment) {
                        Logger.i("@@@HomeFragment, move to BestFragment , isBestHighlighting = " + BoriBoriApp.isBestHighlighting);
                        binding.pagerHome.setCurrentItem(gnbList.size() * 3 + i);

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume: push consent check, any pending Best or tab jump, then coupon and
        // cart refresh for logged-in users.
        super.onResume();
        Logger.i("@@@HomeFragment - onResume , isBestHighlighting = " + BoriBoriApp.isBestHighlighting);


        checkPushState();
        // A push link containing type=best_app jumps to the Best tab and sets the app-wide
        // highlight-push flag; web_link is emptied, so the hometab check below and later resumes
        // skip it.
        if (!web_link.isEmpty() && web_link.contains("type=best_app")) {   //push 로 온 경우
            Logger.i("@@@HomeFragment - onResume, parsing web_link from push");
            web_link = "";
            BoriBoriApp.isClickHighlightPush = true;
            moveToBestFragment();
        }

        // Because the branch above empties web_link, a hometab link is acted on only when the
        // best_app marker was absent; the alarm flag is consulted whenever this hometab branch is
        // not taken.
        if (!web_link.isEmpty() && web_link.contains("type=hometab_app")) {   //push 로 온 경우
            Logger.d("hoon92 : HomeFrag, onResume(), web_link.contains(\"type=hometab_app\") is true");
            web_link = "";
            moveTabDeepLinkSchema();
        } else if (BoriBoriApp.isBestHighlighting) {
            Logger.i("@@@HomeFragment - onResume, from alarm");
            moveToBestFragment();   //알람에서 받은 경우
        }

        if (Utils.isMemberLogin(preferenceUtils)) {
            callCheckMyCoupon();

            // Status 90 with data updates the badge: a count of 0 hides it, 7 shows "7" and 150
            // shows "99+"; status 92 is only logged.
            mainViewModel.getCarts().observe(getViewLifecycleOwner(), cartResponseResource -> {
                switch (cartResponseResource.status) {
                    case 90: // success
                        Logger.i(String.valueOf(cartResponseResource.data));
                        try {
                            if(cartResponseResource.data!=null && cartResponseResource.data.data!=null) {
                                try {
                                    if (cartResponseResource.data.data.count == 0) {
                                        binding.includeLayoutMainHeader.textMainHeaderCartCount.setVisibility(View.GONE);
                                    } else {
                                        binding.includeLayoutMainHeader.textMainHeaderCartCount.setVisibility(View.VISIBLE);
                                        if (cartResponseResource.data.data.count > 99)
                                            binding.includeLayoutMainHeader.textMainHeaderCartCount.setText("99+");
                                        else
                                            binding.includeLayoutMainHeader.textMainHeaderCartCount.setText(String.valueOf(cartResponseResource.data.data.count));
                                    }

                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("getCarts count object null");
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("getCarts data object null");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;
                    case 92: // error
                        Logger.i("error = " + cartResponseResource.message);
                        break;
                }
            });
        } else {
            // Logged-out users never see a cart count.
            binding.includeLayoutMainHeader.textMainHeaderCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * m_nStartWithIntent value 3 opens m_strHalfSchema and, when it contains type=hometab_app,
     * also moves to the tab named by m_strHalfCateType; value 2 opens the other stored schema
     * string. Each handled case calls clearSchemaInfo() right after.
     */
    private void checkDeepLinkSchema(Context context) {
        if (BoriBoriApp.getInstance().m_nStartWithIntent == 3) {
            Utils.startWebView(context, BoriBoriApp.getInstance().m_strHalfSchema);

            if (BoriBoriApp.getInstance().m_strHalfSchema.contains("type=hometab_app")) {
                // The tab move runs before clearSchemaInfo(), since it reads m_strHalfCateType
                // from the same app instance.
                moveTabDeepLinkSchema();
            }

            BoriBoriApp.clearSchemaInfo();

        }

        if (BoriBoriApp.getInstance().m_nStartWithIntent == 2) {
            Utils.startWebView(context, BoriBoriApp.getInstance().m_strKakao);
            BoriBoriApp.clearSchemaInfo();
        }
    }

    private void moveTabDeepLinkSchema() {
        // Compares each page's getDispCtgrNo() with m_strHalfCateType as strings and jumps to the
        // first match at gnbList.size() * 3 + i; no match leaves the pager where it is.
        if (binding.pagerHome.getAdapter() != null) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getDispCtgrNo(i).equals(BoriBoriApp.getInstance().m_strHalfCateType)) {
                    binding.pagerHome.setCurrentItem(gnbList.size() * 3 + i);
                    break;
                }
            }
        }
    }

    // 코너 마케팅 보관함 조회
    public void callTemplateByHMSP001() {
        Logger.i("hoon92 : HomeFragment, callTemplateByHMSP001(), run");
        // Status 90 with data builds the coupon alert through setTemplateByHMSP001(); status 92
        // hides the alert. Reached from checkMyCoupon() only when coupons exist and the alert date
        // check passes.
        mainViewModel.templateByCornerCd("BM_SP_001").observe(getViewLifecycleOwner(), templateByCornerCdResponseResource -> {
            switch (templateByCornerCdResponseResource.status) {
                case 90: // success
                    Logger.i("hoon92 : HomeFragment, callTemplateByHMSP001() SUCCESS");
                    if (templateByCornerCdResponseResource.data != null) {
                        setTemplateByHMSP001(templateByCornerCdResponseResource.data);
                    }
                    break;
                case 92: // error
                    Logger.i("hoon92 : HomeFragment, callTemplateByHMSP001() ERROR, message = " + templateByCornerCdResponseResource.message + ", code = " + templateByCornerCdResponseResource.errorType);
                    hideTemplateByHMSP001();
                    break;
            }
        });
    }

    // 코너 마케팅 보관함 조회 > 메인팝업 셋팅
    public void setTemplateByHMSP001(TemplateByCornerCdResponse templateByCornerCdResponse) {
        try {

            // Any missing level in this nested path, or missing user data, throws and the catch
            // hides the alert.
            Logger.d("hoon92 : HomeFrag, setTemplateByHMSP001(), run data = " + templateByCornerCdResponse.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).textCont);
            String userInfo = preferenceUtils.getStringPrefs("KEY_USER_DATA");
            UserData data = new Gson().fromJson(userInfo, UserData.class);

            // The message is the stored user's name followed directly by the first detail text,
            // with no separator added.
            binding.couponAlertTvContent.setText(data.name + templateByCornerCdResponse.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).textCont);

            binding.couponAlertClose.setOnClickListener(view -> {
                // 쿠폰 alert 닫기 -> 오늘 날짜로 expire date 셋팅 (셋팅되어 있는 날짜 x)
                preferenceUtils.putStringPrefs("KEY_COUPON_ALERT_EXPIRE_DATE", DateUtils.getToday());
                hideTemplateByHMSP001();
                Logger.i("hoon92 : click coupon_alert_close");
            });
            // Tapping the alert body opens the coupon page and hides the alert without writing an
            // expire date, so it can show again on a later resume.
            binding.couponAlert.setOnClickListener(view -> {
                Logger.d("hoon92 : click coupon alert, URL_MY_COUPON = " + BoriBoriApp.URL_MY_COUPON);
                Utils.startWebView(requireContext(), BoriBoriApp.URL_MY_COUPON);
                hideTemplateByHMSP001();
            });

            showTemplateByHMSP001();
        } catch (Exception e) {
            Logger.d("hoon92 : HomeFrag, setTemplateByHMSP001(), run, Exception = " + e);
            hideTemplateByHMSP001();
        }
    }

    // 쿠폰 알림 오픈
    public void showTemplateByHMSP001() {
        // Anchoring the top button to the alert positions it against the alert instead of the
        // bottom navigation; hideTemplateByHMSP001() restores the bottom-navigation anchor.
        binding.couponAlert.setVisibility(View.VISIBLE);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fabHomeTop.getLayoutParams();
        layoutParams.setAnchorId(R.id.coupon_alert);
        binding.fabHomeTop.setLayoutParams(layoutParams);
    }

    // 쿠폰 알림 닫기
    public void hideTemplateByHMSP001() {
        binding.couponAlert.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fabHomeTop.getLayoutParams();
        layoutParams.setAnchorId(R.id.include_layout_bottom_navigation);
        binding.fabHomeTop.setLayoutParams(layoutParams);
    }

    //사용자 쿠폰 체크 api
    public void callCheckMyCoupon() {
        Logger.i("hoon92 : HomeFragment, callCheckMyCoupon(), run");
        // The request is sent only when the stored user data parses to an object with a non-null
        // memNo; otherwise nothing is requested and the alert is left as it is.
        String userInfo = preferenceUtils.getStringPrefs("KEY_USER_DATA");
        Logger.d("hoon92 : ,,,, userData = " + userInfo);
        UserData data = new Gson().fromJson(userInfo, UserData.class);
        if (data != null) {
            if (data.memNo != null) {
                mainViewModel.checkMyCoupon(data.memNo).observe(getViewLifecycleOwner(), checkMyCouponResponseResource -> {
                    switch (checkMyCouponResponseResource.status) {
                        case 90: // success
                            Logger.i("hoon92 : HomeFragment, callCheckMyCoupon() SUCCESS");
                            if (checkMyCouponResponseResource.data != null) {
                                // Kept in the field before checking, so the last successful result
                                // stays available after the callback.
                                checkMyCouponResponse = checkMyCouponResponseResource.data;
                                checkMyCoupon(checkMyCouponResponse);
                            }
                            break;
                        case 92: // error
                            Logger.i("hoon92 : HomeFragment, callCheckMyCoupon() ERROR");
                            break;
                    }
                });
            }
        }
    }

    // 사용자 쿠폰 체크 결과 처리
    public void checkMyCoupon(CheckMyCouponResponse checkMyCouponResponse) {
        try {
            // A coupon count above 0 plus a passing date check leads to the template request;
            // otherwise, or when data is null and the access throws, the alert is hidden.
            if (checkMyCouponResponse.data.cpnCnt > 0 && checkCouponAlertDate()) {
                Logger.d("hoon92 : HomeFrag, checkMyCoupon(), cpnCnt = " + checkMyCouponResponse.data.cpnCnt);
                callTemplateByHMSP001();
            } else {
                Logger.d("hoon92 : HomeFrag, checkMyCoupon(), else ~, alert 노출하지 않음 ");
                Logger.d("hoon92 : HomeFrag, checkMyCoupon(), cpnCnt = " + checkMyCouponResponse.data.cpnCnt +
                        ", expire date = " + preferenceUtils.getStringPrefs("KEY_COUPON_ALERT_EXPIRE_DATE"));
                hideTemplateByHMSP001();
            }
        } catch (Exception e) {
            Logger.i("hoon92 : HomeFrag, checkMyCoupon(), Exception = " + e);
            hideTemplateByHMSP001();
        }
    }

    // 팝업 노출 여부 판단 로직
    public boolean checkCouponAlertDate() {
        // Returns the negation of DateUtils.compareDate() on the stored expire date; the close
        // button stores today under this key, and checkPushState() applies the same test to its
        // own key.
        boolean isFuture = DateUtils.compareDate(preferenceUtils.getStringPrefs("KEY_COUPON_ALERT_EXPIRE_DATE"));

        if (!isFuture) {
            Logger.i("hoon92 : [coupon] HomeFrag, compareDate() = false, alert 노출 O");
            return true;
        } else {
            Logger.i("hoon92 : [coupon] HomeFrag, compareDate() = true, alert 노출 X");
            return false;
        }
    }

    // dispCtgrNo 를 pager 의 page code 형식("D" + 5자리)으로 맞춰 해당 탭으로 이동
    private void moveTab(String dispCtgrNo) {
        Logger.d("hoon92 : [gotoTab] HomeFrag, moveTab(), dispCtgrNo = " + dispCtgrNo);
        String pageCode;

        // Example: "6600" has 4 characters and becomes "D06600", while "23168" becomes "D23168";
        // shorter inputs also get only one zero, e.g. "123" becomes "D0123".
        if (dispCtgrNo.length() < 5) {
            pageCode = "D0" + dispCtgrNo;
        }else {
            pageCode = "D" + dispCtgrNo;
        }

        if (binding.pagerHome.getAdapter() != null) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.pagerHome.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                String pageCodeTemp = adapter.getDispCtgrNo(i);
                Logger.d("hoon92 : [gotoTab] HomeFrag, moveTab(), pageCode = " + pageCodeTemp + ", i = " + i);
                if (pageCodeTemp.equals(pageCode)) {
                    // Jumps to the first matching page at the same base offset as initView(); no
                    // match leaves the pager unchanged.
                    binding.pagerHome.setCurrentItem(gnbList.size() * 3 + i);

                    break;
                }
            }
        }
    }

    private void checkNudge(boolean isNudge) {
        // Only ever shows the nudge; passing false leaves its visibility as it is, and an
        // exception from the view is logged, not thrown.
        if (isNudge) {
            try {
                Logger.d("hoon92 : HomeFrag, checkNudge(), nudgeOn");
                binding.includeLayoutBottomNavigation.tvNudge.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.d("hoon92 : HomeFrag, checkNudge(), Exception = " + e);
            }
        }
    }
}
