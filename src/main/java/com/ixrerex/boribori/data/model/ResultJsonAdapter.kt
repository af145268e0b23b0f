/*
 * Converts Result to and from JSON objects with the keys hits and aggregations, and maps hits onto
 * the hitsData property. fromJson reads both keys through nested Moshi adapters and skips any
 * unknown keys. It then assigns to a new Result only the keys that appeared, so a missing key
 * keeps the class's initial null. toJson names both keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

  private val options: JsonReader.Options = JsonReader.Options.of("hits", "aggregations")

  /**
   * This adapter is registered under the property name hitsData rather than the JSON key hits, so
   * Moshi's error messages name the Kotlin property.
   */
  private val nullableHitsDataAdapter: JsonAdapter<HitsData?> = moshi.adapter(HitsData::class.java,
      emptySet(), "hitsData")

  private val nullableAggregationsAdapter: JsonAdapter<Aggregations?> =
      moshi.adapter(Aggregations::class.java, emptySet(), "aggregations")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }

  override fun fromJson(reader: JsonReader): Result {
    var hitsData: HitsData? = null
    var aggregations: Aggregations? = null
    var hitsData_set = false
    var aggregations_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            hitsData = nullableHitsDataAdapter.fromJson(reader)
            hitsData_set = true
        }
        1 -> {
            aggregations = nullableAggregationsAdapter.fromJson(reader)
            aggregations_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result().apply {
      if (hitsData_set) {
        this.hitsData = hitsData
      }
      if (aggregations_set) {
        this.aggregations = aggregations
      }
    }
  }

  /**
   * A null hitsData or aggregations appears in the output only if the writer serializes nulls;
   * Moshi drops null members otherwise, and Result's Parceler turns serializeNulls on.
   */
  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hits")
    nullableHitsDataAdapter.toJson(writer, value_.hitsData)
    writer.name("aggregations")
    nullableAggregationsAdapter.toJson(writer, value_.aggregations)
    writer.endObject()
  }
}
