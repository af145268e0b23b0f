/*
 * Converts CampaignMeta to and from a JSON object holding one optional cumulativeUserCount.
 * fromJson creates the object with its no-argument constructor and overwrites the property only
 * when the name was present. An absent name therefore keeps the class default, while an explicit
 * null stores null. toJson always writes the one name.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cumulativeUserCount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cumulativeUserCount")

  override fun fromJson(reader: JsonReader): CampaignMeta {
    reader.beginObject()
    var cumulativeUserCount: Int? = null
    // Separates absent from null. For example, {} leaves the default 0, while
    // {"cumulativeUserCount":null} stores null.
    var cumulativeUserCountSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cumulativeUserCount = nullableIntAdapter.fromJson(reader)
          cumulativeUserCountSet = true
        }
      }
    }
    reader.endObject()
    val result = CampaignMeta(
    )
    if (cumulativeUserCountSet) {
      result.cumulativeUserCount = cumulativeUserCount
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CampaignMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cumulativeUserCount")
    nullableIntAdapter.toJson(writer, value_.cumulativeUserCount)
    writer.endObject()
  }

  /**
   * 34 is 21 for GeneratedJsonAdapter(, plus 12 for CampaignMeta, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CampaignMeta").append(')') }
}
