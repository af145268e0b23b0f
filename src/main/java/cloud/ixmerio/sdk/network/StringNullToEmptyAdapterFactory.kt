/*
 * Gson factory that supplies its String adapter for String only.
 */
package cloud.ixmerio.sdk.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class StringNullToEmptyAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null declines the type, so Gson falls back to its other adapters for
        // everything else.
        if ((type.rawType as Class<T>) != String::class.java) {
            return null
        }
        return StringNullToEmptyAdapter() as TypeAdapter<T>
    }
}
