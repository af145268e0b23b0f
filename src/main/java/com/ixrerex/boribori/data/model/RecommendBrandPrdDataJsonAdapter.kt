/*
 * Converts RecommendBrandPrdData to and from a JSON object with a single "result" key. The value
 * of that key is handed to a Moshi adapter for Result in both directions.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendBrandPrdDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBrandPrdData>() {
  /**
   * Index 0 of these options matches the branch that reads "result".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(
    Result::class.java, emptySet(),
    "result"
  )

  override fun fromJson(reader: JsonReader): RecommendBrandPrdData {
    var result: Result? = null
    // Records whether the key appeared, so a missing key can be told apart from an explicit null.
    var result_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = nullableResultAdapter.fromJson(reader)
          result_set = true
        }
      }
    }
    reader.endObject()

    val data_struct = RecommendBrandPrdData()
    // An object without "result" keeps the constructor's default, while {"result":null} sets
    // result to null.
    data_struct.apply{if (result_set) this.result = result}
    return data_struct
  }

  override fun toJson(writer: JsonWriter, data_struct: RecommendBrandPrdData?) {
    if (data_struct == null) {
      // A null top-level value is refused here, so nullable callers must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // The key is always written, and the nested adapter decides how a null result is emitted.
    nullableResultAdapter.toJson(writer, data_struct.result)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the label and is only a capacity hint.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RecommendBrandPrdData)") }
}
