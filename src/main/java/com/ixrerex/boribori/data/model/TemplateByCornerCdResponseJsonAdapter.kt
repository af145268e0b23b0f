/*
 * Converts between JSON and TemplateByCornerCdResponse. "data" goes through a list adapter for
 * TemplateByCornerCdDTO that rejects null. "errorCode" goes through a nullable String adapter. A
 * flag records whether the errorCode key was seen, so the result can tell an absent key from an
 * explicit null. The response is built only after the closing brace has been read.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateByCornerCdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateByCornerCdResponse>() {
    /**
     * Index 0 is "data" and index 1 is "errorCode"; these match the when cases in fromJson.
     */
    private val options = JsonReader.Options.of("data", "errorCode")
    private val listOfTemplateByCornerCdDTOAdapter: JsonAdapter<List<TemplateByCornerCdDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, TemplateByCornerCdDTO::class.java), emptySet(), "data")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): TemplateByCornerCdResponse {
        var data: List<TemplateByCornerCdDTO>? = null
        var errorCode: String? = null
        // For example, {"errorCode": null} sets this flag to true while errorCode stays null.
        var errorCodeSet = false // errorCode 필드가 JSON에 있었는지 여부

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value_ = listOfTemplateByCornerCdDTOAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    data = value_
                }
                1 -> {
                    // Being nullable, this adapter lets a JSON null through without throwing,
                    // unlike the "data" branch.
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
            }
        }
        reader.endObject()

        val response = TemplateByCornerCdResponse()
        // When "data" is absent, the constructor's empty list is kept.
        response.data = data ?: response.data
        // The constructor's default is also null, so an absent key and an explicit null both end
        // as null; the flag changes the result only when a non-null code arrives.
        if (errorCodeSet) response.errorCode = errorCode

        return response
    }

    override fun toJson(writer: JsonWriter, response: TemplateByCornerCdResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always handed to the writer, data first; a null errorCode goes through the
        // nullable adapter instead of being refused.
        writer.name("data")
        listOfTemplateByCornerCdDTOAdapter.toJson(writer, response.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, response.errorCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemplateByCornerCdResponse)"
}
