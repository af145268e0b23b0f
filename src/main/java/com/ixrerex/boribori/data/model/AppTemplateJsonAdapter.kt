/*
 * Reads and writes AppTemplate as a JSON object whose one known key, cornerList, is handled by a
 * list-of-CornerList adapter built from Moshi. Unknown keys are skipped, and an absent key leaves
 * the instance's default empty list in place.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<AppTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cornerList")
    private val listOfCornerListAdapter: JsonAdapter<List<CornerList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CornerList::class.java), emptySet(), "cornerList")

    override fun fromJson(reader: JsonReader): AppTemplate {
        reader.beginObject()
        var cornerList: List<CornerList>? = null
        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cornerList = listOfCornerListAdapter.fromJson(reader)
                    // cornerList is non-null in AppTemplate, so an explicit JSON null fails here
                    // with Moshi's unexpected-null error instead of storing null.
                    if (cornerList == null) {
                        throw Util.unexpectedNull("cornerList", "cornerList", reader)
                    }
                }
            }
        }
        reader.endObject()

        val instance = AppTemplate()
        // cornerList is still null only when the key never appeared, so this fallback keeps the
        // default empty list.
        instance.cornerList = cornerList ?: instance.cornerList
        return instance
    }

    override fun toJson(writer: JsonWriter, template: AppTemplate?) {
        if (template == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cornerList")
        listOfCornerListAdapter.toJson(writer, template.cornerList)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the length of the appended text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AppTemplate)") }
}
