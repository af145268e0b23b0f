/*
 * Runs at most one Firebase Performance trace per PerformanceKey. App screen types, web URLs and
 * Selvedex URLs are each mapped to a key by the companion lookups, and a string with no key makes
 * the call do nothing. A started trace stays in the map until a stop for the same key, or
 * clearAll, ends it.
 */
package com.ixrerex.boribori.util

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object PerformanceTraceManager {
    /**
     * Only keys with a running trace are present, and removing an entry is the same step as
     * stopping it.
     */
    private val traceMap = mutableMapOf<PerformanceKey, Trace>()

    /**
     * True exactly when startWebTrace or stopWebTrace would map the URL to a key.
     */
    fun isWebTraceTarget(url: String): Boolean =
        PerformanceKey.fromWebUrl(url) != null

    /**
     * App용 trace: main, search 구분
     */
    fun startAppTrace(type: String) {
        PerformanceKey.fromAppType(type)?.let { startTrace(it) }
    }

    /**
     * 웹 전용 trace: product, promotion, cart, mypage 등 URL 기반
     */
    fun startWebTrace(url: String) {
        PerformanceKey.fromWebUrl(url)?.let { startTrace(it) }
    }

    /**
     * 애드브릭스 웹 전용 trace: product, cart URL 기반
     */
    fun startSelvedexTrace(url: String) {
        PerformanceKey.fromSelvedexType(url)?.let { startTrace(it) }
    }

    /**
     * trace 종료: App용
     */
    fun stopAppTrace(type: String) {
        PerformanceKey.fromAppType(type)?.let { stopTrace(it) }
    }

    /**
     * trace 종료: Web용 (URL 기반)
     */
    fun stopWebTrace(url: String) {
        PerformanceKey.fromWebUrl(url)?.let { stopTrace(it) }
    }

    /**
     * trace 종료: Adbrix용 (URL 기반)
     */
    fun stopSelvedexTrace(type: String) {
        PerformanceKey.fromSelvedexType(type)?.let { stopTrace(it) }
    }

    private fun startTrace(key: PerformanceKey) {
        // A second start for a running key keeps the first trace, so the measured time runs from
        // the earliest start.
        if (traceMap.containsKey(key)) return // 이미 시작됨
        val trace = FirebasePerformance.getInstance().newTrace(key.traceKey)
        trace.start()
        traceMap[key] = trace
    }

    private fun stopTrace(key: PerformanceKey) {
        // Stopping a key that was never started, or was already stopped, does nothing.
        traceMap.remove(key)?.stop()
    }

    fun clearAll() {
        traceMap.values.forEach { it.stop() }
        traceMap.clear()
    }

    enum class PerformanceKey(val baseKey: String) {
        MAIN("test_main_time"),
        PRODUCT("test_product_time"),
        PROMOTION("test_promotion_time"),
        MYPAGE("test_mypage_time"),
        CART("test_cart_time"),
        ORDER("test_order_time"),
        RECENTLY_PRODUCTS("test_recently_products_time"),
        SEARCH("test_search_time"),
        SEARCH_RESULT("test_searchfinish_time"),

        SELVEDEX_CART("test_selvedex_cart_time"),
        SELVEDEX_PRODUCT("test_selvedex_product_time");

        /** 실제 Firebase 키값 */
        val traceKey: String get() = baseKey

        companion object {
            fun fromAppType(type: String): PerformanceKey? = when {
                // Matching ignores case here, unlike the URL lookups; a type containing both
                // words, such as "appMainSearch", becomes MAIN.
                type.contains("appMain", true) -> MAIN
                type.contains("appSearch", true) -> SEARCH
                else -> null
            }

            fun fromWebUrl(url: String): PerformanceKey? = when {
                // Order settles overlaps: a URL holding both "product" and "cart" becomes PRODUCT,
                // and latest-views must be tested before plain mypage or it could never match.
                url.contains("product") -> PRODUCT
                url.contains("plan") -> PROMOTION
                url.contains("cart") -> CART
                url.contains("mypage") && url.contains("latest-views") -> RECENTLY_PRODUCTS
                url.contains("mypage") -> MYPAGE
                url.contains("search") -> SEARCH_RESULT
                else -> null
            }

            fun fromSelvedexType(url: String): PerformanceKey? = when {
                // Cart is tested first here, the reverse of the web lookup, so a URL with both
                // becomes SELVEDEX_CART.
                url.contains("cart") -> SELVEDEX_CART
                url.contains("product") -> SELVEDEX_PRODUCT
                else -> null
            }
        }

    }
}
