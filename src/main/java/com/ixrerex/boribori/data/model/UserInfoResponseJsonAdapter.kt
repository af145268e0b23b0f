/*
 * Converts between JSON objects and UserInfoResponse, reading and writing the "data" and
 * "errorCode" keys. The constructor asks Moshi for two nullable delegate adapters once. fromJson
 * walks the object's keys and hands each known value to its delegate. It records which keys
 * appeared, so only those are assigned on a fresh UserInfoResponse. toJson writes both keys in a
 * fixed order and passes possibly null values straight to the delegates.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class UserInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoResponse>() {
    /**
     * The order of the names fixes the branch indexes in fromJson: "data" is 0 and "errorCode" is
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")

    private val nullableUserInfoDataAdapter: JsonAdapter<UserInfoData?> =
        moshi.adapter(UserInfoData::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): UserInfoResponse {
        reader.beginObject()

        var data: UserInfoData? = null
        var errorCode: String? = null
        // These flags tell an absent key apart from an explicit JSON null. {"errorCode":null} sets
        // errorCodeSet and assigns null, while a missing key leaves the UserInfoResponse default
        // untouched.
        var dataSet = false
        var errorCodeSet = false

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    data = nullableUserInfoDataAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val response = UserInfoResponse()
        if (dataSet) response.data = data
        if (errorCodeSet) response.errorCode = errorCode
        return response
    }

    override fun toJson(writer: JsonWriter, response: UserInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableUserInfoDataAdapter.toJson(writer, response.data)

        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, response.errorCode)

        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the two appended strings (20 plus 18).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append("(UserInfoResponse)")
    }
}
