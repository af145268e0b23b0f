/*
 * Reads and writes FavoriteBrand in the same way as the FavoriteBrandInfo adapter: selectName maps
 * each key to a branch, unknown keys are skipped, and the collected locals are applied to a new
 * default FavoriteBrand. Strings, ints and the boolean each use their own delegate adapter. toJson
 * writes all eight keys, including isLike, which has no @Json annotation.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FavoriteBrandJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteBrand>() {
    /**
     * The index order here drives the when branches in fromJson, so inserting a key in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandCd",
            "brandNo",
            "brandLikeCnt",
            "userBrandLikeCnt",
            "mainNmKr",
            "brandLogoApp",
            "appBrandUrl",
            "isLike"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "brandCd"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "brandNo"
    )

    /**
     * javaPrimitiveType gives the primitive int class, which is never null for Int, so the !!
     * cannot throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "brandLikeCnt"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isLike"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FavoriteBrand").append(')')
    }

    /**
     * Each local starts as null to mean "not read yet"; a non-nullable field takes its local's
     * value only when that key was read.
     */
    override fun fromJson(reader: JsonReader): FavoriteBrand {
        var brandCd: String? = null
        var brandNo: String? = null
        var brandLikeCnt: Int? = null
        var userBrandLikeCnt: Int? = null
        var mainNmKr: String? = null
        var brandLogoApp: String? = null
        var appBrandUrl: String? = null
        var isLike: Boolean? = null
        // These flags are tracked only for the nullable String fields, where null is a legal value
        // and so cannot signal a missing key.
        var isSetbrandNo = false
        var isSetmainNmKr = false
        var isSetbrandLogoApp = false
        var isSetappBrandUrl = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brandCd = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("brandCd", "brandCd", reader)
                1 -> {
                    brandNo = nullableStringAdapter.fromJson(reader)
                    isSetbrandNo = true
                }
                // A JSON null, or a value the int adapter cannot read as an int, fails the whole
                // read.
                2 -> brandLikeCnt = intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("brandLikeCnt", "brandLikeCnt", reader)
                3 -> userBrandLikeCnt = intAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("userBrandLikeCnt", "userBrandLikeCnt",  reader)
                4 -> {
                    mainNmKr = nullableStringAdapter.fromJson(reader)
                    isSetmainNmKr = true
                }
                5 -> {
                    brandLogoApp = nullableStringAdapter.fromJson(reader)
                    isSetbrandLogoApp = true
                }
                6 -> {
                    appBrandUrl = nullableStringAdapter.fromJson(reader)
                    isSetappBrandUrl = true
                }
                // Unlike the class default, the adapter rejects "isLike": null instead of falling
                // back to true.
                7 -> isLike = booleanAdapter.fromJson(reader)
                                       ?: throw Util.unexpectedNull("isLike", "isLike", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"brandCd":"A1","brandLikeCnt":5} gives brandCd "A1", brandLikeCnt 5,
        // userBrandLikeCnt 0, isLike true, and null for the nullable strings.
        return FavoriteBrand().apply {
            this.brandCd = brandCd ?: this.brandCd
            if (isSetbrandNo)
                this.brandNo = brandNo
            this.brandLikeCnt = brandLikeCnt ?: this.brandLikeCnt
            this.userBrandLikeCnt = userBrandLikeCnt ?: this.userBrandLikeCnt
            if (isSetmainNmKr)
                this.mainNmKr = mainNmKr
            if (isSetbrandLogoApp)
                this.brandLogoApp = brandLogoApp
            if (isSetappBrandUrl)
                this.appBrandUrl = appBrandUrl
            this.isLike = isLike ?: this.isLike
        }
    }

    /**
     * The field order matches options, so output read back by fromJson reaches each branch in
     * sequence.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteBrand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandCd")
        stringAdapter.toJson(writer, value_.brandCd)
        writer.name("brandNo")
        nullableStringAdapter.toJson(writer, value_.brandNo)
        writer.name("brandLikeCnt")
        intAdapter.toJson(writer, value_.brandLikeCnt)
        writer.name("userBrandLikeCnt")
        intAdapter.toJson(writer, value_.userBrandLikeCnt)
        writer.name("mainNmKr")
        nullableStringAdapter.toJson(writer, value_.mainNmKr)
        writer.name("brandLogoApp")
        nullableStringAdapter.toJson(writer, value_.brandLogoApp)
        writer.name("appBrandUrl")
        nullableStringAdapter.toJson(writer, value_.appBrandUrl)
        writer.name("isLike")
        booleanAdapter.toJson(writer, value_.isLike)
        writer.endObject()
    }
}
