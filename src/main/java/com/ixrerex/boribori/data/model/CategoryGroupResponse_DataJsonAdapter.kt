/*
 * Converts a CategoryGroupResponse.Data between JSON and Kotlin: a group code string plus a
 * childCode list whose elements Moshi decodes with the adapter it resolves for
 * CategoryGroupResponse.CategoryGroup. As in the entry adapter, fromJson copies only the keys that
 * appeared onto a freshly constructed object, and toJson always writes both keys.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryGroupResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryGroupResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grpCd", "childCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "grpCd")

  /**
   * Built from a parameterized List type so Moshi's collection support reads the array and
   * delegates each element; a JSON null yields a null list rather than an empty one.
   */
  private val nullableListOfCategoryGroupAdapter: JsonAdapter<List<CategoryGroupResponse.CategoryGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryGroupResponse.CategoryGroup::class.java), emptySet(),
      "childCode")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CategoryGroupResponse.Data").append(')') }

  override fun fromJson(reader: JsonReader): CategoryGroupResponse.Data {
    var grpCd: String? = null
    var childCode: List<CategoryGroupResponse.CategoryGroup>? = null
    var grpCdIsSet: Boolean = false
    // A childCode present as null clears the property, while an absent childCode keeps the
    // constructor's default; a repeated key keeps its last value.
    var childCodeIsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          grpCd = nullableStringAdapter.fromJson(reader)
          grpCdIsSet = true
        }
        1 -> {
          childCode = nullableListOfCategoryGroupAdapter.fromJson(reader)
          childCodeIsSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result = CategoryGroupResponse.Data()
    if (grpCdIsSet) {
      result.grpCd = grpCd
    }
    if (childCodeIsSet) {
      result.childCode = childCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CategoryGroupResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grpCd")
    nullableStringAdapter.toJson(writer, value_.grpCd)
    writer.name("childCode")
    nullableListOfCategoryGroupAdapter.toJson(writer, value_.childCode)
    writer.endObject()
  }
}
