/*
 * Converts between JSON objects and RecommendProductDTO for Moshi over thirteen keys. fromJson
 * matches each key against the options table and decodes its value with one of three delegate
 * adapters taken from the Moshi instance. It buffers the values in locals, then copies them onto a
 * new RecommendProductDTO built with its no-argument constructor. The first six keys reject an
 * explicit JSON null, while the last seven accept null and track presence with Set flags. toJson
 * writes all thirteen keys in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RecommendProductDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendProductDTO>() {

    /**
     * Each name's position is the index selectName returns, so the when branches depend on this
     * order; inserting a key before selPrc would shift selPrc to 6, where it would be read as
     * normPrc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prdNo",
        "prdNm",
        "prdTypCd",
        "brandMainNmKr",
        "decoWord",
        "selPrc",
        "normPrc",
        "dscRt",
        "price",
        "prdDtlUrl",
        "basicExtUrl",
        "appPrdDtlUrl",
        "appPrdImgUrl"
    )

    /**
     * Moshi receives "prdNo" only as a field name, but this one adapter decodes all five non-null
     * string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "prdNo"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "selPrc"
    )

    /**
     * Same String class but typed String?, so results may be null; it serves the seven optional
     * keys normPrc through appPrdImgUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "normPrc"
    )


    /**
     * A required key that is missing is not an error; only one present with a null value throws
     * the exception built by Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): RecommendProductDTO {
        var prdNo: String? = null
        var prdNm: String? = null
        var prdTypCd: String? = null
        var brandMainNmKr: String? = null
        var decoWord: String? = null
        var selPrc: Int? = null
        var normPrc: String? = null
        // Each Set flag tells an absent key from one sent as null, since both leave the local
        // null.
        var normPrcSet = false
        var dscRt: String? = null
        var dscRtSet = false
        var price: String? = null
        var priceSet = false
        var prdDtlUrl: String? = null
        var prdDtlUrlSet = false
        var basicExtUrl: String? = null
        var basicExtUrlSet = false
        var appPrdDtlUrl: String? = null
        var appPrdDtlUrlSet = false
        var appPrdImgUrl: String? = null
        var appPrdImgUrlSet = false

        reader.beginObject()

        // A key that appears twice overwrites its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prdNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prdNo", "prdNo", reader
                )
                1 -> prdNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prdNm", "prdNm", reader
                )
                2 -> prdTypCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prdTypCd", "prdTypCd", reader
                )
                3 -> brandMainNmKr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brandMainNmKr", "brandMainNmKr", reader
                )
                4 -> decoWord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "decoWord", "decoWord", reader
                )
                5 -> selPrc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selPrc", "selPrc", reader
                )
                6 -> {
                    normPrc = nullableStringAdapter.fromJson(reader)
                    normPrcSet = true
                }

                7 -> {
                    dscRt = nullableStringAdapter.fromJson(reader)
                    dscRtSet = true
                }
                8 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    priceSet = true
                }

                9 -> {
                    prdDtlUrl = nullableStringAdapter.fromJson(reader)
                    prdDtlUrlSet = true
                }

                10 -> {
                    basicExtUrl = nullableStringAdapter.fromJson(reader)
                    basicExtUrlSet = true
                }

                11 -> {
                    appPrdDtlUrl = nullableStringAdapter.fromJson(reader)
                    appPrdDtlUrlSet = true
                }
                12 -> {
                    appPrdImgUrl = nullableStringAdapter.fromJson(reader)
                    appPrdImgUrlSet = true
                }

                -1 -> {
                    // Skips an unknown name and its whole value, including nested objects or
                    // arrays, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = RecommendProductDTO()
        // If a required key was absent, ?: keeps the constructor's value; JSON without prdNm
        // leaves result.prdNm as built.
        result.prdNo = prdNo ?: result.prdNo
        result.prdNm = prdNm ?: result.prdNm
        result.prdTypCd = prdTypCd ?: result.prdTypCd
        result.brandMainNmKr = brandMainNmKr ?: result.brandMainNmKr
        result.decoWord = decoWord ?: result.decoWord
        result.selPrc = selPrc ?: result.selPrc
        // {"normPrc":null} sets normPrc to null, while omitting normPrc keeps the constructor
        // default.
        if (normPrcSet) result.normPrc = normPrc
        if (dscRtSet) result.dscRt = dscRt
        if (priceSet) result.price = price
        if (prdDtlUrlSet) result.prdDtlUrl = prdDtlUrl
        if (basicExtUrlSet) result.basicExtUrl = basicExtUrl
        if (appPrdDtlUrlSet) result.appPrdDtlUrl = appPrdDtlUrl
        if (appPrdImgUrlSet) result.appPrdImgUrl = appPrdImgUrl

        return result
    }

    /**
     * Rejects a null DTO, so callers that may pass null need the nullSafe() wrapper that the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendProductDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("prdNo")
        stringAdapter.toJson(writer, value_.prdNo)
        writer.name("prdNm")
        stringAdapter.toJson(writer, value_.prdNm)
        writer.name("prdTypCd")
        stringAdapter.toJson(writer, value_.prdTypCd)
        writer.name("brandMainNmKr")
        stringAdapter.toJson(writer, value_.brandMainNmKr)
        writer.name("decoWord")
        stringAdapter.toJson(writer, value_.decoWord)
        writer.name("selPrc")
        intAdapter.toJson(writer, value_.selPrc)
        writer.name("normPrc")
        nullableStringAdapter.toJson(writer, value_.normPrc)
        writer.name("dscRt")
        nullableStringAdapter.toJson(writer, value_.dscRt)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("prdDtlUrl")
        nullableStringAdapter.toJson(writer, value_.prdDtlUrl)
        writer.name("basicExtUrl")
        nullableStringAdapter.toJson(writer, value_.basicExtUrl)
        writer.name("appPrdDtlUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdDtlUrl)
        writer.name("appPrdImgUrl")
        nullableStringAdapter.toJson(writer, value_.appPrdImgUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 matches the text's length: 21 characters of prefix, 19 of class name
        // and 1 parenthesis.
        return buildString(41) { append("GeneratedJsonAdapter(").append("RecommendProductDTO").append(')') }
    }
}
