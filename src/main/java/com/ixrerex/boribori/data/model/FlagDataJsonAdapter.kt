/*
 * Reads and writes FlagData as a JSON object with one "flag" key. Parsing skips every other key
 * and throws on a null flag. When the key is missing, parsing keeps the default empty string.
 * Writing always emits the key.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlagDataJsonAdapter(moshi: Moshi) : JsonAdapter<FlagData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "flag")

  override fun fromJson(reader: JsonReader): FlagData {
    reader.beginObject()
    var flagValue: String? = null
    var flagSet = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown key: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          flagValue = stringAdapter.fromJson(reader)
          // A JSON null here fails at once instead of reaching the non-null property; for example,
          // {"flag":null} throws.
          if (flagValue == null) {
            throw Util.unexpectedNull("flag", "flag", reader)
          }
          flagSet = true
        }
      }
    }
    reader.endObject()
    return FlagData().also { instance ->
      if (flagSet) {
        // The elvis fallback is never taken, because null was already rejected above; it only
        // satisfies the non-null type.
        instance.flag = flagValue ?: instance.flag
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: FlagData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    stringAdapter.toJson(writer, value.flag)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FlagData)"
}
