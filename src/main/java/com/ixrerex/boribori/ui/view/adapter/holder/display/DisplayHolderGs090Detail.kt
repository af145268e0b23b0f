/*
 * Binds one recommendation row of a product-display list: up to three product cards are filled
 * from a model's recommendProductList, and the row's padding depends on its adapter position.
 * bindItem stores the context and item in fields, splits the list into groups of three and passes
 * each group to bindProductTriple. That method fills each card, hides cards that have no product,
 * and sets the padding. Card and heart clicks go to companion handlers that read the holder's
 * stored context and item at click time. Those handlers open the product web view, log a GA4
 * product tag, or send a wish request.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.RecommendHomeItem
import com.ixrerex.boribori.data.model.RecommendMLProductAllListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs090DetailBinding
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.toSafe

/**
 * View holder for one row of the detail display. The three view models and screenName passed to
 * the constructor are used only by the click handlers, which reach them through the holder
 * reference.
 */
class DisplayHolderGs090Detail(
    private var binding: ItemHolderGs090DetailBinding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val screenName: String?
) : BaseViewHolder<RecommendMLProductAllListModel>(binding) {

    /**
     * The model from the latest bindItem call. The click handlers read cornerDesc, cornerName and
     * title from it when a click happens, so they always see the most recently bound model.
     */
    private lateinit var item : RecommendMLProductAllListModel
    /**
     * Set on every bind and read by the click handlers and the dp padding math. Being lateinit, it
     * must be assigned by bindItem before any listener can use it; the listeners themselves are
     * only attached during that bind.
     */
    private lateinit var context : Context

    /**
     * Nothing is bound when recommendProductList is null or empty, so the card visibility and
     * padding from the previous bind stay in place. The list, vpPosition and highlight inputs are
     * not read here.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        list: List<RecommendMLProductAllListModel>,
        item: RecommendMLProductAllListModel,
        position: Int,
        vpPosition: Int,
        categoryCode: String?,
        refPrdDtlNo: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        this.item = item

        // 추천 상품 바인딩
        if (!item.recommendProductList.isNullOrEmpty()) {
            // Groups of at most three products, one group per card row. For example, seven
            // products give groups of 3, 3 and 1.
            val chunks = Utils.chunkList(item.recommendProductList!!, 3)
            // Every group is bound into the same binding.incProduct layout. recommendSize comes
            // from recommendProductAllList, not from the chunked recommendProductList, so the row
            // count below can differ from the number of groups here.
            chunks.forEach { group: List<RecommendHomeItem> ->
                bindProductTriple(
                    group,
                    binding.incProduct,
                    categoryCode,
                    refPrdDtlNo,
                    firebaseAnalytics,
                    item.recommendProductAllList?.size ?: 0,
                    position,
                    item.listPosition
                )
            }
        }
    }

    /**
     * 추천 상품 아이템 바인딩 메서드.
     *
     * - 내부에서 3개 슬롯(홀더_1~3)을 채움
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductTriple(
        group: List<RecommendHomeItem>,
        binding: LayoutProductTripleBinding,
        categoryCode: String?,
        refPrdDtlNo: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        recommendSize: Int,
        position: Int,
        listPosition: Int
    ) {

        // recommendpos is the card slot index 0 to 2. The when has no else branch, so a group with
        // more than three items leaves the extra items unbound. Each slot sets its card visible
        // first; updateProductVisibility then corrects the cards the group does not fill.
        group.forEachIndexed { recommendpos, recommendPrdItem: RecommendHomeItem ->
            when (recommendpos) {
                // Slot 0 uses the views with suffix 1. Slots 1 and 2 repeat the same steps on the
                // views with suffixes 2 and 3.
                0 -> {
                    binding.clProduct1.visibility = View.VISIBLE
                    recommendPrdItem.appPrdImgUrl?.let {
                        binding.ivProduct1.loadImage(it)
                    }
                    binding.tvBrandName1.text = recommendPrdItem.brandNm
                    binding.tvProductName1.text = recommendPrdItem.prdNm
                    // A null dcPrcApp sets the text to null, which clears the previous price.
                    // Otherwise the value is formatted in won, and appendTilde receives the
                    // product type, or an empty string when prdType is null.
                    binding.tvPrice1.text = recommendPrdItem.dcPrcApp
                        ?.toLong()
                        ?.let { Utils.formatWonLong(it, false) }
                        ?.let { Utils.appendTilde(it, recommendPrdItem.prdType ?: "") }
                    // The discount rate is turned into a string, then parsed to an Int. A result
                    // of 0 hides the percent badge; any other value is shown with a "%" suffix
                    // through TextPrefixBinder.
                    val recommedItemPercent = Utils.parseIntSafe(recommendPrdItem.totRateApp?.toString())
                    if (recommedItemPercent == 0) {
                        binding.tvPercent1.visibility = View.GONE
                    } else {
                        binding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(recommedItemPercent, "%", binding.tvPercent1)
                    }

                    // The heart uses a plain click listener, while the card uses
                    // setOnSingleClickListener. The listener replaces whatever listener was
                    // attached for the previous item in this slot.
                    binding.ivLike1.setOnClickListener { view ->
                        likeProduct1(recommendPrdItem, this, view)
                    }

                    // This layout never shows the ranking or review labels, so they are hidden on
                    // every bind.
                    binding.tvRanking1.visibility = View.GONE
                    binding.tvReview1.visibility = View.GONE
                    // The listener captures this holder, the item and the row and slot positions.
                    // The handler uses these to build the tracking numbers.
                    binding.clProduct1
                        .setOnSingleClickListener { view ->
                            logFirstProductClick(
                                categoryCode,
                                this,
                                recommendPrdItem,
                                position,
                                recommendpos,
                                listPosition,
                                firebaseAnalytics,
                                refPrdDtlNo,
                                view
                            )
                        }
                }

                // Second card; it mirrors slot 0 and routes card clicks to logSecondProductClick.
                1 -> {
                    binding.clProduct2.visibility = View.VISIBLE
                    recommendPrdItem.appPrdImgUrl?.let {
                        binding.ivProduct2.loadImage(it)
                    }
                    binding.tvBrandName2.text = recommendPrdItem.brandNm
                    binding.tvProductName2.text = recommendPrdItem.prdNm
                    binding.tvPrice2.text = recommendPrdItem.dcPrcApp
                        ?.toLong()
                        ?.let { Utils.formatWonLong(it, false) }
                        ?.let { Utils.appendTilde(it, recommendPrdItem.prdType ?: "") }
                    val recommedItem2APercent =
                        Utils.parseIntSafe(recommendPrdItem.totRateApp?.toString())
                    if (recommedItem2APercent == 0) {
                        binding.tvPercent2.visibility = View.GONE
                    } else {
                        binding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(recommedItem2APercent, "%", binding.tvPercent2)
                    }

                    binding.ivLike2.setOnClickListener { view ->
                        likeProduct2(recommendPrdItem, this, view)
                    }
                    binding.tvRanking2.visibility = View.GONE
                    binding.tvReview2.visibility = View.GONE
                    binding.clProduct2
                        .setOnSingleClickListener { view ->
                            logSecondProductClick(
                                categoryCode,
                                this,
                                recommendPrdItem,
                                position,
                                recommendpos,
                                listPosition,
                                firebaseAnalytics,
                                refPrdDtlNo,
                                view
                            )
                        }
                }

                // Third card; card clicks go to logProductClick, which has the same body as the
                // other two click handlers.
                2 -> {
                    binding.clProduct3.visibility = View.VISIBLE
                    recommendPrdItem.appPrdImgUrl?.let {
                        binding.ivProduct3.loadImage(it)
                    }
                    binding.tvBrandName3.text = recommendPrdItem.brandNm
                    binding.tvProductName3.text = recommendPrdItem.prdNm
                    binding.tvPrice3.text = recommendPrdItem.dcPrcApp
                        ?.toLong()
                        ?.let { Utils.formatWonLong(it, false) }
                        ?.let { Utils.appendTilde(it, recommendPrdItem.prdType ?: "") }
                    val recommedItem3APercent =
                        Utils.parseIntSafe(recommendPrdItem.totRateApp?.toString())
                    if (recommedItem3APercent == 0) {
                        binding.tvPercent3.visibility = View.GONE
                    } else {
                        binding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(recommedItem3APercent, "%", binding.tvPercent3)
                    }

                    binding.ivLike3.setOnClickListener { view ->
                        likeProduct3(recommendPrdItem, this, view)
                    }
                    binding.tvRanking3.visibility = View.GONE
                    binding.tvReview3.visibility = View.GONE
                    binding.clProduct3
                        .setOnSingleClickListener { view ->
                            logProductClick(
                                categoryCode,
                                this,
                                recommendPrdItem,
                                position,
                                recommendpos,
                                listPosition,
                                firebaseAnalytics,
                                refPrdDtlNo,
                                view
                            )
                        }
                }
            }
        }

        // Runs after the loop so that cards the current group does not fill end up INVISIBLE,
        // instead of keeping the products from an earlier bind.
        updateProductVisibility(group)

        // 3. 전체 재상품 리스트를 3개로 나누어 줄 개수 계산
        //    - 예: 7개면 7/3 = 2 → 7 % 3 = 1이므로 → 2 + 1 = 3 줄
        //    - 예: 6개면 6/3 = 2 → 6 % 3 = 0이므로 → 2줄 그대로
        val rowCount = if (recommendSize % 3 > 0) {
            // Ceiling of recommendSize / 3. With recommendSize 0 the result is 0 rows.
            recommendSize / 3 + 1
        } else {
            recommendSize / 3
        }

        // 4. 마지막 줄 인덱스 계산
        //    - 줄이 1줄 이하이면 0으로, 줄 수-1의 인덱스 계산
        val lastRowIndex = when {
            // For 1 row the index is 0, for 3 rows it is 2, and for 0 rows the else branch also
            // gives 0. The inner check therefore only changes the result when rowCount is 1.
            rowCount > 0 -> {
                if ((rowCount - 1) <= 0) {
                    0
                } else {
                    rowCount - 1
                }
            }

            else -> {
                0
            }
        }
        // 첫번째라면
        if (position == 0) {
            // This branch is tested first. When lastRowIndex is also 0, position 0 gets only the
            // 18dp top padding and never the 50dp bottom padding.
            binding.llProductLayout.setPadding(0, Utils.dpToPx(context, 18f), 0, 0)
        }
        // 마지막이라면,
        else if (position == lastRowIndex) {
            // The position matches the last row index, for example position 2 when recommendSize
            // is 7. That row gets 30dp of top padding and 50dp of bottom padding.
            binding.llProductLayout.setPadding(0, Utils.dpToPx(context, 30f), 0, Utils.dpToPx(context, 50f))
        }
        //첫 번째도 마지막도 아닌 줄은 상단 30dp
        else {
            binding.llProductLayout.setPadding(0, Utils.dpToPx(context, 30f), 0, 0)
        }
    }

    // 3개 미만 가변 그리드 처리 로직
    private fun updateProductVisibility(group: List<RecommendHomeItem>) {
        // Uses the holder's own binding.incProduct, which is the same layout that
        // bindProductTriple received. Sizes above 3 match no branch and leave the visibility as
        // the loop set it.
        when (group.size) {
            0 -> {
                // 1. 추천 상품이 아예 없는 경우
                binding.incProduct.llProductLayout.visibility = View.GONE
            }

            1 -> {
                // 2. 추천 상품이 1개인 경우 -> 첫 번째 칸만 보임
                binding.incProduct.apply {
                    clProduct1.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the empty cell's space. The remaining cards
                    // therefore keep their one-third widths and stay aligned with full rows.
                    clProduct2.visibility = View.INVISIBLE // 미터 면적은 유지하되 안 보임
                    clProduct3.visibility = View.INVISIBLE
                }
            }

            2 -> {
                // 3. 추천 상품이 2개인 경우 -> 세 번째 칸만 숨김
                binding.incProduct.apply {
                    clProduct1.visibility = View.VISIBLE
                    clProduct2.visibility = View.VISIBLE
                    clProduct3.visibility = View.INVISIBLE
                }
            }

            3 -> {
                // 4. 추천 상품이 3개인 경우
                binding.incProduct.apply {
                    clProduct1.visibility = View.VISIBLE
                    clProduct2.visibility = View.VISIBLE
                    clProduct3.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This holder has no visual highlight state; the override body is empty.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    /**
     * The handlers take the holder as a parameter instead of capturing it. They read its private
     * fields, which companion members of the same class are allowed to access.
     */
    companion object {

        /**
         * Handles a click on the third card: it opens the product detail web view and then records
         * the click for analytics.
         */
        private fun logProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs090Detail,
            productItem: RecommendHomeItem,
            position: Int,
            pos: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            refPrdDtlNo: String?,
            view: View
        ) {
            val viewCode = Utils.getGnbPageType(categoryCode)
            // Navigation happens outside the try. The web view is opened even if building or
            // sending the analytics tag later throws. The empty string is passed as-is for the
            // seventh argument.
            Utils.startWebViewWithRef(
                holder.context,
                productItem.appPrdDtlUrl,
                holder.item.cornerDesc,
                holder.item.cornerName,
                holder.dataStoreViewModel,
                viewCode,
                "",
                holder.screenName
            )
            // Any exception from building or sending the tag is caught and sent to CrashReporter,
            // so an analytics failure does not reach the click listener.
            try {
                // 상품태깅 로그적재
                val location =
                    holder.item.cornerDesc + "_HU"  // 위치
                // The absolute product index over rows of three. For example, position 2 and slot
                // 1 give 2 * 3 + 1 = 7, and actPage becomes 8.
                val trkgCode = position * 3 + pos                   // 추적코드
                // An empty title is sent as null rather than as an empty string. A non-empty title
                // is sent unchanged.
                val trkgMeans =
                    if ("" == holder.item.title) {
                        null
                    } else {
                        holder.item.title
                    }                     // 추적수단
                // Both recommendBl and pageType come from string resources, so the values sent
                // with the tag depend on the app's resources, not on the item.
                val recommendBl = holder.context.getString(R.string.i2)
                // startPage and actPage are one-based versions of listPosition and trkgCode.
                val startPage = listPosition + 1
                val actPage = trkgCode + 1
                // Kotlin's toString on a nullable value returns the text "null" instead of
                // throwing, so a missing prdNo is sent as "null". The catch only handles an
                // exception thrown by the product number's own toString.
                val prdIdCd = try {
                    productItem.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }                          // 상품ID

                val pageType =
                    holder.context.getString(R.string.w1)    // 페이지 유형
                val prdNm = productItem.prdNm
                // Sends the tag together with the application's linkKey and environment from the
                // BoriApplication instance and both view models.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    trkgMeans,
                    recommendBl,
                    location,
                    startPage,
                    actPage,
                    prdIdCd,
                    prdNm,
                    pageType,
                    refPrdDtlNo,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // The exception is passed both as the error and as the extra argument, together
                // with a fixed label naming this holder.
                CrashReporter.reportException(
                    e,
                    "DisplayHolderGs090Detail FirebaseAnalytics Exception",
                    e
                )
            }

        }

        /**
         * Sends a wish request for the heart on the first card. The product number is converted
         * with toInt and passed through toSafe before being wrapped in Wish. The view argument is
         * not read.
         */
        private fun likeProduct1(
            productItem: RecommendHomeItem,
            holder: DisplayHolderGs090Detail,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(Wish(productItem.prdNo?.toInt().toSafe()))
        }

        /**
         * Card-click handler for the first slot. It has the same steps as logProductClick,
         * including navigation before tagging and the same trkgCode arithmetic, with pos equal to
         * 0.
         */
        private fun logFirstProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs090Detail,
            productItem: RecommendHomeItem,
            position: Int,
            pos: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            refPrdDtlNo: String?,
            view: View
        ) {
            val viewCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productItem.appPrdDtlUrl,
                holder.item.cornerDesc,
                holder.item.cornerName,
                holder.dataStoreViewModel,
                viewCode,
                "",
                holder.screenName
            )
            try {
                // 상품태깅 로그적재
                val location =
                    holder.item.cornerDesc + "_HU"  // 위치
                val trkgCode = position * 3 + pos                   // 추적코드
                val trkgMeans =
                    if ("" == holder.item.title) {
                        null
                    } else {
                        holder.item.title
                    }                     // 추적수단
                val recommendBl = holder.context.getString(R.string.i2)
                val startPage = listPosition + 1
                val actPage = trkgCode + 1
                val prdIdCd = try {
                    productItem.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }                          // 상품ID

                val pageType =
                    holder.context.getString(R.string.w1)    // 페이지 유형
                val prdNm = productItem.prdNm
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    trkgMeans,
                    recommendBl,
                    location,
                    startPage,
                    actPage,
                    prdIdCd,
                    prdNm,
                    pageType,
                    refPrdDtlNo,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(
                    e,
                    "DisplayHolderGs090Detail FirebaseAnalytics Exception",
                    e
                )
            }
        }

        /**
         * Heart handler for the second card; same conversion and wish request as likeProduct1.
         */
        private fun likeProduct2(
            productItem: RecommendHomeItem,
            holder: DisplayHolderGs090Detail,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(Wish(productItem.prdNo?.toInt().toSafe()))
        }

        /**
         * Card-click handler for the second slot, with pos equal to 1. For example, position 0
         * gives trkgCode 1 and actPage 2.
         */
        private fun logSecondProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs090Detail,
            productItem: RecommendHomeItem,
            position: Int,
            pos: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            refPrdDtlNo: String?,
            view: View
        ) {
            val viewCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productItem.appPrdDtlUrl,
                holder.item.cornerDesc,
                holder.item.cornerName,
                holder.dataStoreViewModel,
                viewCode,
                "",
                holder.screenName
            )
            try {
                // 상품태깅 로그적재
                val location =
                    holder.item.cornerDesc + "_HU"  // 위치
                val trkgCode = position * 3 + pos                   // 추적코드
                val trkgMeans =
                    if ("" == holder.item.title) {
                        null
                    } else {
                        holder.item.title
                    }                     // 추적수단
                val recommendBl = holder.context.getString(R.string.i2)
                val startPage = listPosition + 1
                val actPage = trkgCode + 1
                val prdIdCd = try {
                    productItem.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }                          // 상품ID

                val pageType =
                    holder.context.getString(R.string.w1)    // 페이지 유형
                val prdNm = productItem.prdNm
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    trkgMeans,
                    recommendBl,
                    location,
                    startPage,
                    actPage,
                    prdIdCd,
                    prdNm,
                    pageType,
                    refPrdDtlNo,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(
                    e,
                    "DisplayHolderGs090Detail FirebaseAnalytics Exception",
                    e
                )
            }
        }

        /**
         * Heart handler for the third card; same conversion and wish request as likeProduct1.
         */
        private fun likeProduct3(
            productItem: RecommendHomeItem,
            holder: DisplayHolderGs090Detail,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(Wish(productItem.prdNo?.toInt().toSafe()))
        }
    }
}
