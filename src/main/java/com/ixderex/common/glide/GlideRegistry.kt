/*
 * Lets Glide load GlideImageModel values as InputStream data through a factory holding the given
 * context.
 */
package com.ixderex.common.glide

import android.content.Context
import com.bumptech.glide.Registry
import com.ixderex.common.data.GlideImageModel
import java.io.InputStream

object GlideRegistry {
    fun init(context: Context, registry: Registry) {
        // Append puts this loader after any already registered for these types instead of ahead of
        // them.
        registry.append(
            GlideImageModel::class.java,
            InputStream::class.java,
            GlideLoaderFactory(context)
        )
    }
}
