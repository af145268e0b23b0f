/*
 * Converts Brand objects to and from JSON with Moshi. fromJson matches each key against the
 * options table and decodes its value with one of six typed adapters, which are built once in the
 * constructor. It holds each value in a local and copies those locals onto a default-constructed
 * Brand only after the object closes. toJson writes the same fifteen keys back in the same order,
 * so its output can be read again by fromJson.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position; for example "isAlarm" is 11. Reordering or inserting a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandCd",
        "brandNo",
        "mainNmKr",
        "appBrandUrl",
        "brandImg",
        "brandImgApp",
        "brandLogoApp",
        "prdList",
        "brandName",
        "brandEnName",
        "brandImage",
        "isAlarm",
        "isLike",
        "likeCount",
        "products"
    )
    /**
     * Shared by the three non-null string fields brandCd, brandName and brandEnName; fromJson
     * treats a null result from it as an error for each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "brandCd"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "brandNo"
    )
    /**
     * Only prdList uses this adapter, and a null list is accepted; products uses the separate
     * non-null mutable-list adapter further down.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "prdList"
    )
    /**
     * Shared by brandImage and likeCount; booleanAdapter below is likewise shared by isAlarm and
     * isLike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "brandImage"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isAlarm"
    )
    private val mutableListOfProductAdapter: JsonAdapter<MutableList<Product>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Product::class.java),
        emptySet(), "products"
    )

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Brand)") }


    /**
     * Every local starts as null, so after the loop a null means either the key was absent or, for
     * nullable fields only, the JSON held an explicit null.
     */
    override fun fromJson(reader: JsonReader): Brand {
        reader.beginObject()
        var brandCd: String? = null
        var brandNo: String? = null
        var mainNmKr: String? = null
        var appBrandUrl: String? = null
        var brandImg: String? = null
        var brandImgApp: String? = null
        var brandLogoApp: String? = null
        var prdList: List<Product>? = null
        var brandName: String? = null
        var brandEnName: String? = null
        var brandImage: Int? = null
        var isAlarm: Boolean? = null
        var isLike: Boolean? = null
        var likeCount: Int? = null
        var products: MutableList<Product>? = null

        // Nullable properties are only assigned when present in the JSON, keeping Brand's defaults otherwise
        var brandNo_isSet = false
        var prev_fromJsonvalue_mainNmKr_isSet = false
        var prev_fromJsonvalue_appBrandUrl_isSet = false
        var prev_fromJsonvalue_brandImg_isSet = false
        var prev_fromJsonvalue_brandImgApp_isSet = false
        var brandLogoApp_isSet= false
        var prdList_isSet = false

        // Keys can come in any order. A duplicate key simply overwrites the local again, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws the exception from Util.unexpectedNull, naming
                // the field. A missing key leaves the local null so that Brand's default is kept.
                0 -> brandCd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandCd", "brandCd", reader)

                1 -> {
                    // The flag is set even when the value read is null, which lets an explicit
                    // null later replace Brand's default.
                    brandNo = nullableStringAdapter.fromJson(reader)
                    brandNo_isSet = true
                }
                2 -> {
                    mainNmKr = nullableStringAdapter.fromJson(reader)
                    prev_fromJsonvalue_mainNmKr_isSet = true
                }
                3 -> {
                    appBrandUrl = nullableStringAdapter.fromJson(reader)
                     prev_fromJsonvalue_appBrandUrl_isSet = true
                }
                4 -> {
                    brandImg = nullableStringAdapter.fromJson(reader)
                    prev_fromJsonvalue_brandImg_isSet = true
                }
                5 -> {
                    brandImgApp = nullableStringAdapter.fromJson(reader)
                   prev_fromJsonvalue_brandImgApp_isSet = true
                }
                6 -> {
                    brandLogoApp = nullableStringAdapter.fromJson(reader)
                    brandLogoApp_isSet = true
                }
                7 -> {
                    prdList = nullableListOfProductAdapter.fromJson(reader)
                    prdList_isSet = true
                }
                8 -> brandName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandName", "brandName", reader)

                9 ->  brandEnName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandEnName", "brandEnName", reader)

                10 -> brandImage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandImage", "brandImage", reader)

                11 -> isAlarm = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAlarm", "isAlarm", reader)

                12 -> isLike = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLike", "isLike", reader)

                13 -> likeCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)

                // products is non-null, so {"products":null} throws, while a missing key keeps
                // Brand's own list.
                14 -> products = mutableListOfProductAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
            }
        }

        // Consumes the closing brace. Without it, the reader would be left inside this object for
        // whoever reads next.
        reader.endObject()
        // Brand must be buildable with no arguments, and its properties must be assignable,
        // because values are applied after construction.
        return Brand().apply {
            // Null values for these fields already threw inside the loop, so null here can only
            // mean the key was absent, and the Elvis keeps the default.
            this.brandCd = brandCd ?: this.brandCd
            // The flag separates an explicit null from an absent key. {"brandNo":null} sets
            // brandNo to null, while {} leaves Brand's default brandNo untouched.
            if (brandNo_isSet) this.brandNo = brandNo
            if (prev_fromJsonvalue_mainNmKr_isSet) this.mainNmKr = mainNmKr
            if (prev_fromJsonvalue_appBrandUrl_isSet) this.appBrandUrl = appBrandUrl
            if (prev_fromJsonvalue_brandImg_isSet) this.brandImg = brandImg
            if (prev_fromJsonvalue_brandImgApp_isSet) this.brandImgApp = brandImgApp
            if (brandLogoApp_isSet) this.brandLogoApp = brandLogoApp
            if (prdList_isSet) this.prdList = prdList
            this.brandName = brandName ?: this.brandName
            this.brandEnName = brandEnName ?: this.brandEnName
            this.brandImage = brandImage ?: this.brandImage
            this.isAlarm = isAlarm ?: this.isAlarm
            this.isLike = isLike ?: this.isLike
            this.likeCount = likeCount ?: this.likeCount
            this.products = products ?: this.products
        }
    }

    /**
     * A null Brand is rejected rather than written; callers needing null support must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, brand: Brand?) {
        if (brand == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen names are written on every call. Nullable fields go through the nullable
        // adapters, so what appears for a null value depends on the writer's null handling.
        writer.beginObject()
        writer.name("brandCd")
        stringAdapter.toJson(writer, brand.brandCd)
        writer.name("brandNo")
        nullableStringAdapter.toJson(writer, brand.brandNo)
        writer.name("mainNmKr")
        nullableStringAdapter.toJson(writer, brand.mainNmKr)
        writer.name("appBrandUrl")
        nullableStringAdapter.toJson(writer, brand.appBrandUrl)
        writer.name("brandImg")
        nullableStringAdapter.toJson(writer, brand.brandImg)
        writer.name("brandImgApp")
        nullableStringAdapter.toJson(writer, brand.brandImgApp)
        writer.name("brandLogoApp")
        nullableStringAdapter.toJson(writer, brand.brandLogoApp)
        writer.name("prdList")
        nullableListOfProductAdapter.toJson(writer, brand.prdList)
        writer.name("brandName")
        stringAdapter.toJson(writer, brand.brandName)
        writer.name("brandEnName")
        stringAdapter.toJson(writer, brand.brandEnName)
        writer.name("brandImage")
        intAdapter.toJson(writer, brand.brandImage)
        writer.name("isAlarm")
        booleanAdapter.toJson(writer, brand.isAlarm)
        writer.name("isLike")
        booleanAdapter.toJson(writer, brand.isLike)
        writer.name("likeCount")
        intAdapter.toJson(writer, brand.likeCount)
        writer.name("products")
        mutableListOfProductAdapter.toJson(writer, brand.products)
        writer.endObject()
    }
}
