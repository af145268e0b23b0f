/*
 * Converts GnbList to and from a JSON object whose keys match its property names. fromJson reads
 * the object once and stores each recognized value in a local variable chosen by the key's index
 * in options. It then builds the GnbList, rejecting explicit nulls and absent keys for the five
 * non-null properties. toJson writes all nine names in declaration order and sends the nullable
 * values through the nullable adapter.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GnbListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GnbList>() {
  /**
   * The order here must match the branches in fromJson: selectName returns 0 for dispCtgrNo
   * through 8 for menuLnk, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dispCtgrNo", "dsCode", "iconYn",
      "mcTmpltNo", "menuNm", "subTitle", "pointType", "pointText", "menuLnk")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dispCtgrNo")

  /**
   * Serves the four nullable properties, whose results are stored without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "iconYn")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("GnbList").append(')') }

  override fun fromJson(reader: JsonReader): GnbList {
    // The locals start as null, so after the loop a null required value means its key never
    // appeared.
    var dispCtgrNo: String? = null
    var dsCode: String? = null
    var iconYn: String? = null
    var mcTmpltNo: String? = null
    var menuNm: String? = null
    var subTitle: String? = null
    var pointType: String? = null
    var pointText: String? = null
    var menuLnk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch overwrites its local, so a key repeated in the input keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped, so extra keys in the payload are ignored
          // rather than rejected.
          reader.skipValue()
        }
        // An explicit JSON null for a required key throws here at once, naming the property and
        // the reader's position.
        0 -> dispCtgrNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispCtgrNo",
            "dispCtgrNo", reader)
        1 -> dsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dsCode", "dsCode",
            reader)
        2 -> iconYn = nullableStringAdapter.fromJson(reader)
        3 -> mcTmpltNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mcTmpltNo",
            "mcTmpltNo", reader)
        4 -> menuNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuNm", "menuNm",
            reader)
        5 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
            "subTitle", reader)
        6 -> pointType = nullableStringAdapter.fromJson(reader)
        7 -> pointText = nullableStringAdapter.fromJson(reader)
        8 -> menuLnk = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing required keys are caught only here, after the whole object is read, and are checked
    // in argument order; for example, {"dsCode":"a"} fails on dispCtgrNo first.
    return GnbList(
        dispCtgrNo = dispCtgrNo ?: throw Util.missingProperty("dispCtgrNo", "dispCtgrNo", reader),
        dsCode = dsCode ?: throw Util.missingProperty("dsCode", "dsCode", reader),
        iconYn = iconYn,
        mcTmpltNo = mcTmpltNo ?: throw Util.missingProperty("mcTmpltNo", "mcTmpltNo", reader),
        menuNm = menuNm ?: throw Util.missingProperty("menuNm", "menuNm", reader),
        subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
        pointType = pointType,
        pointText = pointText,
        menuLnk = menuLnk
    )
  }

  override fun toJson(writer: JsonWriter, value_: GnbList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dispCtgrNo")
    stringAdapter.toJson(writer, value_.dispCtgrNo)
    writer.name("dsCode")
    stringAdapter.toJson(writer, value_.dsCode)
    writer.name("iconYn")
    nullableStringAdapter.toJson(writer, value_.iconYn)
    writer.name("mcTmpltNo")
    stringAdapter.toJson(writer, value_.mcTmpltNo)
    writer.name("menuNm")
    stringAdapter.toJson(writer, value_.menuNm)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("pointType")
    nullableStringAdapter.toJson(writer, value_.pointType)
    writer.name("pointText")
    nullableStringAdapter.toJson(writer, value_.pointText)
    writer.name("menuLnk")
    nullableStringAdapter.toJson(writer, value_.menuLnk)
    writer.endObject()
  }
}
