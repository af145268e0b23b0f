/*
 * Converts between a JSON object and an Event, reading the five keys through one delegate adapter
 * per property, each obtained from the Moshi instance at construction. fromJson collects each
 * value into a local and records in a bit mask whether event_info_ml was seen. It then builds the
 * Event either through the ordinary constructor or through a reflectively found default-argument
 * constructor, which it caches in a volatile field. toJson writes the five keys back in a fixed
 * order.
 */
package com.ixrerex.boribori.data.model.localdb

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrerex.boribori.data.model.EventInfoMl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@StabilityInferred(parameters = 0)
public class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {

    /**
     * The order of keys here fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on them, so reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event",
        "user_info",
        "platform_info",
        "event_info",
        "event_info_ml"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "event"
    )
    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(
        UserInfo::class.java,
        emptySet(),
        "user_info"
    )
    private val platformInfoAdapter: JsonAdapter<PlatformInfo> = moshi.adapter(
        PlatformInfo::class.java,
        emptySet(),
        "platform_info"
    )
    /**
     * Nullable adapters let an explicit JSON null for event_info or event_info_ml be stored as
     * null instead of failing, unlike the three required properties.
     */
    private val nullableEventInfoAdapter: JsonAdapter<EventInfo?> = moshi.adapter(
        EventInfo::class.java,
        emptySet(),
        "event_info"
    )
    private val nullableEventInfoMlAdapter:JsonAdapter<EventInfoMl?> = moshi.adapter(
        EventInfoMl::class.java,
        emptySet(),
        "event_info_ml"
    )

    /**
     * Filled on the first fromJson call that lacks event_info_ml; concurrent first calls may each
     * look the constructor up, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun fromJson(reader: JsonReader): Event {
        var event: String? = null
        var userInfo: UserInfo? = null
        var platformInfo: PlatformInfo? = null
        var eventInfo: EventInfo? = null
        var eventInfoMl: EventInfoMl? = null
        // Default-argument mask: bit 4 is cleared once event_info_ml has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for event, user_info or platform_info throws unexpectedNull here,
                // while an absent key is only caught after the loop as missingProperty.
                0 -> event = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("event", "event", reader)

                1 -> userInfo = userInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user_info", "user_info", reader)

                2 -> platformInfo = platformInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform_info", "platform_info", reader)

                3 -> eventInfo = nullableEventInfoAdapter.fromJson(reader)

                4 -> {
                    eventInfoMl = nullableEventInfoMlAdapter.fromJson(reader)
                    // Clears bit 4 even when the value read is null, since an explicit null still
                    // counts as supplied.
                    mask0 = mask0 and (1 shl 4).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 4).inv() is -17, and -1 and -17 gives -17, so this holds exactly when the
        // event_info_ml key appeared; no other bit is ever cleared.
        if (mask0 == (1 shl 4).inv()) {
            return Event(
                event = event ?: throw Util.missingProperty("event", "event", reader),
                user_info = userInfo ?: throw Util.missingProperty("user_info", "user_info", reader),
                platform_info = platformInfo ?: throw Util.missingProperty(
                    "platform_info",
                    "platform_info",
                    reader
                ),
                event_info = eventInfo,
                event_info_ml = eventInfoMl
            )
        }
        // event_info_ml was absent: go through the synthetic constructor so its default applies.
        val localConstructor: Constructor<Event> = this.constructorRef
            ?: Event::class.java.getDeclaredConstructor(
                String::class.java,
                UserInfo::class.java,
                PlatformInfo::class.java,
                EventInfo::class.java,
                EventInfoMl::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments are the five properties, then mask0 (still -1, so bit 4 asks for the
        // default), then null in the marker slot.
        return localConstructor.newInstance(
            event ?: throw Util.missingProperty("event", "event", reader),
            userInfo ?: throw Util.missingProperty("user_info", "user_info", reader),
            platformInfo ?: throw Util.missingProperty(
                "platform_info",
                "platform_info",
                reader
            ),
            eventInfo,
            eventInfoMl,
            mask0,
            null
        )
    }

    /**
     * Every key is written even for null properties; a null goes to the nullable adapter, and the
     * writer's serializeNulls setting decides whether that pair is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.user_info)
        writer.name("platform_info")
        platformInfoAdapter.toJson(writer, value_.platform_info)
        writer.name("event_info")
        nullableEventInfoAdapter.toJson(writer, value_.event_info)
        writer.name("event_info_ml")
        nullableEventInfoMlAdapter.toJson(writer, value_.event_info_ml)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(Event)")
    }
}
