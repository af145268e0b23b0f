/*
 * Reads and writes RecommendMLProductResponse JSON with Moshi's streaming reader and writer.
 * fromJson gathers each known key into a local, then builds a default instance and overwrites only
 * what was read, so keys missing from the JSON keep the class's own initial values. The three
 * string fields accept JSON null, while prd_no and result reject it. toJson always writes all five
 * keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendMLProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendMLProductResponse>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list must be matched by the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "ml_type",
            "prd_no", "result", "size")

    /**
     * One nullable String adapter is shared by count, ml_type and size.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "count")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "prd_no")

    private val listOfRecommendMLProductDTOAdapter: JsonAdapter<List<RecommendMLProductDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecommendMLProductDTO::class.java), emptySet(),
            "result")

    override fun toString(): String = "GeneratedJsonAdapter(RecommendMLProductResponse)"

    override fun fromJson(reader: JsonReader): RecommendMLProductResponse {
        reader.beginObject()
        var count: String? = null
        // The Set flags tell an explicit null apart from an absent key: "count": null assigns
        // null, while a missing count leaves the class's value untouched.
        var countSet: Boolean = false
        var ml_type: String? = null
        var ml_typeSet: Boolean = false
        // The list locals need no flags because null is rejected on read, so a null here can only
        // mean the key was absent.
        var prdNo: List<String>? = null
        var result: List<RecommendMLProductDTO>? = null
        var size: String? = null
        var sizeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    countSet = true
                }

                1 -> {
                    ml_type = nullableStringAdapter.fromJson(reader)
                    ml_typeSet = true
                }

                2 -> {
                    prdNo = listOfStringAdapter.fromJson(reader)
                    // An explicit "prd_no": null throws a JsonDataException naming the field and
                    // reader path instead of storing null in a non-null property.
                    if (prdNo == null) {
                        throw Util.unexpectedNull("prd_no", "prd_no", reader)
                    }
                }

                3 -> {
                    result = listOfRecommendMLProductDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }

                4 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    sizeSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the loop stays aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument constructor runs first, so any property not assigned below keeps its
        // declared initializer.
        return RecommendMLProductResponse().apply { 
            if (countSet) {
                this.count = count
            }
            if (ml_typeSet) {
                this.ml_type = ml_type
            }
            // A missing prd_no falls back to the empty ArrayList from the class initializer; the
            // same holds for result below.
            this.prd_no = prdNo ?: this.prd_no
            this.result = result ?: this.result
            if (sizeSet) {
                this.size = size
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendMLProductResponse?) {
        // This adapter only writes non-null objects; a caller that needs to write null must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and null string fields are handed to
        // nullableStringAdapter like any other value.
        writer.beginObject()
        writer.name("count")
        nullableStringAdapter.toJson(writer, value_.count)
        writer.name("ml_type")
        nullableStringAdapter.toJson(writer, value_.ml_type)
        writer.name("prd_no")
        listOfStringAdapter.toJson(writer, value_.prd_no)
        writer.name("result")
        listOfRecommendMLProductDTOAdapter.toJson(writer, value_.result)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.endObject()
    }
}
