/*
 * Binds one page of a list that mixes a banner image with two product cards, and sizes the page so
 * it spans the screen width minus 40dp. bindItem takes the first corner group of the item and
 * walks its detail entries. Plan-content entries go to bindProduct, which fills the two product
 * slots, and banner entries go to bindBanner. A page shows its subtitle and cards only when the
 * shared SingletonData position saved for the category equals this page's position. Clicking the
 * banner or a card first opens a web view and then sends a GA4 tag; any tagging exception is
 * reported to CrashReporter and not rethrown.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs084Binding
import com.ixrerex.boribori.databinding.ProductVerticalListProductBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.Utils.appendTilde
import com.ixrerex.boribori.util.Utils.dpToPx
import com.ixrerex.boribori.util.Utils.formatWon
import com.ixrerex.boribori.util.Utils.getScreenWidth
import com.ixrerex.boribori.util.Utils.parseIntSafe
import com.ixrerex.boribori.util.Utils.replaceBrWithBs
import com.ixrerex.boribori.util.Utils.sendGA4LocalDBBrandTagging
import com.ixrerex.boribori.util.Utils.sendGA4LocalDBProductTagging
import com.ixrerex.boribori.util.Utils.startWebViewWithRef
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs102(
    binding: ProductGs084Binding,
    mainViewModel: MainViewModel,
    category: String?,
    categoryName: String?,
    screenCode: String?,
    position: Int,
    dataStoreViewModel: DataStoreViewModel?,
    source: String?
) :
    BaseViewHolder<CornerGroupListModel>(binding) {

    var binding: ProductGs084Binding = binding
    var mainViewModel: MainViewModel = mainViewModel
    var category: String? = category
    var categoryName: String? = categoryName
    var screenCode: String? = screenCode
    /**
     * This is the holder's own position, fixed at construction. It differs from bindItem's
     * position parameter, which hides it inside bindItem, and it is passed to the bind helpers as
     * categoryPosition.
     */
    private var position: Int = position
    var dataStoreViewModel: DataStoreViewModel? = dataStoreViewModel
    var source: String? = source

    /**
     * Set at the start of every bindItem. The card click handler in bindProduct reads it, so a
     * click that comes before the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun bindItem(
        context: Context,
        itemList: List<CornerGroupListModel>,
        item: CornerGroupListModel,
        position: Int,
        categoryPosition: Int,
        categoryNo: String?,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Only the group at index 0 is bound; its detailList drives every step below.
        val contentsPlan = CornerGroupItemGetter.getCornerGroupItem(item, 0)
        val productList = contentsPlan.detailList



        with(binding) {
            // When the list is empty, no view is touched, so a recycled holder keeps whatever the
            // previous bind set.
            if (!productList.isEmpty()) {
                val visibleItem =
                    SingletonData.positionItems.firstOrNull { it.categoryNo == categoryNo }
                // The page is visible only if it matches the saved position for this categoryNo.
                // For example, with a saved position of 2, page 2 shows its views and pages 0 and
                // 1 get INVISIBLE, which keeps their layout space. If no entry exists, visibleItem
                // is null, the comparison is false, and the page stays invisible.
                if (visibleItem?.position == position) {
                    tvSubTitle.visibility = View.VISIBLE
                    incProduct1.clProduct.visibility = View.VISIBLE
                    incProduct2.clProduct.visibility = View.VISIBLE
                } else {
                    tvSubTitle.visibility = View.INVISIBLE
                    incProduct1.clProduct.visibility = View.INVISIBLE
                    incProduct2.clProduct.visibility = View.INVISIBLE
                }

                // Entries are bound in list order, so a later entry with the same type code
                // overwrites the same slots or banner.
                productList.forEach { detailList ->
                    val corner = detailList.planProductList
                    // Only "07" and "12" are handled; an entry with any other code binds nothing.
                    when (detailList.contsTypCd) {
                        //기획 컨텐츠
                        "07" -> {
                            // Slot 1 takes product 0 and slot 2 takes product 1; a null list or a
                            // missing entry falls back to empty PlanProductList objects.
                            listOf(
                                incProduct1 to (corner?.getOrNull(0) ?: PlanProductList()),
                                incProduct2 to (corner?.getOrNull(1) ?: PlanProductList()),
                            ).forEachIndexed { index, (viewBinding, item) ->
                                viewBinding.bindProduct(
                                    item,
                                    index,
                                    categoryNo,
                                    categoryCode,
                                    firebaseAnalytics,
                                    category,
                                    categoryName,
                                    this@DisplayVpHolderGs102.position
                                )
                            }
                        }

                        //배너 컨텐츠
                        "12" -> detailList.bindBanner(
                            position,
                            categoryNo,
                            categoryCode,
                            firebaseAnalytics,
                            category,
                            categoryName,
                            this@DisplayVpHolderGs102.position
                        )
                    }
                }

                //카드 width 조정
                val screenWidth = getScreenWidth(context) - dpToPx(context, 40f)
                // The card width is the screen width minus dpToPx(40f). For example, if that
                // conversion gives 120 on a 1080px-wide screen, the card is 960px wide.
                val baseMargin = dpToPx(context, 20f)
                val betweenMargin = dpToPx(context, 6f)
                clProduct.run {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        width = screenWidth

                        // 0 혹은 -1이 반환되는 경우 코드가 뻗지 않도록 0으로 설정
                        val lastIndex = itemList.size - 1
                        // currentIndex is the last index, clamped at 0. A size of 3 gives 2; a
                        // size of 1 gives 0, which the first branch below already matches, so a
                        // single page gets only the start margin.
                        val maxIndex = if (lastIndex > 0) lastIndex else 0
                        val currentIndex = if (itemList.size <= 0) 0 else maxIndex

                        // The first page gets baseMargin at the start. The last page gets
                        // betweenMargin at the start and baseMargin at the end. Every other page
                        // gets only betweenMargin at the start.
                        when (position) {
                            0 -> setMargins(baseMargin, 0, 0, 0)
                            currentIndex -> setMargins(betweenMargin, 0, baseMargin, 0)
                            else -> setMargins(betweenMargin, 0, 0, 0)
                        }

                    }
                }

                //이미지
                val bannerItem = ivBanner

                val bannerScreenWidth = getScreenWidth(context) - dpToPx(context, 40f)
                val bannerParam = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                bannerParam.apply {
                    // 배너 높이, 너비 조정
                    width = bannerScreenWidth
                    // A height of 0 lets ConstraintLayout derive the height from the width using
                    // the "H, 320:427" ratio. For example, a width of 960px gives 960 × 427 / 320
                    // = 1281px.
                    height = 0
                    dimensionRatio = "H, 320:427"

                    marginStart =
                        when (position) {
                            0 -> baseMargin
                            else -> betweenMargin
                        }

                    // Only the last index gets an end margin. With a single item, position 0 is
                    // also the last index, so the banner gets baseMargin on both sides.
                    marginEnd =
                        when (position) {
                            itemList.size - 1 -> baseMargin
                            else -> 0
                        }
                }
                bannerItem.layoutParams = bannerParam
                // Setting null on the other pages clears a background that a recycled view may
                // still carry from position 0.
                bannerItem.background =
                    if (position == 0) ContextCompat.getDrawable(
                        context,
                        AppResources.drawable.p0
                    ) else null
            }
        }
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
        // No-op.
    }

    /**
     * Loads the banner image, wires its click and sets the subtitle. position is bindItem's index;
     * categoryPosition is the holder's stored position.
     */
    @SuppressLint("SetTextI18n")
    fun DetailList.bindBanner(
        position: Int,
        categoryNo: String?,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        category: String?,
        categoryName: String?,
        categoryPosition: Int
    ) {
        val bannerImg = binding.ivBanner

        bannerImg.loadImage(this.imageUrl)
        // The web view starts before tagging, so navigation happens even when tagging fails.
        bannerImg.setOnSingleClickListener {
            val sCode = Utils.getGnbPageType(categoryNo)
            startWebViewWithRef(
                bannerImg.context,
                this.connUrl,
                screenCode,
                categoryName,
                dataStoreViewModel,
                sCode,
                "",
                this@DisplayVpHolderGs102.source
            )
            // An empty category is sent as null; a null category stays null.
            val sn = if (category == "") null else category
            try {
                // Both indexes are one-based. With position 0 and screen code "S", the label is
                // "S_bn_1" and the index is 1. A planNo of "0" and an empty dispDesc are sent as
                // null.
                sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    sn,
                    bannerImg.context.getString(AppResources.string.i2),
                    screenCode + "_bn_" + (position + 1),
                    categoryPosition + 1,
                    (position + 1),
                    if ("0" == planNo) null else planNo,
                    if ("" == dispDesc) null else dispDesc,
                    bannerImg.context.getString(AppResources.string.w1),
                    categoryCode,
                    bannerImg.context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Catching here keeps a tagging failure from escaping the click handler.
                CrashReporter.reportException(
                    e,
                    "DisplayVpHolderGs102_1 FirebaseAnalytics Exception",
                    e
                )
            }

        }

        val tvSubTitle = binding.tvSubTitle
        // The subtitle is rewritten on every banner bind, so stale text from a recycled view is
        // replaced.
        tvSubTitle.text = replaceBrWithBs(this.textCont)

    }

    /**
     * Fills one product card. position is the slot index, 0 or 1, so the tag labels read
     * "_product_1" or "_product_2".
     */
    @SuppressLint("SetTextI18n")
    fun ProductVerticalListProductBinding.bindProduct(
        item: PlanProductList,
        position: Int,
        categoryNo: String?,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        category: String?,
        categoryName: String?,
        categoryPosition: Int
    ) {
        with(item) {
            //브랜드 네임
            tvBrandName.text = this.brandNm

            //상품명
            tvProductName.text = this.prdNm

            //가격
            tvPrice.text = appendTilde(formatWon(this.selPrc, false), prdTypCd)

            // A discount that parses to 0 hides the percent label; any other value is shown with a
            // "%" suffix.
            val dscRt = parseIntSafe(this.dscRt)
            if (dscRt == 0) {
                tvPercent.visibility = View.GONE
            } else {
                //할인율 세팅
                tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(dscRt, "%", tvPercent)
            }

            //이미지
            ivProduct.loadImage(this.basicExtUrl)

            //좋아요 버튼 세팅 + 클릭 로직
            val prd_no = this.prdNo

            // This uses a plain click listener, so every tap calls putWishesResponse with the
            // prdNo captured at bind time.
            ivLike.setOnClickListener {
                val wishItem = Wish(
                    prd_no
                )
                mainViewModel.putWishesResponse(wishItem)
            }



            clProduct.setOnSingleClickListener {
                val sCode = Utils.getGnbPageType(categoryNo)
                startWebViewWithRef(
                    this@DisplayVpHolderGs102.context,
                    this.prdDtlUrl,
                    screenCode,
                    categoryName,
                    dataStoreViewModel,
                    sCode,
                    "",
                    this@DisplayVpHolderGs102.source
                )

                // An empty category is sent as null, the same as for the banner.
                val sn = if (category == "") null else category
                try {
                    // Produces the label screenCode + "_product_" + slot, for example
                    // "S_product_2" for slot 1. The category index is the holder position plus
                    // one.
                    sendGA4LocalDBProductTagging(
                        firebaseAnalytics,
                        sn,
                        this@DisplayVpHolderGs102.context.getString(AppResources.string.i2),
                        screenCode + "_product_" + (position + 1),
                        (categoryPosition + 1),
                        position + 1,
                        try {
                            // If the conversion throws, an empty string is sent instead of
                            // aborting the tag.
                            this.prdNo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        },
                        this.prdNm,
                        this@DisplayVpHolderGs102.context.getString(AppResources.string.w1),
                        categoryCode,
                        this@DisplayVpHolderGs102.context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.getInstance().linkKey,
                        BoriApplication.getInstance().environment
                    )

                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e,
                        "DisplayVpHolderGs102_2 FirebaseAnalytics Exception",
                        e
                    )
                }
            }
        }
    }
}
