/*
 * Reads and writes RecommendResponse JSON objects with the keys data, adsYn and errorCode. Each
 * value goes through a Moshi delegate adapter that is built once in the constructor. fromJson
 * first collects the values and records which keys appeared, then applies them to a newly
 * constructed RecommendResponse. toJson names all three keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecommendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendResponse>() {

  /**
   * The order matters: selectName returns 0, 1 or 2 by a key's position in this list, or -1 for
   * any other key, and the when branches in fromJson rely on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "adsYn", "errorCode")

  private val nullableListOfBestProductDTOAdapter: JsonAdapter<List<BestProductDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BestProductDTO::class.java), emptySet(), "data")

  /**
   * The adsYn and errorCode properties share this adapter because both are nullable strings; the
   * last argument names the property for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adsYn")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecommendResponse").append(')') }

  override fun fromJson(reader: JsonReader): RecommendResponse {
    var data: List<BestProductDTO>? = null
    var adsYn: String? = null
    var errorCodeFlag: String? = null
    var data_set = false
    var adsYn_set = false
    var errorCode_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data = nullableListOfBestProductDTOAdapter.fromJson(reader)
            data_set = true
        }
        1 -> {
            adsYn = nullableStringAdapter.fromJson(reader)
            adsYn_set = true
        }
        2 -> {
            errorCodeFlag = nullableStringAdapter.fromJson(reader)
            errorCode_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The _set flags tell an absent key apart from an explicit null: "adsYn": null sets the
    // property to null, while a missing adsYn leaves whatever RecommendResponse() gives it.
    return RecommendResponse().apply {
      if (data_set) {
        this.data = data
      }
      if (adsYn_set) {
        this.adsYn = adsYn
      }
      if (errorCode_set) {
        this.errorCode = errorCodeFlag
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfBestProductDTOAdapter.toJson(writer, value_.data)
    writer.name("adsYn")
    nullableStringAdapter.toJson(writer, value_.adsYn)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
