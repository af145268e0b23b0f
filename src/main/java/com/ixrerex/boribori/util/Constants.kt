/*
 * Gathers the app's shared values in one singleton: lookup keys, signal names, event names, hosts
 * and the page URLs built from them. Most members are const val, so their values are inlined at
 * each use and can't change at runtime. The hosts feed the base URLs, which in turn prefix many
 * page URLs, so editing a host moves every URL built on it. Only searchUrl, mainTabs and allTabs
 * are runtime state, shared by every caller of the object.
 */
package com.ixrerex.boribori.util

object Constants {
    /**
     * Each KEY_ value is a lookup name, and the writer and reader of a value match on the string
     * itself, case included. If one of these strings changes, anything stored under the old string
     * is no longer found.
     */
    const val DS_CODE_KEY = "KEY_DS_CODE"
    const val PLP_BORI_KEY = "KEY_PLP_BORI"
    const val PC_ID_KEY = "KEY_PC_ID"
    const val GND_CD_KEY = "KEY_GND_CD"
    const val GNB_KEY = "KEY_GNB"
    const val STRIP_BANNER_KEY = "KEY_STRIP_BANNER"
    /**
     * SIGNAL_ values are separate strings from the KEY_ ones, so a signal and a key on the same
     * topic, such as the strip banner, never compare equal.
     */
    const val STRIP_BANNER_MAIN_FULL_SIGNAL = "SIGNAL_STRIP_BANNER_MAIN_FULL"
    const val STRIP_BANNER_MAIN_SIGNAL = "SIGNAL_STRIP_BANNER_MAIN"
    const val DISPLAY_POPUP_KEY = "KEY_DISPLAY_POPUP"
    const val TOAST_SMALL_POPUP_KEY = "KEY_TOAST_SMALL_POPUP"
    const val TOAST_BIG_POPUP_KEY = "KEY_TOAST_BIG_POPUP"

    const val RECOMMEND_STATE_INFO_KEY = "KEY_RECOMMEND_STATE_INFO"
    const val LNB_CATEGORY_KEY = "KEY_LNB_CATEGORY"
    const val LNB_CATEGORY_CLOSED_SIGNAL = "SIGNAL_LNB_CATEGORY_CLOSED"
    const val LNB_RECOMMEND_BRAND_KEY = "KEY_LNB_RECOMMEND_BRAND"
    const val LNB_BANNER_KEY = "KEY_LNB_BANNER"
    const val LIVE_BANNER_KEY = "KEY_LIVE_BANNER"

    const val COMPANY_INFO_KEY = "KEY_COMPANY_INFO"
    const val GS112_USE_ALL_BTN_KEY = "KEY_GS112_USE_ALL_BTN"
    const val SHOP_LIVE_URL_KEY = "KEY_SHOP_LIVE_URL"

    //검색용
    const val SEARCH_KEYWORD_KEY = "KEY_SEARCH_KEYWORD"
    const val SEARCH_BRAND_NAME_KEY = "KEY_SEARCH_BRAND_NAME"
    const val SEARCH_BRAND_CD_KEY = "KEY_SEARCH_BRAND_CD"

