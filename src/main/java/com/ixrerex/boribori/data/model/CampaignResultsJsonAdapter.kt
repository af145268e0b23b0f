/*
 * Reads and writes the three optional fields of CampaignResults as a JSON object. Each nested
 * value goes to its own adapter, taken from the Moshi instance passed to the constructor. fromJson
 * notes which keys appeared and copies only those onto a fresh CampaignResults. toJson always
 * writes all three names, in the same order as the options table.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CampaignResultsJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignResults>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns and that the
   * when branches below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignMeta",
      "campaignProductList", "stream")

  private val nullableCampaignMetaAdapter: JsonAdapter<CampaignMeta?> =
      moshi.adapter(CampaignMeta::class.java, emptySet(), "campaignMeta")

  private val nullableListOfCampaignProductListAdapter:
      JsonAdapter<List<CampaignProductList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignProductList::class.java),
      emptySet(), "campaignProductList")

  private val nullableStreamAdapter: JsonAdapter<Stream?> =
      moshi.adapter(Stream::class.java, emptySet(), "stream")

  override fun fromJson(reader: JsonReader): CampaignResults {
    var campaignMeta: CampaignMeta? = null
    var campaignProductList: List<CampaignProductList>? = null
    var stream: Stream? = null

    // These flags tell a missing key from a key sent as JSON null. A missing key keeps whatever
    // the no-arg constructor set, while an explicit null overwrites the field with null.
    var campaignMeta_set = false
    var campaignProductList_set = false
    var stream_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one, so the last occurrence
          // wins.
          campaignMeta = nullableCampaignMetaAdapter.fromJson(reader)
          campaignMeta_set = true
        }
        1 -> {
          campaignProductList = nullableListOfCampaignProductListAdapter.fromJson(reader)
          campaignProductList_set = true
        }
        2 -> {
          stream = nullableStreamAdapter.fromJson(reader)
          stream_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The assignments run only after the whole object has been read, so a parse failure midway
    // throws before any CampaignResults is built.
    val result = CampaignResults()
    if (campaignMeta_set) {
      result.campaignMeta = campaignMeta
    }
    if (campaignProductList_set) {
      result.campaignProductList = campaignProductList
    }
    if (stream_set) {
      result.stream = stream
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: CampaignResults?) {
    // Only non-null values are accepted here; wrapping the adapter with nullSafe writes a JSON
    // null instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignMeta")
    nullableCampaignMetaAdapter.toJson(writer, value_.campaignMeta)
    writer.name("campaignProductList")
    nullableListOfCampaignProductListAdapter.toJson(writer, value_.campaignProductList)
    writer.name("stream")
    nullableStreamAdapter.toJson(writer, value_.stream)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of "GeneratedJsonAdapter(CampaignResults)": 21 plus 15
   * plus 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CampaignResults").append(')') }
}
