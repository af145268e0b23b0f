/*
 * Converts Aggregations objects to and from a JSON object with 25 named keys, each holding a
 * nullable GndCd, IcnNm, Range, Category or CommonFilter value. Reading matches each key against a
 * fixed options table, passes its value to the nested adapter for that type, and clears one bit in
 * a mask for every key it recognizes. If all 25 keys appeared, the object is built with a direct
 * constructor call. Otherwise a cached reflective constructor receives the mask, so Aggregations
 * fills each absent field with its own default. Writing emits the same keys, in the same order,
 * through the same nested adapters.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to look up the nested adapters once; every later read and
 * write reuses them.
 */
class AggregationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Aggregations>() {
    /**
     * A name's position in this list is the index selectName returns, the when branch that handles
     * it and the mask bit that branch clears. For example, "ctgr" is index 16 and clears bit 16
     * with 0xfeffff. Inserting or reordering a name without shifting all three together would send
     * values to the wrong fields. Matching is case-sensitive, so "at104" would not match "AT104"
     * and would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gndCd",
            "icnNm",
            "rate",
            "price",
            "AT104",
            "AT105",
            "AT102",
            "AT103",
            "brand",
            "AT106",
            "sgnCd",
            "AT101",
            "AT120",
            "AT121",
            "dlvFreeYn",
            "cpnYn",
            "ctgr",
            "icnNms",
            "AT116",
            "interFreeYn",
            "AT113",
            "AT114",
            "AT119",
            "AT117",
            "AT118")

    /**
     * The last argument is only a label for the field; the adapter accepts a JSON null and returns
     * null for it.
     */
    private val nullableGndCdAdapter: JsonAdapter<GndCd?> = moshi.adapter(GndCd::class.java, emptySet(),
            "gndCd")

    private val nullableIcnNmAdapter: JsonAdapter<IcnNm?> = moshi.adapter(IcnNm::class.java, emptySet(),
            "icnNm")

    /**
     * Shared by rate and price, which are read and written the same way.
     */
    private val nullableRangeAdapter: JsonAdapter<Range?> = moshi.adapter(Range::class.java, emptySet(),
            "rate")

