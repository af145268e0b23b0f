/*
 * Converts CornerContentList to and from JSON through Moshi, using a list adapter for detailList
 * and one nullable String adapter shared by both date fields. fromJson collects values while
 * scanning keys, then lays them over a default-constructed instance so that missing keys keep the
 * class defaults. toJson writes all three keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CornerContentListJsonAdapter(moshi: Moshi) : JsonAdapter<CornerContentList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("detailList", "dispEndDt", "dispDdayDt")

    private val listOfDetailListAdapter: JsonAdapter<MutableList<DetailList>> = moshi.adapter<MutableList<DetailList>>(Types.newParameterizedType(
        MutableList::class.java, DetailList::class.java), emptySet(), "detailList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "dispEndDt")

    override fun toString(): String = "GeneratedJsonAdapter(CornerContentList)"

    override fun fromJson(reader: JsonReader): CornerContentList {
        reader.beginObject()
        // This is nullable only so a missing key can be detected; a JSON null that is present is
        // rejected below.
        var detailList: MutableList<DetailList>? = null
        var dispEndDt: String? = null
        // For example, "dispEndDt": null sets the field to null, whereas leaving the key out keeps
        // its default empty string.
        var isSetDispEndDt: Boolean = false
        var dispDdayDt: String? = null
        var isSetDispDdayDt: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The property is non-null, so a null value raises a JsonDataException naming
                    // the field instead of being stored.
                    detailList = listOfDetailListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailList", "detailList", reader)
                }
                1 -> {
                    dispEndDt = nullableStringAdapter.fromJson(reader)
                    isSetDispEndDt = true
                }
                2 -> {
                    dispDdayDt = nullableStringAdapter.fromJson(reader)
                    isSetDispDdayDt = true
                }
            }
        }
        reader.endObject()
        return CornerContentList().apply {
			// When detailList is missing, the empty mutable list from the constructor stays in
			// place.
			this.detailList = detailList ?: this.detailList
			if (isSetDispEndDt) {
				this.dispEndDt = dispEndDt  
			}
			if (isSetDispDdayDt) {
				this.dispDdayDt = dispDdayDt
			}
        }
    }

    override fun toJson(writer: JsonWriter, value_: CornerContentList?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("detailList")
        this.listOfDetailListAdapter.toJson(writer, value_.detailList)
        writer.name("dispEndDt")
        this.nullableStringAdapter.toJson(writer, value_.dispEndDt)
        writer.name("dispDdayDt")
        this.nullableStringAdapter.toJson(writer, value_.dispDdayDt)
        writer.endObject()
    }
}
