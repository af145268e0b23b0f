/*
 * Reads and writes a StatusResponse as a JSON object with one key, status, skipping any other
 * keys. A flag records whether status appeared, so an explicit null overwrites the constructor
 * default while a missing key leaves it untouched.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): StatusResponse {
    reader.beginObject()
    var status: String? = null
    // Stays 0 when the object has no status key, as in {} or {"code": 1}, so the default survives.
    var statusSet: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = 1
        }
      }
    }
    reader.endObject()
    return StatusResponse().apply {
      if (statusSet != 0) {
        this@apply.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: StatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 36 equals the length of "GeneratedJsonAdapter(StatusResponse)": 21 plus 14 plus 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StatusResponse").append(')') }
}