    /**
     * This one adapter serves all twenty CommonFilter keys, so "aT104" is just the label of the
     * first field that uses it.
     */
    private val nullableCommonFilterAdapter: JsonAdapter<CommonFilter?> = moshi.adapter(CommonFilter::class.java,
            emptySet(), "aT104")

    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
            emptySet(), "ctgr")

    /**
     * Stays null until the first read that lacks some key. Volatile makes the stored constructor
     * visible to other threads, though two first calls at once may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Aggregations>? = null

    override fun fromJson(reader: JsonReader): Aggregations {
        var gndCd: GndCd? = null
        var icnNm: IcnNm? = null
        var rate: Range? = null
        var price: Range? = null
        var aT104: CommonFilter? = null
        var aT105: CommonFilter? = null
        var aT102: CommonFilter? = null
        var aT103: CommonFilter? = null
        var brand: CommonFilter? = null
        var aT106: CommonFilter? = null
        var sgnCd: CommonFilter? = null
        var aT101: CommonFilter? = null
        var aT120: CommonFilter? = null
        var aT121: CommonFilter? = null
        var dlvFreeYn: CommonFilter? = null
        var cpnYn: CommonFilter? = null
        var ctgr: Category? = null
        var icnNms: CommonFilter? = null
        var aT116: CommonFilter? = null
        var interFreeYn: CommonFilter? = null
        var aT113: CommonFilter? = null
        var aT114: CommonFilter? = null
        var aT119: CommonFilter? = null
        var aT117: CommonFilter? = null
        var aT118: CommonFilter? = null
        // All bits start set, meaning "not seen". After all 25 distinct keys, bits 0 to 24 are
        // cleared and only bits 25 to 31 remain, which is the 0xfe000000 tested below.
        var mask0: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key is dropped together with its whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null stores null here but still clears the bit, so an explicit null
                    // replaces the constructor default. If a key repeats, the later value
                    // overwrites the earlier one.
                    gndCd = nullableGndCdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    icnNm = nullableIcnNmAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rate = nullableRangeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    price = nullableRangeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    aT104 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    aT105 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    aT102 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    aT103 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    brand = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    aT106 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    sgnCd = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    aT101 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    aT120 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    aT121 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    dlvFreeYn = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    cpnYn = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    ctgr = nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    icnNms = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    aT116 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    interFreeYn = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    aT113 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    aT114 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    aT119 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    aT117 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    aT118 = nullableCommonFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
            }
        }
        reader.endObject()
        // Taken only when every key was present, even as null, so no defaults are needed and
        // reflection is avoided.
        if (mask0 == 0xfe000000.toInt()) {
            return Aggregations(
                    gndCd = gndCd,
                    icnNm = icnNm,
                    rate = rate,
                    price = price,
                    aT104 = aT104,
                    aT105 = aT105,
                    aT102 = aT102,
                    aT103 = aT103,
                    brand = brand,
                    aT106 = aT106,
                    sgnCd = sgnCd,
                    aT101 = aT101,
                    aT120 = aT120,
                    aT121 = aT121,
                    dlvFreeYn = dlvFreeYn,
                    cpnYn = cpnYn,
                    ctgr = ctgr,
                    icnNms = icnNms,
                    aT116 = aT116,
                    interFreeYn = interFreeYn,
                    aT113 = aT113,
                    aT114 = aT114,
                    aT119 = aT119,
                    aT117 = aT117,
                    aT118 = aT118
                            )
        }
        // The lookup lists the 25 parameter types, then the Int mask and the marker type that
        // Kotlin adds to a constructor with default arguments. The result is cached in
        // constructorRef for later calls. Changing the parameters of Aggregations requires this
        // list, the options table and the when branches to change together.
        val localConstructor: Constructor<Aggregations> =
                this.constructorRef ?:
                        Aggregations::class.java.getDeclaredConstructor(GndCd::class.java,
                        IcnNm::class.java, Range::class.java, Range::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, Category::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, CommonFilter::class.java,
                        CommonFilter::class.java, CommonFilter::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each set bit in mask0 tells Kotlin to ignore the null passed for that parameter and use
        // its default. For example, if only gndCd and rate arrived, mask0 is 0xfffffffa: bits 0
        // and 2 are clear, and the other 23 fields take their defaults. The trailing null fills
        // the marker slot.
        return localConstructor.newInstance(gndCd, icnNm, rate, price, aT104, aT105, aT102, aT103, brand,
                aT106, sgnCd, aT101, aT120, aT121, dlvFreeYn, cpnYn, ctgr, icnNms, aT116, interFreeYn, aT113,
                aT114, aT119, aT117, aT118, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Aggregations?) {
        // A null Aggregations cannot be written by this adapter itself; callers that need null
        // must use the nullSafe wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in the same order as the options table, including null ones.
        // Whether a null field's name appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("gndCd")
        nullableGndCdAdapter.toJson(writer, value.gndCd)
        writer.name("icnNm")
        nullableIcnNmAdapter.toJson(writer, value.icnNm)
        writer.name("rate")
        nullableRangeAdapter.toJson(writer, value.rate)
        writer.name("price")
        nullableRangeAdapter.toJson(writer, value.price)
        writer.name("AT104")
        nullableCommonFilterAdapter.toJson(writer, value.aT104)
        writer.name("AT105")
        nullableCommonFilterAdapter.toJson(writer, value.aT105)
        writer.name("AT102")
        nullableCommonFilterAdapter.toJson(writer, value.aT102)
        writer.name("AT103")
        nullableCommonFilterAdapter.toJson(writer, value.aT103)
        writer.name("brand")
        nullableCommonFilterAdapter.toJson(writer, value.brand)
        writer.name("AT106")
        nullableCommonFilterAdapter.toJson(writer, value.aT106)
        writer.name("sgnCd")
        nullableCommonFilterAdapter.toJson(writer, value.sgnCd)
        writer.name("AT101")
        nullableCommonFilterAdapter.toJson(writer, value.aT101)
        writer.name("AT120")
        nullableCommonFilterAdapter.toJson(writer, value.aT120)
        writer.name("AT121")
        nullableCommonFilterAdapter.toJson(writer, value.aT121)
        writer.name("dlvFreeYn")
        nullableCommonFilterAdapter.toJson(writer, value.dlvFreeYn)
        writer.name("cpnYn")
        nullableCommonFilterAdapter.toJson(writer, value.cpnYn)
        writer.name("ctgr")
        nullableCategoryAdapter.toJson(writer, value.ctgr)
        writer.name("icnNms")
        nullableCommonFilterAdapter.toJson(writer, value.icnNms)
        writer.name("AT116")
        nullableCommonFilterAdapter.toJson(writer, value.aT116)
        writer.name("interFreeYn")
        nullableCommonFilterAdapter.toJson(writer, value.interFreeYn)
        writer.name("AT113")
        nullableCommonFilterAdapter.toJson(writer, value.aT113)
        writer.name("AT114")
        nullableCommonFilterAdapter.toJson(writer, value.aT114)
        writer.name("AT119")
        nullableCommonFilterAdapter.toJson(writer, value.aT119)
        writer.name("AT117")
        nullableCommonFilterAdapter.toJson(writer, value.aT117)
        writer.name("AT118")
        nullableCommonFilterAdapter.toJson(writer, value.aT118)
        writer.endObject()
    }

    /**
     * Names the adapter and the type it handles when the adapter is printed.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Aggregations").append(')')
    }
}
