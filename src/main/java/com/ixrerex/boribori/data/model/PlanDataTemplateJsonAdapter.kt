/*
 * Converts PlanDataTemplate to and from a JSON object with keys planDispList and totalCnt. The
 * list goes through an adapter for List of PlanDispList and the count through a boxed Int adapter,
 * both from the supplied Moshi. The two fields follow different rules: a null list is rejected,
 * while totalCnt accepts null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlanDataTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanDataTemplate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("planDispList", "totalCnt")

  private val listOfPlanDispListAdapter: JsonAdapter<List<PlanDispList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanDispList::class.java),
      emptySet(), "planDispList")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCnt")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlanDataTemplate").append(')') }

  override fun fromJson(reader: JsonReader): PlanDataTemplate {
    var planDispList: List<PlanDispList>? = null
    var totalCnt: Int? = null
    var totalCntSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for planDispList throws a JsonDataException naming the key and path. A
          // missing key instead leaves the empty default list, because the local stays null and
          // let skips it.
          planDispList = listOfPlanDispListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("planDispList", "planDispList", reader)
        }
        1 -> {
          totalCnt = nullableIntAdapter.fromJson(reader)
          totalCntSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PlanDataTemplate().apply {
      planDispList?.let { this.planDispList = it }
      // Only a present totalCnt is copied, so {"planDispList":[]} keeps the default 0 while
      // {"totalCnt":null} sets it to null.
      if (totalCntSet) {
        this.totalCnt = totalCnt
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PlanDataTemplate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("planDispList")
    listOfPlanDispListAdapter.toJson(writer, value_.planDispList)
    writer.name("totalCnt")
    nullableIntAdapter.toJson(writer, value_.totalCnt)
    writer.endObject()
  }
}
