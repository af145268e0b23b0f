/*
 * Converts between a JSON object and a Source by reading each of its 35 known keys into a local
 * variable, then copying those locals onto a freshly built Source. String properties are paired
 * with a flag that records whether their key appeared, so an explicit JSON null replaces the
 * Source default while an absent key leaves it alone. Int, Long and Boolean properties reject null
 * outright, so a still-null local means the key was absent. Unknown keys are skipped. Writing goes
 * the other way, emitting every property under its JSON name in a fixed order through one shared
 * adapter per value type.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SourceJsonAdapter(moshi: Moshi) : JsonAdapter<Source>() {
  /**
   * Key list whose positions are the numbers selectName returns, so this order must match the when
   * branches in fromJson. For example "prdCnt" is the fourteenth entry, selectName gives 13, and
   * branch 13 reads it. Inserting or reordering a name here without renumbering the branches would
   * send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandNo", "brandCd", "brandNm", "brandEnNm",
      "brandImgApp", "brandLogoApp", "brandCtgrCd", "brandCtgrNm", "brandGenderNm", "brandAgeStd",
      "brandAgeStdNm", "brandNmInit", "brandEnNmInit", "prdCnt", "bookmarkCnt", "bookmarkCnt3D",
      "appPrdImgUrl", "appPrdDtlUrl", "appBrandUrl", "prdNm", "prdNo", "selPrc", "dcPrcApp",
      "prdTypCd", "prdType", "totRateApp", "reviewStar", "reviewQty", "icnNm", "dlvFreeYnApp",
      "coDlvYn", "dlvAmt", "extInstAmtYn", "isMore", "isLike")

  /**
   * One String adapter shared by every string property; its result is typed nullable, and fromJson
   * stores that result as it is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brandNo")

  /**
   * Shared by prdCnt, bookmarkCnt, bookmarkCnt3D and prdNo; fromJson turns a null from it into an
   * error rather than a default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "prdCnt")

  /**
   * Shared by selPrc and dcPrcApp, both read as 64-bit values.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "selPrc")

  /**
   * Shared by isMore and isLike.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isMore")

  /**
   * Requires the reader to be positioned at the start of a JSON object and leaves it just past the
   * matching end; a non-object value makes beginObject throw before anything is built. An empty
   * object {} yields a Source carrying only its constructor defaults.
   */
  override fun fromJson(reader: JsonReader): Source {
    reader.beginObject()
    // Holding slots for each property; null here means "not read" for the primitive ones but is
    // ambiguous for strings, which is why the string properties also get the flags below.
    var brandNo: String? = null
    var brandCd: String? = null
    var brandNm: String? = null
    var brandEnNm: String? = null
    var brandImgApp: String? = null
    var brandLogoApp: String? = null
    var brandCtgrCd: String? = null
    var brandCtgrNm: String? = null
    var brandGenderNm: String? = null
    var brandAgeStd: String? = null
    var brandAgeStdNm: String? = null
    var brandNmInit: String? = null
    var brandEnNmInit: String? = null
    var prdCnt: Int? = null
    var bookmarkCnt: Int? = null
    var bookmarkCnt3D: Int? = null
    var appPrdImgUrl: String? = null
    var appPrdDtlUrl: String? = null
    var appBrandUrl: String? = null
    var prdNm: String? = null
    var prdNo: Int? = null
    var selPrc: Long? = null
    var dcPrcApp: Long? = null
    var prdTypCd: String? = null
    var prdType: String? = null
    var totRateApp: String? = null
    var reviewStar: String? = null
    var reviewQty: String? = null
    var icnNm: String? = null
    var dlvFreeYnApp: String? = null
    var coDlvYn: String? = null
    var dlvAmt: String? = null
    var extInstAmtYn: String? = null
    var isMore: Boolean? = null
    var isLike: Boolean? = null
    // Becomes 1 once the matching key was read, even if its value was JSON null; this lets
    // {"brandNm": null} clear a default while a missing brandNm keeps it.
    var brandNoSet: Int = 0
    var brandCdSet: Int = 0
    var brandNmSet: Int = 0
    var brandEnNmSet: Int = 0
    var brandImgAppSet: Int = 0
    var brandLogoAppSet: Int = 0
    var brandCtgrCdSet: Int = 0
    var brandCtgrNmSet: Int = 0
    var brandGenderNmSet: Int = 0
    var brandAgeStdSet: Int = 0
    var brandAgeStdNmSet: Int = 0
    var brandNmInitSet: Int = 0
    var brandEnNmInitSet: Int = 0
    var appPrdImgUrlSet: Int = 0
    var appPrdDtlUrlSet: Int = 0
    var appBrandUrlSet: Int = 0
    var prdNmSet: Int = 0
    var prdTypCdSet: Int = 0
    var prdTypeSet: Int = 0
    var totRateAppSet: Int = 0
    var reviewStarSet: Int = 0
    var reviewQtySet: Int = 0
    var icnNmSet: Int = 0
    var dlvFreeYnAppSet: Int = 0
    var coDlvYnSet: Int = 0
    var dlvAmtSet: Int = 0
    var extInstAmtYnSet: Int = 0
    // Keys are matched in whatever order they arrive; if a key repeats, its later value overwrites
    // the earlier one in the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unlisted key: both the name and its whole value, including nested objects or arrays,
          // are consumed so the reader stays aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The flag is set only after the read returns, so if the adapter throws on a bad value
          // the flag never turns on.
          brandNo = nullableStringAdapter.fromJson(reader)
          brandNoSet = 1
        }
        1 -> {
          brandCd = nullableStringAdapter.fromJson(reader)
          brandCdSet = 1
        }
        2 -> {
          brandNm = nullableStringAdapter.fromJson(reader)
          brandNmSet = 1
        }
        3 -> {
          brandEnNm = nullableStringAdapter.fromJson(reader)
          brandEnNmSet = 1
        }
        4 -> {
          brandImgApp = nullableStringAdapter.fromJson(reader)
          brandImgAppSet = 1
        }
        5 -> {
          brandLogoApp = nullableStringAdapter.fromJson(reader)
          brandLogoAppSet = 1
        }
        6 -> {
          brandCtgrCd = nullableStringAdapter.fromJson(reader)
          brandCtgrCdSet = 1
        }
        7 -> {
          brandCtgrNm = nullableStringAdapter.fromJson(reader)
          brandCtgrNmSet = 1
        }
        8 -> {
          brandGenderNm = nullableStringAdapter.fromJson(reader)
          brandGenderNmSet = 1
        }
        9 -> {
          brandAgeStd = nullableStringAdapter.fromJson(reader)
          brandAgeStdSet = 1
        }
        10 -> {
          brandAgeStdNm = nullableStringAdapter.fromJson(reader)
          brandAgeStdNmSet = 1
        }
        11 -> {
          brandNmInit = nullableStringAdapter.fromJson(reader)
          brandNmInitSet = 1
        }
        12 -> {
          brandEnNmInit = nullableStringAdapter.fromJson(reader)
          brandEnNmInitSet = 1
        }
        13 -> {
          // A null result fails the whole parse with an error naming prdCnt and the reader path
          // instead of falling back to a default.
          prdCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdCnt", "prdCnt", reader)
        }
        14 -> {
          bookmarkCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkCnt", "bookmarkCnt", reader)
        }
        15 -> {
          bookmarkCnt3D = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkCnt3D", "bookmarkCnt3D",
              reader)
        }
        16 -> {
          appPrdImgUrl = nullableStringAdapter.fromJson(reader)
          appPrdImgUrlSet = 1
        }
        17 -> {
          appPrdDtlUrl = nullableStringAdapter.fromJson(reader)
          appPrdDtlUrlSet = 1
        }
        18 -> {
          appBrandUrl = nullableStringAdapter.fromJson(reader)
          appBrandUrlSet = 1
        }
        19 -> {
          prdNm = nullableStringAdapter.fromJson(reader)
          prdNmSet = 1
        }
        20 -> {
          prdNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNo", "prdNo", reader)
        }
        21 -> {
          // Same null rule as the Int properties, applied to the Long-typed selPrc and dcPrcApp.
          selPrc = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selPrc", "selPrc", reader)
        }
        22 -> {
          dcPrcApp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcPrcApp", "dcPrcApp", reader)
        }
        23 -> {
          prdTypCd = nullableStringAdapter.fromJson(reader)
          prdTypCdSet = 1
        }
        24 -> {
          prdType = nullableStringAdapter.fromJson(reader)
          prdTypeSet = 1
        }
        25 -> {
          totRateApp = nullableStringAdapter.fromJson(reader)
          totRateAppSet = 1
        }
        26 -> {
          reviewStar = nullableStringAdapter.fromJson(reader)
          reviewStarSet = 1
        }
        27 -> {
          reviewQty = nullableStringAdapter.fromJson(reader)
          reviewQtySet = 1
        }
        28 -> {
          icnNm = nullableStringAdapter.fromJson(reader)
          icnNmSet = 1
        }
        29 -> {
          dlvFreeYnApp = nullableStringAdapter.fromJson(reader)
          dlvFreeYnAppSet = 1
        }
        30 -> {
          coDlvYn = nullableStringAdapter.fromJson(reader)
          coDlvYnSet = 1
        }
        31 -> {
          dlvAmt = nullableStringAdapter.fromJson(reader)
          dlvAmtSet = 1
        }
        32 -> {
          extInstAmtYn = nullableStringAdapter.fromJson(reader)
          extInstAmtYnSet = 1
        }
        33 -> {
          // Booleans follow the same rule: null is an error, absence keeps the default.
          isMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMore", "isMore", reader)
        }
        34 -> {
          isLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLike", "isLike", reader)
        }
      }
    }
    // Consumes the closing brace so that a caller parsing this object inside a list or parent
    // object continues from the right token.
    reader.endObject()
    // Building through the no-argument constructor and then assigning means any property not
    // present in the JSON keeps whatever value Source initialises it with.
    return Source().apply {
      // Assign only when the key appeared, so a JSON null is copied but a missing key is not.
      if (brandNoSet != 0) {
        this@apply.brandNo = brandNo
      }
      if (brandCdSet != 0) {
        this@apply.brandCd = brandCd
      }
      if (brandNmSet != 0) {
        this@apply.brandNm = brandNm
      }
      if (brandEnNmSet != 0) {
        this@apply.brandEnNm = brandEnNm
      }
      if (brandImgAppSet != 0) {
        this@apply.brandImgApp = brandImgApp
      }
      if (brandLogoAppSet != 0) {
        this@apply.brandLogoApp = brandLogoApp
      }
      if (brandCtgrCdSet != 0) {
        this@apply.brandCtgrCd = brandCtgrCd
      }
      if (brandCtgrNmSet != 0) {
        this@apply.brandCtgrNm = brandCtgrNm
      }
      if (brandGenderNmSet != 0) {
        this@apply.brandGenderNm = brandGenderNm
      }
      if (brandAgeStdSet != 0) {
        this@apply.brandAgeStd = brandAgeStd
      }
      if (brandAgeStdNmSet != 0) {
        this@apply.brandAgeStdNm = brandAgeStdNm
      }
      if (brandNmInitSet != 0) {
        this@apply.brandNmInit = brandNmInit
      }
      if (brandEnNmInitSet != 0) {
        this@apply.brandEnNmInit = brandEnNmInit
      }
      // For these properties a null local can only mean the key was missing, so the elvis falls
      // back to the value the new Source already holds; with no prdCnt key, prdCnt stays at its
      // initial value.
      this@apply.prdCnt = prdCnt ?: this@apply.prdCnt
      this@apply.bookmarkCnt = bookmarkCnt ?: this@apply.bookmarkCnt
      this@apply.bookmarkCnt3D = bookmarkCnt3D ?: this@apply.bookmarkCnt3D
      if (appPrdImgUrlSet != 0) {
        this@apply.appPrdImgUrl = appPrdImgUrl
      }
      if (appPrdDtlUrlSet != 0) {
        this@apply.appPrdDtlUrl = appPrdDtlUrl
      }
      if (appBrandUrlSet != 0) {
        this@apply.appBrandUrl = appBrandUrl
      }
      if (prdNmSet != 0) {
        this@apply.prdNm = prdNm
      }
      this@apply.prdNo = prdNo ?: this@apply.prdNo
      this@apply.selPrc = selPrc ?: this@apply.selPrc
      this@apply.dcPrcApp = dcPrcApp ?: this@apply.dcPrcApp
      if (prdTypCdSet != 0) {
        this@apply.prdTypCd = prdTypCd
      }
      if (prdTypeSet != 0) {
        this@apply.prdType = prdType
      }
      if (totRateAppSet != 0) {
        this@apply.totRateApp = totRateApp
      }
      if (reviewStarSet != 0) {
        this@apply.reviewStar = reviewStar
      }
      if (reviewQtySet != 0) {
        this@apply.reviewQty = reviewQty
      }
      if (icnNmSet != 0) {
        this@apply.icnNm = icnNm
      }
      if (dlvFreeYnAppSet != 0) {
        this@apply.dlvFreeYnApp = dlvFreeYnApp
      }
      if (coDlvYnSet != 0) {
        this@apply.coDlvYn = coDlvYn
      }
      if (dlvAmtSet != 0) {
        this@apply.dlvAmt = dlvAmt
      }
      if (extInstAmtYnSet != 0) {
        this@apply.extInstAmtYn = extInstAmtYn
      }
      // Same fallback for the Boolean properties.
      this@apply.isMore = isMore ?: this@apply.isMore
      this@apply.isLike = isLike ?: this@apply.isLike
    }
  }

  /**
   * Writes the properties under the same names and in the same order as the options list, passing
   * null strings to the adapter as they are.
   */
  override fun toJson(writer: JsonWriter, value_: Source?) {
    // A null Source cannot be written by this adapter itself; callers that need null support must
    // wrap it with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandNo")
    // Null strings go through the nullable adapter, so whether the key appears with null or is
    // dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.brandNo)
    writer.name("brandCd")
    nullableStringAdapter.toJson(writer, value_.brandCd)
    writer.name("brandNm")
    nullableStringAdapter.toJson(writer, value_.brandNm)
    writer.name("brandEnNm")
    nullableStringAdapter.toJson(writer, value_.brandEnNm)
    writer.name("brandImgApp")
    nullableStringAdapter.toJson(writer, value_.brandImgApp)
    writer.name("brandLogoApp")
    nullableStringAdapter.toJson(writer, value_.brandLogoApp)
    writer.name("brandCtgrCd")
    nullableStringAdapter.toJson(writer, value_.brandCtgrCd)
    writer.name("brandCtgrNm")
    nullableStringAdapter.toJson(writer, value_.brandCtgrNm)
    writer.name("brandGenderNm")
    nullableStringAdapter.toJson(writer, value_.brandGenderNm)
    writer.name("brandAgeStd")
    nullableStringAdapter.toJson(writer, value_.brandAgeStd)
    writer.name("brandAgeStdNm")
    nullableStringAdapter.toJson(writer, value_.brandAgeStdNm)
    writer.name("brandNmInit")
    nullableStringAdapter.toJson(writer, value_.brandNmInit)
    writer.name("brandEnNmInit")
    nullableStringAdapter.toJson(writer, value_.brandEnNmInit)
    writer.name("prdCnt")
    intAdapter.toJson(writer, value_.prdCnt)
    writer.name("bookmarkCnt")
    intAdapter.toJson(writer, value_.bookmarkCnt)
    writer.name("bookmarkCnt3D")
    intAdapter.toJson(writer, value_.bookmarkCnt3D)
    writer.name("appPrdImgUrl")
    nullableStringAdapter.toJson(writer, value_.appPrdImgUrl)
    writer.name("appPrdDtlUrl")
    nullableStringAdapter.toJson(writer, value_.appPrdDtlUrl)
    writer.name("appBrandUrl")
    nullableStringAdapter.toJson(writer, value_.appBrandUrl)
    writer.name("prdNm")
    nullableStringAdapter.toJson(writer, value_.prdNm)
    writer.name("prdNo")
    intAdapter.toJson(writer, value_.prdNo)
    writer.name("selPrc")
    longAdapter.toJson(writer, value_.selPrc)
    writer.name("dcPrcApp")
    longAdapter.toJson(writer, value_.dcPrcApp)
    writer.name("prdTypCd")
    nullableStringAdapter.toJson(writer, value_.prdTypCd)
    writer.name("prdType")
    nullableStringAdapter.toJson(writer, value_.prdType)
    writer.name("totRateApp")
    nullableStringAdapter.toJson(writer, value_.totRateApp)
    writer.name("reviewStar")
    nullableStringAdapter.toJson(writer, value_.reviewStar)
    writer.name("reviewQty")
    nullableStringAdapter.toJson(writer, value_.reviewQty)
    writer.name("icnNm")
    nullableStringAdapter.toJson(writer, value_.icnNm)
    writer.name("dlvFreeYnApp")
    nullableStringAdapter.toJson(writer, value_.dlvFreeYnApp)
    writer.name("coDlvYn")
    nullableStringAdapter.toJson(writer, value_.coDlvYn)
    writer.name("dlvAmt")
    nullableStringAdapter.toJson(writer, value_.dlvAmt)
    writer.name("extInstAmtYn")
    nullableStringAdapter.toJson(writer, value_.extInstAmtYn)
    writer.name("isMore")
    booleanAdapter.toJson(writer, value_.isMore)
    writer.name("isLike")
    booleanAdapter.toJson(writer, value_.isLike)
    writer.endObject()
  }

  /**
   * Capacity 28 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(", 6
   * for "Source" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Source").append(')')
    }
}
