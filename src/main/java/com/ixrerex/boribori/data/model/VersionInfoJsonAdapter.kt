/*
 * Reads and writes VersionInfo with one shared String delegate for all four version keys. fromJson
 * collects each known key into a nullable local, rejects explicit JSON nulls at once and skips
 * unknown keys. It then copies the collected values onto a new VersionInfo and keeps the defaults
 * for keys that never appeared. toJson rejects a null VersionInfo and otherwise writes all four
 * keys in the same order as the options list.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class VersionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aosCurrentVersion",
        "aosUpdateVersion",
        "currentVersion",
        "updateVersion"
    )

    /**
     * One delegate serves all four fields because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "aosCurrentVersion")

    override fun fromJson(reader: JsonReader): VersionInfo {
        reader.beginObject()

        // A local is still null after the loop only when its key was absent, because a JSON null
        // throws inside the loop.
        var aosCurrentVersion: String? = null
        var aosUpdateVersion: String? = null
        var currentVersion: String? = null
        var updateVersion: String? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    aosCurrentVersion = stringAdapter.fromJson(reader)
                    // A JSON null fails here with unexpectedNull instead of reaching the non-null
                    // property.
                    if (aosCurrentVersion == null) {
                        throw Util.unexpectedNull("aosCurrentVersion", "aosCurrentVersion", reader)
                    }
                }

                1 -> {
                    aosUpdateVersion = stringAdapter.fromJson(reader)
                    if (aosUpdateVersion == null) {
                        throw Util.unexpectedNull("aosUpdateVersion", "aosUpdateVersion", reader)
                    }
                }

                2 -> {
                    currentVersion = stringAdapter.fromJson(reader)
                    if (currentVersion == null) {
                        throw Util.unexpectedNull("currentVersion", "currentVersion", reader)
                    }
                }

                3 -> {
                    updateVersion = stringAdapter.fromJson(reader)
                    if (updateVersion == null) {
                        throw Util.unexpectedNull("updateVersion", "updateVersion", reader)
                    }
                }

                -1 -> {
                    // Unknown keys such as extra server fields are consumed name and value
                    // together, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val instance = VersionInfo()
        // The Elvis falls back to the field's own initial value. For example,
        // {"currentVersion":"2.1"} yields currentVersion "2.1" and empty strings for the other
        // three fields.
        instance.aosCurrentVersion = aosCurrentVersion ?: instance.aosCurrentVersion
        instance.aosUpdateVersion = aosUpdateVersion ?: instance.aosUpdateVersion
        instance.currentVersion = currentVersion ?: instance.currentVersion
        instance.updateVersion = updateVersion ?: instance.updateVersion
        return instance
    }

    override fun toJson(writer: JsonWriter, info: VersionInfo?) {
        // This adapter only accepts a present object, so callers that may pass null need the
        // nullSafe() wrapper.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aosCurrentVersion")
        stringAdapter.toJson(writer, info.aosCurrentVersion)
        writer.name("aosUpdateVersion")
        stringAdapter.toJson(writer, info.aosUpdateVersion)
        writer.name("currentVersion")
        stringAdapter.toJson(writer, info.currentVersion)
        writer.name("updateVersion")
        stringAdapter.toJson(writer, info.updateVersion)
        writer.endObject()
    }

    /**
     * 33 is the combined length of "GeneratedJsonAdapter" (20) and "(VersionInfo)" (13).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter")
        append("(VersionInfo)")
    }
}
