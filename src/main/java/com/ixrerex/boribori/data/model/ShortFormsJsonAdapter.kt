/*
 * Converts ShortForms to and from a JSON object with the keys shortformId, status, details,
 * activity and video. Each value goes through an adapter taken from the Moshi instance at
 * construction. fromJson reads the values into locals and then copies only the keys that appeared
 * onto a new ShortForms. Absent keys keep the class defaults, and explicit nulls overwrite them.
 * The exception is activity: a null value throws. toJson writes all five keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortFormsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms>() {
    /**
     * The position of each name is the index selectName returns, 0 for shortformId through 4 for
     * video, so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shortformId", "status",
        "details", "activity", "video")

    /**
     * One String adapter serves both shortformId and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shortformId")

    private val nullableShortFormDetailsAdapter: JsonAdapter<ShortForms.ShortFormDetails?> =
        moshi.adapter(ShortForms.ShortFormDetails::class.java, emptySet(), "details")

    private val shortFormActivityAdapter: JsonAdapter<ShortForms.ShortFormActivity> =
        moshi.adapter(ShortForms.ShortFormActivity::class.java, emptySet(), "activity")

    private val nullableShortFormVideoAdapter: JsonAdapter<ShortForms.ShortFormVideo?> =
        moshi.adapter(ShortForms.ShortFormVideo::class.java, emptySet(), "video")

    override fun fromJson(reader: JsonReader): ShortForms {
        var shortformId: String? = null
        var status: String? = null
        var details: ShortForms.ShortFormDetails? = null
        var activity: ShortForms.ShortFormActivity? = null
        var video: ShortForms.ShortFormVideo? = null
        // Each flag records that its key was present, even with a null value; activity needs none
        // because a present null throws instead.
        var shortformId_set = 0
        var status_set = 0
        var details_set = 0
        var video_set = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    shortformId = nullableStringAdapter.fromJson(reader)
                    shortformId_set = 1
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = 1
                }
                2 -> {
                    details = nullableShortFormDetailsAdapter.fromJson(reader)
                    details_set = 1
                }
                // Given {"activity":null}, this throws instead of storing null, because the
                // property type is non-null.
                3 -> activity = shortFormActivityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activity", "activity", reader)
                4 -> {
                    video = nullableShortFormVideoAdapter.fromJson(reader)
                    video_set = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A fresh instance supplies the defaults for every key that was not read.
        val result = ShortForms()
        if (shortformId_set == 1) {
            result.shortformId = shortformId
        }
        if(status_set == 1){
            result.status = status
        }
        // For example, {"details":null} sets details to null, while leaving out "details" keeps
        // the empty ShortFormDetails().
        if(details_set == 1) {
            result.details = details
        }
        // activity can be null here only when the key was absent, so the default is kept.
        result.activity = activity ?: result.activity

        if (video_set == 1) {
            result.video = video
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ShortForms?) {
        @Suppress("unused_variable")
        val value: ShortForms = value_ ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shortformId")
        nullableStringAdapter.toJson(writer, value.shortformId)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("details")
        nullableShortFormDetailsAdapter.toJson(writer, value.details)
        writer.name("activity")
        // value.activity is non-null by type, so this key always holds an object.
        shortFormActivityAdapter.toJson(writer, value.activity)
        writer.name("video")
        nullableShortFormVideoAdapter.toJson(writer, value.video)
        writer.endObject()
    }

    /**
     * The 32 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ShortForms").append(')')
    }
}
