/*
 * Converts MemKidsInfo to and from a JSON object with two optional string keys, childrenAge and
 * sex, using one shared nullable string adapter for both. Reading stores each value with a
 * presence flag. It then builds the object with its no-argument constructor and copies in only the
 * keys that appeared.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemKidsInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MemKidsInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("childrenAge", "sex")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "childrenAge")

  override fun toString(): String = "GeneratedJsonAdapter(MemKidsInfo)"

  override fun fromJson(reader: JsonReader): MemKidsInfo {
    var childrenAge: String? = null
    var sex: String? = null
    // The flags tell a key sent as null apart from an absent key: {"sex":null} sets sex to null,
    // while {} leaves whatever MemKidsInfo() starts with.
    var childrenAge_set: Boolean = false
    var sex_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          childrenAge = nullableStringAdapter.fromJson(reader)
          childrenAge_set = true
        }
        1 -> {
          sex = nullableStringAdapter.fromJson(reader)
          sex_set = true
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()

    val result = MemKidsInfo()
    if (childrenAge_set)
        result.childrenAge = childrenAge
    if (sex_set)
        result.sex = sex
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MemKidsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("childrenAge")
    nullableStringAdapter.toJson(writer, value_.childrenAge)

    writer.name("sex")
    nullableStringAdapter.toJson(writer, value_.sex)

    writer.endObject()
  }
}
