/*
 * Converts MemVIPInfo to and from a JSON object holding a single optional string key, gradeCd.
 * Unknown keys are skipped, and writing always emits gradeCd, as JSON null when the property is
 * null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemVIPInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MemVIPInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gradeCd")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gradeCd")

  override fun toString(): String = "GeneratedJsonAdapter(MemVIPInfo)"

  override fun fromJson(reader: JsonReader): MemVIPInfo {
    var gradeCd: String? = null
    // Stays false when gradeCd is absent, so the value set by MemVIPInfo() is kept; an explicit
    // null still overwrites it.
    var gradeCd_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gradeCd = nullableStringAdapter.fromJson(reader)
          gradeCd_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()

    val result = MemVIPInfo()
    if (gradeCd_set)
        result.gradeCd = gradeCd
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MemVIPInfo?) {
    // Null objects are rejected here; callers that need them wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gradeCd")
    nullableStringAdapter.toJson(writer, value_.gradeCd)

    writer.endObject()
  }
}