    /**
     * HOST has no trailing slash while the other hosts end in one, and that carries into the base
     * URLs. So BASE_URL ends at the host name and the page paths below add their own leading
     * slash, while CF_API_BASE_URL, APIX_BASE_URL, APIXR_BASE_URL and CSLOG_BASE_URL already end
     * in a slash.
     */
    const val HOST = "m.shop.example"
    const val CF_API_HOST = "cf-api.shop.example/"
    const val APIX_HOST = "apix.shop.example/"
    const val APIXR_HOST = "apixr.shop.example/"
    /**
     * String templates over const vals are folded at compile time, which is what lets BASE_URL and
     * every URL built on it stay const. For example, HOME_URL resolves to BASE_URL followed by
     * /home.
     */
    const val BASE_URL = "https://${Constants.HOST}"
    const val CF_API_BASE_URL = "https://${Constants.CF_API_HOST}"
    const val APIX_BASE_URL = "https://${Constants.APIX_HOST}"
    const val APIXR_BASE_URL = "https://${Constants.APIXR_HOST}"
    const val CSLOG_HOST = "cslog.shop.example/"
    const val CSLOG_BASE_URL = "https://${Constants.CSLOG_HOST}"
    const val CUSTOM_PAGE_VIEW_EVENT = "custom_page_view"
    const val SPLASH_SCREEN_NAME = "splash"
    const val EMPTY_STRING = ""
    const val ACCOUNT_NUMBER = "YOUR_ACCOUNT_NUMBER"
    const val SITE_TYPE_CODE = "2"
    const val AREA_CODE = "002"
    const val REF_KEY = "KEY_REF_KEY"
    const val REF_VALUE_KEY = "KEY_REF_VALUE"
    const val CODE_01 = "01"
    const val CODE_02 = "02"
    const val GROUP_CODE_I = "I"
    const val GROUP_CODE_A = "A"

    const val AGE_TAB_CLICK_INDEX_KEY = "key_age_tab_click_index"
    const val KAKAO_CHAT_URL = "https://pf.kakao.com/_example/chat"
    const val TERMS_URL = "https://m.shop.example/member/policy/use"
    const val PRIVACY_URL = "https://m.shop.example/member/policy/privacy"
    const val YOUTH_JOIN_POLICY_URL = "https://m.shop.example/member/policy/joinYouth"
    const val WARRANTY_URL = "https://m.shop.example/footer/warranty"
    const val CUSTOMER_URL = "https://m.shop.example/customer"
    const val COMPANY_URL = "https://www.company.example/"
    const val FTC_URL = "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000"
    const val AFFILIATE_URL = "https://affiliate.example/affiliate?siteCd=2"
    const val INSTAGRAM_URL = "https://www.instagram.com/example_shop/"
    const val YOUTUBE_URL = "https://m.youtube.com/channel/EXAMPLE_CHANNEL"
    const val ITEM_IMAGE_URL_KEY = "item_image_url"
    /**
     * These two point at the same login page and differ only in the prePage query value.
     */
    const val LOGIN_HOME_URL = "https://m.shop.example/member/login?prePage=appHome"
    const val LOGIN_GNB_URL = "https://m.shop.example/member/login?prePage=appGnb"
    const val PUSH_TYPE_KEY = "pushType"
    const val PLATFORM_TYPE_KEY = "platform_type"
    const val PARTNER_ID_KEY = "partner_id"
    const val ML_VALUE = "ML"
    const val HU_VALUE = "HU"
    const val MOBILE_ANDROID_VALUE = "Mobile_Android"
    const val HYBRID_M_VALUE = "b_hybrid_m"
    /**
     * Same scheme text that the base URLs above put in front of each host.
     */
    const val HTTPS_PREFIX = "https://"

    const val NATIVE_GATE_URL = "https://m.shop.example/nativeGate"
    const val EVENT_PUSH_KEY = "key_event_push"
    const val ORDER_PUSH_KEY = "key_order_push"
    const val NIGHT_PUSH_KEY = "key_night_push"
    const val EMAIL_PUSH_KEY = "key_email_push"
    const val SMS_PUSH_KEY = "key_sms_push"

    const val FRIENDS_BADGE = "FRIENDS"
    const val VIP_BADGE = "VIP"
    const val VVIP_BADGE = "VVIP"
    const val FAMILY_BADGE = "FAMILY"
    const val NEW_BADGE = "NEW"

    const val SLOT_TITLE_KEY = "KEY_SLOT_TITLE"
    const val SLOT_NAME_KEY = "KEY_SLOT_NAME"

