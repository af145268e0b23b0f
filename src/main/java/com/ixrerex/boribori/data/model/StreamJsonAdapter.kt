/*
 * Converts a Stream to and from a JSON object holding only previewReplayLiveUrl, delegating that
 * value to a nullable String adapter taken from the Moshi instance given to the constructor.
 * Reading starts from a fresh Stream and sets the field only when the key appears, while writing
 * emits the key whatever its value.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ClassName      : StreamJsonAdapter
 * Description    : Stream Json Adapter
 */
@StabilityInferred(parameters = 0)
class StreamJsonAdapter(moshi: Moshi) :
    JsonAdapter<Stream?>() {
    /**
     * Prebuilt options let selectName return 0 for the one known key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previewReplayLiveUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "previewReplayLiveUrl")

    override fun fromJson(reader: JsonReader): Stream {
        reader.beginObject()
        var previewReplayLiveUrl: String? = null
        // This flag separates an explicit JSON null, which still overwrites the field, from an
        // absent key, which keeps the Stream default.
        var previewReplayLiveUrl_isSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    previewReplayLiveUrl = nullableStringAdapter.fromJson(reader)
                    previewReplayLiveUrl_isSet = true
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Stream().apply {
            if (previewReplayLiveUrl_isSet) {
                this.previewReplayLiveUrl = previewReplayLiveUrl
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Stream?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previewReplayLiveUrl")
        nullableStringAdapter.toJson(writer, value_.previewReplayLiveUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Stream")
        append(')')
    }
}
