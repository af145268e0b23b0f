/*
 * Defines a fixed, ordered set of named constants, each built with an integer and a string, plus a
 * lookup that turns an index back into a constant's name. The lookup goes by declaration position
 * rather than by the integer given to each entry, so callers depend on the order of this list.
 */
package com.ixrerex.boribori.util

/**
 * Declaration order fixes each entry's ordinal, starting at 0 with BEST_TAB. Inserting, removing
 * or moving an entry therefore shifts the name that findItem returns for every later index.
 */
enum class ViewType(typeCode: Int, typeStr: String) {

    BEST_TAB(100, "BEST_TAB"),              // 베스트 탭
    BEST_TITLE(101, "BEST_TITLE"),            // 베스트 타이틀
    BEST_SUB_TAB(102, "BEST_SUB_TAB"),          // 서브 탭
    BEST_FILTER(103, "BEST_HOT_DEAL"),          // 필터
    BEST_ITEM(104, "BEST_ITEM"),            // 베스트 상품 아이템
    BEST_BRAND(105, "BEST_BRAND"),            // 베스트 브랜드
    BEST_BRAND_PRODUCT(106, "BEST_BRAND_PRODUCT"),  // 베스트 브랜드 - 상품

    /**
     * The ordinal count carries on here, so BM_GS_033 has ordinal 7, after BEST_BRAND_PRODUCT at
     * 6, whatever integer it is built with.
     */
    BM_GS_033(105, "BM_GS_033"),
    BM_GS_035(106, "BM_GS_035"),
    BM_GS_036(136, "BM_GS_036"),
    BM_GS_037(107, "BM_GS_037"),
    BM_GS_038(108, "BM_GS_038"),
    BM_GS_039(109, "BM_GS_039"),
    BM_GS_040(110, "BM_GS_040"),
    BM_GS_041(111, "BM_GS_041"),
    BM_GS_043(143, "BM_GS_043"),
    BM_GS_044(112, "BM_GS_044"),
    BM_GS_045(113, "BM_GS_045"),
    BM_GS_046(114, "BM_GS_046"),
    BM_GS_047(115, "BM_GS_047"),
    BM_GS_048(116, "BM_GS_048"),
    BM_GS_049(117, "BM_GS_049"),
    BM_GS_050(118, "BM_GS_050"),
    BM_GS_051(119, "BM_GS_051"),
    BM_GS_052(120, "BM_GS_052"),
    BM_GS_053(121, "BM_GS_053"),
    BM_GS_054(122, "BM_GS_054"),
    BM_GS_055(123, "BM_GS_055"),
    BM_GS_056(124, "BM_GS_056"),
    BM_GS_057(124, "BM_GS_057"),
    BM_GS_058(158, "BM_GS_058"),
    BM_GS_060(160, "BM_GS_060"),
    BM_GS_062(162, "BM_GS_062"),
    BM_GS_064(164, "BM_GS_064"),
    BM_GS_066(166, "BM_GS_066"),
    BM_GS_067(167, "BM_GS_067"),
    BM_GS_069(169, "BM_GS_069"),
    BM_GS_072(172, "BM_GS_072"),
    BM_GS_075(175, "BM_GS_075"),
    BM_GS_078(178, "BM_GS_078"),
    BM_GS_079(179, "BM_GS_079"),
    BM_GS_080(180, "BM_GS_080"),
    BM_GS_083(183, "BM_GS_083"),
    BM_GS_084(184, "BM_GS_084"),
    BM_GS_085(185, "BM_GS_085"),
    BM_GS_087(187, "BM_GS_087"),
    BM_GS_088(188, "BM_GS_088"),
    BM_GS_089(189, "BM_GS_089"),
    BM_GS_090(190, "BM_GS_090"),
    BM_GS_091(191, "BM_GS_091"),
    BM_GS_092(192, "BM_GS_092"),
    BM_GS_099(199, "BM_GS_099"),
    BM_GS_100(1100, "BM_GS_100"),
    BM_GS_101(1101, "BM_GS_101"),
    BM_GS_102(1102, "BM_GS_102"),
    BM_GS_103(1103, "BM_GS_103"),
    BM_GS_109(1109, "BM_GS_109"),
    BM_GS_110(1110, "BM_GS_110"),
    BM_GS_111(1111, "BM_GS_111"),
    BM_GS_112(1112, "BM_GS_112"),
    BM_GS_113(1113, "BM_GS_113"),
    BM_GS_114(1114, "BM_GS_114"),
    BM_BF_024(224, "BM_BF_024"),
    BM_BF_025(225, "BM_BF_025"),
    BM_BF_026(226, "BM_BF_026"),
    BM_BF_027(227, "BM_BF_027"),
    BM_BF_028(228, "BM_BF_028"),
    BM_BF_030(230, "BM_BF_030"),
    BM_BF_031(231, "BM_BF_031"),
    BM_BF_032(232, "BM_BF_032"),
    BM_BF_036(236, "BM_BF_032"),
    BM_BF_037(237, "BM_BF_037"),
    BM_BF_039(239, "BM_BF_039"),
    BM_BF_040(238, "BM_BF_040"),
    BM_BF_041(241, "BM_BF_041"),
    BM_BF_042(242, "BM_BF_042"),
    BM_BF_045(245, "BM_BF_045"),
    BM_BF_046(246, "BM_BF_046"),
    BM_BF_047(247, "BM_BF_047"),
    BM_BF_049(249, "BM_BF_049"),
    BM_BF_053(253, "BM_BF_053"),
    BM_BF_057(257, "BM_BF_057"),
    BM_BF_058(258, "BM_BF_058"),
    BM_BF_060(259, "BM_BF_060"),
    BM_BF_063(263, "BM_BF_063"),
    BM_BF_064(264, "BM_BF_064"),
    BM_CH_007(307, "BM_CH_007"),
    BM_FM_023(425, "BM_FM_023"),
    BM_FM_025_TAB(426, "BM_FM_025_TAB"),
    BM_FM_025_FILTER(427, "BM_FM_025_FILTER"),
    BM_FM_025(428, "BM_FM_025"),
    BM_FM_027(429, "BM_FM_027"),
    BM_FM_028(430, "BM_FM_028"),
    BM_FM_029(431, "BM_FM_029"),
    BM_FM_032(432, "BM_FM_032"),
    BM_FM_034(433, "BM_FM_034"),
    BM_FM_035(434, "BM_FM_035"),
    BM_FM_038(438, "BM_FM_038"),
    BM_FM_039(439, "BM_FM_039"),
    BM_CM_010(510, "BM_CM_010"),
    BM_CM_012(512, "BM_CM_012"),
    //이벤트
    EVENT_USER_INFO(600, "EVENT_USER_INFO"),      // 이벤트 유저정보
    EVENT_ITEM(601, "EVENT_ITEM"),          // 이벤트

