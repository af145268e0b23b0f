/*
 * Converts PersonalizationRecommendResponse to and from a JSON object with keys data and
 * errorCode. The nested data object is handed to the PersonalizationRecommendList adapter that
 * Moshi supplies. A reply such as {"data":{"personalizationRcommendPrdList":[]},"errorCode":null}
 * is therefore read in one pass through both adapters. Writing passes both properties, null or
 * not, to their adapters.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalizationRecommendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalizationRecommendResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")

  private val nullablePersonalizationRecommendListAdapter: JsonAdapter<PersonalizationRecommendList?> =
      moshi.adapter(PersonalizationRecommendList::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PersonalizationRecommendResponse").append(')') }

  override fun fromJson(reader: JsonReader): PersonalizationRecommendResponse {
    var data: PersonalizationRecommendList? = null
    var errorCode: String? = null
    // The flags record whether each key appeared, even when its value is JSON null. The apply
    // block assigns only flagged fields, so a missing key leaves the constructor's value in place.
    var dataSet: Boolean = false
    var errorCodeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullablePersonalizationRecommendListAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          errorCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PersonalizationRecommendResponse().apply {
      if (dataSet) {
        this.data = data
      }
      if (errorCodeSet) {
        this.errorCode = errorCode
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PersonalizationRecommendResponse?) {
    // A null argument throws instead of being written; wrapping this adapter with nullSafe() is
    // what permits null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullablePersonalizationRecommendListAdapter.toJson(writer, value_.data)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
