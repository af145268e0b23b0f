/*
 * Converts ShortForms.ShortFormDetails to and from JSON objects with Moshi. The constructor asks
 * the given Moshi instance for one adapter per property type. Both directions hand each value to
 * those adapters, so brand, tag and product data go through whatever adapters Moshi resolves.
 * fromJson keeps each value in a local with a flag, then copies only flagged values onto a
 * default-constructed instance. toJson writes all six properties back in the same key order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShortForms_ShortFormDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms.ShortFormDetails>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches in fromJson; reordering names without renumbering the branches sends values to the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "brand",
            "tags", "productCount", "products")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableShortFormBrandAdapter: JsonAdapter<ShortForms.ShortFormDetails.ShortFormBrand?> =
            moshi.adapter(ShortForms.ShortFormDetails.ShortFormBrand::class.java, emptySet(), "brand")

    /**
     * Types.newParameterizedType builds List<Tags>, so Moshi resolves a list adapter for Tags
     * elements rather than one for a raw List.
     */
    private val nullableListOfTagsAdapter: JsonAdapter<List<Tags>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Tags::class.java), emptySet(), "tags")

    /**
     * javaObjectType asks for the boxed Integer adapter, which the nullable Int? property needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "productCount")

    private val nullableListOfShortFormProductAdapter:
            JsonAdapter<List<ShortForms.ShortFormDetails.ShortFormProduct>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ShortForms.ShortFormDetails.ShortFormProduct::class.java), emptySet(), "products")

    override fun fromJson(reader: JsonReader): ShortForms.ShortFormDetails {
        var title: String? = null
        var description: String? = null
        var brand: ShortForms.ShortFormDetails.ShortFormBrand? = null
        var tags: List<Tags>? = null
        var productCount: Int? = null
        var products: List<ShortForms.ShortFormDetails.ShortFormProduct>? = null
        // Only properties present in the JSON overwrite the model's defaults
        var titleSet = 0
        var descriptionSet = 0
        var brandSet = 0
        var tagsSet = 0
        var productCountSet = 0
        var productsSet = 0
        reader.beginObject()

        while (reader.hasNext()) {
            // -1 marks a name outside options: skipName drops it and skipValue consumes its whole
            // value, nested ones included. A repeated key runs its branch again, and the later
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value still sets the flag, so null replaces the
                    // default instead of leaving it.
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = 1
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = 1
                }
                2 -> {
                    brand = nullableShortFormBrandAdapter.fromJson(reader)
                    brandSet = 1
                }
                3 -> {
                    tags = nullableListOfTagsAdapter.fromJson(reader)
                    tagsSet = 1
                }
                4 -> {
                    productCount = nullableIntAdapter.fromJson(reader)
                    productCountSet = 1
                }
                5 -> {
                    products = nullableListOfShortFormProductAdapter.fromJson(reader)
                    productsSet = 1
                }
            }
        }

        reader.endObject()
        // Built only after endObject, so a malformed object throws before any instance exists.
        // Example: {"title":"A","x":1} gives title A, and the other five properties keep their
        // constructor defaults.
        val details = ShortForms.ShortFormDetails()
        if (titleSet != 0) {
            details.title = title
        }

        if (descriptionSet != 0) {
            details.description = description
        }

        if (brandSet != 0) {
            details.brand = brand
        }

        if (tagsSet != 0) {
            details.tags = tags
        }

        if (productCountSet != 0) {
            details.productCount = productCount
        }

        if (productsSet != 0) {
            details.products = products
        }

        return details
    }

    /**
     * A null value_ throws instead of writing JSON null, so callers must wrap the adapter with
     * nullSafe(). Null properties are still passed on, and the writer's serializeNulls setting
     * decides whether their names appear.
     */
    override fun toJson(writer: JsonWriter, value_: ShortForms.ShortFormDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("brand")
            nullableShortFormBrandAdapter.toJson(writer, value_.brand)
            writer.name("tags")
            nullableListOfTagsAdapter.toJson(writer, value_.tags)
            writer.name("productCount")
            nullableIntAdapter.toJson(writer, value_.productCount)
            writer.name("products")
            nullableListOfShortFormProductAdapter.toJson(writer, value_.products)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 49 equals the label's length, so the builder never has to grow.
        return buildString(49) { append("GeneratedJsonAdapter(ShortForms.ShortFormDetails)") }
    }
}
