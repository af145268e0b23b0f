/*
 * Full-screen side navigation dialog that shows login/join or user-name/logout controls, a
 * push-notice badge, a category grid, a rolling banner pager, a store link and three SNS links.
 * newInstance packs the category and banner lists into the arguments, onViewCreated unpacks them
 * into init, which wires the click handlers, and onResume refreshes the login header and requests
 * the push list. Most links follow one rule: when the foreground activity is WebActivity its web
 * view is reused through loadWebViewOnWebActivity, otherwise Utils.startWebView opens a new
 * screen. Taps are reported through DataStoryUtils with the PreferenceHelper injected in onAttach.
 * The static currentInstance is set by newInstance and cleared by dismiss.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.fingerpush.android.dataset.PushList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.ImageAdapter;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.product.CategoryAdapter;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.databinding.DialogNavigationBinding;
import com.ixrerex.boribori.ui.WebActivity;
import com.ixrerex.boribori.ui.notice.NoticeActivity;
import com.ixrerex.boribori.ui.setting.SettingActivity;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.TimeUtil;
import com.ixrerex.boribori.util.Utils;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDialogFragment extends AppCompatDialogFragment {

    /**
     * Last push-list response from FingerPushManager; it stays null until the first onComplete,
     * and in that case the alarm click passes an empty string to NoticeActivity instead of the
     * JSON text.
     */
    private JSONObject mPushObject;

    private DialogNavigationBinding mBinding;

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static String KEY_CATEGORY = "KEY_CATEGORY";
    public static String KEY_BANNER = "KEY_BANNER";

    /**
     * Most recently created dialog, returned by getInstance; newInstance overwrites it and dismiss
     * resets it to null, so callers of getInstance must handle null.
     */
    private static NavigationDialogFragment currentInstance;

    /**
     * Set in onAttach; read by every logging call and by onResume for the stored user data, so it
     * must be injected before the view is built.
     */
    @Inject
    PreferenceHelper preferenceUtils;

    public static NavigationDialogFragment getInstance() {
        return currentInstance;
    }

    /**
     * A category list is stored only if non-empty and a banner list only if it has at least two
     * items; otherwise the key is absent, getParcelableArrayList returns null and init hides that
     * section. The casts require the caller to pass ArrayList instances, or a ClassCastException
     * is thrown here.
     */
    static NavigationDialogFragment newInstance(List<LnbItem> listCategory, List<LnbItem> listRollingBanner) {
        NavigationDialogFragment fragment = new NavigationDialogFragment();
        Bundle bundle = new Bundle();
        if (listCategory != null && listCategory.size() > 0)
            bundle.putParcelableArrayList(KEY_CATEGORY, (ArrayList<LnbItem>) listCategory);
        if (listRollingBanner != null && listRollingBanner.size() > 1)
            bundle.putParcelableArrayList(KEY_BANNER, (ArrayList<LnbItem>) listRollingBanner);
        fragment.setArguments(bundle);
        currentInstance = fragment;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to run before onViewCreated and onResume, which both use preferenceUtils.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_navigation, container, false);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.setCanceledOnTouchOutside(false);    // 바깥 부분 터치로 Dialog 닫기 방지
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are always set by newInstance; if they are missing, init is skipped and none
        // of the click handlers are wired.
        if (getArguments() != null) {
            List<LnbItem> listCategory = getArguments().getParcelableArrayList(KEY_CATEGORY);
            List<LnbItem> listRollingBanner = getArguments().getParcelableArrayList(KEY_BANNER);
            init(listCategory, listRollingBanner);
        }
    }

    /**
     * Wires every static click handler and fills the optional sections. The header starts in the
     * logged-out state; onResume runs later and replaces it with the logged-in state when user
     * data is stored.
     */
    private void init(List<LnbItem> listCategory, List<LnbItem> listRollingBanner) {
        // close
        mBinding.btnDialogDrawerClose.setOnClickListener(view -> {
            DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                    "leftslide", "close", "", "",preferenceUtils);
            dismiss();
        });

        // app setting
        mBinding.layoutBottomNavigationSetting.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), SettingActivity.class));
            DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                    "leftslide", "setting", "", "",preferenceUtils);
        });

        // app push message
        mBinding.layoutDialogNavigationAlarm.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), NoticeActivity.class);
            if (mPushObject == null) {
                intent.putExtra("NoticeActivity", "");
            } else {
                intent.putExtra("NoticeActivity", mPushObject.toString());
            }
            startActivity(intent);
            DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                    "leftslide", "apppush", "", "",preferenceUtils);
        });

        // 전체브랜드 검색
        mBinding.layoutDialogNavigationBrandSearch.setOnClickListener(view -> {
            // In WebActivity the brand page loads in place and loadWebViewOnWebActivity closes the
            // dialog; elsewhere a new web screen opens and the dialog is dismissed here.
            if (isTopWebActivity()) {
                loadWebViewOnWebActivity(BoriBoriApp.URL_BRAND_MAIN, "BRMHM");
            } else {
                Utils.startWebView(requireContext(), BoriBoriApp.URL_BRAND_MAIN, "BRMHM",true);
                dismiss();
            }
            DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                    "leftslide", "brand", "", "",preferenceUtils);
        });

        // login/logout
        setLogoutState();

        // glb category
        if (listCategory != null) {
            setCategory(listCategory);
        } else {
            mBinding.recyclerNavigationCategory.setVisibility(View.GONE);
            mBinding.dividerRecyclerNavigationCategory.setVisibility(View.GONE);
        }

        // glb banner
        if (listRollingBanner != null) {
            setBanner(listRollingBanner);
        } else {
            mBinding.layoutLnbBanner.setVisibility(View.GONE);
            mBinding.dividerLnbBanner.setVisibility(View.GONE);
        }

        // glb halfclub
        setSite(mBinding.includeLayoutLnbSite1, R.drawable.halfclub, R.string.common_halfclub, "market://details?id=com.tircycle.halfclub");
        // glb sns instagram
        setSns(mBinding.includeLayoutLnbSns1, R.drawable.ic_sns_instagram, R.string.sns_instagram, BoriBoriApp.SNS_INSTAGRAM);
        // glb sns youtube
        setSns(mBinding.includeLayoutLnbSns2, R.drawable.ic_sns_youtube, R.string.sns_youtube, BoriBoriApp.SNS_YOUTUBE);
        // glb sns bori community
        setSns(mBinding.includeLayoutLnbSns3, R.drawable.ic_sns_community, R.string.sns_bori_community, BoriBoriApp.SNS_BORI_COMMUNITY);
    }

    // app push alarm
    private void initAlarm() {
        // The request is asynchronous. onError only logs, so the NEW badge keeps whatever
        // visibility it already had.
        FingerPushManager.getInstance(requireContext()).getPushList(new NetworkUtility.ObjectListener() {
            @Override
            public void onError(String tag, String object) {
                Logger.i("onError = " + object);
            }

            @Override
            public void onComplete(String tag, String decodeData, JSONObject object) {
                mPushObject = object;

                try {
                    // push list
                    JSONArray array = mPushObject.getJSONArray(PushList.PUSHLIST);
                    // Entries are scanned in order: the first one with getDays() below 7 and
                    // OPENED equal to "N" shows the badge and returns, while each entry that fails
                    // the test hides it. For [old-read, recent-unread] the badge ends visible; for
                    // an empty array it is left unchanged.
                    for (int i = 0; i < array.length(); i++) {
                        // push 수신날짜로 보여진 시간 계산 후 7일 포함판단
                        String pushTime = array.getJSONObject(i).optString(PushList.DATE).substring(0, 8);
                        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
                        TimeUtil calDate = new TimeUtil(pushTime, sf);
                        String isOpened = array.getJSONObject(i).optString(PushList.OPENED);
                        if (calDate.getDays() < 7L && isOpened.equals("N")) {
                            mBinding.textDialogNavigationAlarmNew.setVisibility(View.VISIBLE);
                            return;
                        }
                        mBinding.textDialogNavigationAlarmNew.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    // 해당 view 에 image, text, url 설정
    private void setSite(View sites, int imageId, int textId, final String url) {
        ((ImageView) sites.findViewById(R.id.image_lnb_family_site)).setImageResource(imageId);
        ((TextView) sites.findViewById(R.id.text_lnb_family_site)).setText(textId);
        // Opens the store link through Utils.goAppOrMarket and leaves the dialog open.
        sites.setOnClickListener(v -> {
            Utils.goAppOrMarket(getContext(), url);
            DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                    "leftslide", "half", "", "",preferenceUtils);
        });
    }

    // 해당 view 에 image, text, url 설정
    private void setSns(View sns, int imageId, int textId, final String url) {

        ((ImageView) sns.findViewById(R.id.image_lnb_sns)).setImageResource(imageId);
        ((TextView) sns.findViewById(R.id.text_lnb_sns)).setText(textId);
        sns.setOnClickListener(v -> {
            if (isTopWebActivity()) {
                loadWebViewOnWebActivity(url, "BRMHM");
            } else {
                Utils.startWebView(requireContext(), url, "BRMHM",true);
            }

            // The log label is picked by comparing the URL with the three SNS constants; any other
            // URL still opens but nothing is logged. Outside WebActivity this handler does not
            // dismiss the dialog.
            if (url.equals(BoriBoriApp.SNS_INSTAGRAM)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                        "leftslide", "instagram", "", "",preferenceUtils);
            } else if (url.equals(BoriBoriApp.SNS_YOUTUBE)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                        "leftslide", "youtube", "", "",preferenceUtils);
            } else if (url.equals(BoriBoriApp.SNS_BORI_COMMUNITY)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                        "leftslide", "community", "", "",preferenceUtils);
            }
        });
    }

    private void setCategory(List<LnbItem> listCategory) {
        // The section title comes from the first item only; a null or empty title leaves the
        // header view at its layout-defined visibility.
        String corner_title = listCategory.get(0).cornerTitle;
        if (corner_title != null && !corner_title.equals("")) {
            mBinding.textNavigationCategory.setVisibility(View.VISIBLE);
            mBinding.textNavigationCategory.setText(corner_title);
        }

        // Categories are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        mBinding.recyclerNavigationCategory.setLayoutManager(layoutManager);

        CategoryAdapter mAdapter = new CategoryAdapter(listCategory,
                position -> {
                    String url = listCategory.get(position).linkUrl;
                    String passUrl;
                    // The 1-based position is appended as dsNumber with the right separator:
                    // position 0 with "a?b=1" gives "a?b=1&dsNumber=1", and with "a" gives
                    // "a?dsNumber=1".
                    if (url.contains("?"))
                        passUrl = url + "&dsNumber=" + (position + 1);
                    else
                        passUrl = url + "?dsNumber=" + (position + 1);

                    if (isTopWebActivity()) {
                        loadWebViewOnWebActivity(passUrl, "BRMHM");
                    } else {
                        Utils.startWebView(requireContext(), passUrl, "BRMHM", true);
                        dismiss();
                    }

                    // Pads the 1-based position to two digits: position 0 gives "01", 8 gives
                    // "09", 9 gives "10".
                    String position_str = (position < 9) ? "0" + (position + 1) : "" + (position + 1);
                    // A failure while logging, such as a bad item, is recorded in Crashlytics so
                    // the tap itself still completes.
                    try {
                        DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                                "leftslide", "icon_" + position_str,
                                listCategory.get(position).cornerDesc4, listCategory.get(position).cornerDesc5, preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("listCategory loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });

        mBinding.recyclerNavigationCategory.setAdapter(mAdapter);
    }

    private void setBanner(List<LnbItem> listRollingBanner) {
        // As with categories, only the first banner's title is used for the section header.
        String corner_title = listRollingBanner.get(0).cornerTitle;
        if (corner_title != null && !corner_title.equals("")) {
            mBinding.textNavigationBanner.setVisibility(View.VISIBLE);
            mBinding.textNavigationBanner.setText(corner_title);
        }
        ArrayList<String> listImage = new ArrayList<>();

        for (LnbItem item : listRollingBanner)
            listImage.add(item.imageUrl);

        // The first banner's width and height size all pages. If parsing fails, both resize values
        // stay 0, the exception goes to Crashlytics, and ImageAdapter receives 0 and 0.
        int orgWidth;
        int orgHeight;
        int resizeWidth = 0;
        int resizeHeight = 0;
        try {
            orgWidth = Integer.parseInt(listRollingBanner.get(0).imageWidth);
            orgHeight = Integer.parseInt(listRollingBanner.get(0).imageHeight);
            Logger.e("devtag originWidth=" + orgWidth + "//originHeight=" + orgHeight);
            resizeWidth = ResolutionUtils.getResolutionWidth(orgWidth);
            resizeHeight = ResolutionUtils.getResolutionHeight(orgWidth, orgHeight, resizeWidth);
            Logger.e("devtag resolutionWidth=" + resizeWidth + "//resolutionHeight=" + resizeHeight);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("setBanner Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ImageAdapter imageAdapter = new ImageAdapter(requireContext(), listImage,
                position -> {
                    if (isTopWebActivity()) {
                        loadWebViewOnWebActivity(listRollingBanner.get(position).linkUrl, "BRMHM");
                    } else {
                        Utils.startWebView(requireContext(), listRollingBanner.get(position).linkUrl, "BRMHM", true);
                    }

                    String position_str = (position < 9) ? "0" + (position + 1) : "" + (position + 1);
                    try {
                        DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                                "leftslide", "banner_" + position_str, "", "", preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("listRollingBanner loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                , true, resizeWidth, resizeHeight);

        // Built for every list, but used only when there are two or more images.
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(imageAdapter);
        final int listSize = listImage.size();

        // A single banner is shown without an indicator or auto-scroll; two or more use the
        // wrapping adapter and advance every 5000 ms.
        if (listSize == 1) {
            mBinding.pagerLnbNavigation.setAdapter(imageAdapter);
            mBinding.indicatorLnbNavigation.setVisibility(View.GONE);
        } else {
            mBinding.pagerLnbNavigation.setAdapter(adapter);
            mBinding.pagerLnbNavigation.setInterval(5000L);
            mBinding.pagerLnbNavigation.startAutoScroll();

            // keeps the indicator in sync with the infinite pager position
            ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Maps the pager's virtual page to a banner index using the current item
                    // rather than the callback argument: with 3 banners, item 7 gives 7 % 3 = 1.
                    int realPosition = mBinding.pagerLnbNavigation.getCurrentItem() % listSize;
                    mBinding.indicatorLnbNavigation.setSelection(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            };

            // One indicator dot per banner, starting on the first, which matches realPosition 0
            // before any scroll.
            mBinding.indicatorLnbNavigation.init(listSize, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
            mBinding.indicatorLnbNavigation.setSelection(0);
            mBinding.pagerLnbNavigation.addOnPageChangeListener(mPagerListener);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved
        // its state does not throw IllegalStateException.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Closes without a state-loss check and clears currentInstance, so getInstance returns
        // null afterwards.
        dismissAllowingStateLoss();
        Logger.i("NavigationDialogFragment is dismissed");
        currentInstance = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to full screen and applies the slide animation style;
            // this is done in onStart because the window exists by then.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user JSON decides the header: non-empty means logged in. Because this runs on
        // every resume, returning from the login or join page updates the header, and the push
        // list is fetched again each time.
        String userData = preferenceUtils.getStringPrefs("KEY_USER_DATA");

        if (!userData.isEmpty())
            setLoginState(userData);
        else
            setLogoutState();

        initAlarm();
    }

    private void setLoginState(String jsonString) {
        Gson gson = new Gson();
        // Gson parses the stored JSON into UserData; the name is shown with the honorific suffix
        // appended.
        UserData user = gson.fromJson(jsonString, UserData.class);

        mBinding.textDialogNavigationLogin.setText(user.name + "님");
        mBinding.textDialogNavigationLogin.setOnClickListener(v -> {
            // In WebActivity a tap on the name only closes the dialog; elsewhere it opens the
            // my-page URL and leaves the dialog open.
            if (isTopWebActivity()) {
                dismiss();
            } else {
                Utils.startWebView(requireContext(), BoriBoriApp.URL_MY_PAGE, "BRMHM", true);
            }

            if (Utils.isLogin(preferenceUtils)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "mypage", preferenceUtils);
            }
        });
        mBinding.textDialogNavigationJoin.setText(R.string.logout);

        mBinding.textDialogNavigationJoin.setOnClickListener(view ->
                DialogHelper.showLogoutDialog(requireContext(), (dialog, which) -> {
                    // Only the positive button acts. Logout is logged while still logged in, then
                    // Utils.setLogout clears the login, the header switches back, and the push
                    // list is fetched again. If MainActivity is current, Utils.goMain is called,
                    // and the dialog closes.
                    if (which == Dialog.BUTTON_POSITIVE) {
                        if (Utils.isLogin(preferenceUtils)) {
                            DataStoryUtils.loggingDataStory(getContext(), "common", "logout", preferenceUtils);
                        }
                        Utils.setLogout(getContext(), preferenceUtils);
                        setLogoutState();
                        initAlarm();
                        if (BoriBoriApp.getCurrentActivity() != null && BoriBoriApp.getCurrentActivity().getClass().getSimpleName().equals("MainActivity"))
                            Utils.goMain(getContext());
                        dismiss();
                    }
                }));
    }

    private void setLogoutState() {
        // Resets both header labels and replaces the listeners that setLoginState installed.
        mBinding.textDialogNavigationLogin.setText("로그인");
        mBinding.textDialogNavigationLogin.setOnClickListener(v -> {
            if (isTopWebActivity()) {
                loadWebViewOnWebActivity(BoriBoriApp.URL_LOGIN, "BRMHM");
            } else {
                Utils.startWebView(requireContext(), BoriBoriApp.URL_LOGIN, "BRMHM", true);
            }

            // The login and join taps are logged only while no user is logged in.
            if (!Utils.isLogin(preferenceUtils)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                        "leftslide", "login", "", "", preferenceUtils);
            }
        });
        mBinding.textDialogNavigationJoin.setText("회원가입");

        mBinding.textDialogNavigationJoin.setOnClickListener(v -> {
            if (isTopWebActivity()) {
                loadWebViewOnWebActivity(BoriBoriApp.URL_JOIN, "BRMHM");
            } else {
                Utils.startWebView(requireContext(), BoriBoriApp.URL_JOIN, "BRMHM", true);
            }

            if (!Utils.isLogin(preferenceUtils)) {
                DataStoryUtils.loggingDataStory(getContext(), "common", "common",
                        "leftslide", "join", "", "", preferenceUtils);
            }
        });
    }

    /**
     * Matches the current activity by simple class name; returns false when the app has no current
     * activity recorded.
     */
    private boolean isTopWebActivity() {
        return BoriBoriApp.getCurrentActivity() != null &&
                BoriBoriApp.getCurrentActivity().getClass().getSimpleName().equals("WebActivity");
    }

    /**
     * Must be called only after isTopWebActivity() returned true, since the current activity is
     * cast to WebActivity; the dialog is dismissed after the page is handed over.
     */
    private void loadWebViewOnWebActivity(String url, String menuName) {
        Logger.i("TopActivity is " + BoriBoriApp.getCurrentActivity().getClass().getSimpleName());
        ((WebActivity) BoriBoriApp.getCurrentActivity()).loadWebView(url, menuName);
        dismiss();
    }
}
