/*
 * Reads and writes RecommendMdPrdItem as a JSON object with the keys "recmPrdList" and
 * "emblemImgUrl", passing each value to a nested nullable adapter. fromJson tracks in a bit mask
 * which keys it saw. When both keys appear it calls the ordinary constructor. Otherwise it calls
 * the Kotlin default-argument constructor through reflection and caches it in a volatile field so
 * later calls skip the lookup. toJson writes both keys on every call and rejects a null value.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecommendMdPrdItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendMdPrdItem>() {

    /**
     * The order of the names sets the indexes that selectName returns: 0 means recmPrdList and 1
     * means emblemImgUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recmPrdList", "emblemImgUrl")

    private val nullableListOfRecommendMdItemAdapter: JsonAdapter<List<RecommendMdItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RecommendMdItem::class.java),
            emptySet(), "recmPrdDTOList"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "emblemImgUrl"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecommendMdPrdItem").append(')') 
    }

    /**
     * The reflective constructor is cached here on first use. Volatile makes the cached reference
     * visible to other threads; two threads racing may each do the lookup, which costs only
     * repeated work.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendMdPrdItem>? = null

    override fun fromJson(reader: JsonReader): RecommendMdPrdItem {
        reader.beginObject()
        var recmPrdDTOList: List<RecommendMdItem>? = null
        var emblemImgUrl: String? = null
        // Starts with all bits set, and each key that is read clears its own bit. A set bit tells
        // the default-argument constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recmPrdDTOList = nullableListOfRecommendMdItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    emblemImgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> { 
                    // Keys not in options are skipped together with their values, so unknown
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so both keys were read. If only
        // recmPrdList was read, the mask is 0xfffffffe and emblemImgUrl gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            RecommendMdPrdItem(
                recmPrdDTOList,
                emblemImgUrl
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the two
            // properties, then the int mask, then the marker.
            val localConstructor = constructorRef ?:
                    RecommendMdPrdItem::class.java.getDeclaredConstructor(
                            List::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                    recmPrdDTOList,
                    emblemImgUrl,
                    mask0,
                    null)
        }
    }

    /**
     * Null is written as null for each property instead of omitting the key.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendMdPrdItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recmPrdList")
        nullableListOfRecommendMdItemAdapter.toJson(writer, value_.recmPrdDTOList)
        writer.name("emblemImgUrl")
        nullableStringAdapter.toJson(writer, value_.emblemImgUrl)
        writer.endObject()
    }
}
