/*
 * Converts Product to and from a JSON object with Moshi. The constructor fetches one adapter per
 * property type from the given Moshi, and both directions hand each value to those adapters.
 * fromJson matches keys against a fixed options table by index, gathers values in locals, then
 * copies them onto a default-constructed Product, so keys missing from the input keep Product's
 * defaults. toJson writes the nineteen properties in the same fixed order as the table.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * Each name's position is the case number used in fromJson's when: "selPrc" is index 5 and is
     * read by the 5 branch. Inserting or reordering a name shifts every later index, so the table
     * and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "brandNo", "brandCd", "mainNmKr", "normPrc", "selPrc", "dcPrcApp", "basicExtNm", "appPrdImgUrl", "appPrdDtlUrl", "dscRt", "brandName", "productImage", "productName", "productPrice", "productDiscount", "scope", "reviewCount", "isLike")

    /**
     * Each adapter is shared by every property of its type; the trailing name only marks the
     * property the lookup is made for.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "prdNo")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandNo")
    /**
     * Same lookup as nullableStringAdapter; the difference is that callers reject a null result
     * for dscRt, brandName and productName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dscRt")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productImage")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "scope")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLike")

    /**
     * Reads one JSON object. Unknown keys are skipped, and a null for a non-null property throws
     * through Util.unexpectedNull, which names the property and the reader's path. If a key
     * repeats, the last value wins, since each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()
        // Non-null properties are buffered as nullable locals, where null means the key never
        // appeared.
        var prdNo: Long? = null
        var brandNo: String? = null
        // A JSON null is a valid value for these string properties, so null can't mark absence;
        // the flag records that the key was seen.
        var brandNo_Set = false
        var brandCd: String? = null
        var brandCd_Set = false
        var mainNmKr: String? = null
        var mainNmKr_Set = false
        var normPrc: Long? = null
        var selPrc: Long? = null
        var dcPrcApp: Long? = null
        var basicExtNm: String? = null
        var basicExtNm_Set = false
        var appPrdImgUrl: String? = null
        var appPrdImgUrl_Set = false
        var appPrdDtlUrl: String? = null
        var appPrdDtlUrl_Set = false
        var dscRt: String? = null
        var brandName: String? = null
        var productImage: Int? = null
        var productName: String? = null
        var productPrice: Long? = null
        var productDiscount: Int? = null
        var scope: Float? = null
        var reviewCount: Int? = null
        var isLike: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing prdNo is allowed and keeps the default, but an explicit null is an
                // error.
                0 -> prdNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNo", "prdNo",
                    reader)
                1 -> {
                    brandNo = nullableStringAdapter.fromJson(reader)
                    brandNo_Set = true
                }
                2 -> {
                    brandCd = nullableStringAdapter.fromJson(reader)
                    brandCd_Set = true
                }
                3 -> {
                    mainNmKr = nullableStringAdapter.fromJson(reader)
                    mainNmKr_Set = true
                }
                4 -> normPrc = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normPrc", "normPrc",
                    reader)
                5 -> selPrc = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selPrc", "selPrc", reader)
                6 -> dcPrcApp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcPrcApp", "dcPrcApp",
                    reader)
                7 -> {
                    basicExtNm = nullableStringAdapter.fromJson(reader)
                    basicExtNm_Set = true
                }
                8 -> {
                    appPrdImgUrl = nullableStringAdapter.fromJson(reader)
                    appPrdImgUrl_Set = true
                }
                9 -> {
                    appPrdDtlUrl = nullableStringAdapter.fromJson(reader)
                    appPrdDtlUrl_Set = true
                }
                // dscRt, like the other non-null strings below, throws on JSON null instead of
                // storing it.
                10 -> dscRt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dscRt", "dscRt", reader)
                11 -> brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandName", "brandName", reader)
                12 -> productImage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productImage", "productImage", reader)
                13 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName", "productName", reader)
                14 -> productPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productPrice",
                    "productPrice", reader)
                15 -> productDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDiscount",
                    "productDiscount", reader)
                16 -> scope = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                17 -> reviewCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewCount", "reviewCount", reader)
                18 -> isLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLike", "isLike", reader)
            }
        }
        // Must follow the loop so the reader is positioned after this object for whoever called
        // it.
        reader.endObject()
        // Absent properties keep the defaults of a freshly built Product
        val result = Product()
        // Example: {"prdNo":7} yields prdNo 7, while normPrc stays 0 and dscRt stays "".
        result.prdNo = prdNo ?: result.prdNo
        // Applied only when the key was seen, so {"brandNo":null} sets null explicitly, and an
        // absent key leaves the default untouched.
        if (brandNo_Set) {
            result.brandNo = brandNo
        }
        if (brandCd_Set) {
            result.brandCd = brandCd
        }
        if (mainNmKr_Set) {
            result.mainNmKr = mainNmKr
        }
        result.normPrc = normPrc ?: result.normPrc
        result.selPrc = selPrc ?: result.selPrc
        result.dcPrcApp = dcPrcApp ?: result.dcPrcApp
        if (basicExtNm_Set) {
            result.basicExtNm = basicExtNm
        }
        if (appPrdImgUrl_Set) {
            result.appPrdImgUrl = appPrdImgUrl
        }
        if (appPrdDtlUrl_Set) {
            result.appPrdDtlUrl = appPrdDtlUrl
        }
        // The elvis fallback reads the default from result itself, so a changed default in Product
        // is picked up here.
        result.dscRt = dscRt ?: result.dscRt
        result.brandName = brandName ?: result.brandName
        result.productImage = productImage ?: result.productImage
        result.productName = productName ?: result.productName
        result.productPrice = productPrice ?: result.productPrice
        result.productDiscount = productDiscount ?: result.productDiscount
        result.scope = scope ?: result.scope
        result.reviewCount = reviewCount ?: result.reviewCount
        result.isLike = isLike ?: result.isLike
        return result
    }

    /**
     * Requires a non-null Product; callers that may pass null must wrap the adapter with
     * nullSafe(). Each property is written as a name followed by its value through the adapter for
     * its type.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prdNo")
        longAdapter.toJson(writer, value_.prdNo)
        writer.name("brandNo")
        // Whether a null brandNo produces a "brandNo":null pair or is dropped depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.brandNo)
        writer.name("brandCd")
        nullableStringAdapter.toJson(writer, value_.brandCd)
        writer.name("mainNmKr")
        nullableStringAdapter.toJson(writer, value_.mainNmKr)
        writer.name("normPrc")
        longAdapter.toJson(writer, value_.normPrc)
        writer.name("selPrc")
        longAdapter.toJson(writer, value_.selPrc)
        writer.name("dcPrcApp")
        longAdapter.toJson(writer, value_.dcPrcApp)
        writer.name("basicExtNm")
        nullableStringAdapter.toJson(writer, value_.basicExtNm)
        writer.name("appPrdImgUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdImgUrl)
        writer.name("appPrdDtlUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdDtlUrl)
        writer.name("dscRt")
        stringAdapter.toJson(writer, value_.dscRt)
        writer.name("brandName")
        stringAdapter.toJson(writer, value_.brandName)
        writer.name("productImage")
        intAdapter.toJson(writer, value_.productImage)
        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("productPrice")
        longAdapter.toJson(writer, value_.productPrice)
        writer.name("productDiscount")
        intAdapter.toJson(writer, value_.productDiscount)
        writer.name("scope")
        floatAdapter.toJson(writer, value_.scope)
        writer.name("reviewCount")
        intAdapter.toJson(writer, value_.reviewCount)
        writer.name("isLike")
        booleanAdapter.toJson(writer, value_.isLike)
        // Closes the object opened above; the name/value calls in between must stay paired or the
        // writer rejects the output.
        writer.endObject()
    }

    override fun toString(): String {
        // Fixed description for debugging; the capacity 29 is the exact length of the appended
        // text.
        return buildString(29) { append("GeneratedJsonAdapter(Product)") }
    }
}
