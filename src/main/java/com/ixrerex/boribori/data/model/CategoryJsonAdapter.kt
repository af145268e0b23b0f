/*
 * Converts Category between JSON and Kotlin, where a Category holds up to three nested Category
 * values and a list of Buckets. fromJson records in a bitmask which of the four keys appeared;
 * when all four did it calls the primary constructor directly, otherwise it calls the constructor
 * Kotlin provides for default arguments through reflection so missing properties take their
 * declared defaults. toJson writes all four keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ctgr1", "ctgr2", "ctgr3",
      "buckets")

  /**
   * Asks Moshi for the adapter of Category itself, so nested ctgr1 to ctgr3 objects are decoded
   * recursively.
   */
  private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "ctgr1")

  private val nullableListOfBucketsAdapter: JsonAdapter<List<Buckets>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Buckets::class.java), emptySet(), "buckets")

  @Volatile
  private var constructorRef: Constructor<Category>? = null

  override fun toString(): String = buildString(30) {append(
      "GeneratedJsonAdapter(").append("Category").append(')') }

  override fun fromJson(reader: JsonReader): Category {
    var ctgr1: Category? = null
    var ctgr2: Category? = null
    var ctgr3: Category? = null
    var buckets: List<Buckets>? = null
    // Each cleared bit marks a property read from JSON; unread ones keep their defaults
    var seen0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ctgr1 = nullableCategoryAdapter.fromJson(reader)
          seen0 = seen0 and 0x1.inv()
        }
        1 -> {
          ctgr2 = nullableCategoryAdapter.fromJson(reader)
          seen0 = seen0 and 0x2.inv()
        }
        2 -> {
          ctgr3 = nullableCategoryAdapter.fromJson(reader)
          seen0 = seen0 and 0x4.inv()
        }
        3 -> {
          buckets = nullableListOfBucketsAdapter.fromJson(reader)
          seen0 = seen0 and 0x8.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are all cleared. Example: JSON with only ctgr1 and
    // buckets gives -1 and ~1 and ~8 = 0xfffffff6, so bits 0x2 and 0x4 stay set and the reflective
    // path fills ctgr2 and ctgr3 from defaults.
    return if (seen0 == 0xfffffff0.toInt()) {
      Category(
        ctgr1 = ctgr1,
        ctgr2 = ctgr2,
        ctgr3 = ctgr3,
        buckets = buckets
      )
    } else {
      val localConstructor: Constructor<Category> = this.constructorRef ?: Category::class.java.getDeclaredConstructor(Category::class.java,
          Category::class.java, Category::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells that constructor which arguments to replace with defaults; the trailing
      // null fills its marker parameter.
      localConstructor.newInstance(ctgr1, ctgr2, ctgr3, buckets, seen0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ctgr1")
    nullableCategoryAdapter.toJson(writer, value_.ctgr1)
    writer.name("ctgr2")
    nullableCategoryAdapter.toJson(writer, value_.ctgr2)
    writer.name("ctgr3")
    nullableCategoryAdapter.toJson(writer, value_.ctgr3)
    writer.name("buckets")
    nullableListOfBucketsAdapter.toJson(writer, value_.buckets)
    writer.endObject()
  }
}
