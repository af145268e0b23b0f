/*
 * Reads and writes a PlatformInfo as a JSON object with the keys service_type and device_type,
 * both strings that must be present and non-null. One string adapter from the Moshi instance
 * serves both keys. fromJson gathers the two values before building the object, and toJson emits
 * them in the same order.
 */
package com.ixrerex.boribori.data.model.localdb

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@StabilityInferred(parameters = 0)
public class PlatformInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "service_type",
        "device_type"
    )

    /**
     * Shared by both properties, so one lookup covers service_type and device_type alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "service_type"
    )

    override fun fromJson(reader: JsonReader): PlatformInfo {
        var serviceType: String? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside the two options give -1 and their values are skipped, so extra keys in
            // the input are tolerated.
            when (reader.selectName(options)) {
                0 -> serviceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("service_type", "service_type", reader)

                1 -> deviceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device_type", "device_type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here, after
        // the whole object has been consumed.
        return PlatformInfo(
            service_type = serviceType ?: throw Util.missingProperty("service_type", "service_type",
                    reader),
            device_type = deviceType ?: throw Util.missingProperty("device_type", "device_type",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_type")
        stringAdapter.toJson(writer, value_.service_type)
        writer.name("device_type")
        stringAdapter.toJson(writer, value_.device_type)
        writer.endObject()
    }

    /**
     * 34 is the length of the returned text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(PlatformInfo)")
    }
}
