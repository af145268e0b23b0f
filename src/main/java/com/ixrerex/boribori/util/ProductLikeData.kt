/*
 * Keeps liked product codes in memory only, with the newest first.
 */
package com.ixrerex.boribori.util

object ProductLikeData {

    //상품 좋아요 정보
    var productCodes: MutableList<String> = arrayListOf()

    /**
     * Null is ignored, and duplicates are not checked.
     */
    fun addProductCode(productCode: String?) {
        productCode?.let { newCode ->
            productCodes.add(0, newCode)
        }
    }

    fun removeProductCode(productCode: String?) {
        productCodes.remove(productCode)
    }

    fun containsProductCode(productCd: String): Boolean {
        return productCodes.any { it == productCd }
    }

}
