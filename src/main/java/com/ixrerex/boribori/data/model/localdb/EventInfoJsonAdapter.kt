/*
 * Converts EventInfo to and from a flat JSON object with thirteen string-valued keys. fromJson
 * collects each recognized key into a local variable, skips unknown keys, and builds EventInfo
 * once the object closes, so keys may come in any order and a repeated key keeps its last value.
 * click_index is the only required key: a JSON null for it fails as soon as it is read, and its
 * absence fails when the result is built. toJson writes all thirteen keys in options order, using
 * stringAdapter for click_index and the nullable adapter for the rest.
 */
package com.ixrerex.boribori.data.model.localdb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventInfo>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_title", "content_type", "content_slot_name",
        "content_slot_index", "click_index", "click_category", "click_label", "click_location", "event_plan_id", "event_plan_name",
        "event_item_id", "event_item_name", "item_list_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content_title")

    /**
     * fromJson still checks this adapter's result for null, because JsonAdapter.fromJson can
     * return null when it reads a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "click_index")

    /**
     * The capacity 31 equals the label length: 21 for the prefix, 9 for EventInfo and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("EventInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): EventInfo {
        var contentTitle: String? = null
        var contentType: String? = null
        var contentSlotName: String? = null
        var contentSlotIndex: String? = null
        // This stays nullable so that a missing key can be detected after the loop, even though
        // the built field is non-null.
        var clickIndex: String? = null
        var clickCategory: String? = null
        var clickLabel: String? = null
        var clickLocation: String? = null
        var eventPlanId: String? = null
        var eventPlanName: String? = null
        var eventItemId: String? = null
        var eventItemName: String? = null
        var itemListType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means selectName left an unmatched name unconsumed, so the name and
            // its value are both skipped.
            when (reader.selectName(options)) {
                0 -> contentTitle = nullableStringAdapter.fromJson(reader)
                1 -> contentType = nullableStringAdapter.fromJson(reader)
                2 -> contentSlotName = nullableStringAdapter.fromJson(reader)
                3 -> contentSlotIndex = nullableStringAdapter.fromJson(reader)
                // A JSON null for click_index throws here through unexpectedNull, before any later
                // keys are read.
                4 -> clickIndex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("click_index",
                    "click_index", reader)
                5 -> clickCategory = nullableStringAdapter.fromJson(reader)
                6 -> clickLabel = nullableStringAdapter.fromJson(reader)
                7 -> clickLocation = nullableStringAdapter.fromJson(reader)
                8 -> eventPlanId = nullableStringAdapter.fromJson(reader)
                9 -> eventPlanName = nullableStringAdapter.fromJson(reader)
                10 -> eventItemId = nullableStringAdapter.fromJson(reader)
                11 -> eventItemName = nullableStringAdapter.fromJson(reader)
                12 -> itemListType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A click_index that never appeared throws missingProperty here, while every other absent
        // key simply becomes null.
        return EventInfo(
            content_title = contentTitle,
            content_type = contentType,
            content_slot_name = contentSlotName,
            content_slot_index = contentSlotIndex,
            click_index = clickIndex ?: throw Util.missingProperty("click_index", "click_index",
                reader),
            click_category = clickCategory,
            click_label = clickLabel,
            click_location = clickLocation,
            event_plan_id = eventPlanId,
            event_plan_name = eventPlanName,
            event_item_id = eventItemId,
            event_item_name = eventItemName,
            item_list_type = itemListType
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventInfo?) {
        // Null input is refused outright rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_title")
        nullableStringAdapter.toJson(writer, value_.content_title)
        writer.name("content_type")
        nullableStringAdapter.toJson(writer, value_.content_type)
        writer.name("content_slot_name")
        nullableStringAdapter.toJson(writer, value_.content_slot_name)
        writer.name("content_slot_index")
        nullableStringAdapter.toJson(writer, value_.content_slot_index)
        // Only click_index goes through stringAdapter, matching the read side, where it is the one
        // required key.
        writer.name("click_index")
        stringAdapter.toJson(writer, value_.click_index)
        writer.name("click_category")
        nullableStringAdapter.toJson(writer, value_.click_category)
        writer.name("click_label")
        nullableStringAdapter.toJson(writer, value_.click_label)
        writer.name("click_location")
        nullableStringAdapter.toJson(writer, value_.click_location)
        writer.name("event_plan_id")
        nullableStringAdapter.toJson(writer, value_.event_plan_id)
        writer.name("event_plan_name")
        nullableStringAdapter.toJson(writer, value_.event_plan_name)
        writer.name("event_item_id")
        nullableStringAdapter.toJson(writer, value_.event_item_id)
        writer.name("event_item_name")
        nullableStringAdapter.toJson(writer, value_.event_item_name)
        writer.name("item_list_type")
        nullableStringAdapter.toJson(writer, value_.item_list_type)
        writer.endObject()
    }
}
