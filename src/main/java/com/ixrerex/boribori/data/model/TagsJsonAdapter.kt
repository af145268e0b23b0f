/*
 * Maps a Tags object to and from a JSON object with a single tags key, whose value passes through
 * a nullable String adapter from Moshi. fromJson builds a default Tags and copies in the parsed
 * value only when the key was present, and toJson accepts only a non-null Tags.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ClassName      : TagsJsonAdapter
 * Description    : Tag Json Adapter
 */
@StabilityInferred(parameters = 0)
class TagsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Tags?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tags")

    override fun fromJson(reader: JsonReader): Tags {
        reader.beginObject()
        var tags: String? = null
        var tags_isSet = false
        while (reader.hasNext()) {
            // Index 0 is the tags key from options, and -1 is any other name, which is skipped
            // with its value.
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    tags_isSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"tags":null} the flag is true and tags becomes null, while for {} the value
        // set by the Tags constructor stays.
        return Tags().apply {
            if (tags_isSet) {
                this.tags = tags
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Tags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Tags")
        append(')')
    }
}
