/*
 * Converts ServiceErrorData to and from a JSON object with six string keys, all going through one
 * Moshi String adapter. fromJson reads the object once, maps each recognised name by its index in
 * the options table, and skips unknown keys. It then builds a ServiceErrorData with its
 * no-argument constructor and overwrites only the fields whose keys were present, so absent keys
 * keep the constructor's defaults. toJson writes all six names in the same order as the options
 * table and throws on a null object.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceErrorData>() {

    /**
     * The position of each name is the index selectName returns, so it must line up with the 0 to
     * 5 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "openUrl", "startDate", "endDate", "title", "info", "isPopupOpen"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "openUrl",
    )

    override fun fromJson(reader: JsonReader): ServiceErrorData {
        reader.beginObject()
        // Each Set flag records that its key was seen, even with a null value. For example,
        // {"title":null} sets titleSet to 1 and assigns null, while a missing title leaves the
        // default.
        var openUrlSet = 0
        var openUrl: String? = null
        var startDateSet = 0
        var startDate: String? = null
        var endDateSet = 0
        var endDate: String? = null
        var titleSet = 0
        var title: String? = null
        var infoSet = 0
        var info: String? = null
        var isPopupOpenSet = 0
        var isPopupOpen: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    openUrl = nullableStringAdapter.fromJson(reader)
                    openUrlSet = 1
                }
                1 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    startDateSet = 1
                }
                2 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    endDateSet = 1
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = 1
                }
                4 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    infoSet = 1
                }
                5 -> {
                    isPopupOpen = nullableStringAdapter.fromJson(reader)
                    isPopupOpenSet = 1
                }
            }
        }
        reader.endObject()
        val result = ServiceErrorData()
        if (openUrlSet != 0) {
            result.openUrl = openUrl
        }
        if (startDateSet != 0) {
            result.startDate = startDate
        }
        if (endDateSet != 0) {
            result.endDate = endDate
        }
        if (titleSet != 0) {
            result.title = title
        }
        if (infoSet != 0) {
            result.info = info
        }
        if (isPopupOpenSet != 0) {
            // isPopupOpen is stored through setIsPopupOpen, while toJson reads it back as
            // value.isPopupOpen. Both places need updating together if that member changes.
            result.setIsPopupOpen(isPopupOpen)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ServiceErrorData?) {
        if (value == null) {
            // Nulls are refused here, and callers wrap the adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openUrl")
        nullableStringAdapter.toJson(writer, value.openUrl)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value.info)
        writer.name("isPopupOpen")
        nullableStringAdapter.toJson(writer, value.isPopupOpen)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(ServiceErrorData)") }
    }
}
