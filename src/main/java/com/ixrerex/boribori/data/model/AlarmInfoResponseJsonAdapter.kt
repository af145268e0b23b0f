/*
 * Converts AlarmInfoResponse to and from a JSON object with the keys data and errorCode. Each
 * value goes through a nullable adapter that is built once from the Moshi instance given at
 * construction. fromJson reads the fields in any order into locals, then copies onto a new
 * instance only those whose keys appeared. toJson always writes both names, data first.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlarmInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlarmInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")
    private val nullableAlarmInfoDTOAdapter: JsonAdapter<AlarmInfoDTO?> =
        moshi.adapter(AlarmInfoDTO::class.java, emptySet(), "data")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): AlarmInfoResponse {
        reader.beginObject()
        var data: AlarmInfoDTO? = null
        var errorCode: String? = null
        // The Set flags tell an absent key from an explicit JSON null: a null read with its flag
        // at 1 overwrites the instance default, while an unset flag keeps that default.
        var errorCodeSet = 0
        var dataSet = 0

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, which is then
            // skipped with its value; a repeated key overwrites the earlier value.
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableAlarmInfoDTOAdapter.fromJson(reader)
                    dataSet = 1
                }

                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = 1
                }
            }
        }
        reader.endObject()

        val instance = AlarmInfoResponse()
        if (dataSet == 1) {
            instance.data = data
        }
        if (errorCodeSet == 1) {
            instance.errorCode = errorCode
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, response: AlarmInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableAlarmInfoDTOAdapter.toJson(writer, response.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, response.errorCode)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AlarmInfoResponse)") }
}
