/*
 * Converts BrandInfo objects to and from JSON objects with Moshi. fromJson matches each key
 * against options, decodes its value with one of three delegate adapters, and keeps the result in
 * a local. Once the object closes, it fills a new BrandInfo with only the keys that appeared.
 * toJson writes all nine keys in one fixed order. The options order and the when branch numbers
 * must stay in step, so a new key needs both a new option and a branch with the matching index.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandInfo>() {
  /**
   * selectName returns a name's position in this list, so the order fixes the branch numbers in
   * fromJson; for example, "brandNo" is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "brandCd",
      "mainNmKr",
      "imgUrl",
      "brandDesc",
      "brandUrl",
      "imgUrlApp",
      "logoDfltImgApp",
      "brandNo",
      "brandLikeCnt"
  )

  /**
   * This one adapter decodes and encodes all seven required string fields; the trailing name is
   * only passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brandCd")

  /**
   * It uses the same String type but is held as nullable, because brandNo is the one field whose
   * JSON null is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "brandNo")

  /**
   * A null result from this adapter is rejected in branch 8.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "brandLikeCnt")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BrandInfo").append(')')
    }

  /**
   * Reads keys in any order. Unknown keys are skipped, and a repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): BrandInfo {
    reader.beginObject()

      // Null here means the key was not seen; the required fields below can never hold a decoded
      // null.
      var brandCd: String? = null
      var mainNmKr: String? = null
      var imgUrl: String? = null
      var brandDesc: String? = null
      var brandUrl: String? = null
      var imgUrlApp: String? = null
      var logoDfltImgApp: String? = null
      var brandNo: String? = null
    // The flag is needed because null is a valid brandNo value: {"brandNo":null} sets the flag and
    // stores null, while a missing key leaves the flag false.
    var brandNo_set = false
      var brandLikeCnt: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        0 -> {
              brandCd = stringAdapter.fromJson(reader)
              // A JSON null for a required string stops parsing with the exception from
              // Util.unexpectedNull, naming the field.
              if (brandCd == null) {
                  throw Util.unexpectedNull("brandCd", "brandCd", reader)
                }
            }
        1 -> {
              mainNmKr = stringAdapter.fromJson(reader)
              if (mainNmKr == null) {
                  throw Util.unexpectedNull("mainNmKr", "mainNmKr", reader)
                }
            }
        2 -> {
              imgUrl = stringAdapter.fromJson(reader)
              if (imgUrl == null) {
                  throw Util.unexpectedNull("imgUrl", "imgUrl", reader)
                }
            }
        3 -> {
              brandDesc = stringAdapter.fromJson(reader)
              if (brandDesc == null) {
                  throw Util.unexpectedNull("brandDesc", "brandDesc", reader)
                }
            }
        4 -> {
              brandUrl = stringAdapter.fromJson(reader)
              if (brandUrl == null) {
                  throw Util.unexpectedNull("brandUrl", "brandUrl", reader)
                }
            }
        5 -> {
              imgUrlApp = stringAdapter.fromJson(reader)
              if (imgUrlApp == null) {
                  throw Util.unexpectedNull("imgUrlApp", "imgUrlApp", reader)
                }
            }
        6 -> {
              logoDfltImgApp = stringAdapter.fromJson(reader)
              if (logoDfltImgApp == null) {
                  throw Util.unexpectedNull("logoDfltImgApp", "logoDfltImgApp", reader)
                }
            }
        7 -> {
              brandNo = nullableStringAdapter.fromJson(reader)
          brandNo_set=true
            }
        8 -> {
              brandLikeCnt = intAdapter.fromJson(reader)
              if (brandLikeCnt == null) {
                  throw Util.unexpectedNull("brandLikeCnt", "brandLikeCnt", reader)
                }
            }
      }
    }
    reader.endObject()
    // Keys that never appeared keep whatever default BrandInfo() gives them.
    return BrandInfo().apply {
          this.brandCd = brandCd ?: this.brandCd
          this.mainNmKr = mainNmKr ?: this.mainNmKr
          this.imgUrl = imgUrl ?: this.imgUrl
          this.brandDesc = brandDesc ?: this.brandDesc
          this.brandUrl = brandUrl ?: this.brandUrl
          this.imgUrlApp = imgUrlApp ?: this.imgUrlApp
          this.logoDfltImgApp = logoDfltImgApp ?: this.logoDfltImgApp
      // If the JSON has no brandNo key, the default is kept; an explicit null overwrites it with
      // null.
      if(brandNo_set) this.brandNo = brandNo
          this.brandLikeCnt = brandLikeCnt ?: this.brandLikeCnt
        }
  }

  override fun toJson(writer: JsonWriter, value: BrandInfo?) {
    // Only the nullSafe() wrapper lets a null BrandInfo through; this adapter itself rejects it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, in the same order as options, so fromJson can read the output back.
    writer.beginObject()
    writer.name("brandCd")
    stringAdapter.toJson(writer, value.brandCd)
    writer.name("mainNmKr")
    stringAdapter.toJson(writer, value.mainNmKr)
    writer.name("imgUrl")
    stringAdapter.toJson(writer, value.imgUrl)
    writer.name("brandDesc")
    stringAdapter.toJson(writer, value.brandDesc)
    writer.name("brandUrl")
    stringAdapter.toJson(writer, value.brandUrl)
    writer.name("imgUrlApp")
    stringAdapter.toJson(writer, value.imgUrlApp)
    writer.name("logoDfltImgApp")
    stringAdapter.toJson(writer, value.logoDfltImgApp)
    writer.name("brandNo")
    nullableStringAdapter.toJson(writer, value.brandNo)
    writer.name("brandLikeCnt")
    intAdapter.toJson(writer, value.brandLikeCnt)
    writer.endObject()
  }
}
