/*
 * Converts TemplateResponse to and from JSON by matching the two keys "data" and "errorCode"
 * against a prebuilt option table and passing each value to a nullable Moshi adapter. Reading
 * builds a default instance and copies over only the keys that appeared in the input. Writing
 * always emits both keys, including null values, and rejects a null TemplateResponse itself.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemplateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")

  private val nullableDataTemplateAdapter: JsonAdapter<DataTemplate?> =
      moshi.adapter(DataTemplate::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  override fun fromJson(reader: JsonReader): TemplateResponse {
    var data: DataTemplate? = null
    var errorCode: String? = null
    // These flags separate "key present with null" from "key absent": an absent key leaves the
    // constructor default, while an explicit null overwrites it.
    var data_set = false
    var errorCode_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options: 0 for "data", 1 for "errorCode", and -1 for any
      // other name.
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataTemplateAdapter.fromJson(reader)
          data_set = true
        }
        1 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          errorCode_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateResponse().apply {
      if (data_set) {
        this.data = data
      }
      if (errorCode_set) {
        this.errorCode = errorCode
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: TemplateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataTemplateAdapter.toJson(writer, value.data)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TemplateResponse").append(')') }
}
