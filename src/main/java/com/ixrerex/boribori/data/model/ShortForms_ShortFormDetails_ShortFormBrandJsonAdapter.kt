/*
 * Converts ShortForms.ShortFormDetails.ShortFormBrand to and from JSON objects. Its four string
 * properties share a single Moshi String adapter. fromJson records which keys appeared and assigns
 * only those onto a default-constructed brand. toJson writes all four back in options order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortForms_ShortFormDetails_ShortFormBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms.ShortFormDetails.ShortFormBrand>() {
    /**
     * selectName returns positions 0 to 3 from this list, and the when branches in fromJson rely
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier", "name", "imageUrl")

    /**
     * Reused for id, identifier, name and imageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): ShortForms.ShortFormDetails.ShortFormBrand {
        var id: String? = null
        var identifier: String? = null
        var name: String? = null
        var imageUrl: String? = null
        // Only properties present in the JSON overwrite the model's defaults
        var idSet = 0
        var identifierSet = 0
        var nameSet = 0
        var imageUrlSet = 0
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a duplicated key
            // overwrites the earlier read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The flag is set even when the value read is null, so an explicit JSON null
                    // clears the default.
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = 1
                }
                1 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    identifierSet = 1
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = 1
                }
            }
        }

        reader.endObject()
        // Fields whose flags stayed 0 keep the constructor defaults; for the input {"name":"B"}
        // only name becomes B.
        val brand = ShortForms.ShortFormDetails.ShortFormBrand()
        if (idSet != 0) {
            brand.id = id
        }

        if (identifierSet != 0) {
            brand.identifier = identifier
        }

        if (nameSet != 0) {
            brand.name = name
        }

        if (imageUrlSet != 0) {
            brand.imageUrl = imageUrl
        }

        return brand
    }

    /**
     * A null brand throws rather than being written as null; wrap the adapter in nullSafe() when
     * nulls must be written.
     */
    override fun toJson(writer: JsonWriter, value_: ShortForms.ShortFormDetails.ShortFormBrand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            nullableStringAdapter.toJson(writer, value_.id)
            writer.name("identifier")
            nullableStringAdapter.toJson(writer, value_.identifier)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("imageUrl")
            nullableStringAdapter.toJson(writer, value_.imageUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 64 matches the label's length.
        return buildString(64) { append("GeneratedJsonAdapter(ShortForms.ShortFormDetails.ShortFormBrand)") }
    }
}
