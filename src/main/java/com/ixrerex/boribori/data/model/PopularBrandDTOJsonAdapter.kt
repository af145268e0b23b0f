/*
 * Converts PopularBrandDTO to and from JSON objects with Moshi, using typed adapters taken once
 * from the Moshi instance in the constructor. fromJson reads fields in any order into locals and
 * records which nullable ones appeared. It then copies only those onto a default-built DTO, so
 * absent fields keep their defaults. toJson writes all ten fields in one fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class PopularBrandDTOJsonAdapter(moshi : Moshi) : JsonAdapter<PopularBrandDTO>() {
    /**
     * Names match by position: selectName returns 0 for brand_no through 9 for viewType, and the
     * when branches in fromJson depend on that order, so reordering this list means renumbering
     * them.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("brand_no", "brand_cd", "brand_name", "rank", "change", "count", "interval", "appUrl", "tags", "viewType")
    /**
     * One string adapter serves all six string fields: brand_no, brand_cd, brand_name, count,
     * interval and appUrl.
     */
    private val nullableStringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "brand_no")
    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "rank")
    /**
     * Uses the boxed Integer type, so a JSON null for change reads as a Kotlin null.
     */
    private val nullableIntAdapter : JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "change")
    private val nullableListOfStringAdapter : JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet<Annotation>(), "tags")

    @Throws(IOException::class)
    override fun fromJson(reader : JsonReader) : PopularBrandDTO {
        reader.beginObject()

        var brand_no : String? = null
        var brand_cd : String? = null
        var brand_name : String? = null
        var rank : Int? = null
        var change : Int? = null
        var count : String? = null
        var interval : String? = null
        var appUrl : String? = null
        var tags : List<String>? = null
        var viewType : Int? = null
        // The _set flags tell a key sent as JSON null apart from a missing key, and rank and
        // viewType need none because they are non-null and a null local already means missing.
        var brand_no_set = false
        var brand_cd_set = false
        var brand_name_set = false
        var change_set = false
        var count_set = false
        var interval_set = false
        var appUrl_set = false
        var tags_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brand_no = nullableStringAdapter.fromJson(reader)
                    brand_no_set = true
                }
                1 -> {
                    brand_cd = nullableStringAdapter.fromJson(reader)
                    brand_cd_set = true
                }
                2 -> {
                    brand_name = nullableStringAdapter.fromJson(reader)
                    brand_name_set = true
                }
                3 -> {
                    // A null rank is rejected with an error naming the field, since the DTO's rank
                    // cannot hold null.
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                }
                4 -> {
                    change = nullableIntAdapter.fromJson(reader)
                    change_set = true
                }
                5 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    count_set = true
                }
                6 -> {
                    interval = nullableStringAdapter.fromJson(reader)
                    interval_set = true
                }
                7 -> {
                    appUrl = nullableStringAdapter.fromJson(reader)
                    appUrl_set = true
                }
                8 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    tags_set = true
                }
                9 -> {
                    viewType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewType", "viewType", reader)
                }
            }
        }

        reader.endObject()
        // Example: {"rank":3,"change":null} yields rank 3 and change null because change_set is
        // true, while without the change key change keeps its default -1 and brand_no stays null.
        val result = PopularBrandDTO()
        if (brand_no_set) result.brand_no = brand_no
        if (brand_cd_set) result.brand_cd = brand_cd
        if (brand_name_set) result.brand_name = brand_name
        result.rank = rank ?: result.rank
        if (change_set) result.change = change
        if (count_set) result.count = count
        if (interval_set) result.interval = interval
        if (appUrl_set) result.appUrl = appUrl
        if (tags_set) result.tags = tags
        // viewType has no @Json annotation on the DTO, but this adapter still reads and writes it
        // under the key viewType.
        result.viewType = viewType ?: result.viewType
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer : JsonWriter, value_ : PopularBrandDTO?) {
        // Only non-null DTOs can be written here, so call sites with nullable values need a
        // nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field goes to the writer, nulls included, in the options order rather than the
        // DTO's declaration order.
        writer.beginObject()
        writer.name("brand_no")
        nullableStringAdapter.toJson(writer, value_.brand_no)
        writer.name("brand_cd")
        nullableStringAdapter.toJson(writer, value_.brand_cd)
        writer.name("brand_name")
        nullableStringAdapter.toJson(writer, value_.brand_name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("change")
        nullableIntAdapter.toJson(writer, value_.change)
        writer.name("count")
        nullableStringAdapter.toJson(writer, value_.count)
        writer.name("interval")
        nullableStringAdapter.toJson(writer, value_.interval)
        writer.name("appUrl")
        nullableStringAdapter.toJson(writer, value_.appUrl)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("viewType")
        intAdapter.toJson(writer, value_.viewType)
        writer.endObject()
    }

    override fun toString() : String {
        return "GeneratedJsonAdapter(PopularBrandDTO)"
    }
}
