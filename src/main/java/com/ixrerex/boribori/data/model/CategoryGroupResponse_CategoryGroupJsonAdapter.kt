/*
 * Converts one category group entry between a JSON object and a
 * CategoryGroupResponse.CategoryGroup, with all five string properties handled by one shared
 * nullable string adapter. fromJson collects values while walking the object's keys, then builds
 * the entry with its no-argument constructor and copies over only the keys that appeared. toJson
 * writes all five keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryGroupResponse_CategoryGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryGroupResponse.CategoryGroup>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grpCd", "dtlsCd", "dtlsComNm",
      "cdVal1", "cdVal2")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "grpCd")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CategoryGroupResponse.CategoryGroup").append(')') }

  override fun fromJson(reader: JsonReader): CategoryGroupResponse.CategoryGroup {
    var grpCd: String? = null
    var dtlsCd: String? = null
    var dtlsComNm: String? = null
    var cdVal1: String? = null
    var cdVal2: String? = null
    // Each flag separates a key sent as JSON null from a missing key: {"grpCd":null} assigns null,
    // while {} leaves whatever the constructor set.
    var grpCdIsSet: Boolean = false
    var dtlsCdIsSet: Boolean = false
    var dtlsComNmIsSet: Boolean = false
    var cdVal1IsSet: Boolean = false
    var cdVal2IsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their whole value, nested objects included,
          // so unknown fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          grpCd = nullableStringAdapter.fromJson(reader)
          grpCdIsSet = true
        }
        1 -> {
          dtlsCd = nullableStringAdapter.fromJson(reader)
          dtlsCdIsSet = true
        }
        2 -> {
          dtlsComNm = nullableStringAdapter.fromJson(reader)
          dtlsComNmIsSet = true
        }
        3 -> {
          cdVal1 = nullableStringAdapter.fromJson(reader)
          cdVal1IsSet = true
        }
        4 -> {
          cdVal2 = nullableStringAdapter.fromJson(reader)
          cdVal2IsSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result = CategoryGroupResponse.CategoryGroup()
    if (grpCdIsSet) {
      result.grpCd = grpCd
    }
    if (dtlsCdIsSet) {
      result.dtlsCd = dtlsCd
    }
    if (dtlsComNmIsSet) {
      result.dtlsComNm = dtlsComNm
    }
    if (cdVal1IsSet) {
      result.cdVal1 = cdVal1
    }
    if (cdVal2IsSet) {
      result.cdVal2 = cdVal2
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CategoryGroupResponse.CategoryGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null property goes through the string adapter as JSON null, so every key is emitted even
    // without a value unless the writer is set to drop nulls.
    writer.name("grpCd")
    nullableStringAdapter.toJson(writer, value_.grpCd)
    writer.name("dtlsCd")
    nullableStringAdapter.toJson(writer, value_.dtlsCd)
    writer.name("dtlsComNm")
    nullableStringAdapter.toJson(writer, value_.dtlsComNm)
    writer.name("cdVal1")
    nullableStringAdapter.toJson(writer, value_.cdVal1)
    writer.name("cdVal2")
    nullableStringAdapter.toJson(writer, value_.cdVal2)
    writer.endObject()
  }
}
