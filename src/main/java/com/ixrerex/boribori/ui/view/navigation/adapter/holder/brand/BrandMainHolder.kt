/*
 * Binds the brand main corner: a header title taken from the first entry, up to five rows of logo
 * cells, and up to fifteen logos that each open their brand URL when tapped. bindItem hides the
 * whole holder when the list is empty. Otherwise it picks how many rows to show from the list
 * size. bindLogos then fills the images in list order and hides the leftover image views together
 * with their parent views.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BrandInfoData
import com.ixrerex.boribori.data.model.BrandMainData
import com.ixrerex.boribori.databinding.ItemHolderBrandMainBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixderex.common.logD

class BrandMainHolder(
    private val binding: ItemHolderBrandMainBinding
) : BaseViewHolder<BrandMainData>(binding) {

    override fun bindItem(
        context: Context,
        items: List<BrandMainData>,
        item: BrandMainData,
        position: Int,
        count: Int,
        gubun: String?,
        from: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // first() would throw on an empty list, so the title is read only inside this check.
        if (item.list.isNotEmpty()) {
            binding.visible()
            // 1. 제목 설정
            binding.includeHeader.tvTitle.text = item.list.first().cornerTitle

            // 2. 로우 레이아웃 리스트
            val rows = listOf(
                binding.llRow1,
                binding.llRow2,
                binding.llRow3,
                binding.llRow4,
                binding.llRow5
            )

            // 3. visible row 개수 결정
            val visibleRowCount = when {
                // The row count grows by one for every three entries and is capped at five. One to
                // three entries give one row and four to six give two. Eight entries first satisfy
                // size < 10, so three rows show. Thirteen or more entries show all five rows.
                item.list.size < 4 -> 1
                item.list.size < 7 -> 2
                item.list.size < 10 -> 3
                item.list.size < 13 -> 4
                else -> 5
            }

            // 4. 각 row visibility 설정
            rows.forEachIndexed { index, row ->
                if (index < visibleRowCount) {
                    row.visible()
                } else {
                    row.gone()
                }
            }

            // 5. 이미지 binding
            bindLogos(context, item.list)

        } else {
            binding.gone()
        }
    }

    fun bindLogos(context: Context, items: List<BrandInfoData>) {
        // List of ImageView references
        val imageViews = listOf(
            binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5,
            binding.iv6, binding.iv7, binding.iv8, binding.iv9, binding.iv10,
            binding.iv11, binding.iv12, binding.iv13, binding.iv14, binding.iv15
        )

        // Bind images to ImageViews based on the logo list size
        items.forEachIndexed { index, data ->
            if (index < imageViews.size) {
                // The parent is made visible again because a bind with fewer entries may have
                // hidden it in the loop below. Entries past the fifteenth image view are ignored.
                imageViews[index].visible()
                (imageViews[index].parent as? View)?.visible()
                imageViews[index].loadImage(data.imgUrlApp)
                imageViews[index].setOnSingleClickListener { openBrandInfo(data, context, it) }
            }
        }

        // Hide ImageViews when the logo list is smaller than the number of ImageViews
        if (items.size < imageViews.size) {
            // With 8 entries this hides image views 9 through 15 and their parents; with 15 or
            // more entries nothing is hidden.
            for (i in items.size until imageViews.size) {
                imageViews[i].gone()

                // Find and hide the parentLayout of the ImageView
                val parentLayout = imageViews[i].parent as? View
                parentLayout?.let {
                    parentLayout.gone()
                }
            }
        }
    }

    companion object {
        private fun openBrandInfo(item: BrandInfoData, context: Context, view: View) {
            // Logs the whole item, then passes its brandUrl unchanged to the web activity.
            logD("brandMainClick item: $item")

            Utils.startWebActivity(
                context,
                item.brandUrl,
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
