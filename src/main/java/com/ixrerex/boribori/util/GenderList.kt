/*
 * Gender codes paired with display labels.
 */
package com.ixrerex.boribori.util

enum class GenderList(val key: String, val text: String) {
    MAIL("01", "남"), // 남
    FEMALE("02", "여"), // 여
    UNISEX("03", "남녀공용"); // 남녀공용

    companion object {
        /**
         * The key is tried first, and the text only when no key matches; for example, a null key
         * with text "남녀공용" gives UNISEX.
         */
        fun findItem(key: String?, text: String?) = values().find { it.key == key } ?: values().find { it.text == text }
    }
}
