/*
 * Reads and writes PersonalizationRecommendList as a JSON object with the single key
 * personalizationRcommendPrdList. The list of RecommendProductDTO is delegated to an adapter from
 * the supplied Moshi. Because the property is non-null, a JSON null for it throws during reading,
 * while an absent key leaves the instance's empty default list. Unknown keys are skipped.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonalizationRecommendListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalizationRecommendList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personalizationRcommendPrdList")

  private val listOfRecommendProductDTOAdapter: JsonAdapter<List<RecommendProductDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendProductDTO::class.java),
      emptySet(), "personalizationRcommendPrdList")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PersonalizationRecommendList").append(')') }

  override fun fromJson(reader: JsonReader): PersonalizationRecommendList {
    var personalizationRcommendPrdList: List<RecommendProductDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the list adapter becomes a JsonDataException from Util.unexpectedNull,
          // naming the key and the reader path, because the property type cannot hold null.
          personalizationRcommendPrdList =
              listOfRecommendProductDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("personalizationRcommendPrdList", "personalizationRcommendPrdList",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PersonalizationRecommendList().apply {
      // The local stays null only when the key never appeared, so let skips the assignment and the
      // constructor's empty list survives.
      personalizationRcommendPrdList?.let { this.personalizationRcommendPrdList = it }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PersonalizationRecommendList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personalizationRcommendPrdList")
    listOfRecommendProductDTOAdapter.toJson(writer, value_.personalizationRcommendPrdList)
    writer.endObject()
  }
}
