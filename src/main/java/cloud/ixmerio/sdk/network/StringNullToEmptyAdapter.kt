/*
 * Gson adapter for String values: reading turns a JSON null into an empty string, while writing
 * still emits a null String as JSON null.
 */
package cloud.ixmerio.sdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class StringNullToEmptyAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(reader: JsonReader): String {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed before returning, otherwise the reader would stay
            // positioned on it.
            reader.nextNull()
            return ""
        }
        return reader.nextString()
    }
}
