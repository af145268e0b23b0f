/*
 * Decodes and encodes RecommendProductList as a JSON object with the single key
 * todayRcommendPrdList. fromJson reads that key's array through a list adapter that Moshi builds
 * for RecommendProductDTO elements and skips every other key. It then copies the list onto a new
 * RecommendProductList, and toJson writes the list back under the same key.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RecommendProductListJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendProductList>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "todayRcommendPrdList"
        )

    /**
     * Requests a MutableList of RecommendProductDTO, so each array element goes to whichever
     * adapter this Moshi instance supplies for that class.
     */
    private val listOfRecommendProductDTOAdapter: JsonAdapter<List<RecommendProductDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                RecommendProductDTO::class.java
            ),
            emptySet(),
            "recommendProductDTO"
        )

    override fun fromJson(reader: JsonReader): RecommendProductList {
        var recommendProductDTO: List<RecommendProductDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws, naming both the property recommendProductDTO and
                // the JSON key; a missing key is allowed.
                0 ->
                    recommendProductDTO = listOfRecommendProductDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recommendProductDTO",
                            "todayRcommendPrdList",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecommendProductList()
        // When the key was absent, the list stays the constructor's empty default.
        result.recommendProductDTO = recommendProductDTO ?: result.recommendProductDTO
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RecommendProductList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("todayRcommendPrdList")
        listOfRecommendProductDTOAdapter.toJson(writer, value_.recommendProductDTO)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendProductList)"
    }
}
