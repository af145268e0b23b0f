package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.widget.ImageView
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.util.loadImage

object ProductImageBinder {

    /** Loads the summary's image into [imageView]; [view] and [viewName] identify the bound view. */
    @JvmStatic
    fun bindProductImage(
        view: ImageView,
        viewName: String,
        summary: ProductSummary,
        imageView: ImageView
    ) {
        // Only basicExtUrl is used to choose the image.
        imageView.loadImage(summary.basicExtUrl)
    }
}
