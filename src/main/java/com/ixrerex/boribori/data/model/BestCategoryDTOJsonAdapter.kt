/*
 * Reads and writes BestCategoryDTO as a JSON object with two nullable string keys, dispCtgrNo and
 * dispCtgrNm. fromJson matches each key against options and holds the value beside a presence
 * flag. Only after the object closes does it copy the flagged values onto a new BestCategoryDTO.
 * toJson writes both keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BestCategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BestCategoryDTO>() {
    /**
     * selectName returns the position in this list: 0 for dispCtgrNo, 1 for dispCtgrNm, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dispCtgrNo", "dispCtgrNm")

    /**
     * One adapter serves both fields, because both are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dispCtgrNo")

    /**
     * 37 is the exact length appended: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BestCategoryDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): BestCategoryDTO {
        var dispCtgrNo: String? = null
        var dispCtgrNoSet = false
        var dispCtgrNm: String? = null
        var dispCtgrNmSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dispCtgrNo = nullableStringAdapter.fromJson(reader)
                    dispCtgrNoSet = true
                }
                1 -> {
                    dispCtgrNm = nullableStringAdapter.fromJson(reader)
                    dispCtgrNmSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BestCategoryDTO()
        // An absent key leaves the constructor's value in place, while "dispCtgrNm": null still
        // overwrites it with null. If a key is repeated, its last value is kept.
        if (dispCtgrNoSet) {
            result.dispCtgrNo = dispCtgrNo
        }
        if (dispCtgrNmSet) {
            result.dispCtgrNm = dispCtgrNm
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BestCategoryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dispCtgrNo")
        nullableStringAdapter.toJson(writer, value.dispCtgrNo)
        writer.name("dispCtgrNm")
        nullableStringAdapter.toJson(writer, value.dispCtgrNm)
        writer.endObject()
    }
}
