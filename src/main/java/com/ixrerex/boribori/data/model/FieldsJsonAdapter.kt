/*
 * Reads and writes models by reflection over their Java fields, in place of the generated adapters
 * that Moshi finds by the model name plus "JsonAdapter". Each instance builds four lists that
 * share one index per field: the fields, their JSON names, a JsonReader.Options of those names,
 * and a Moshi adapter per field type. fromJson matches each key to a field by that index and sets
 * the value on a fresh instance from create. toJson walks the same lists in the same order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Modifier

/**
 * The Moshi adapters of the @JsonClass models whose generated XJsonAdapter is not in the tree (Moshi looks them up
 * by that name). Each reads and writes the model's fields under their @Json names (else the field name), starting
 * from a default instance, so a key the JSON lacks keeps the model's default.
 */
open class FieldsJsonAdapter<T : Any>(moshi: Moshi, private val type: Class<T>, private val create: () -> T) : JsonAdapter<T>() {
    /**
     * Walks up the class chain, stopping before Any. Static and transient fields are dropped. Each
     * kept field is made accessible so that private and val backing fields can be read and set.
     */
    private val fields = generateSequence<Class<*>>(type) { it.superclass }.takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
        .onEach { it.isAccessible = true }.toList()
    private val names = fields.map { it.getAnnotation(Json::class.java)?.name ?: it.name }
    /**
     * selectName returns a position in this list, which is also the index into fields and
     * adapters. A key that matches no name gives -1.
     */
    private val options = JsonReader.Options.of(*names.toTypedArray())
    /**
     * The qualifier set is empty, so any JsonQualifier annotation on a field is not applied. The
     * field name only labels Moshi's lookup.
     */
    private val adapters = fields.map { moshi.adapter<Any?>(it.genericType, emptySet(), it.name) }

    override fun fromJson(reader: JsonReader): T {
        val value = create()
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Keys the model lacks are dropped together with their whole value, nested objects and
            // arrays included.
            if (index < 0) {
                reader.skipName()
                reader.skipValue()
            } else {
                // The value is set straight on the field, which bypasses the constructor. If a key
                // appears twice in the JSON, the later value wins.
                fields[index].set(value, adapters[index].fromJson(reader))
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        fields.forEachIndexed { i, field ->
            writer.name(names[i])
            // Every field is written, in the order of fields, using whatever value it holds.
            adapters[i].toJson(writer, field.get(value))
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${type.simpleName})"
}

/**
 * Each subclass only binds a model class to a factory. The constructor references need a
 * constructor that can be called with no arguments.
 */
class BestProductDTOJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<BestProductDTO>(moshi, BestProductDTO::class.java, ::BestProductDTO)
class BestRecmProductDTOJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<BestRecmProductDTO>(moshi, BestRecmProductDTO::class.java, ::BestRecmProductDTO)
class BrandProductJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<BrandProduct>(moshi, BrandProduct::class.java, ::BrandProduct)
class BrandProductResponseJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<BrandProductResponse>(moshi, BrandProductResponse::class.java, ::BrandProductResponse)
class RecommendHomeItemJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<RecommendHomeItem>(moshi, RecommendHomeItem::class.java, { RecommendHomeItem() })
class RecommendMLProductDTOJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<RecommendMLProductDTO>(moshi, RecommendMLProductDTO::class.java, ::RecommendMLProductDTO)
/**
 * Starts from empty lists, so a list key missing from the JSON reads as an empty list.
 */
class EventInfoMlJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<EventInfoMl>(moshi, EventInfoMl::class.java, { EventInfoMl(listOf(), listOf(), listOf(), "") })
