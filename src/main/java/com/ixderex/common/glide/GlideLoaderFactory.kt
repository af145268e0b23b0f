/*
 * Gives Glide a loader for GlideImageModel sources, building a new GlideImageLoader on each build
 * call.
 */
package com.ixderex.common.glide

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.ixderex.common.data.GlideImageModel
import java.io.InputStream

class GlideLoaderFactory(private val context: Context) :
    ModelLoaderFactory<GlideImageModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideImageModel, InputStream> =
        GlideImageLoader(context)

    /**
     * The factory holds no resources, so there is nothing to release.
     */
    override fun teardown() {
    }
}
