/*
 * Moshi adapter for IcnNm that maps the keys "buckets", "goods" and "delvery" to three nullable
 * lists. fromJson reads each known key through a list adapter, skips unknown names, and clears one
 * mask bit per key it sees: bit 0, 1 or 2. If all three were seen the data class constructor is
 * called directly. Otherwise it uses a reflected default-argument constructor, cached in
 * constructorRef, so missing keys get their Kotlin defaults. toJson writes all three keys in fixed
 * order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IcnNmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IcnNm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buckets", "goods", "delvery")

  private val nullableListOfBucketsAdapter: JsonAdapter<List<Buckets>?> =
      moshi.adapter<List<Buckets>?>(Types.newParameterizedType(List::class.java,
      Buckets::class.java), emptySet(), "buckets")

  /**
   * One List<String> adapter serves both goods and delvery, since they share the same element
   * type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "goods")

  @Volatile
  private var constructorRef: Constructor<IcnNm>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("IcnNm").append(')') }

  override fun fromJson(reader: JsonReader): IcnNm {
    var buckets: List<Buckets>? = null
    var goods: List<String>? = null
    var delvery: List<String>? = null
    // All bits start set; each key found clears its own bit, so the low three bits record which
    // parameters still need defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          buckets = nullableListOfBucketsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          goods = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          delvery = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared; for example, with only "goods" present the
    // mask is 0xfffffffd, so the reflective path runs and buckets and delvery take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {

      IcnNm(
        buckets = buckets,
        goods = goods,
        delvery = delvery
      )
    } else {
      // Constructor with default-argument mask, looked up once and cached
      val localConstructor: Constructor<IcnNm> = this.constructorRef
          ?: IcnNm::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the three lists, then the mask, then null for
      // the marker parameter.
      localConstructor.newInstance(
          buckets,
          goods,
          delvery,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IcnNm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buckets")
    nullableListOfBucketsAdapter.toJson(writer, value_.buckets)
    writer.name("goods")
    nullableListOfStringAdapter.toJson(writer, value_.goods)
    writer.name("delvery")
    nullableListOfStringAdapter.toJson(writer, value_.delvery)
    writer.endObject()
  }
}
