/*
 * Reads and writes CompanyInfoData as JSON with three string keys, all handled by one nullable
 * String adapter. Reading notes for each key whether it appeared. It then creates the object with
 * its no-argument constructor and assigns only the fields whose keys were seen. Writing always
 * emits all three keys and writes null values as JSON null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyInfoData>() {

    /**
     * Position in this list is the index that selectName returns, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "ceo", "personal_information_manager")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "address")

    override fun toString(): String = "GeneratedJsonAdapter(CompanyInfoData)"

    override fun fromJson(reader: JsonReader): CompanyInfoData {
        reader.beginObject()
        var address: String? = null
        // Each isSet flag tells an absent key apart from an explicit JSON null: a null that
        // appears still overwrites the field, while an absent key keeps whatever the constructor
        // set.
        var isSetAddress: Boolean = false
        var ceo: String? = null
        var isSetCeo: Boolean = false
        var personalInformationManager: String? = null
        var isSetPersonalInformationManager: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    isSetAddress = true
                }
                1 -> {
                    ceo = nullableStringAdapter.fromJson(reader)
                    isSetCeo = true
                }
                2 -> {
                    personalInformationManager = nullableStringAdapter.fromJson(reader)
                    isSetPersonalInformationManager = true
                }
            }
        }
        reader.endObject()
        return CompanyInfoData().apply {
			if (isSetAddress) {
				this.address = address  
			}
			if (isSetCeo) {
				this.ceo = ceo  
			}
			if (isSetPersonalInformationManager) {
				this.personalInformationManager = personalInformationManager
			}
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompanyInfoData?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("ceo")
        this.nullableStringAdapter.toJson(writer, value_.ceo)
        writer.name("personal_information_manager")
        this.nullableStringAdapter.toJson(writer, value_.personalInformationManager)
        writer.endObject()
    }
}
