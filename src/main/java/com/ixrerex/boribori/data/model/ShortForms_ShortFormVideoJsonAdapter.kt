/*
 * Converts ShortForms.ShortFormVideo, which has five string properties, to and from JSON objects
 * through one shared Moshi String adapter. fromJson pairs each local with a flag and skips unknown
 * keys. After the object closes, it assigns the flagged values to a default-constructed video.
 * toJson writes all five in options order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortForms_ShortFormVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms.ShortFormVideo>() {
    /**
     * selectName maps duration through screenshotUrl to 0 to 4, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "videoId", "videoUrl",
            "previewVideoUrl", "screenshotUrl")

    /**
     * Because the reader's nextString also returns numbers as text, a numeric JSON duration such
     * as 12.5 is accepted and stored as the string 12.5.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): ShortForms.ShortFormVideo {
        var duration: String? = null
        var videoId: String? = null
        var videoUrl: String? = null
        var previewVideoUrl: String? = null
        var screenshotUrl: String? = null
        // Only properties present in the JSON overwrite the model's defaults
        var durationSet = 0
        var videoIdSet = 0
        var videoUrlSet = 0
        var previewVideoUrlSet = 0
        var screenshotUrlSet = 0
        reader.beginObject()

        while (reader.hasNext()) {
            // Unrecognised keys give -1 and are dropped with their values; if a key repeats, its
            // last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The flag is set even for a JSON null, which then replaces the constructor
                    // default.
                    duration = nullableStringAdapter.fromJson(reader)
                    durationSet = 1
                }
                1 -> {
                    videoId = nullableStringAdapter.fromJson(reader)
                    videoIdSet = 1
                }
                2 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    videoUrlSet = 1
                }
                3 -> {
                    previewVideoUrl = nullableStringAdapter.fromJson(reader)
                    previewVideoUrlSet = 1
                }
                4 -> {
                    screenshotUrl = nullableStringAdapter.fromJson(reader)
                    screenshotUrlSet = 1
                }
            }
        }

        reader.endObject()
        // Created only after endObject succeeds; for {"videoId":"v1"} only videoId is assigned,
        // and the other four keep their defaults.
        val video = ShortForms.ShortFormVideo()
        if (durationSet != 0) {
            video.duration = duration
        }

        if (videoIdSet != 0) {
            video.videoId = videoId
        }

        if (videoUrlSet != 0) {
            video.videoUrl = videoUrl
        }

        if (previewVideoUrlSet != 0) {
            video.previewVideoUrl = previewVideoUrl
        }

        if (screenshotUrlSet != 0) {
            video.screenshotUrl = screenshotUrl
        }

        return video
    }

    /**
     * A null video throws rather than being written as null; wrap the adapter with nullSafe() when
     * nulls are allowed. Null properties are passed on, so the writer's serializeNulls setting
     * decides whether their names appear.
     */
    override fun toJson(writer: JsonWriter, value_: ShortForms.ShortFormVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("duration")
            nullableStringAdapter.toJson(writer, value_.duration)
            writer.name("videoId")
            nullableStringAdapter.toJson(writer, value_.videoId)
            writer.name("videoUrl")
            nullableStringAdapter.toJson(writer, value_.videoUrl)
            writer.name("previewVideoUrl")
            nullableStringAdapter.toJson(writer, value_.previewVideoUrl)
            writer.name("screenshotUrl")
            nullableStringAdapter.toJson(writer, value_.screenshotUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 47 equals the label length.
        return buildString(47) { append("GeneratedJsonAdapter(ShortForms.ShortFormVideo)") }
    }
}