    COPYRIGHT(700, "COPYRIGHT"),            // 저작권

    HEADER_TITLE(800, "HEADER_TITLE"),          // 헤더 타이틀

    FILTER_TAB(900, "FILTER_TAB"),
    FILTER_SORT(901, "FILTER_SORT"),
    FILTER_ITEM(902, "FILTER_ITEM"),
    FILTER_EMPTY(903, "FILTER_EMPTY"),

    HOT_DEAL_TITLE(904, "HOT_DEAL_TITLE"),
    HOT_DEAL_ITEM(905, "HOT_DEAL_ITEM"),
    HOT_DEAL_NO_ITEM(906, "HOT_DEAL_NO_ITEM"),

    BRAND_BANNER_ITEM(907, "BRAND_BANNER_ITEM"),
    BRAND_MAIN_ITEM(908, "BRAND_MAIN_ITEM"),


    /**
     * DEFAULT is declared last, so it holds the largest ordinal. The -1 passed to it is not its
     * ordinal, so findItem(-1) returns null rather than "DEFAULT".
     */
    DEFAULT(-1, "DEFAULT");

    /**
     * Lets callers write ViewType.findItem(n) without holding an entry.
     */
    companion object {
        // Matches the given value against each entry's ordinal, not its type code.
        fun findItem(typeCode: Int): String? {
            // values() builds a fresh array on each call, and find scans it from the start.
            // Ordinals are unique, so at most one entry can match, and any value below 0 or at or
            // above the entry count yields null. The result is the constant's declared name, so
            // findItem(0) gives "BEST_TAB", not the string passed to the constructor.
            return values().find { it.ordinal == typeCode }?.name
        }
    }
}
