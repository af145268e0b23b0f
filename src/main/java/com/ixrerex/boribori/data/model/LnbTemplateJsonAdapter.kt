/*
 * Reads and writes LnbTemplate as a JSON object with the single key cornerList, and hands the list
 * itself to Moshi's List<CornerList> adapter. fromJson checks each name, keeps the last cornerList
 * it sees, skips all other keys, then builds the object. toJson always writes the key, even for an
 * empty list.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class LnbTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LnbTemplate>() {
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LnbTemplate").append(')')
    }

    /**
     * selectName returns index 0 from this table for cornerList and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cornerList")

    private val listOfCornerListAdapter: JsonAdapter<List<CornerList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CornerList::class.java),
            emptySet(), "cornerList")

    public override fun fromJson(reader: JsonReader): LnbTemplate {
        var cornerList: List<CornerList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for cornerList throws here rather than falling back to the
                // default, and a repeated key overwrites the earlier value.
                0 -> cornerList = listOfCornerListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cornerList", "cornerList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LnbTemplate().apply {
            // If the key was absent, the constructor's empty ArrayList is kept, so {} yields an
            // LnbTemplate with no corners.
            this.cornerList = cornerList ?: this.cornerList
        }
    }

    public override fun toJson(writer: JsonWriter, instance: LnbTemplate?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cornerList")
        listOfCornerListAdapter.toJson(writer, instance.cornerList)
        writer.endObject()
    }
}
