/*
 * Converts PopularSearchDTO to and from an eight-key JSON object with Moshi. The name table, the
 * delegate adapters built from the supplied Moshi and the numbered branches in fromJson must stay
 * aligned: a key's position in options is the branch that reads it. fromJson fills local variables
 * first, then copies them onto a fresh PopularSearchDTO, so absent keys keep the constructor
 * defaults. toJson writes every key in one fixed order.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class PopularSearchDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PopularSearchDTO>() {

  /**
   * Order matters. selectName returns the index of the matched key, so "weight" yields 3 and lands
   * in branch 3. Inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "count", "weight",
      "range", "products", "tags", "viewType")

  /**
   * Shared by id, count, weight and viewType. The last argument only labels the property in
   * Moshi's error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "keyword")

  private val nullableListOfSourceAdapter: JsonAdapter<List<Source>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Source::class.java), emptySet(), "products")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  override fun fromJson(reader: JsonReader): PopularSearchDTO {
    var id: Int? = null
    var keyword: String? = null
    // The *Set flags tell an absent key from an explicit JSON null. Both leave keyword null here,
    // but only a key that is present overwrites the default on the result.
    var keywordSet = false
    var count: Int? = null
    var weight: Int? = null
    var range: String? = null
    var rangeSet = false
    var products: List<Source>? = null
    var productsSet = false
    var tags: List<String>? = null
    var tagsSet = false
    var viewType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null for any of the four Int fields ends parsing with an exception instead of being
          // stored.
          id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          keyword = this.nullableStringAdapter.fromJson(reader)
          keywordSet = true
        }
        2 -> {
          count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
        }
        3 -> {
          weight = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
        }
        4 -> {
          range = this.nullableStringAdapter.fromJson(reader)
          rangeSet = true
        }
        5 -> {
          products = this.nullableListOfSourceAdapter.fromJson(reader)
          productsSet = true
        }
        6 -> {
          tags = this.nullableListOfStringAdapter.fromJson(reader)
          tagsSet = true
        }
        7 -> {
          viewType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewType",
              "viewType", reader)
        }
      }
    }
    reader.endObject()

    // Example: {"id":5,"tags":null} gives id 5 and tags null. count, weight, viewType, keyword,
    // range and products stay at whatever the no-arg constructor set.
    val result = PopularSearchDTO()
    result.id = id ?: result.id
    if (keywordSet) {
      result.keyword = keyword
    }
    result.count = count ?: result.count
    result.weight = weight ?: result.weight
    if (rangeSet) {
      result.range = range
    }
    if (productsSet) {
      result.products = products
    }
    if (tagsSet) {
      result.tags = tags
    }
    result.viewType = viewType ?: result.viewType
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PopularSearchDTO?) {
    // A null DTO is refused outright, so callers that must emit null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table.
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("keyword")
    this.nullableStringAdapter.toJson(writer, value_.keyword)
    writer.name("count")
    this.intAdapter.toJson(writer, value_.count)
    writer.name("weight")
    this.intAdapter.toJson(writer, value_.weight)
    writer.name("range")
    nullableStringAdapter.toJson(writer, value_.range)
    writer.name("products")
    this.nullableListOfSourceAdapter.toJson(writer, value_.products)
    writer.name("tags")
    this.nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("viewType")
    this.intAdapter.toJson(writer, value_.viewType)
    writer.endObject()
  }

  /**
   * Capacity 38 is exactly the length of "GeneratedJsonAdapter(PopularSearchDTO)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PopularSearchDTO").append(')')
    }
}
