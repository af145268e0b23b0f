/*
 * Converts RecommendSeedItem to and from JSON objects with the keys count and result. fromJson
 * tracks which keys appeared in a bit mask. When both keys appeared, it calls the primary
 * constructor. Otherwise it reflectively calls Kotlin's synthetic defaults constructor, so each
 * missing property takes its declared default. The reflected constructor is looked up once and
 * then reused from constructorRef.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendSeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendSeedItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("count", "result")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableListOfRecommendHomeItemAdapter:
      JsonAdapter<List<RecommendHomeItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RecommendHomeItem::class.java), emptySet(), "result")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; two threads that
   * race here both repeat the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RecommendSeedItem>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecommendSeedItem").append(')') }

  override fun fromJson(reader: JsonReader): RecommendSeedItem {
    var count: Int? = null
    var result: List<RecommendHomeItem>? = null
    // Starts with every bit set. Bit 0 stands for count and bit 1 for result, and a bit that is
    // still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result = nullableListOfRecommendHomeItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was read: no defaults needed, so call the primary constructor directly
    return if (mask0 == 0xfffffffc.toInt()) {
      RecommendSeedItem(
          count = count,
          result = result
      )
    } else {
      // Example: JSON with only count clears bit 0 and leaves mask0 at 0xfffffffe; bit 1 stays
      // set, so result takes its default of null.
      val localConstructor = constructorRef ?:
          RecommendSeedItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          count,
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendSeedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("result")
    nullableListOfRecommendHomeItemAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
