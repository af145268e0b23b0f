/*
 * Decodes and encodes RecommendHomeResponse with Moshi's streaming reader and writer. fromJson
 * matches each key against options by index, hands the value to a per-type adapter built once in
 * the constructor, and records in a bitmask which keys appeared. When a key is missing, the mask
 * and a cached reflective constructor let the class's own default values fill the gaps. toJson
 * writes all seven keys back in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class RecommendHomeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendHomeResponse>() {

    /**
     * The order here must match the when branches in fromJson: index 0 is prdNoList and index 6 is
     * seed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNoList", "prd_no", "size", "count", "ml_type", "result", "seed")
    /**
     * Shared by prdNoList and prd_no, since both hold nullable lists of boxed Long.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "prdNoList")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mlType")
    private val nullableListOfRecommendHomeItemAdapter: JsonAdapter<List<RecommendHomeItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendHomeItem::class.java), emptySet(), "result")
    private val nullableRecommendSeedItemAdapter: JsonAdapter<RecommendSeedItem?> = moshi.adapter(RecommendSeedItem::class.java, emptySet(), "seed")

    /**
     * Cached default-argument constructor; Volatile makes one thread's lookup visible to others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendHomeResponse>? = null

    override fun fromJson(reader: JsonReader): RecommendHomeResponse {
        var prdNoList: List<Long>? = null
        var prdSimilarNoList: List<Long>? = null
        var size: Int? = null
        var count: Int? = null
        var mlType: String? = null
        var result: List<RecommendHomeItem>? = null
        var seed: RecommendSeedItem? = null
        // Starts with all bits set; bit i is cleared when the key at options index i is read, so
        // any bit still set marks a property that takes its default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prdNoList = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    prdSimilarNoList = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    mlType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    result = nullableListOfRecommendHomeItemAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    seed = nullableRecommendSeedItemAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // All seven properties were present, so no defaults are needed
        if (mask == -128) {
            return RecommendHomeResponse(prdNoList, prdSimilarNoList, size, count, mlType, result, seed)
        }
        // Example: if only result and seed appear, mask is -1 minus 32 minus 64, which is -97, so
        // bits 0 to 4 stay set and the first five parameters take defaults.
        val localConstructor = constructorRef ?: RecommendHomeResponse::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            List::class.java,
            RecommendSeedItem::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // primary one.
        return localConstructor.newInstance(prdNoList, prdSimilarNoList, size, count, mlType, result, seed, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RecommendHomeResponse?) {
        // Null input is rejected; callers that need null must wrap this adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is emitted whatever its value; each nested adapter decides how a null is
        // written.
        writer.name("prdNoList")
        nullableListOfLongAdapter.toJson(writer, value_.prdNoList)
        writer.name("prd_no")
        nullableListOfLongAdapter.toJson(writer, value_.prdSimilarNoList)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("ml_type")
        nullableStringAdapter.toJson(writer, value_.mlType)
        writer.name("result")
        nullableListOfRecommendHomeItemAdapter.toJson(writer, value_.result)
        writer.name("seed")
        nullableRecommendSeedItemAdapter.toJson(writer, value_.seed)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the resulting text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RecommendHomeResponse").append(')')
    }
}
