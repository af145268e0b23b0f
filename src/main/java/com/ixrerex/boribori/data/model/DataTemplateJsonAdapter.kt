/*
 * Maps JSON objects holding a "cornerList" array to DataTemplate and back, decoding the elements
 * through a List<CornerList> adapter taken from the Moshi instance. fromJson throws a
 * JsonDataException on an explicit null list but allows the key to be absent. In that case the
 * empty list from DataTemplate's default stays in place. Keys not in options are skipped.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataTemplate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cornerList")

    private val listOfCornerListAdapter: JsonAdapter<List<CornerList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CornerList::class.java), emptySet(), "cornerList")

    override fun fromJson(reader: JsonReader): DataTemplate {
        var cornerList: List<CornerList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each element is decoded as CornerList; if the key repeats, the last list is
                // kept.
                0 -> cornerList = listOfCornerListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cornerList", "cornerList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from the no-argument default means {} yields an empty cornerList, never null.
        return DataTemplate().apply {
            this.cornerList = cornerList ?: this.cornerList
        }
    }

    override fun toJson(writer: JsonWriter, value_: DataTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cornerList")
        listOfCornerListAdapter.toJson(writer, value_.cornerList)
        writer.endObject()
    }

    /**
     * Capacity 34 is the length of "GeneratedJsonAdapter(DataTemplate)": 20 + 1 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("DataTemplate").append(')')
    }
}
