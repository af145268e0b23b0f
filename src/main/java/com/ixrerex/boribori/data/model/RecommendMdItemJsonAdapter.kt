/*
 * Converts RecommendMdItem to and from JSON for Moshi across 31 keys, sharing one adapter per
 * value type. fromJson stores each value it finds in a local and clears that key's bit in mask0.
 * If every key was present it calls the constructor with named arguments; otherwise it calls,
 * through reflection, Kotlin's defaults constructor, which takes the mask and fills each position
 * whose bit is still set with RecommendMdItem's own default. That constructor is looked up once
 * and cached in constructorRef. toJson writes every property under its key in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendMdItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendMdItem>() {
    /**
     * A name's position here is the index selectName returns, the bit it clears in mask0 and its
     * argument position in the constructor call, so all four must stay in step; the last key is
     * rcm_prd_no while the property is rcmPrdNo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "prdNm", "prdImg",
            "brandNm", "brandNo", "brandCd", "adltCertYn", "normPrc", "selPrc", "dcPrcPc", "dcPrcMc",
            "dcPrcApp", "totRatePc", "totRateMc", "totRateApp", "cpnYnPc", "cpnYnMc", "cpnYnApp",
            "dlvFreeAmt", "dlvFreeYnPc", "dlvFreeYnMc", "dlvFreeYnApp", "reviewQty", "reviewStar",
            "wishQty", "appPrdDtlUrl", "appPrdImgUrl", "appBrandUrl", "prdType", "icnNm", "rcm_prd_no")

    /**
     * Boxed Long adapter shared by prdNo, normPrc, selPrc, dlvFreeAmt and rcm_prd_no.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "prdNo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "prdNm")

    /**
     * Shared by brandNo, reviewQty, reviewStar and wishQty.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "brandNo")

    /**
     * Shared by the three dcPrc and the three totRate fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "dcPrcPc")

    /**
     * Decodes icnNm as a List of IcnMn, taking the element adapter from the same Moshi instance.
     */
    private val nullableListOfIcnMnAdapter: JsonAdapter<List<IcnMn>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, IcnMn::class.java),
            emptySet(), "icnNm")

    @Volatile
    private var constructorRef: Constructor<RecommendMdItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecommendMdItem)"

    /**
     * A key read as JSON null still clears its bit, so an explicit null overrides a constructor
     * default while an absent key keeps it.
     */
    override fun fromJson(reader: JsonReader): RecommendMdItem {
        reader.beginObject()
        // Each bit cleared marks a field read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        // Every local starts null, so whether a key was absent is known only from its mask bit,
        // never from the local's value.
        var prdNoAlt: Long? = null
        var prdNm: String? = null
        var prdImg: String? = null
        var brandNm: String? = null
        var brandNoAlt: Int? = null
        var brandCdAlt: String? = null
        var adltCertYnAlt: String? = null
        var normPrcAlt: Long? = null
        var selPrcAlt: Long? = null
        var dcPrcPc: Double? = null
        var dcPrcMc: Double? = null
        var dcPrcApp: Double? = null
        var totRatePcAlt: Double? = null
        var totRateMcAlt: Double? = null
        var totRateAppAlt: Double? = null
        var cpnYnPc: String? = null
        var cpnYnMc: String? = null
        var cpnYnApp: String? = null
        var dlvFreeAmt: Long? = null
        var dlvFreeYnPc: String? = null
        var dlvFreeYnMc: String? = null
        var dlvFreeYnApp: String? = null
        var reviewQty: Int? = null
        var reviewStar: Int? = null
        var wishQty: Int? = null
        var appPrdDtlUrl: String? = null
        var appPrdImgUrl: String? = null
        var appBrandUrl: String? = null
        var prdType: String? = null
        var icnNm: List<IcnMn>? = null
        var rcmPrdNoAlt: Long? = null
        while (reader.hasNext()) {
            // selectName matches against the prebuilt options and returns -1 for any key not
            // listed.
            when (reader.selectName(options)) {
                0 -> {
                    prdNoAlt = nullableLongAdapter.fromJson(reader)
                    // (1 shl 0).inv() is all ones except bit 0, so reading prdNo takes mask0 from
                    // -1 to -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    prdNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    prdImg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    brandNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    brandNoAlt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    brandCdAlt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    adltCertYnAlt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    normPrcAlt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    selPrcAlt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    // Discount values use the Double adapter, so an integer JSON number such as
                    // 1000 is read as 1000.0.
                    dcPrcPc = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    dcPrcMc = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    dcPrcApp = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    totRatePcAlt = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    totRateMcAlt = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    totRateAppAlt = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    cpnYnPc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    cpnYnMc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    cpnYnApp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    dlvFreeAmt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    dlvFreeYnPc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    dlvFreeYnMc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    dlvFreeYnApp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    reviewQty = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    // reviewStar uses the Int adapter, so its JSON value must be a whole number to
                    // be read.
                    reviewStar = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    wishQty = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    appPrdDtlUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    appPrdImgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    appBrandUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    prdType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    // A JSON null for icnNm is kept as null here; only a missing key defers to the
                    // constructor default.
                    icnNm = nullableListOfIcnMnAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    rcmPrdNoAlt = nullableLongAdapter.fromJson(reader)
                    // Bit 30 is the highest used and bit 31 is never cleared, so once all 31 keys
                    // are read mask0 equals 0x80000000, which is Int.MIN_VALUE.
                    mask0 = mask0 and (1 shl 30).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys leave mask0 unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with Int.MIN_VALUE means bits 0 to 30 are all clear, so every key appeared; a
        // key repeated in the JSON just overwrites its local and clears the same bit again.
        if (mask0 == Int.MIN_VALUE) {
            // The direct call avoids reflection, and every property takes exactly the value read,
            // nulls included.
            return RecommendMdItem(
                prdNo = prdNoAlt,
                prdNm = prdNm,
                prdImg = prdImg,
                brandNm = brandNm,
                brandNo = brandNoAlt,
                brandCd = brandCdAlt,
                adltCertYn = adltCertYnAlt,
                normPrc = normPrcAlt,
                selPrc = selPrcAlt,
                dcPrcPc = dcPrcPc,
                dcPrcMc = dcPrcMc,
                dcPrcApp = dcPrcApp,
                totRatePc = totRatePcAlt,
                totRateMc = totRateMcAlt,
                totRateApp = totRateAppAlt,
                cpnYnPc = cpnYnPc,
                cpnYnMc = cpnYnMc,
                cpnYnApp = cpnYnApp,
                dlvFreeAmt = dlvFreeAmt,
                dlvFreeYnPc = dlvFreeYnPc,
                dlvFreeYnMc = dlvFreeYnMc,
                dlvFreeYnApp = dlvFreeYnApp,
                reviewQty = reviewQty,
                reviewStar = reviewStar,
                wishQty = wishQty,
                appPrdDtlUrl = appPrdDtlUrl,
                appPrdImgUrl = appPrdImgUrl,
                appBrandUrl = appBrandUrl,
                prdType = prdType,
                icnNm = icnNm,
                rcmPrdNo = rcmPrdNoAlt
            )
        }
        // Some fields were absent: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<RecommendMdItem> = this.constructorRef
                ?: RecommendMdItem::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // getDeclaredConstructor above needs the exact parameter types, boxed where the property
        // is nullable, followed by a primitive Int and the marker, so changing RecommendMdItem's
        // constructor makes that lookup fail with NoSuchMethodException. The arguments here are
        // the 31 values in options order, then mask0, then null for the DefaultConstructorMarker.
        // Example: if only prdNo and prdNm were present, mask0 is -1 and not 1 and not 2, which is
        // -4, so every parameter from prdImg on takes its default.
        return localConstructor.newInstance(
            prdNoAlt,
            prdNm,
            prdImg,
            brandNm,
            brandNoAlt,
            brandCdAlt,
            adltCertYnAlt,
            normPrcAlt,
            selPrcAlt,
            dcPrcPc,
            dcPrcMc,
            dcPrcApp,
            totRatePcAlt,
            totRateMcAlt,
            totRateAppAlt,
            cpnYnPc,
            cpnYnMc,
            cpnYnApp,
            dlvFreeAmt,
            dlvFreeYnPc,
            dlvFreeYnMc,
            dlvFreeYnApp,
            reviewQty,
            reviewStar,
            wishQty,
            appPrdDtlUrl,
            appPrdImgUrl,
            appBrandUrl,
            prdType,
            icnNm,
            rcmPrdNoAlt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendMdItem?) {
        // Only non-null objects are written; to write a null RecommendMdItem the caller must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order, and rcmPrdNo is written under rcm_prd_no so the output
        // reads back through fromJson.
        writer.beginObject()
        writer.name("prdNo")
        nullableLongAdapter.toJson(writer, value_.prdNo)
        writer.name("prdNm")
        nullableStringAdapter.toJson(writer, value_.prdNm)
        writer.name("prdImg")
        nullableStringAdapter.toJson(writer, value_.prdImg)
        writer.name("brandNm")
        nullableStringAdapter.toJson(writer, value_.brandNm)
        writer.name("brandNo")
        nullableIntAdapter.toJson(writer, value_.brandNo)
        writer.name("brandCd")
        nullableStringAdapter.toJson(writer, value_.brandCd)
        writer.name("adltCertYn")
        nullableStringAdapter.toJson(writer, value_.adltCertYn)
        writer.name("normPrc")
        nullableLongAdapter.toJson(writer, value_.normPrc)
        writer.name("selPrc")
        nullableLongAdapter.toJson(writer, value_.selPrc)
        writer.name("dcPrcPc")
        nullableDoubleAdapter.toJson(writer, value_.dcPrcPc)
        writer.name("dcPrcMc")
        nullableDoubleAdapter.toJson(writer, value_.dcPrcMc)
        writer.name("dcPrcApp")
        nullableDoubleAdapter.toJson(writer, value_.dcPrcApp)
        writer.name("totRatePc")
        nullableDoubleAdapter.toJson(writer, value_.totRatePc)
        writer.name("totRateMc")
        nullableDoubleAdapter.toJson(writer, value_.totRateMc)
        writer.name("totRateApp")
        nullableDoubleAdapter.toJson(writer, value_.totRateApp)
        writer.name("cpnYnPc")
        nullableStringAdapter.toJson(writer, value_.cpnYnPc)
        writer.name("cpnYnMc")
        nullableStringAdapter.toJson(writer, value_.cpnYnMc)
        writer.name("cpnYnApp")
        nullableStringAdapter.toJson(writer, value_.cpnYnApp)
        writer.name("dlvFreeAmt")
        nullableLongAdapter.toJson(writer, value_.dlvFreeAmt)
        writer.name("dlvFreeYnPc")
        nullableStringAdapter.toJson(writer, value_.dlvFreeYnPc)
        writer.name("dlvFreeYnMc")
        nullableStringAdapter.toJson(writer, value_.dlvFreeYnMc)
        writer.name("dlvFreeYnApp")
        nullableStringAdapter.toJson(writer, value_.dlvFreeYnApp)
        writer.name("reviewQty")
        nullableIntAdapter.toJson(writer, value_.reviewQty)
        writer.name("reviewStar")
        nullableIntAdapter.toJson(writer, value_.reviewStar)
        writer.name("wishQty")
        nullableIntAdapter.toJson(writer, value_.wishQty)
        writer.name("appPrdDtlUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdDtlUrl)
        writer.name("appPrdImgUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdImgUrl)
        writer.name("appBrandUrl")
        nullableStringAdapter.toJson(writer, value_.appBrandUrl)
        writer.name("prdType")
        nullableStringAdapter.toJson(writer, value_.prdType)
        writer.name("icnNm")
        // The list adapter writes each IcnMn element through the IcnMn adapter it was built with.
        nullableListOfIcnMnAdapter.toJson(writer, value_.icnNm)
        writer.name("rcm_prd_no")
        nullableLongAdapter.toJson(writer, value_.rcmPrdNo)
        writer.endObject()
    }
}
