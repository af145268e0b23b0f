/*
 * Reads and writes PlanResponse as a JSON object with the keys "data" and "errorCode", delegating
 * the nested object to Moshi's PlanDataTemplate adapter. Both keys accept JSON null, and flags
 * record whether each key appeared, so an absent key and an explicit null give different results.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlanResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")

    private val nullablePlanDataTemplateAdapter: JsonAdapter<PlanDataTemplate?> =
        moshi.adapter(PlanDataTemplate::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): PlanResponse {
        reader.beginObject()

        var data: PlanDataTemplate? = null
        var errorCode: String? = null
        // Null alone cannot tell a missing key from an explicit null: {"data":null} sets dataSet
        // true with data still null, while {"errorCode":"E1"} leaves dataSet false.
        var dataSet = false
        var errorCodeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullablePlanDataTemplateAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
            }
        }

        reader.endObject()

        return PlanResponse().apply {
            // Without a "data" key, the result keeps the fresh PlanDataTemplate from
            // PlanResponse's initialiser, but "data": null replaces it with null.
            if (dataSet) this.data = data
            if (errorCodeSet) this.errorCode = errorCode
        }
    }

    /**
     * Whether a null field appears as a null pair or is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PlanResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("data")
        nullablePlanDataTemplateAdapter.toJson(writer, value_.data)

        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)

        writer.endObject()
    }

    // 34 is the length of the resulting text
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(PlanResponse)") }

}
