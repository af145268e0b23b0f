/*
 * Converts NewBrandResponse to and from a JSON object with the keys errorCode and data. The string
 * goes through a nullable string adapter and the list through a nullable List of NewBrand adapter,
 * both taken from the supplied Moshi. Reading builds the object with its no-argument constructor,
 * copies known values in and skips unknown keys. Writing passes both properties, null or not, to
 * their adapters.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewBrandResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewBrandResponse>() {
  /**
   * selectName returns each key's index in this list, 0 for errorCode and 1 for data, so the order
   * must match the when branches in fromJson; the JSON key errorCode fills the property errCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errCode")

  private val nullableListOfNewBrandAdapter: JsonAdapter<List<NewBrand>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewBrand::class.java), emptySet(),
      "data")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NewBrandResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewBrandResponse {
    var errCode: String? = null
    var data: List<NewBrand>? = null
    var errCodeSet: Boolean = false
    var dataSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errCode = nullableStringAdapter.fromJson(reader)
          errCodeSet = true
        }
        1 -> {
          data = nullableListOfNewBrandAdapter.fromJson(reader)
          dataSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = NewBrandResponse().apply {
      // Only keys that appeared are copied, so a missing errorCode keeps the constructor's errCode
      // while an explicit null overwrites it.
      if (errCodeSet) {
        this.errCode = errCode
      }
      if (dataSet) {
        this.data = data
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NewBrandResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errCode)
    writer.name("data")
    nullableListOfNewBrandAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
