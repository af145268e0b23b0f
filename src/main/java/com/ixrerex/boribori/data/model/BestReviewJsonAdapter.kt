/*
 * Converts between JSON objects and BestReview instances with Moshi, covering 21 keys. Reading
 * walks the object once and matches each key by its index in the options table. It decodes each
 * value with one of three shared delegate adapters, and a per-field flag records which keys
 * actually appeared. After the object closes, a default BestReview is built and only the flagged
 * fields are copied onto it, so absent keys keep the class defaults while explicit JSON nulls
 * overwrite them. Writing emits all 21 keys in the same fixed order through the same delegates.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up the delegate adapters once, at construction; all parse
 * state lives in local variables of fromJson, so the adapter's own fields never change after
 * construction.
 */
class BestReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestReview>() {
    /**
     * Key order here is the contract with the when branches in fromJson: selectName returns the
     * position of the matched key (prdNo is 0, optVal2 is 20) or -1 for an unknown one, so
     * inserting or reordering a key means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "siteCd",
            "prdCd", "prdNm", "prdImg", "appPrdDtlUrl", "appPrdImgUrl", "prdReviewQty",
            "prdReviewStar", "reviewCreateDt", "reviewText", "reviewStar", "reviewVideo",
            "reviewVideoLarge", "reviewImage", "reviewImageLarge", "userNm", "optNm1", "optVal1",
            "optNm2", "optVal2")

    /**
     * Delegate for prdNo, the only Long-valued key; the last argument is the property name Moshi
     * uses in error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "prdNo")

    /**
     * One String adapter is shared by all 19 string-valued keys; the "siteCd" name passed in is
     * only the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "siteCd")

    /**
     * javaObjectType asks for the boxed Integer adapter rather than the primitive int one, and
     * Moshi's Integer adapter accepts JSON null, so reviewStar can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "reviewStar")

    /**
     * Consumes exactly one JSON object from the reader and returns a fresh BestReview; duplicate
     * keys are not rejected, the later value simply overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BestReview {
        // prdNo needs no Set flag: a null result is rejected below, so null here can only mean the
        // key was absent.
        var prdNo: Long? = null
        var siteCd: String? = null
        // Each Set flag separates "key absent" from "key present with null", which the nullable
        // value alone cannot tell apart.
        var siteCdSet: Boolean = false
        var prdCd: String? = null
        var prdCdSet: Boolean = false
        var prdNm: String? = null
        var prdNmSet: Boolean = false
        var prdImg: String? = null
        var prdImgSet: Boolean = false
        var appPrdDtlUrl: String? = null
        var appPrdDtlUrlSet: Boolean = false
        var appPrdImgUrl: String? = null
        var appPrdImgUrlSet: Boolean = false
        var prdReviewQty: String? = null
        var prdReviewQtySet: Boolean = false
        var prdReviewStar: String? = null
        var prdReviewStarSet: Boolean = false
        var reviewCreateDt: String? = null
        var reviewCreateDtSet: Boolean = false
        var reviewText: String? = null
        var reviewTextSet: Boolean = false
        var reviewStar: Int? = null
        var reviewStarSet: Boolean = false
        var reviewVideo: String? = null
        var reviewVideoSet: Boolean = false
        var reviewVideoLarge: String? = null
        var reviewVideoLargeSet: Boolean = false
        var reviewImage: String? = null
        var reviewImageSet: Boolean = false
        var reviewImageLarge: String? = null
        var reviewImageLargeSet: Boolean = false
        var userNm: String? = null
        var userNmSet: Boolean = false
        var optNm1: String? = null
        var optNm1Set: Boolean = false
        var optVal1: String? = null
        var optVal1Set: Boolean = false
        var optNm2: String? = null
        var optNm2Set: Boolean = false
        var optVal2: String? = null
        var optVal2Set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options without building a string; the branch numbers
            // below are indices into that list.
            when (reader.selectName(options)) {
                0 -> {
                    prdNo = longAdapter.fromJson(reader)
                    // A null result for prdNo is turned into an exception naming the field and the
                    // reader path, and the parse then yields no object at all.
                    if (prdNo == null) {
                        throw Util.unexpectedNull("prdNo", "prdNo", reader)
                    }
                }
                1 -> {
                    siteCd = nullableStringAdapter.fromJson(reader)
                    siteCdSet = true
                }
                2 -> {
                    prdCd = nullableStringAdapter.fromJson(reader)
                    prdCdSet = true
                }
                3 -> {
                    prdNm = nullableStringAdapter.fromJson(reader)
                    prdNmSet = true
                }
                4 -> {
                    prdImg = nullableStringAdapter.fromJson(reader)
                    prdImgSet = true
                }
                5 -> {
                    appPrdDtlUrl = nullableStringAdapter.fromJson(reader)
                    appPrdDtlUrlSet = true
                }
                6 -> {
                    appPrdImgUrl = nullableStringAdapter.fromJson(reader)
                    appPrdImgUrlSet = true
                }
                7 -> {
                    prdReviewQty = nullableStringAdapter.fromJson(reader)
                    prdReviewQtySet = true
                }
                8 -> {
                    prdReviewStar = nullableStringAdapter.fromJson(reader)
                    prdReviewStarSet = true
                }
                9 -> {
                    reviewCreateDt = nullableStringAdapter.fromJson(reader)
                    reviewCreateDtSet = true
                }
                10 -> {
                    reviewText = nullableStringAdapter.fromJson(reader)
                    reviewTextSet = true
                }
                11 -> {
                    reviewStar = nullableIntAdapter.fromJson(reader)
                    reviewStarSet = true
                }
                12 -> {
                    reviewVideo = nullableStringAdapter.fromJson(reader)
                    reviewVideoSet = true
                }
                13 -> {
                    reviewVideoLarge = nullableStringAdapter.fromJson(reader)
                    reviewVideoLargeSet = true
                }
                14 -> {
                    reviewImage = nullableStringAdapter.fromJson(reader)
                    reviewImageSet = true
                }
                15 -> {
                    reviewImageLarge = nullableStringAdapter.fromJson(reader)
                    reviewImageLargeSet = true
                }
                16 -> {
                    userNm = nullableStringAdapter.fromJson(reader)
                    userNmSet = true
                }
                17 -> {
                    optNm1 = nullableStringAdapter.fromJson(reader)
                    optNm1Set = true
                }
                18 -> {
                    optVal1 = nullableStringAdapter.fromJson(reader)
                    optVal1Set = true
                }
                19 -> {
                    optNm2 = nullableStringAdapter.fromJson(reader)
                    optNm2Set = true
                }
                20 -> {
                    optVal2 = nullableStringAdapter.fromJson(reader)
                    optVal2Set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unrecognised key and skipValue
                    // discards its whole value, nested objects and arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object, which
        // matters when the object is one element inside a list.
        reader.endObject()
        // Starting from the no-argument BestReview means every field the JSON omitted keeps the
        // default that class assigns; this requires BestReview to have such a constructor and
        // mutable properties.
        val result = BestReview()
        // When prdNo never appeared, the default's own prdNo is written back unchanged.
        result.prdNo = prdNo ?: result.prdNo
        // Example: {"siteCd": null} sets siteCd to null, while {} skips this block and keeps the
        // default; the same pattern repeats for each remaining field.
        if (siteCdSet) {
            result.siteCd = siteCd
        }
        if (prdCdSet) {
            result.prdCd = prdCd
        }
        if (prdNmSet) {
            result.prdNm = prdNm
        }
        if (prdImgSet) {
            result.prdImg = prdImg
        }
        if (appPrdDtlUrlSet) {
            result.appPrdDtlUrl = appPrdDtlUrl
        }
        if (appPrdImgUrlSet) {
            result.appPrdImgUrl = appPrdImgUrl
        }
        if (prdReviewQtySet) {
            result.prdReviewQty = prdReviewQty
        }
        if (prdReviewStarSet) {
            result.prdReviewStar = prdReviewStar
        }
        if (reviewCreateDtSet) {
            result.reviewCreateDt = reviewCreateDt
        }
        if (reviewTextSet) {
            result.reviewText = reviewText
        }
        if (reviewStarSet) {
            result.reviewStar = reviewStar
        }
        if (reviewVideoSet) {
            result.reviewVideo = reviewVideo
        }
        if (reviewVideoLargeSet) {
            result.reviewVideoLarge = reviewVideoLarge
        }
        if (reviewImageSet) {
            result.reviewImage = reviewImage
        }
        if (reviewImageLargeSet) {
            result.reviewImageLarge = reviewImageLarge
        }
        if (userNmSet) {
            result.userNm = userNm
        }
        if (optNm1Set) {
            result.optNm1 = optNm1
        }
        if (optVal1Set) {
            result.optVal1 = optVal1
        }
        if (optNm2Set) {
            result.optNm2 = optNm2
        }
        if (optVal2Set) {
            result.optVal2 = optVal2
        }
        return result
    }

    /**
     * Writes all 21 keys in options order regardless of which were present when read, so a
     * read-then-write round trip can add keys the input lacked.
     */
    override fun toJson(writer: JsonWriter, value_: BestReview?) {
        // A null value is rejected before anything is written, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name must be followed by exactly one value; for a null field the delegate writes a
        // JSON null, which the writer drops together with its name unless serializeNulls is
        // enabled.
        writer.name("prdNo")
        longAdapter.toJson(writer, value_.prdNo)
        writer.name("siteCd")
        nullableStringAdapter.toJson(writer, value_.siteCd)
        writer.name("prdCd")
        nullableStringAdapter.toJson(writer, value_.prdCd)
        writer.name("prdNm")
        nullableStringAdapter.toJson(writer, value_.prdNm)
        writer.name("prdImg")
        nullableStringAdapter.toJson(writer, value_.prdImg)
        writer.name("appPrdDtlUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdDtlUrl)
        writer.name("appPrdImgUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdImgUrl)
        writer.name("prdReviewQty")
        nullableStringAdapter.toJson(writer, value_.prdReviewQty)
        writer.name("prdReviewStar")
        nullableStringAdapter.toJson(writer, value_.prdReviewStar)
        writer.name("reviewCreateDt")
        nullableStringAdapter.toJson(writer, value_.reviewCreateDt)
        writer.name("reviewText")
        nullableStringAdapter.toJson(writer, value_.reviewText)
        writer.name("reviewStar")
        nullableIntAdapter.toJson(writer, value_.reviewStar)
        writer.name("reviewVideo")
        nullableStringAdapter.toJson(writer, value_.reviewVideo)
        writer.name("reviewVideoLarge")
        nullableStringAdapter.toJson(writer, value_.reviewVideoLarge)
        writer.name("reviewImage")
        nullableStringAdapter.toJson(writer, value_.reviewImage)
        writer.name("reviewImageLarge")
        nullableStringAdapter.toJson(writer, value_.reviewImageLarge)
        writer.name("userNm")
        nullableStringAdapter.toJson(writer, value_.userNm)
        writer.name("optNm1")
        nullableStringAdapter.toJson(writer, value_.optNm1)
        writer.name("optVal1")
        nullableStringAdapter.toJson(writer, value_.optVal1)
        writer.name("optNm2")
        nullableStringAdapter.toJson(writer, value_.optNm2)
        writer.name("optVal2")
        nullableStringAdapter.toJson(writer, value_.optVal2)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the built text: 21 characters for the prefix and opening
     * parenthesis, 10 for BestReview, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BestReview").append(')')
    }
}
