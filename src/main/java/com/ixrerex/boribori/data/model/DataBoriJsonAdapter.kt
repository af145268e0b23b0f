/*
 * Converts between JSON objects and DataBori by matching the five keys against a prebuilt options
 * table and handing each value to a delegate adapter resolved from the Moshi instance at
 * construction. fromJson gathers values into locals, then copies them onto a new DataBori, so keys
 * that are absent keep that object's initial values. Four fields reject an explicit JSON null with
 * an exception, while ixmeRioOnairInfo accepts it. toJson emits all five keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataBoriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataBori>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the
     * when-branches in fromJson or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appTemplate",
        "gnbList",
        "lnbTemplate",
        "versionInfo",
        "ixmeRioOnairInfo"
    )

    /**
     * Delegates are resolved once here and reused by every fromJson and toJson call.
     */
    private val appTemplateAdapter: JsonAdapter<AppTemplate> =
        moshi.adapter(AppTemplate::class.java, emptySet(), "appTemplate")

    /**
     * The parameterized type makes list elements decode as GnbList instead of generic maps.
     */
    private val listOfGnbListAdapter: JsonAdapter<List<GnbList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GnbList::class.java), emptySet(), "gnbList")

    private val lnbTemplateAdapter: JsonAdapter<LnbTemplate> =
        moshi.adapter(LnbTemplate::class.java, emptySet(), "lnbTemplate")

    private val versionInfoAdapter: JsonAdapter<VersionInfo> =
        moshi.adapter(VersionInfo::class.java, emptySet(), "versionInfo")

    /**
     * Typed nullable because JSON null is an accepted value for this key, unlike the other four.
     */
    private val nullableIxmeRioOnAirInfoAdapter: JsonAdapter<IxmeRioOnAirInfo?> =
        moshi.adapter(IxmeRioOnAirInfo::class.java, emptySet(), "ixmeRioOnairInfo")

    override fun fromJson(reader: JsonReader): DataBori {
        // After the loop, null in these four locals can only mean the key never appeared, because
        // an explicit null throws instead.
        var appTemplate: AppTemplate? = null
        var gnbList: List<GnbList>? = null
        var lnbTemplate: LnbTemplate? = null
        var versionInfo: VersionInfo? = null
        var ixmeRioOnairInfo: IxmeRioOnAirInfo? = null
        // Needed because the local alone cannot tell a parsed null from a missing key.
        var ixmeRioOnairInfoSet = false

        reader.beginObject()
        // If a key repeats, the last occurrence wins, since each branch just overwrites its local.
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull builds a JsonDataException, so "appTemplate": null fails the
                    // whole parse rather than keeping the initial value.
                    appTemplate = appTemplateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appTemplate", "appTemplate", reader)
                }
                1 -> {
                    gnbList = listOfGnbListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gnbList", "gnbList", reader)
                }
                2 -> {
                    lnbTemplate = lnbTemplateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lnbTemplate", "lnbTemplate", reader)
                }
                3 -> {
                    versionInfo = versionInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionInfo", "versionInfo", reader)
                }
                4 -> {
                    ixmeRioOnairInfo = nullableIxmeRioOnAirInfoAdapter.fromJson(reader)
                    ixmeRioOnairInfoSet = true
                }
                -1 -> {
                    // Both calls are needed to consume an unknown key and its whole value, nested
                    // content included, before reading the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input {} this yields a fresh AppTemplate, an empty gnbList and so on, taken from
        // DataBori's initializers.
        val result = DataBori().apply {
            this.appTemplate = appTemplate ?: this.appTemplate
            this.gnbList = gnbList ?: this.gnbList
            this.lnbTemplate = lnbTemplate ?: this.lnbTemplate
            this.versionInfo = versionInfo ?: this.versionInfo
            // Only an explicit key replaces the default, so a missing key yields a default
            // IxmeRioOnAirInfo while "ixmeRioOnairInfo": null yields null.
            if (ixmeRioOnairInfoSet) {
                this.ixmeRioOnairInfo = ixmeRioOnairInfo
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DataBori?) {
        // A null top-level value is rejected; callers that need null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appTemplate")
        appTemplateAdapter.toJson(writer, value_.appTemplate)
        writer.name("gnbList")
        listOfGnbListAdapter.toJson(writer, value_.gnbList)
        writer.name("lnbTemplate")
        lnbTemplateAdapter.toJson(writer, value_.lnbTemplate)
        writer.name("versionInfo")
        versionInfoAdapter.toJson(writer, value_.versionInfo)
        writer.name("ixmeRioOnairInfo")
        // A null value goes to the nullable delegate, so whether the key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableIxmeRioOnAirInfoAdapter.toJson(writer, value_.ixmeRioOnairInfo)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of "GeneratedJsonAdapter(DataBori)": 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("DataBori").append(')')
    }
}
