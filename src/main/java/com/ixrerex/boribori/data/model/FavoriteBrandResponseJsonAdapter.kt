/*
 * Converts FavoriteBrandResponse to and from a JSON object with the keys "errorCode" and "data".
 * It hands the string and list values to adapters it gets from the Moshi instance. Reading matches
 * each key against the options table, skips unknown keys and records which keys appeared, and only
 * those are copied onto a new response. Writing always emits both keys, even when their values are
 * null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FavoriteBrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteBrandResponse>() {
  /**
   * The index order here drives the branches in fromJson: 0 is errorCode and 1 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "errCode"
  )

  private val nullableListOfFavoriteBrandAdapter: JsonAdapter<List<FavoriteBrand>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FavoriteBrand::class.java),
      emptySet(),
      "data"
  )

  override fun fromJson(reader: JsonReader): FavoriteBrandResponse {
    reader.beginObject()
    var errCodeValue: String? = null
    var dataValue: List<FavoriteBrand>? = null
    // The set flags separate a missing key from an explicit JSON null. For example,
    // {"errorCode":null} assigns null, while leaving the key out keeps the value the constructor
    // gave.
    var errCodeSet = false
    var dataSet = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown key: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          errCodeValue = nullableStringAdapter.fromJson(reader)
          errCodeSet = true
        }
        1 -> {
          dataValue = nullableListOfFavoriteBrandAdapter.fromJson(reader)
          dataSet = true
        }
      }
    }
    reader.endObject()
    return FavoriteBrandResponse().also { instance ->
      if (errCodeSet) {
        instance.errCode = errCodeValue
      }
      if (dataSet) {
        instance.data = dataValue
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: FavoriteBrandResponse?) {
    // A null response cannot be written directly and throws.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value.errCode)
    writer.name("data")
    nullableListOfFavoriteBrandAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteBrandResponse)"
}
