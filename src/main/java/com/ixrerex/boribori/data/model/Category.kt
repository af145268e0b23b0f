/*
 * Recursive category data that Moshi reads from JSON and that Android can pass along as a
 * Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so any JSON key may be absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "ctgr1")
    var ctgr1: Category? = null,
    @Json(name = "ctgr2")
    var ctgr2: Category? = null,
    @Json(name = "ctgr3")
    var ctgr3: Category? = null,
    @Json(name = "buckets")
    var buckets: List<Buckets>? = null
) : Parcelable
