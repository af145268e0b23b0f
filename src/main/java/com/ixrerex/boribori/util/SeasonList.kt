/*
 * Season labels with two-digit keys; findItem matches on key only, so "03" gives FALL and text
 * never matches.
 */
package com.ixrerex.boribori.util

enum class SeasonList(val text: String, val key: String) {
    SPRING("봄","01"),
    SUMMER("여름","02"),
    FALL("가을","03"),
    WINTER("겨울","04"),
    FOUR_SEASONS("사계절","05");

    companion object {
        fun findItem(key: String?) = values().find { it.key == key }
    }
}