    /**
     * Four separate names each hold 10, so changing one leaves the other three at 10.
     */
    const val CONFIG_VALUE_10A = 10
    const val CONFIG_VALUE_10B = 10
    const val CONFIG_VALUE_10C = 10
    const val CONFIG_VALUE_10D = 10
    const val CONFIG_VALUE_11 = 11
    const val CONFIG_VALUE_12 = 12
    const val CONFIG_VALUE_13 = 13
    const val CONFIG_VALUE_14 = 14

    /**
     * Ends with the equals sign, so the parameter value is appended straight after it with no
     * separator.
     */
    const val CACHE_DATE_PARAM = "cacheDt="

    const val WEB_LINK_KEY = "KEY_WEB_LINK"
    const val KAKAO_LINK_KEY = "KEY_KAKAO_LINK"
    const val DEEP_LINK_KEY = "KEY_DEEP_LINK"
    const val DATA_LINK_KEY = "DATA_LINK"

    /**
     * Written as a plain string rather than a class reference, so the compiler won't catch a
     * rename or move of that class and this value has to be edited by hand.
     */
    const val LAUNCHER_ACTIVITY_CLASS = "com.ixrerex.boribori.LauncherBori"

    //ADD PERFORMANCE
    const val ADD_PERFORMANCE_SCRIPT_KEY = "add_performance_script"
    const val AVAILABLE_PERFORMANCE_KEY = "avaliable_performance"

    const val CLOSE_POPUP_KEY = "key_close_popup"
    const val REVIEW_POPUP_TIME_PREF = "PREFS_REVIEW_POPUP_TIME"
    const val REVIEW_LAST_POPUP_TIME_PREF = "PREFS_REVIEW_LAST_POPUP_TIME"

    /**
     * Unlike the constants this is a var, so it can be replaced at runtime, and every reader of
     * Constants.searchUrl sees the latest assignment.
     */
    var searchUrl: String = "https://m.shop.example/search/"

    /**
     * Both lists are mutable and shared through the singleton, so a change made by one caller is
     * seen by all. allTabs inserts "exclusive" at index 3, which shifts later entries by one:
     * "brand" is index 3 here but index 4 in allTabs. Both lists end with an empty string.
     */
    val mainTabs: MutableList<String> =
        mutableListOf("hotdeal", "best", "event", "brand", "categories", "")
    val allTabs: MutableList<String> =
        mutableListOf("hotdeal", "best", "event", "exclusive", "brand", "categories", "")

    //STATES
    //home
    const val HOME_URL = "${Constants.BASE_URL}/home"
    const val DEAL_SIGNAL = "SIGNAL_DEAL"
    const val DEAL_URL = "${Constants.BASE_URL}/home/deal"
    const val BEST_SIGNAL = "SIGNAL_BEST"
    const val BEST_CATEGORY_SIGNAL = "SIGNAL_BEST_CATEGORY"
    const val BEST_URL = "${Constants.BASE_URL}/home/best"
    const val EVENT_SIGNAL = "SIGNAL_EVENT"
    const val EVENT_URL = "${Constants.BASE_URL}/home/event"
    const val TICKET_SIGNAL = "SIGNAL_TICKET"
    const val TICKET_URL = "${Constants.BASE_URL}/home/ticket"
    const val EXCLUSIVE_SIGNAL = "SIGNAL_EXCLUSIVE"
    const val EXCLUSIVE_URL = "${Constants.BASE_URL}/home/exclusive"
    /**
     * Ends in a slash, so an identifier can be appended directly to form a full brand page URL.
     */
    const val BRAND_URL = "${Constants.BASE_URL}/brand/"
    const val BOTTOM_TAB_HOME_SIGNAL = "SIGNAL_CLICK_BOTTOM_TAB_HOME"

