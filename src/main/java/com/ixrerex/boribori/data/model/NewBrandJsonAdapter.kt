/*
 * Reads and writes NewBrand as a JSON object, taking one adapter per property type from the
 * supplied Moshi instance. fromJson walks the object once, matching each name by its index in
 * options and holding values in locals. It then builds NewBrand() and copies in only what was
 * read, so absent keys keep NewBrand's defaults. brandCd and isLike reject an explicit JSON null,
 * while the seven nullable properties accept it; toJson writes all nine keys in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewBrandJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewBrand>() {
  /**
   * Order matters: selectName returns the position in this list, and the branches 0 to 8 in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandCd", "brandNo", "mainNmKr",
      "appBrandUrl", "brandImg", "brandImgApp", "brandLogoApp", "prdList", "isLike")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandCd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandNo")

  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "prdList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLike")

  override fun toString(): String = "GeneratedJsonAdapter(NewBrand)"

  override fun fromJson(reader: JsonReader): NewBrand {
    var brandCd: String? = null
    var brandNo: String? = null
    var mainNmKr: String? = null
    var appBrandUrl: String? = null
    var brandImg: String? = null
    var brandImgApp: String? = null
    var brandLogoApp: String? = null
    var prdList: List<Product>? = null
    // Boxed and null until read, so null here means the key was absent and the false default in
    // NewBrand is kept.
    var isLike: Boolean? = null
    // Presence flags exist only for the nullable properties; brandCd and isLike need none because
    // their locals become non-null only once read.
    var brandNo_set: Boolean = false
    var mainNmKr_set: Boolean = false
    var appBrandUrl_set: Boolean = false
    var brandImg_set: Boolean = false
    var brandImgApp_set: Boolean = false
    var brandLogoApp_set: Boolean = false
    var prdList_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brandCd = stringAdapter.fromJson(reader)
          // A JSON null for brandCd stops parsing with the JsonDataException built by
          // Util.unexpectedNull, which names the property, the JSON key and the reader path.
          if (brandCd == null) {
            throw Util.unexpectedNull("brandCd", "brandCd", reader)
          }
        }
        1 -> {
          brandNo = nullableStringAdapter.fromJson(reader)
          brandNo_set = true
        }
        2 -> {
          mainNmKr = nullableStringAdapter.fromJson(reader)
          mainNmKr_set = true
        }
        3 -> {
          appBrandUrl = nullableStringAdapter.fromJson(reader)
          appBrandUrl_set = true
        }
        4 -> {
          brandImg = nullableStringAdapter.fromJson(reader)
          brandImg_set = true
        }
        5 -> {
          brandImgApp = nullableStringAdapter.fromJson(reader)
          brandImgApp_set = true
        }
        6 -> {
          brandLogoApp = nullableStringAdapter.fromJson(reader)
          brandLogoApp_set = true
        }
        7 -> {
          prdList = nullableListOfProductAdapter.fromJson(reader)
          prdList_set = true
        }
        8 -> {
          isLike = booleanAdapter.fromJson(reader)
          if (isLike == null) {
            throw Util.unexpectedNull("isLike", "isLike", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested arrays or objects, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result = NewBrand()
    // Worked case: {"brandNo":null,"isLike":true} yields brandCd "", brandNo null and isLike true,
    // with every other property at its NewBrand default.
    brandCd?.let { result.brandCd = it }
    if (brandNo_set)
        result.brandNo = brandNo
    if (mainNmKr_set)
        result.mainNmKr = mainNmKr
    if (appBrandUrl_set)
        result.appBrandUrl = appBrandUrl
    if (brandImg_set)
        result.brandImg = brandImg
    if (brandImgApp_set)
        result.brandImgApp = brandImgApp
    if (brandLogoApp_set)
        result.brandLogoApp = brandLogoApp
    if (prdList_set)
        result.prdList = prdList
    isLike?.let { result.isLike = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NewBrand?) {
    // Null objects are rejected; wrap the adapter with nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandCd")
    stringAdapter.toJson(writer, value_.brandCd)

    writer.name("brandNo")
    nullableStringAdapter.toJson(writer, value_.brandNo)

    writer.name("mainNmKr")
    nullableStringAdapter.toJson(writer, value_.mainNmKr)

    writer.name("appBrandUrl")
    nullableStringAdapter.toJson(writer, value_.appBrandUrl)

    writer.name("brandImg")
    nullableStringAdapter.toJson(writer, value_.brandImg)

    writer.name("brandImgApp")
    nullableStringAdapter.toJson(writer, value_.brandImgApp)

    writer.name("brandLogoApp")
    nullableStringAdapter.toJson(writer, value_.brandLogoApp)

    // A null prdList is written as JSON null; otherwise each element is written with the Product
    // adapter obtained from Moshi.
    writer.name("prdList")
    nullableListOfProductAdapter.toJson(writer, value_.prdList)

    writer.name("isLike")
    booleanAdapter.toJson(writer, value_.isLike)

    writer.endObject()
  }
}
