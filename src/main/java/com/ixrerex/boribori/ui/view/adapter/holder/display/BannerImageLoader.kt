package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.widget.ImageView
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.util.loadImage

/**
 * Loads a banner image; only the last ImageView argument is used, and the first ImageView and
 * viewName are ignored.
 */
object BannerImageLoader {

    fun loadBanner(
        view: ImageView,
        viewName: String?,
        detail: DetailList,
        imageView: ImageView
    ) {
        imageView.loadImage(detail.imageUrl)
    }
}
