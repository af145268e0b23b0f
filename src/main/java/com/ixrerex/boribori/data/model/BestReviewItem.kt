/*
 * Holds one best-review entry: a product's identifiers, images and review totals beside one
 * reviewer's text, rating, media and up to two options, passable between Android components as a
 * Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties; every one has a default,
 * so a no-argument constructor also exists.
 */
@Parcelize
data class BestReviewItem (
    var prdNo : Long = 0,
    var siteCd : String? = "",
    var prdCd : String? = "",
    var prdNm : String? = "",
    var prdImg : String? = "",
    var appPrdDtlUrl : String? = "",
    var appPrdImgUrl : String? = "",
    var prdReviewQty : String? = "",
    var prdReviewStar : String? = "",
    var reviewCreateDt : String? = "",
    var reviewText : String? = "",
    var reviewStar : Int? = 0,
    var reviewVideo : String? = "",
    var reviewVideoLarge : String? = "",
    var reviewImage : String? = "",
    var reviewImageLarge : String? = "",
    var userNm : String? = "",
    var optNm1 : String? = "",
    var optVal1 : String? = "",
    var optNm2 : String? = "",
    var optVal2 : String? = ""
) : Parcelable
