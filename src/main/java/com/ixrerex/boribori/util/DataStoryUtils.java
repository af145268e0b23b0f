/*
 * Builds a tracking URL on a fixed domain from a page code plus category codes and sends it,
 * together with the logged-in member number, to WLAppTrackLogging. The three loggingDataStory
 * overloads run the same steps: join the query keys and values into one string, ask Utils.isLogin
 * whether a user is signed in, and if so read the JSON kept under "KEY_USER_DATA" and parse it
 * with Gson into UserData to take memNo. They then print the URL and send it. Each catches every
 * exception, so a failure never reaches the caller. The public constants are the page codes and
 * query prefixes that callers pass in.
 */
package com.ixrerex.boribori.util;

import android.content.Context;

import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.UserData;

public class DataStoryUtils {

    /**
     * Each query prefix already ends in "=", so the value is appended straight after it with no
     * separator.
     */
    private static final String CATEGORY_QUERY_KEY = "_c=";
    private static final String PAGE_QUERY_KEY = "_m=";
    private static final String USER_QUERY_KEY = "_u=";
    private static final String REFERRER_QUERY_KEY = "_r=";
    /**
     * Base of every tracking URL; the query string is attached after a literal "?".
     */
    public static final String DATA_STORY_DOMAIN = "http://app.datastory.example";

    public static final String m_common_page_code = "common";

    // 베스트 페이지 코드
    public static final String m_best_page_code = "BRMBE";
    // 기획전 페이지 코드
    public static final String m_plan_page_code = "BRMPL";
    // 전용관 페이지 코드
    public static final String m_store_page_code = "BRMOU";
    // ---------------------------------- 마트 ------------------------------------
    // 마트 페이지 코드
    public static final String m_mart_page_code = "BRMMT";
    // 탭 페이지 코드
    public static final String m_tab_page_code = "BRMHM";
    // 동적 페이지 코드
    public static final String m_dynamic_1_page_code = "BRMOD";
    public static final String m_dynamic_2_page_code = "BRMTH1";
    public static final String m_dynamic_3_page_code = "BRMTH2";
    public static final String m_dynamic_6_page_code = "BRMTM1";
    public static final String m_dynamic_7_page_code = "BRMTM2";
    public static final String m_dynamic_8_page_code = "BRMTM3";
    public static final String m_dynamic_9_page_code = "BRMSP3";

    // ---------------------------------- 아기사랑 ------------------------------------
    // 아기사랑 페이지 코드
    public static final String m_baby_page_code = "BRMSP";
    // 이벤트 페이지 코드
    public static final String m_event_page_code = "BRMEV";
    public static final String m_dynamic_5_page_code = "BRMSP2";

    public static final String m_dynamic_4_page_code = "BRMLV";

    // ---------------------------------- 커뮤니티 ------------------------------------
    // 커뮤니티 페이지 코드
    public static final String m_community_page_code = "BRMCM";

    // ---------------------------------- 특가 ------------------------------------
    // 특가 페이지 코드
    public static final String m_deal_page_code = "BRMRE";

    // ---------------------------------- 검색 ------------------------------------
    // 검색 페이지 코드
    public static final String m_search_page_code = "BRMSEHD";


    // ds_number
    public static final String m_ds_number = "dsNumber=";
    // 카테고리 코드1
    public static final String m_c1 = "_c1=";
    // 카테고리 코드2
    public static final String m_c2 = "_c2=";
    // 카테고리 코드3
    public static final String m_c3 = "_c3=";
    // 카테고리 코드4
    public static final String m_c4 = "_c4=";
    // 카테고리 코드5
    public static final String m_c5 = "_c5=";

    /**
     * Private so the class is only used through its static members.
     */
    private DataStoryUtils() {
    }

    /**
     * 데이터 스토리 로깅
     */
    public static void loggingDataStory(Context context, String pageCode, String categoryCode, PreferenceHelper helper) {
        try {
            String url = DATA_STORY_DOMAIN + "?"
                    + PAGE_QUERY_KEY + pageCode + "&"
                    + CATEGORY_QUERY_KEY + categoryCode + "&"
                    + REFERRER_QUERY_KEY;

            // Stays empty for a guest, so the tracker receives an empty member number rather than
            // null.
            String memNo = "";
            boolean isLogin = Utils.isLogin(helper);
            if (isLogin) {
                String userDataString = helper.getStringPrefs("KEY_USER_DATA");
                // If the stored JSON is missing or cannot be parsed, the resulting exception lands
                // in the catch below, and the tracking call is skipped.
                UserData user = new Gson().fromJson(userDataString, UserData.class);
                memNo = user.memNo;
            }

            // Printed at error level, with the member number included.
            Logger.e("dev0001 url=" + url + ", memNo =" + memNo);

            WLAppTrackLogging.logging(context, url, memNo);
        } catch (Exception e) {
            // The exception is only printed, so the caller can't tell whether the hit was sent.
            e.printStackTrace();
        }
    }

    /**
     * 데이터 스토리 로깅
     */
    public static void loggingDataStory(Context context, String pageCode, String categoryCode, String userId, PreferenceHelper helper) {
        try {
            // Same as the first overload, with the user id added after the empty referrer. For
            // example, userId "42" ends the URL in "&_r=&_u=42".
            String url = DATA_STORY_DOMAIN + "?"
                    + PAGE_QUERY_KEY + pageCode + "&"
                    + CATEGORY_QUERY_KEY + categoryCode + "&"
                    + REFERRER_QUERY_KEY
                    + "&"
                    + USER_QUERY_KEY + userId;


            String memNo = "";
            boolean isLogin = Utils.isLogin(helper);
            if (isLogin) {
                String userDataString = helper.getStringPrefs("KEY_USER_DATA");
                UserData user = new Gson().fromJson(userDataString, UserData.class);
                memNo = user.memNo;
            }

            Logger.e("dev0001 url=" + url + ", memNo =" + memNo);

            WLAppTrackLogging.logging(context, url, memNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 데이터 스토리 로깅
     *
     * @param context      {@link Context}
     * @param pageCode     페이지 코드
     * @param c1Code       카테고리 1 코드
     * @param c2Code       카테고리 2 코드
     * @param c3Code       카테고리 3 코드
     * @param c4Code       카테고리 4 코드
     * @param c5Code       카테고리 5 코드
     */
    public static void loggingDataStory(Context context, String pageCode, String c1Code, String c2Code,
                                        String c3Code, String c4Code, String c5Code, PreferenceHelper helper) {
        try {
            // Uses the five numbered category keys in place of "_c", then the empty referrer and a
            // fixed "_d=app". Example: codes "1","2","","","" give
            // "?_m=P&_c1=1&_c2=2&_c3=&_c4=&_c5=&_r=&_d=app".
            String url = DATA_STORY_DOMAIN + "?"
                    + PAGE_QUERY_KEY + pageCode + "&"
                    + m_c1 + c1Code + "&"
                    + m_c2 + c2Code + "&"
                    + m_c3 + c3Code + "&"
                    + m_c4 + c4Code + "&"
                    + m_c5 + c5Code + "&"
                    + REFERRER_QUERY_KEY + "&"
                    + "_d=" + "app";

            String memNo = "";
            boolean isLogin = Utils.isLogin(helper);
            if (isLogin) {
                String userDataString = helper.getStringPrefs("KEY_USER_DATA");
                UserData user = new Gson().fromJson(userDataString, UserData.class);
                memNo = user.memNo;
            }

            Logger.e("dev0001 loggingDataStory url=" + url + ", memNo =" + memNo);

            WLAppTrackLogging.logging(context, url, memNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
