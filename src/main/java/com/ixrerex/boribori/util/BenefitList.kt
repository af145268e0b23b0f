/*
 * Benefit labels, looked up by exact text; no match gives null.
 */
package com.ixrerex.boribori.util

enum class BenefitList(val text: String) {
    FREE_DELIVERY("무료배송"); // 무료배송

    companion object {
        fun findItem(text: String?) = values().find { it.text == text }
    }
}
