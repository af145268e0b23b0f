/*
 * Backs a tab ViewPager whose page count is nine times the real tab list, so each adapter position
 * is folded back onto a real tab as position modulo the number of fragments. The fragments,
 * gnbList, titles and subTitles lists are read in parallel by that folded index. getItem swaps in
 * a new fragment for a tab, built from its dispCtgrNo, when the stored one is already added.
 * setPrimaryItem sends tab-view logs each time the shown fragment changes. The other getters
 * return the title, subtitle, category code and tag page code for the same folded index.
 */
package com.ixrerex.boribori.adapter.common;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.data.api.MobileResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.ui.main.BestFragment;
import com.ixrerex.boribori.ui.main.DealFragment;
import com.ixrerex.boribori.ui.main.ListFragment;
import com.ixrerex.boribori.ui.main.PlanFragment;
import com.ixrerex.boribori.util.DataStoryUtils;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored by reference, not copied, so getItem's replacements also show up in the list the
     * caller passed in. gnbList and titles need an entry for each of its indexes; a shorter
     * subTitles only yields empty subtitles.
     */
    private List<Fragment> fragments;
    private List<MobileResponse.Gnb> gnbList;
    private List<String> titles;
    private List<String> subTitles;
    private PreferenceHelper preferenceUtils;
    /**
     * Holds the last fragment passed to setPrimaryItem, compared by identity so logging fires once
     * per page change.
     */
    private Fragment currentFragment;
    /**
     * Null when built with the six-argument constructor, and that null is then handed to every
     * fragment getItem creates.
     */
    private LiveBannerItem liveBannerItem;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<MobileResponse.Gnb> gnb, List<String> titles, List<String> subTitles, PreferenceHelper preferenceUtils) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the primary page reaches the resumed
        // state; the other kept pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.gnbList = gnb;
        this.titles = titles;
        this.subTitles = subTitles;
        this.preferenceUtils = preferenceUtils;

    }

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<MobileResponse.Gnb> gnb, List<String> titles, List<String> subTitles, PreferenceHelper preferenceUtils, LiveBannerItem liveBannerItem) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.gnbList = gnb;
        this.titles = titles;
        this.subTitles = subTitles;
        this.preferenceUtils = preferenceUtils;
        this.liveBannerItem = liveBannerItem;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this again and again for the same page during layout and scrolling, so
        // the identity check keeps logging to one event per change of the visible fragment.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);

            // Positions repeat every fragments.size(): with 4 tabs, positions 1 and 13 both map to
            // tab 1.
            int realPosition = position % fragments.size();

            String dsCode = gnbList.get(realPosition).dsCode;
            int id = gnbList.get(realPosition).dispCtgrNo;
            // Three categories log a fixed code in place of their server-supplied dsCode; all
            // others keep dsCode as given.
            if (id == 6599) {
                dsCode = "home";
            } else if (id == 6600) {
                dsCode = "best";
            } else if (id == 28080) {
                dsCode = "planshop";
            }
            DataStoryUtils.loggingDataStory(currentFragment.getContext(), "BRMHM", "main", "gnb", dsCode, "", "", preferenceUtils);

            // An empty value falls back to a default n_m2 parameter; a null would pass through and
            // be concatenated as the text null.
            String n_m = BoriBoriApp.getMnm();
            if ("".equals(n_m)) {
                n_m = "b_hybrid_m";
            }
            // Tracking failures are sent to Crashlytics and swallowed, so a logging error cannot
            // break paging.
            try {
                String wlAppUrl = "http://app.tracker.example?_n_m2=" + n_m + "&_m=BRMHM&_d="+"app"+"&_c=";
                WLAppTrackLogging.logging(currentFragment.getContext(), wlAppUrl);
                Logger.e("devuser tab click datastory Log=" + wlAppUrl);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("tab click swipe error");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // The base class must still run to move the previous page out of the primary state and the
        // new one in.
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        int positionReal = position % fragments.size();
        Fragment f = fragments.get(positionReal);
        MobileResponse.Gnb item = gnbList.get(positionReal);
        // A fragment that is already added cannot be handed out again for another virtual position
        // of the same tab, so a new instance for that tab's category replaces it in the list
        // before it is returned; a fragment not yet added is returned as stored.
        if (f!= null && f.isAdded()) {
            if (item.dispCtgrNo == 6600) { //베스트
                fragments.set(positionReal, BestFragment.newInstance(liveBannerItem));
            } else if (item.dispCtgrNo == 23168) { //특가
                fragments.set(positionReal, DealFragment.newInstance(liveBannerItem));
            } else if (item.dispCtgrNo == 28080) { //기획전
                fragments.set(positionReal, PlanFragment.newInstance(item.dispCtgrNo, item.mcTmpltNo, "BRMPL",liveBannerItem));
            } else { //홈 포함 나머지 탭
                // Page code passed to ListFragment; unlisted categories get an empty code, and the
                // best, deal and plan categories never reach this branch.
                String pageCode;

                if (item.dispCtgrNo == 6599) pageCode = "BRMHM"; //홈
                else if (item.dispCtgrNo == 24542) pageCode = "BRMOU";
                else if (item.dispCtgrNo == 23248) pageCode = "BRMMT";
                else if (item.dispCtgrNo == 6604) pageCode = "BRMSP";
                else if (item.dispCtgrNo == 23249) pageCode = "BRMCM";
                else if (item.dispCtgrNo == 23251) pageCode = "BRMEV";
                else if (item.dispCtgrNo == 6601) pageCode = "BRMOD";
                else if (item.dispCtgrNo == 24501) pageCode = "BRMTH1";
                else if (item.dispCtgrNo == 6606) pageCode = "BRMTH2";
                else if (item.dispCtgrNo == 26090) pageCode = "BRMLV";
                else if (item.dispCtgrNo == 6603) pageCode = "BRMSP2";
                else if (item.dispCtgrNo == 24552) pageCode = "BRMTM1";
                else if (item.dispCtgrNo == 24562) pageCode = "BRMTM2";
                else if (item.dispCtgrNo == 24572) pageCode = "BRMTM3";
                else if (item.dispCtgrNo == 6602) pageCode = "BRMSP3";
                else pageCode = "";

                fragments.set(positionReal, ListFragment.newInstance(item.dispCtgrNo, item.mcTmpltNo, pageCode, liveBannerItem));
            }
        }
        Logger.i("FRAGMENT TEST , index = " + positionReal + " dispCtgrNo= " + item.dispCtgrNo + " mcTmpltNo= " + item.mcTmpltNo);
        return fragments.get(positionReal);
    }

    @Override
    public int getCount() {
        // Nine copies of the tab set give the feel of endless swiping; for example 5 tabs yield 45
        // positions, and an empty fragment list gives 0.
        return fragments.size() * 9;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int realPosition = position % fragments.size();
        return titles.get(realPosition);
    }

    public String getSubTitle(int position) {
        String subTitle = "";
        // Any failure, such as a subtitle list shorter than the tab list or an empty fragment list
        // making the modulo divide by zero, yields an empty subtitle.
        try {
            int realPosition = position % fragments.size();
            subTitle = subTitles.get(realPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subTitle;
    }

    /**
     * Indexes the list without folding, so the position must already be a real tab index below
     * fragments.size().
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public String getDispCtgrNo(int position) {
        int realPosition = position % fragments.size();
        String ctgrNo = Integer.toString(gnbList.get(realPosition).dispCtgrNo);
        // Pads to a D plus five-digit form: 6599 becomes D06599 and 23168 stays D23168; a
        // three-digit number still gets only one zero, as in D0123.
        if (ctgrNo.length() < 5) {
            return "D0" + ctgrNo;
        } else {
            return "D" + ctgrNo;
        }
    }

    // 태깅용 페이지 코드 반환
    public String getTagPageCode(int position) {
        // Uses the same mapping as the ListFragment codes in getItem, plus codes for the best and
        // deal categories; category 28080 and any unlisted category return an empty string here.
        int realPosition = position % fragments.size();
        MobileResponse.Gnb item = gnbList.get(realPosition);
        String pageCode;
        if (item.dispCtgrNo == 6599) pageCode = "BRMHM"; //홈
        else if (item.dispCtgrNo == 6600) pageCode = "BRMBE"; //베스트
        else if (item.dispCtgrNo == 23168) pageCode = "BRMRE"; //특가
        else if (item.dispCtgrNo == 24542) pageCode = "BRMOU";
        else if (item.dispCtgrNo == 23248) pageCode = "BRMMT";
        else if (item.dispCtgrNo == 6604) pageCode = "BRMSP";
        else if (item.dispCtgrNo == 23249) pageCode = "BRMCM";
        else if (item.dispCtgrNo == 23251) pageCode = "BRMEV";
        else if (item.dispCtgrNo == 6601) pageCode = "BRMOD";
        else if (item.dispCtgrNo == 24501) pageCode = "BRMTH1";
        else if (item.dispCtgrNo == 6606) pageCode = "BRMTH2";
        else if (item.dispCtgrNo == 26090) pageCode = "BRMLV";
        else if (item.dispCtgrNo == 6603) pageCode = "BRMSP2";
        else if (item.dispCtgrNo == 24552) pageCode = "BRMTM1";
        else if (item.dispCtgrNo == 24562) pageCode = "BRMTM2";
        else if (item.dispCtgrNo == 24572) pageCode = "BRMTM3";
        else if (item.dispCtgrNo == 6602) pageCode = "BRMSP3";
        else pageCode = "";
        return pageCode;
    }
}
