/*
 * Maps BestCtgrWithRecmPrdResponse.Data to and from JSON. The keys bestCategoryList and
 * recmPrdList pair with the properties bestCategoryDTOList and getRecmPrdDTOList, while
 * emblemImgUrl, dispDesc and recmPrdDTOList keep their names. Lists go through Moshi adapters for
 * parameterized List types, so the elements are parsed by whatever adapters Moshi holds for the
 * DTO classes. fromJson buffers values with presence flags before filling a new Data, and toJson
 * writes all five keys in one fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BestCtgrWithRecmPrdResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BestCtgrWithRecmPrdResponse.Data>() {
    /**
     * selectName returns the position in this list, so the branches 0 to 4 below must follow this
     * order: bestCategoryList is 0 and recmPrdDTOList is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bestCategoryList",
            "recmPrdList",
            "emblemImgUrl",
            "dispDesc",
            "recmPrdDTOList")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose.
     */
    private val nullableListOfBestCategoryDTOAdapter: JsonAdapter<List<BestCategoryDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BestCategoryDTO::class.java),
            emptySet(), "bestCategoryDTOList")

    private val nullableListOfBestRecmProductDTOAdapter:
            JsonAdapter<List<BestRecmProductDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BestRecmProductDTO::class.java), emptySet(), "getRecmPrdDTOList")

    /**
     * Shared by emblemImgUrl and dispDesc, which are both String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "emblemImgUrl")

    /**
     * Kept separate from the recmPrdList adapter because the two keys hold different element
     * types.
     */
    private val nullableListOfBestProductDTOAdapter: JsonAdapter<List<BestProductDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BestProductDTO::class.java),
            emptySet(), "recmPrdDTOList")

    /**
     * 54 = 21 + 32 + 1, the exact length appended.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BestCtgrWithRecmPrdResponse.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): BestCtgrWithRecmPrdResponse.Data {
        var bestCategoryDTOList: List<BestCategoryDTO>? = null
        var bestCategoryDTOListSet = false
        var getRecmPrdDTOList: List<BestRecmProductDTO>? = null
        var getRecmPrdDTOListSet = false
        var emblemImgUrl: String? = null
        var emblemImgUrlSet = false
        var dispDesc: String? = null
        var dispDescSet = false
        var recmPrdDTOList: List<BestProductDTO>? = null
        var recmPrdDTOListSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"dispDesc":"x","extra":[1],"recmPrdList":null}, this yields 3 first. It then
            // yields -1, which skips the whole array, and finally 1, which stores null and sets
            // getRecmPrdDTOListSet.
            when (reader.selectName(options)) {
                0 -> {
                    bestCategoryDTOList = nullableListOfBestCategoryDTOAdapter.fromJson(reader)
                    bestCategoryDTOListSet = true
                }
                1 -> {
                    getRecmPrdDTOList = nullableListOfBestRecmProductDTOAdapter.fromJson(reader)
                    getRecmPrdDTOListSet = true
                }
                2 -> {
                    emblemImgUrl = nullableStringAdapter.fromJson(reader)
                    emblemImgUrlSet = true
                }
                3 -> {
                    dispDesc = nullableStringAdapter.fromJson(reader)
                    dispDescSet = true
                }
                4 -> {
                    recmPrdDTOList = nullableListOfBestProductDTOAdapter.fromJson(reader)
                    recmPrdDTOListSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every Data property starts as null, so an absent key and an explicit null both end as
        // null here. If a key is seen twice, its last value is kept.
        val result = BestCtgrWithRecmPrdResponse.Data()
        if (bestCategoryDTOListSet) {
            result.bestCategoryDTOList = bestCategoryDTOList
        }
        if (getRecmPrdDTOListSet) {
            result.getRecmPrdDTOList = getRecmPrdDTOList
        }
        if (emblemImgUrlSet) {
            result.emblemImgUrl = emblemImgUrl
        }
        if (dispDescSet) {
            result.dispDesc = dispDesc
        }
        if (recmPrdDTOListSet) {
            result.recmPrdDTOList = recmPrdDTOList
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BestCtgrWithRecmPrdResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is named even when its value is null. Unless the writer has serializeNulls on,
        // such a key is left out, so the object can have fewer than five entries.
        writer.beginObject()
        writer.name("bestCategoryList")
        nullableListOfBestCategoryDTOAdapter.toJson(writer, value.bestCategoryDTOList)
        writer.name("recmPrdList")
        nullableListOfBestRecmProductDTOAdapter.toJson(writer, value.getRecmPrdDTOList)
        writer.name("emblemImgUrl")
        nullableStringAdapter.toJson(writer, value.emblemImgUrl)
        writer.name("dispDesc")
        nullableStringAdapter.toJson(writer, value.dispDesc)
        writer.name("recmPrdDTOList")
        nullableListOfBestProductDTOAdapter.toJson(writer, value.recmPrdDTOList)
        writer.endObject()
    }
}
