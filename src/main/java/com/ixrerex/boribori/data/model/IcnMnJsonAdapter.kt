/*
 * Moshi adapter that reads and writes IcnMn as a JSON object with a single "flag" key. fromJson
 * walks the object, hands the flag value to a nullable String adapter, skips unknown names and
 * clears bit 0 of a mask when flag is seen. The mask then picks the plain constructor or the
 * default-argument constructor. That constructor is found by reflection once and cached.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IcnMnJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IcnMn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "flag")

  @Volatile
  private var constructorRef: Constructor<IcnMn>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("IcnMn").append(')') }

  override fun fromJson(reader: JsonReader): IcnMn {
    var flag: String? = null
    // -1 sets every bit; a bit still set at the end marks a parameter whose Kotlin default must
    // apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          flag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Only when flag was present does the mask equal 0xfffffffe and the direct call run; otherwise
    // the constructor taking the mask fills in the default.
    return if (mask0 == 0xfffffffe.toInt()) {

      IcnMn(
        flag = flag
      )
    } else {
      // Constructor with default-argument mask, looked up once and cached
      val localConstructor: Constructor<IcnMn> = this.constructorRef
          ?: IcnMn::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          flag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IcnMn?) {
    if (value_ == null) {
      // Null is rejected here, so nullable IcnMn values need this adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value_.flag)
    writer.endObject()
  }
}
