/*
 * Converts PopularProductDTO to and from JSON with Moshi. fromJson reads each known key into a
 * local variable, builds a DTO with its no-argument constructor, and copies over only the keys
 * that appeared, so absent keys keep the DTO's initial values. toJson writes all eleven keys in a
 * fixed order. Three child adapters, looked up once when this adapter is constructed, read and
 * write the individual values.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopularProductDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PopularProductDTO>() {
    /**
     * The index order here must match the branch numbers in fromJson, because selectName returns
     * the position of the matched name; for example, "selPrc" gives 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "prdNm", "prdTypCd", "brandMainNmKr", "decoWord", "selPrc", "normPrc", "dscRt", "price", "prdDtlUrl", "basicExtUrl")
    /**
     * Serves the five non-null String fields. fromJson rejects a JSON null read through it instead
     * of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prdNo")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "selPrc")
    /**
     * The same String lookup, used for the five nullable fields, whose null values are kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "normPrc")
    /**
     * The capacity of 39 is exactly the length of the finished text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter("); append("PopularProductDTO"); append(')') }

    override fun fromJson(reader: JsonReader): PopularProductDTO {
        reader.beginObject()
        // For non-null fields, a null local means the key was not seen. Nullable fields need a
        // separate Set flag because null is also a valid value read from the JSON.
        var prdNo: String? = null
        var prdNm: String? = null
        var prdTypCd: String? = null
        var brandMainNmKr: String? = null
        var decoWord: String? = null
        var selPrc: Int? = null
        var normPrc: String? = null
        var normPrcSet = false
        var dscRt: String? = null
        var dscRtSet = false
        var price: String? = null
        var priceSet = false
        var prdDtlUrl: String? = null
        var prdDtlUrlSet = false
        var basicExtUrl: String? = null
        var basicExtUrlSet = false
        // A duplicate key is read again, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name (selectName gives -1) is skipped together with its value, so
                    // the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value throws through Util.unexpectedNull
                // instead of falling back to the initial value.
                0 -> prdNo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNo", "prdNo", reader)
                1 -> prdNm = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNm", "prdNm", reader)
                2 -> prdTypCd = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdTypCd", "prdTypCd", reader)
                3 -> brandMainNmKr = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandMainNmKr", "brandMainNmKr", reader)
                4 -> decoWord = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decoWord", "decoWord", reader)
                5 -> selPrc = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selPrc", "selPrc", reader)
                6 -> {
                    normPrc = this.nullableStringAdapter.fromJson(reader)
                    normPrcSet = true
                }
                7 -> {
                    dscRt = this.nullableStringAdapter.fromJson(reader)
                    dscRtSet = true
                }
                8 -> {
                    price = this.nullableStringAdapter.fromJson(reader)
                    priceSet = true
                }
                9 -> {
                    prdDtlUrl = this.nullableStringAdapter.fromJson(reader)
                    prdDtlUrlSet = true
                }
                10 -> {
                    basicExtUrl = this.nullableStringAdapter.fromJson(reader)
                    basicExtUrlSet = true
                }
            }
        }
        reader.endObject()
        // For example, {"prdNo":"A1","normPrc":null} yields prdNo "A1" and normPrc null, while
        // prdNm, selPrc and the other absent keys keep their initial values.
        return PopularProductDTO().apply {
            this.prdNo = prdNo ?: this.prdNo
            this.prdNm = prdNm ?: this.prdNm
            this.prdTypCd = prdTypCd ?: this.prdTypCd
            this.brandMainNmKr = brandMainNmKr ?: this.brandMainNmKr
            this.decoWord = decoWord ?: this.decoWord
            // If "selPrc" is absent, the Int stays at its initial 0.
            this.selPrc = selPrc ?: this.selPrc
            // The flag separates an explicit null, which is stored, from an absent key, which
            // leaves the initial value.
            if (normPrcSet) this.normPrc = normPrc
            if (dscRtSet) this.dscRt = dscRt
            if (priceSet) this.price = price
            if (prdDtlUrlSet) this.prdDtlUrl = prdDtlUrl
            if (basicExtUrlSet) this.basicExtUrl = basicExtUrl
        }
    }


    /**
     * Every key is written on each call, in the same order as the options list. Callers that need
     * to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PopularProductDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prdNo")
        this.stringAdapter.toJson(writer, value_.prdNo)
        writer.name("prdNm")
        this.stringAdapter.toJson(writer, value_.prdNm)
        writer.name("prdTypCd")
        this.stringAdapter.toJson(writer, value_.prdTypCd)
        writer.name("brandMainNmKr")
        this.stringAdapter.toJson(writer, value_.brandMainNmKr)
        writer.name("decoWord")
        this.stringAdapter.toJson(writer, value_.decoWord)
        writer.name("selPrc")
        this.intAdapter.toJson(writer, value_.selPrc)
        writer.name("normPrc")
        this.nullableStringAdapter.toJson(writer, value_.normPrc)
        writer.name("dscRt")
        this.nullableStringAdapter.toJson(writer, value_.dscRt)
        writer.name("price")
        this.nullableStringAdapter.toJson(writer, value_.price)
        writer.name("prdDtlUrl")
        this.nullableStringAdapter.toJson(writer, value_.prdDtlUrl)
        writer.name("basicExtUrl")
        this.nullableStringAdapter.toJson(writer, value_.basicExtUrl)
        writer.endObject()
    }
}