    const val GATE_SIGNAL = "SIGNAL_GATE"
    const val GATE_URL = "${Constants.BASE_URL}/home/gate"
    const val DESIGNER_SIGNAL = "SIGNAL_DESIGNER"
    const val DESIGNER_URL = "${Constants.BASE_URL}/home/designer"
    const val SEASON1_SIGNAL = "SIGNAL_SEASON_1"
    const val SEASON1_URL = "${Constants.BASE_URL}/home/season1"
    const val SEASON4_SIGNAL = "SIGNAL_SEASON_4"
    const val SEASON4_URL = "${Constants.BASE_URL}/home/season4"
    const val GIFT_SIGNAL = "SIGNAL_GIFT"
    const val GIFT_URL = "${Constants.BASE_URL}/home/gift"
    const val PLP_SIGNAL = "SIGNAL_PLP"

    //my
    const val LOGIN_SIGNAL = "SIGNAL_LOGIN"
    const val LOGOUT_SIGNAL = "SIGNAL_LOGOUT"
    const val MEMBER_URL = "${Constants.BASE_URL}/member"
    const val MYPAGE_URL = "${Constants.BASE_URL}/mypage"
    const val LATEST_VIEWS_URL = "${Constants.BASE_URL}/mypage/latest-views"
    const val FAVORITE_URL = "${Constants.BASE_URL}/mypage/favorite"
    const val COUPON_URL = "${Constants.BASE_URL}/mypage/coupon"
    const val REVIEWS_URL = "${Constants.BASE_URL}/mypage/reviews"
    const val REWARD_POINTS_URL = "${Constants.BASE_URL}/mypage/reward-points"
    const val BENEFIT_URL = "${Constants.BASE_URL}/mypage/benefit"
    const val CART_URL = "${Constants.BASE_URL}/cart"

    //menu
    const val TAB_MOVE_SIGNAL = "SIGNAL_TAB_MOVE"
    const val LUXURY_SIGNAL = "SIGNAL_LUXURY"
    const val OUTLET_SIGNAL = "SIGNAL_OUTLET"

    //plus
    const val PLUS_SIGNAL = "SIGNAL_PLUS"
    const val PLUS_URL = "${Constants.BASE_URL}/home/plus"
    const val TOP_CLASS_SIGNAL = "SIGNAL_TOP_CLASS"
    const val TOP_CLASS_URL = "${Constants.BASE_URL}/home/topclass"

    /**
     * Event names are lower snake_case, unlike the upper-case KEY_ and SIGNAL_ values.
     */
    const val SEARCH_HOME_EVENT = "search_home"
    const val SEARCH_RESULT_EVENT = "search_result"
    const val SEARCH_NO_RESULT_EVENT = "search_no_result"

    /**
     * Fixed numbers rather than generated ones, so every use gets the same value. If one is posted
     * as a notification id, posting again with it replaces the earlier notification instead of
     * adding one.
     */
    const val DEFAULT_REQUEST_CODE = 1165
    const val DEFAULT_NOTIFICATION_ID = 10574

    const val PREFS_NAME = "BORI_PREFS"

    /**
     * Preference keys mix prefixes and case (BORI_, PREFS_, key_, Key_), and lookups match the
     * exact string, so the capital K in DEVICE_PUSH_ENABLE_KEY's value is part of the key.
     */
    const val BM_BF_030_PREF = "BORI_BM_BF_030"
    const val BM_BF_047_PREF = "BORI_BM_BF_047"
    const val GROUP_CATEGORY_PREF = "BORI_GROUP_CATEGORY"
    const val RECENT_PRODUCT_KEY = "key_recent_product"
    const val MARKETING_KEY = "key_marketing"
    const val DEVICE_PUSH_ENABLE_KEY = "Key_device_push_enable"
    const val PERMISSION_KEY = "key_permission"
    const val RECENT_PRODUCT_LIST_KEY = "key_recent_product_list"
    const val RECENT_PRODUCT_TEMP_LIST_KEY = "key_recent_product_temp_list"
    const val User_DATA_KEY = "key_user_data"
}
