/*
 * Binds one recommended-product card in a horizontally laid-out list. The card width and a square
 * image are both sized from the screen width minus 80dp. The card's margins depend on whether it
 * is first, last or in between, and an image type is chosen by position. Name, price and discount
 * are then filled in. A click opens the product web view and then sends product analytics, with
 * failures in the analytics step reported through CrashReporter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.RecommendProductDTO
import com.ixrerex.boribori.data.model.RecommendProductModel
import com.ixrerex.boribori.databinding.ProductGs039Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setImageType
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * cornerCode and cornerCodeExtra are kept separately; the click handler passes each of them in a
 * different slot of startWebViewWithRef.
 */
class DisplayVpHolderGs039(
    private var binding: ProductGs039Binding,
    var cornerTitle: String?,
    var cornerDesc: String?,
    private var cornerCode: String?,
    @get:JvmName("getListPosition") @set:JvmName("setListPosition") var position: Int,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    private val cornerCodeExtra: String?
) : BaseViewHolder<RecommendProductModel>(binding) {

    /**
     * The constants hold the image-type letters that bindItem chooses by position and passes to
     * setImageType.
     */
    companion object {
        // 이미지 타입 상수
        const val IMAGE_TYPE_B = "B"
        const val IMAGE_TYPE_O = "O"
        const val IMAGE_TYPE_R = "R"
        const val IMAGE_TYPE_I = "I"

        private fun trackRecommendClick(
            categoryCode: String?,
            context: Context,
            recommendProductDTO: RecommendProductDTO,
            holder: DisplayVpHolderGs039,
            position: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            storeName: String?,
            view: View
        ) {
            val categoryNm = Utils.getGnbPageType(categoryCode)
            // The third and fourth slots receive cornerCode and cornerDesc, where the Gs036 holder
            // passes cornerDesc and cornerTag.
            Utils.startWebViewWithRef(
                context,
                recommendProductDTO.prdDtlUrl,
                holder.cornerCode,
                holder.cornerDesc,
                holder.dataStoreViewModel,
                categoryNm,
                "",
                holder.cornerCodeExtra
            )

            try {
                // An empty title is sent as null.
                val nullableTitle = if ("" == holder.cornerTitle) {
                    null
                } else {
                    holder.cornerTitle
                }
                val openWay = context.getString(R.string.open_way)
                val listPosition = holder.position + 1
                // rank comes from the adapter position given to bindItem: position 4 gives rank 5,
                // while listPosition comes from the holder field.
                val rank = position + 1
                var prdNo = ""
                // prdNo stays "" if toString throws.
                try {
                    prdNo = recommendProductDTO.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val prdNm = recommendProductDTO.prdNm
                val btnTitle = context.getString(R.string.btn_title)
                // cornerCode goes in the slot where the Gs036 holder sends cornerDesc.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    nullableTitle,
                    openWay,
                    holder.cornerCode,
                    listPosition,
                    rank,
                    prdNo,
                    prdNm,
                    btnTitle,
                    storeName,
                    context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e,"DisplayVpHolderGs039 FirebaseAnalytics Exception", e)
            }
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        item: List<RecommendProductModel>,
        bindItem: RecommendProductModel,
        position: Int,
        viewType: Int,
        categoryCode: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        with(binding) {
            // Example: a 1080px screen at density 3 loses 240px for 80dp, giving 840px for the
            // card and the square image.
            val screenWidth = Utils.getScreenWidth(context) - Utils.dpToPx(context, 80f)
            val firstMargin = Utils.dpToPx(context, 20f)
            val itemMargin = Utils.dpToPx(context, 6f)

            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = screenWidth
            // The index of the last item, clamped at 0; lastId repeats the same clamp, so both are
            // 0 for a list of size 0 or 1.
            val lastElement = if (item.size - 1 > 0) {
                item.size - 1
            } else {
                0
            }

            val lastId = if (0 >= item.size) {
                0
            } else {
                lastElement
            }


            // Position 0 always takes the first branch, so a single card gets a 20dp left margin
            // and no right margin. In a list of four, position 3 gets 6dp left and 20dp right, and
            // positions 1 and 2 get 6dp left.
            if (position == 0) {
                // 첫 번째 요소는 왼쪽에만 마진 추가
                layoutParams.setMargins(firstMargin, 0, 0, 0)
            } else if (position == lastId) {
                // 마지막 요소는 오른쪽에도 마진 추가
                layoutParams.setMargins(itemMargin, 0, firstMargin, 0)
            } else {
                // 중간 요소는 왼쪽에만 마진 추가
                layoutParams.setMargins(itemMargin, 0, 0, 0)
            }

            clProduct.layoutParams = layoutParams
            val recommendProductDTO = bindItem.recommendProductDTO
            // position 에 따른 타입 제어
            val imageType = when (position) {
                1, 5 -> {
                    IMAGE_TYPE_O
                }

                2, 6 -> {
                    IMAGE_TYPE_R
                }

                3, 7 -> {
                    IMAGE_TYPE_I
                }

                else -> {
                    IMAGE_TYPE_B
                }
            }
            ivProduct.setImageType(imageType)
            // When basicExtUrl is null, no load call is made and the view keeps its current image.
            recommendProductDTO.basicExtUrl?.let {
                ivProduct.loadImage(it)
            }
            // The image and its dim overlay get the same square params, screenWidth on each side,
            // replacing those from the layout.
            ivProduct.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                width = screenWidth
                height = screenWidth
            }

            ivProductDim.setImageType(imageType)
            ivProductDim.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                width = screenWidth
                height = screenWidth
            }

            tvBrandName.text = recommendProductDTO.brandMainNmKr
            tvProductName.text = recommendProductDTO.prdNm
            tvPrice.text = Utils.appendTilde(
                Utils.formatWon(recommendProductDTO.selPrc, false),
                recommendProductDTO.prdTypCd
            )

            // parseIntSafe's result decides visibility: 0 hides the label, and any other value is
            // shown through TextPrefixBinder with "%".
            val percentage = Utils.parseIntSafe(recommendProductDTO.dscRt)
            if (percentage == 0) {
                tvPercent.visibility = View.GONE
            } else {
                tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(
                    percentage,
                    "%",
                    tvPercent
                )
            }

            // 아이템 클릭
            clProduct.setOnSingleClickListener {
                // The captured position is the adapter position at bind time and is used for the
                // analytics rank.
                trackRecommendClick(categoryCode, context, recommendProductDTO, this@DisplayVpHolderGs039, position, firebaseAnalytics, storeName, it)
            }
        }
    }
}
