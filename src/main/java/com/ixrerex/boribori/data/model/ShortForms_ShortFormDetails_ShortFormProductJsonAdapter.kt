/*
 * Converts ShortForms.ShortFormDetails.ShortFormProduct to and from JSON objects with twelve
 * properties. It uses four Moshi adapters chosen by value type: boxed Int for productId, String
 * for the seven text fields, boxed Boolean for showPrice, and boxed Long for originalPrice,
 * discountPrice and discountRate. fromJson reads each recognised key into a local plus a flag and
 * skips all other keys. Only after the object closes does it copy flagged values onto a
 * default-constructed product. toJson writes the twelve properties in the options order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortForms_ShortFormDetails_ShortFormProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms.ShortFormDetails.ShortFormProduct>() {
    /**
     * Position in this list is the index selectName returns, and branches 0 to 11 in fromJson
     * depend on it. Add new names at the end, or renumber every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "brand",
            "url", "sku", "imageUrl", "currency", "showPrice", "originalPrice",
            "discountPrice", "discountRate", "stockStatus")

    /**
     * javaObjectType gives the boxed Integer adapter, so the result can be null for Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "productId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Boxed Boolean, so showPrice can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showPrice")

    /**
     * One Long adapter serves originalPrice, discountPrice and discountRate. A JSON number that
     * has a fractional part or does not fit in a Long makes the read throw.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, 
            emptySet(), "originalPrice")

    override fun fromJson(reader: JsonReader): ShortForms.ShortFormDetails.ShortFormProduct {
        var productId: Int? = null

        var name: String? = null

        var brand: String? = null

        var url: String? = null

        var sku: String? = null

        var imageUrl: String? = null

        var currency: String? = null

        var showPrice: Boolean? = null

        var originalPrice: Long? = null

        var discountPrice: Long? = null

        var discountRate: Long? = null

        var stockStatus: String? = null

        // Only properties present in the JSON overwrite the model's defaults
        var productIdSet = 0

        var nameSet = 0

        var brandSet = 0

        var urlSet = 0

        var skuSet = 0

        var imageUrlSet = 0

        var currencySet = 0

        var showPriceSet = 0

        var originalPriceSet = 0

        var discountPriceSet = 0

        var discountRateSet = 0

        var stockStatusSet = 0

        // beginObject throws if the current value is not a JSON object, for example an array.
        reader.beginObject()

        while (reader.hasNext()) {
            // An unrecognised name yields -1, and skipName with skipValue discards the whole pair,
            // so extra fields, nested objects included, do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    // The flag is set whatever the value, so a key present with null replaces the
                    // default.
                    productIdSet = 1
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }

                2 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    brandSet = 1
                }

                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = 1
                }

                4 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    skuSet = 1
                }

                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = 1
                }

                6 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    currencySet = 1
                }

                7 -> {
                    showPrice = nullableBooleanAdapter.fromJson(reader)
                    showPriceSet = 1
                }

                8 -> {
                    // Prices and the rate are read as whole Long values with no scaling or
                    // conversion, so the model holds exactly the numbers in the JSON.
                    originalPrice = nullableLongAdapter.fromJson(reader)
                    originalPriceSet = 1
                }

                9 -> {
                    discountPrice = nullableLongAdapter.fromJson(reader)
                    discountPriceSet = 1
                }

                10 -> {
                    discountRate = nullableLongAdapter.fromJson(reader)
                    discountRateSet = 1
                }

                11 -> {
                    stockStatus = nullableStringAdapter.fromJson(reader)
                    stockStatusSet = 1
                }
            }
        }

        reader.endObject()
        // Example: {"productId":7,"discountRate":null,"tag":"x"} gives productId 7 and
        // discountRate overwritten with null. The tag key is ignored, and the other ten properties
        // keep the constructor's defaults.
        val product = ShortForms.ShortFormDetails.ShortFormProduct()
        if (productIdSet != 0) {
            product.productId = productId
        }

        if (nameSet != 0) {
            product.name = name
        }

        if (brandSet != 0) {
            product.brand = brand
        }

        if (urlSet != 0) {
            product.url = url
        }

        if (skuSet != 0) {
            product.sku = sku
        }

        if (imageUrlSet != 0) {
            product.imageUrl = imageUrl
        }

        if (currencySet != 0) {
            product.currency = currency
        }

        if (showPriceSet != 0) {
            product.showPrice = showPrice
        }

        if (originalPriceSet != 0) {
            product.originalPrice = originalPrice
        }

        if (discountPriceSet != 0) {
            product.discountPrice = discountPrice
        }

        if (discountRateSet != 0) {
            product.discountRate = discountRate
        }

        if (stockStatusSet != 0) {
            product.stockStatus = stockStatus
        }

        return product
    }

    /**
     * A null product throws; use nullSafe() to write JSON null. Each property is written even when
     * null, and the writer's serializeNulls setting decides whether null names appear.
     */
    override fun toJson(writer: JsonWriter, value_: ShortForms.ShortFormDetails.ShortFormProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("productId")
            nullableIntAdapter.toJson(writer, value_.productId)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("brand")
            nullableStringAdapter.toJson(writer, value_.brand)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.name("sku")
            nullableStringAdapter.toJson(writer, value_.sku)
            writer.name("imageUrl")
            nullableStringAdapter.toJson(writer, value_.imageUrl)
            writer.name("currency")
            nullableStringAdapter.toJson(writer, value_.currency)
            writer.name("showPrice")
            nullableBooleanAdapter.toJson(writer, value_.showPrice)
            writer.name("originalPrice")
            nullableLongAdapter.toJson(writer, value_.originalPrice)
            writer.name("discountPrice")
            nullableLongAdapter.toJson(writer, value_.discountPrice)
            writer.name("discountRate")
            nullableLongAdapter.toJson(writer, value_.discountRate)
            writer.name("stockStatus")
            nullableStringAdapter.toJson(writer, value_.stockStatus)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 66 is the exact label length.
        return buildString(66) { append("GeneratedJsonAdapter(ShortForms.ShortFormDetails.ShortFormProduct)") }
    }
}
