/*
 * Converts IxmeRioOnAirInfo to and from a JSON object with the keys campaignStatus and
 * campaignLiveUrl, both handled by a single Moshi String adapter. fromJson matches each name
 * against a prebuilt options table and buffers values in locals. It then copies only the keys that
 * actually appeared onto a freshly constructed IxmeRioOnAirInfo. toJson writes both names in a
 * fixed order and rejects a null object.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for IxmeRioOnAirInfo with two nullable string fields. Unknown keys are skipped.
 */
class IxmeRioOnAirInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IxmeRioOnAirInfo>() {

    /**
     * The index of each name here is the number selectName returns, so the order must match the 0
     * and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignStatus", "campaignLiveUrl")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "campaignStatus")

    override fun fromJson(reader: JsonReader): IxmeRioOnAirInfo {
        reader.beginObject()
        // The Set flags tell an absent key from an explicit null. For example,
        // {"campaignStatus":null} assigns null, while omitting the key keeps whatever
        // IxmeRioOnAirInfo() sets by default.
        var campaignStatusSet = 0
        var campaignStatus: String? = null
        var campaignLiveUrlSet = 0
        var campaignLiveUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names return -1, and the name and its value are both skipped so
                    // the loop can reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    campaignStatus = nullableStringAdapter.fromJson(reader)
                    campaignStatusSet = 1
                }
                1 -> {
                    campaignLiveUrl = nullableStringAdapter.fromJson(reader)
                    campaignLiveUrlSet = 1
                }
            }
        }
        reader.endObject()
        val result = IxmeRioOnAirInfo()
        if (campaignStatusSet != 0) {
            result.campaignStatus = campaignStatus
        }
        if (campaignLiveUrlSet != 0) {
            result.campaignLiveUrl = campaignLiveUrl
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: IxmeRioOnAirInfo?) {
        if (value == null) {
            // A null object throws here, so callers that need to write null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignStatus")
        nullableStringAdapter.toJson(writer, value.campaignStatus)
        writer.name("campaignLiveUrl")
        nullableStringAdapter.toJson(writer, value.campaignLiveUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(IxmeRioOnAirInfo)") }
    }
}
