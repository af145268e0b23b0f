/*
 * Converts PrdStockItem to and from a three-key JSON object with Moshi. fromJson records each
 * recognised key as a local value plus a flag and skips unknown keys. It then applies only the
 * flagged values to a PrdStockItem made with its no-arg constructor. toJson writes the three keys
 * in a fixed order and refuses a null item.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class PrdStockItemJsonAdapter(moshi: Moshi) : JsonAdapter<PrdStockItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("tempStckQty", "optValue",
      "stockNo")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null for tempStckQty is accepted
   * and stored as null rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tempStckQty")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "optValue")

  override fun fromJson(reader: JsonReader): PrdStockItem {
    var tempStckQty: Int? = null
    var tempStckQtySet = false
    var optValue: String? = null
    var optValueSet = false
    var stockNo: String? = null
    var stockNoSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tempStckQty = this.nullableIntAdapter.fromJson(reader)
          tempStckQtySet = true
        }
        1 -> {
          optValue = this.nullableStringAdapter.fromJson(reader)
          optValueSet = true
        }
        2 -> {
          stockNo = this.nullableStringAdapter.fromJson(reader)
          stockNoSet = true
        }
      }
    }
    reader.endObject()
    // Example: {"optValue":null,"x":1} yields tempStckQty 0 and stockNo "" from the defaults.
    // optValue is null from the explicit null, and x is skipped.
    var result = PrdStockItem()
    if (tempStckQtySet) {
      result.tempStckQty = tempStckQty
    }
    if (optValueSet) {
      result.optValue = optValue
    }
    if (stockNoSet) {
      result.stockNo = stockNo
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PrdStockItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tempStckQty")
    this.nullableIntAdapter.toJson(writer, value_.tempStckQty)
    writer.name("optValue")
    this.nullableStringAdapter.toJson(writer, value_.optValue)
    writer.name("stockNo")
    this.nullableStringAdapter.toJson(writer, value_.stockNo)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the length of "GeneratedJsonAdapter(PrdStockItem)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PrdStockItem").append(')')
    }
}
