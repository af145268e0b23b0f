/*
 * Maps every GlideImageModel to Glide load data served by a new GlideImageFetcher.
 */
package com.ixderex.common.glide

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.ixderex.common.data.GlideImageModel
import java.io.InputStream

class GlideImageLoader(private val context: Context) : ModelLoader<GlideImageModel, InputStream> {
    override fun buildLoadData(
        model: GlideImageModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The cache key comes from the URL alone, so models with the same URL but different size
        // limits share cached results.
        return ModelLoader.LoadData(
            ObjectKey(model.url),
            GlideImageFetcher(model)
        )
    }

    override fun handles(model: GlideImageModel): Boolean = true
}
