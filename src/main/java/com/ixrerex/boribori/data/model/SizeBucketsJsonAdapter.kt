/*
 * Turns a four-field JSON object into a SizeBuckets with Moshi, and writes one back out. fromJson
 * matches names against a prebuilt Options table. It reads the three string fields through one
 * nullable String adapter and isChecked through a Boolean adapter, and records in a bit mask which
 * names appeared. If all four arrived it calls the plain constructor; otherwise it passes the mask
 * to the defaults-aware constructor, which is found by reflection once and then cached. toJson
 * always emits the same four names in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SizeBucketsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SizeBuckets>() {
    /**
     * The order of names here fixes the indexes selectName returns (key 0, name 1, grp 2,
     * isChecked 3), and the when in fromJson depends on those numbers.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "name", "grp", "isChecked")

    /**
     * One adapter serves key, name and grp, and it lets a JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Used only for isChecked, and fromJson refuses a null result from it instead of storing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isChecked")

    @Volatile
    private var constructorRef: Constructor<SizeBuckets>? = null

    /**
     * A capacity of 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * SizeBuckets and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
                append("GeneratedJsonAdapter(").append("SizeBuckets").append(')')
            }
    override fun fromJson(reader: JsonReader): SizeBuckets {
        var key: String? = null
        var name: String? = null
        var grp: String? = null
        // Starts as false, but when isChecked is absent its mask bit 8 stays set and the
        // constructor uses the class default instead of this value.
        var isChecked: Boolean? = false
        // Each property read clears its bit; -16 means all four were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and overwrites the earlier value, and its bit is
            // simply cleared a second time.
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    grp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "isChecked", "isChecked", reader
                            )
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Names that are not in options come back as -1 and are dropped together with
                    // their values, so extra fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: -1 with the bits 1, 2, 4 and 8 cleared is binary ...11110000, which is -16; the
        // cast below holds because case 3 ran and refused null.
        if (mask0 == -16) {
            return SizeBuckets(
                key = key,
                name = name,
                grp = grp,
                isChecked = isChecked as Boolean)
        }
        // Missing properties fall back to the data class defaults via the synthetic constructor.
        val localConstructor: Constructor<SizeBuckets> = this.constructorRef
            ?: SizeBuckets::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: with only key and isChecked present the mask is -10, with the bits for 2 and 4
        // still set, so the constructor keeps key and isChecked and uses the defaults for name and
        // grp; the trailing null fills the marker parameter.
        return localConstructor.newInstance(key, name, grp, isChecked, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SizeBuckets?) {
        // Only non-null values can be written, and the message points to nullSafe(), which wraps
        // the adapter so it writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // A null string is handed to the writer as a null value, and whether its name appears then
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("grp")
        nullableStringAdapter.toJson(writer, value_.grp)

        writer.name("isChecked")
        booleanAdapter.toJson(writer, value_.isChecked)

        writer.endObject()
    }
}
