/*
 * An in-memory, process-wide list of liked brands: new likes go to the front, a fetched list can
 * replace it wholesale, and lookup and removal match on brandCd.
 */
package com.ixrerex.boribori.util

import android.util.Log
import com.ixrerex.boribori.data.model.BrandLikeItem

object BrandLikeData {
    var likedBrands = mutableListOf<BrandLikeItem>()

    fun addBrand(brand: BrandLikeItem) {
        // Index 0 puts the newest like first.
        likedBrands.add(0, brand)
    }

    fun replaceBrands(brands: List<BrandLikeItem>) {
        likedBrands.clear()
        likedBrands.addAll(brands)
    }

    fun containsBrand(brandCd: String): Boolean = likedBrands.any { it.brandCd == brandCd }

    fun removeBrand(brandCd: String) {
        try {
            likedBrands.removeAll {
                it.brandCd == brandCd
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BrandLikeData", "error message: ${e.message}")
        }
    }
}
