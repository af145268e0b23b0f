package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.widget.ImageView
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.util.loadImage

/**
 * Loads a banner image; only the last ImageView argument is used, and the first ImageView and
 * screenCode are ignored.
 */
object BannerImageLoader {

    fun loadBanner(
        ivBanner: ImageView,
        screenCode: String?,
        detailList: DetailList,
        binding: ImageView
    ) {
        binding.loadImage(detailList.imageUrl)
    }
}
