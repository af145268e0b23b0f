/*
 * Reads and writes a DealPrdImgList as a JSON object with the keys prdNo, imageUrl and basicExtNm.
 * fromJson matches each key to an index in options and collects the values into locals. It then
 * copies them onto a new DealPrdImgList, so a missing key keeps that object's default. prdNo and
 * imageUrl use a non-null string adapter and throw on a JSON null, while basicExtNm accepts null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DealPrdImgListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DealPrdImgList>() {
  /**
   * The order of these names sets the indexes that fromJson switches on: 0 is prdNo, 1 is imageUrl
   * and 2 is basicExtNm.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "imageUrl",
      "basicExtNm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prdNo")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "basicExtNm")

  override fun fromJson(reader: JsonReader): DealPrdImgList {
    var prdNo: String? = null
    var imageUrl: String? = null
    var basicExtNm: String? = null
    // A separate flag is needed because null is a legal value for basicExtNm, so the value alone
    // cannot tell a missing key from an explicit null.
    var basicExtNm_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means an unknown key, so its name and value are both skipped and any extra
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> prdNo = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("prdNo", "prdNo", reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        2 -> {
          basicExtNm = nullableStringAdapter.fromJson(reader)
          basicExtNm_set = true
        }
      }
    }
    reader.endObject()
    return DealPrdImgList().apply {
      // For example, JSON with no prdNo key leaves prdNo as whatever a fresh DealPrdImgList holds.
      this.prdNo = prdNo ?: this.prdNo
      this.imageUrl = imageUrl ?: this.imageUrl
      if (basicExtNm_set) {
        this.basicExtNm = basicExtNm
      }
    }
  }

  /**
   * Every call writes all three keys; only basicExtNm goes through the adapter that allows null.
   */
  override fun toJson(writer: JsonWriter, value: DealPrdImgList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prdNo")
    stringAdapter.toJson(writer, value.prdNo)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("basicExtNm")
    nullableStringAdapter.toJson(writer, value.basicExtNm)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DealPrdImgList").append(')')
    }
}
