/*
 * Maps CartProduct to and from a JSON object with the keys "prd_nm", "basic_ext_nm" and "prd_no".
 * All three are read and written through one shared nullable String adapter. fromJson tracks which
 * keys were present and assigns only those onto a default CartProduct. toJson writes every key in
 * the order of the options table.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CartProduct>() {
  /**
   * The indices 0, 1 and 2 in fromJson depend on this order, so adding or reordering a name means
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prd_nm", "basic_ext_nm",
      "prd_no")

  /**
   * One adapter serves all three fields because they share the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "prd_nm")

  override fun fromJson(reader: JsonReader): CartProduct {
    var prd_nm: String? = null
    var basic_ext_nm: String? = null
    var prd_no: String? = null

    // The constructor defaults are all null, so today an absent key and an explicit null give the
    // same value. The flags keep the two cases apart in case a default changes.
    var prd_nm_set = false
    var basic_ext_nm_set = false
    var prd_no_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prd_nm = nullableStringAdapter.fromJson(reader)
          prd_nm_set = true
        }
        1 -> {
          basic_ext_nm = nullableStringAdapter.fromJson(reader)
          basic_ext_nm_set = true
        }
        2 -> {
          // If a key repeats, each occurrence overwrites the previous one, so the last one wins.
          prd_no = nullableStringAdapter.fromJson(reader)
          prd_no_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result = CartProduct()
    if (prd_nm_set) {
      result.prd_nm = prd_nm
    }
    if (basic_ext_nm_set) {
      result.basic_ext_nm = basic_ext_nm
    }
    if (prd_no_set) {
      result.prd_no = prd_no
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: CartProduct?) {
    // Only non-null products are accepted; wrap the adapter with nullSafe to allow a null value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null field still goes through the writer, which drops both the name and the null unless it
    // is set to serialize nulls.
    writer.name("prd_nm")
    nullableStringAdapter.toJson(writer, value_.prd_nm)
    writer.name("basic_ext_nm")
    nullableStringAdapter.toJson(writer, value_.basic_ext_nm)
    writer.name("prd_no")
    nullableStringAdapter.toJson(writer, value_.prd_no)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(CartProduct)": 21 plus 11 plus 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CartProduct").append(')') }
}
