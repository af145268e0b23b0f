/*
 * Converts CampaignProductList to and from a JSON object with seven names: four strings (sku,
 * name, brand, imageUrl) and three Ints (originalPrice, discountPrice, discountRate). fromJson
 * reads names in any order and records each value together with a matching flag. It then creates
 * the object through its no-argument constructor and copies in only the flagged values. Absent
 * names keep the class defaults of empty string or 0. toJson writes all seven names in the options
 * order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignProductListJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignProductList>() {
  /**
   * Each name's position here must match its when branch in fromJson. Names not listed are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "name", "brand",
      "originalPrice", "discountPrice", "discountRate", "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sku")

  /**
   * Uses the boxed Int type, so a JSON null reads as null instead of failing. This one adapter is
   * shared by the three price and rate properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "originalPrice")

  override fun fromJson(reader: JsonReader): CampaignProductList {
    reader.beginObject()
    var sku: String? = null
    var name: String? = null
    var brand: String? = null
    var originalPrice: Int? = null
    var discountPrice: Int? = null
    var discountRate: Int? = null
    var imageUrl: String? = null
    // Each flag pairs with the value declared above it. For example, {"sku":null,"name":"A"} sets
    // skuSet and nameSet, giving sku null, name "A", and brand left at "".
    var skuSet: Boolean = false
    var nameSet: Boolean = false
    var brandSet: Boolean = false
    var originalPriceSet: Boolean = false
    var discountPriceSet: Boolean = false
    var discountRateSet: Boolean = false
    var imageUrlSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sku = nullableStringAdapter.fromJson(reader)
          skuSet = true
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        2 -> {
          brand = nullableStringAdapter.fromJson(reader)
          brandSet = true
        }
        3 -> {
          originalPrice = nullableIntAdapter.fromJson(reader)
          originalPriceSet = true
        }
        4 -> {
          discountPrice = nullableIntAdapter.fromJson(reader)
          discountPriceSet = true
        }
        5 -> {
          discountRate = nullableIntAdapter.fromJson(reader)
          discountRateSet = true
        }
        6 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          imageUrlSet = true
        }
      }
    }
    reader.endObject()
    // The object is created before values are applied because the class takes no constructor
    // parameters. Each if below writes a property only when its flag is set.
    val result = CampaignProductList(
    )
    if (skuSet) {
      result.sku = sku
    }
    if (nameSet) {
      result.name = name
    }
    if (brandSet) {
      result.brand = brand
    }
    if (originalPriceSet) {
      result.originalPrice = originalPrice
    }
    if (discountPriceSet) {
      result.discountPrice = discountPrice
    }
    if (discountRateSet) {
      result.discountRate = discountRate
    }
    if (imageUrlSet) {
      result.imageUrl = imageUrl
    }
    return result
  }

  /**
   * Null properties are passed straight to their adapters, so a null read from JSON is written
   * back as a null value rather than as the class default.
   */
  override fun toJson(writer: JsonWriter, value_: CampaignProductList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("originalPrice")
    nullableIntAdapter.toJson(writer, value_.originalPrice)
    writer.name("discountPrice")
    nullableIntAdapter.toJson(writer, value_.discountPrice)
    writer.name("discountRate")
    nullableIntAdapter.toJson(writer, value_.discountRate)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  /**
   * 41 is 21 for GeneratedJsonAdapter(, plus 19 for CampaignProductList, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CampaignProductList").append(')') }
}
