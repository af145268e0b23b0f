/*
 * Maps BestBrand to and from a JSON object with four string keys and a prdList array of
 * BestProductDTO. All four strings share one nullable String adapter, and the list has its own;
 * both are built once from the Moshi instance given at construction. fromJson collects values into
 * locals, with a flag for each key, and only then assigns them to a fresh BestBrand. Keys missing
 * from the input therefore keep whatever the class sets by default. toJson writes all five names
 * in the order of the options.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BestBrandJsonAdapter(moshi: Moshi) : JsonAdapter<BestBrand>() {
    /**
     * Order matters here: selectName returns the position in this list, and the when branches in
     * fromJson match it as 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandNm", "brandLink", "brandBgImage",
        "brandLogoImage", "prdList"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandNm")
    private val nullableListOfBestProductDTOAdapter: JsonAdapter<List<BestProductDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BestProductDTO::class.java), emptySet(), "prdList")

    override fun fromJson(reader: JsonReader): BestBrand {
        reader.beginObject()
        var brandNm: String? = null
        var brandLink: String? = null
        var brandBgImage: String? = null
        var brandLogoImage: String? = null
        var prdList: List<BestProductDTO>? = null

        // A flag becomes 1 once its key is read, even when the value is JSON null. For example,
        // {"brandNm": null} sets brandNm to null, while leaving the key out keeps the default.
        var brandNmSet = 0
        var brandLinkSet = 0
        var brandBgImageSet = 0
        var brandLogoImageSet = 0
        var prdListSet = 0

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    brandNm = nullableStringAdapter.fromJson(reader)
                    brandNmSet = 1
                }

                1 -> {
                    brandLink = nullableStringAdapter.fromJson(reader)
                    brandLinkSet = 1
                }

                2 -> {
                    brandBgImage = nullableStringAdapter.fromJson(reader)
                    brandBgImageSet = 1
                }

                3 -> {
                    brandLogoImage = nullableStringAdapter.fromJson(reader)
                    brandLogoImageSet = 1
                }

                4 -> {
                    prdList = nullableListOfBestProductDTOAdapter.fromJson(reader)
                    prdListSet = 1
                }
            }
        }
        reader.endObject()

        val instance = BestBrand()
        if (brandNmSet == 1) {
            instance.brandNm = brandNm
        }
        if (brandLinkSet == 1) {
            instance.brandLink = brandLink
        }
        if (brandBgImageSet == 1) {
            instance.brandBgImage = brandBgImage
        }
        if (brandLogoImageSet == 1) {
            instance.brandLogoImage = brandLogoImage
        }
        if (prdListSet == 1) {
            instance.prdList = prdList
        }

        return instance
    }

    /**
     * Throws for a null brand; callers that need null output wrap the adapter with nullSafe, as
     * the message says.
     */
    override fun toJson(writer: JsonWriter, brand: BestBrand?) {
        if (brand == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brandNm")
        nullableStringAdapter.toJson(writer, brand.brandNm)
        writer.name("brandLink")
        nullableStringAdapter.toJson(writer, brand.brandLink)
        writer.name("brandBgImage")
        nullableStringAdapter.toJson(writer, brand.brandBgImage)
        writer.name("brandLogoImage")
        nullableStringAdapter.toJson(writer, brand.brandLogoImage)
        writer.name("prdList")
        nullableListOfBestProductDTOAdapter.toJson(writer, brand.prdList)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the length of the appended text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(BestBrand)") }
}
