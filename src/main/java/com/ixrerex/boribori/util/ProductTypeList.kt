/*
 * Product type labels, looked up by exact text; null or unmatched text returns null.
 */
package com.ixrerex.boribori.util

enum class ProductTypeList(val text: String){
    BORI_ONLY("보리단독"), // 보리단독
    SHOP_DIRECT("매장직배송"), // 매장직배송
    TV_SHOPING("TV쇼핑"), // TV쇼핑
    USED_PRODUCT("중고상품"); // 중고상품

    companion object {
        fun findItem(text: String?) = values().find { it.text == text }
    }
}
