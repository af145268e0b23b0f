/*
 * Maps a JSON object with realStckQty and tempStckQty onto a Stock and back. Both values are Ints:
 * a null result for either fails the parse, a missing key leaves the Stock default of 0, and
 * unknown keys are skipped. Writing emits both keys, always in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StockJsonAdapter(moshi: Moshi) : JsonAdapter<Stock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("realStckQty", "tempStckQty")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "realStckQty")

  override fun fromJson(reader: JsonReader): Stock {
    reader.beginObject()
    var realStckQty: Int? = null
    var tempStckQty: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Null cannot be stored in an Int property, so it raises an error naming the property
          // and the reader path.
          realStckQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realStckQty", "realStckQty",
              reader)
        }
        1 -> {
          tempStckQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempStckQty", "tempStckQty", reader)
        }
      }
    }
    reader.endObject()
    return Stock().apply {
      // A null local means the key was absent; for example {"realStckQty": 5} gives realStckQty 5
      // and tempStckQty 0.
      this@apply.realStckQty = realStckQty ?: this@apply.realStckQty
      this@apply.tempStckQty = tempStckQty ?: this@apply.tempStckQty
    }
  }

  override fun toJson(writer: JsonWriter, value_: Stock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realStckQty")
    intAdapter.toJson(writer, value_.realStckQty)
    writer.name("tempStckQty")
    intAdapter.toJson(writer, value_.tempStckQty)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stock").append(')') }
}
