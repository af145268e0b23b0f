/*
 * Converts Buckets to and from a JSON object with fourteen names: twelve are read as nullable
 * strings, and two, ctgr2 and ctgr3, are read as nullable Category through a second adapter.
 * fromJson matches each name against options, stores its value, and clears that name's bit in an
 * int mask. When all fourteen names appeared, it builds Buckets directly. Otherwise it calls the
 * Kotlin default-arguments constructor by reflection, passing the mask so missing properties take
 * their declared defaults, and caches that constructor in constructorRef. toJson writes all
 * fourteen names in one fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Buckets; each JSON name maps to the property of the same name.
 */
class BucketsJsonAdapter(moshi: Moshi) : JsonAdapter<Buckets>() {
  /**
   * The position of each name here is the index selectName returns, which is also the when branch
   * and the bit number in fromJson. Adding or reordering a name means changing the branches, the
   * bits and the full-mask constant together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "grp", "ctgrRn1",
      "ctgrNo1", "ctgrNm1", "ctgrRn2", "ctgrNo2", "ctgrNm2", "ctgrRn3", "ctgrNo3", "ctgrNm3",
      "ctgr2", "ctgr3")

  /**
   * One String? adapter serves all twelve string properties, so any change to how it reads or
   * writes affects every one of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * Shared by ctgr2 and ctgr3. A JSON null for either gives a null Category.
   */
  private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "ctgr2")

  @Volatile
  private var constructorRef: Constructor<Buckets>? = null

  /**
   * Expects the reader to be positioned at the start of an object. Otherwise beginObject throws
   * before any field is read.
   */
  override fun fromJson(reader: JsonReader): Buckets {
    reader.beginObject()
    // A cleared bit marks a field that was read; set bits fall back to the constructor defaults.
    var mask = -1
    var keyValue: String? = null
    var name: String? = null
    var grp: String? = null
    var ctgrRn1Alias: String? = null
    var ctgrNo1Alias: String? = null
    var ctgrNm1Alias: String? = null
    var ctgrRn2Alias: String? = null
    var ctgrNo2Alias: String? = null
    var ctgrNm2Alias: String? = null
    var ctgrRn3Alias: String? = null
    var ctgrNo3Alias: String? = null
    var ctgrNm3Alias: String? = null
    var ctgr2Alias: Category? = null
    var ctgr3Alias: Category? = null
    // Names may arrive in any order. A repeated name overwrites the earlier value, and its bit is
    // simply cleared again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next name, so the loop
          // can continue.
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored as null and still clears the bit. An explicit null therefore
          // overrides the constructor default instead of falling back to it.
          keyValue = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          grp = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          ctgrRn1Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          ctgrNo1Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          ctgrNm1Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          ctgrRn2Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          ctgrNo2Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          ctgrNm2Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          ctgrRn3Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          ctgrNo3Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          ctgrNm3Alias = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          ctgr2Alias = nullableCategoryAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          ctgr3Alias = nullableCategoryAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }
        else -> Unit
      }
    }
    // Consumes the closing brace, so the caller's reader ends up just after this object.
    reader.endObject()
    // 0xffffc000 is -1 with bits 0 to 13 cleared, meaning all fourteen names were seen. For
    // example, if only key and name were read, mask is 0xfffffffc, which fails this test and takes
    // the reflective path.
    if (mask == 0xffffc000.toInt()) {
      // Every field was present, so the constructor can be called directly.
      return Buckets(
          key = keyValue,
          name = name,
          grp = grp,
          ctgrRn1 = ctgrRn1Alias,
          ctgrNo1 = ctgrNo1Alias,
          ctgrNm1 = ctgrNm1Alias,
          ctgrRn2 = ctgrRn2Alias,
          ctgrNo2 = ctgrNo2Alias,
          ctgrNm2 = ctgrNm2Alias,
          ctgrRn3 = ctgrRn3Alias,
          ctgrNo3 = ctgrNo3Alias,
          ctgrNm3 = ctgrNm3Alias,
          ctgr2 = ctgr2Alias,
          ctgr3 = ctgr3Alias
      )
    }
    // Missing fields take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<Buckets> = this.constructorRef
        ?: Buckets::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Category::class.java, Category::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask's set bits tell the constructor which parameters to replace with their defaults, so
    // the nulls passed in those slots are not used. The final null fills the marker parameter.
    return localConstructor.newInstance(keyValue, name, grp, ctgrRn1Alias, ctgrNo1Alias,
        ctgrNm1Alias, ctgrRn2Alias, ctgrNo2Alias, ctgrNm2Alias, ctgrRn3Alias, ctgrNo3Alias,
        ctgrNm3Alias, ctgr2Alias, ctgr3Alias, mask, null)
  }

  /**
   * Writes all fourteen names in the same order as options. Whether a null value is written or
   * dropped together with its name depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Buckets?) {
    if (value_ == null) {
      // Nullable values are handled only when this adapter is wrapped with nullSafe(), which deals
      // with null before reaching here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("grp")
    nullableStringAdapter.toJson(writer, value_.grp)
    writer.name("ctgrRn1")
    nullableStringAdapter.toJson(writer, value_.ctgrRn1)
    writer.name("ctgrNo1")
    nullableStringAdapter.toJson(writer, value_.ctgrNo1)
    writer.name("ctgrNm1")
    nullableStringAdapter.toJson(writer, value_.ctgrNm1)
    writer.name("ctgrRn2")
    nullableStringAdapter.toJson(writer, value_.ctgrRn2)
    writer.name("ctgrNo2")
    nullableStringAdapter.toJson(writer, value_.ctgrNo2)
    writer.name("ctgrNm2")
    nullableStringAdapter.toJson(writer, value_.ctgrNm2)
    writer.name("ctgrRn3")
    nullableStringAdapter.toJson(writer, value_.ctgrRn3)
    writer.name("ctgrNo3")
    nullableStringAdapter.toJson(writer, value_.ctgrNo3)
    writer.name("ctgrNm3")
    nullableStringAdapter.toJson(writer, value_.ctgrNm3)
    writer.name("ctgr2")
    nullableCategoryAdapter.toJson(writer, value_.ctgr2)
    writer.name("ctgr3")
    nullableCategoryAdapter.toJson(writer, value_.ctgr3)
    writer.endObject()
  }

  /**
   * A capacity of 29 is the exact length: 21 characters for GeneratedJsonAdapter(, 7 for Buckets,
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Buckets").append(')') }
}
