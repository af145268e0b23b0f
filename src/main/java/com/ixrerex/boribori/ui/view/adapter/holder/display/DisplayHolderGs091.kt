/*
 * Binds one corner model into a card holding a vertical list of product views. bindItem gathers
 * the "01" entries from each group, draws the header with its title and an optional countdown, and
 * inflates one product view per entry. A "more" row opens the main screen's deal tab when a "05"
 * entry with text exists. Tapping a product opens its detail web view and then sends analytics
 * tagging. The like icon posts a wish through mainViewModel. Click handlers read the context
 * field, so bindItem must have run first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs091Binding
import com.ixrerex.boribori.databinding.LayoutFlagBinding
import com.ixrerex.boribori.databinding.LayoutHeaderTitleTimerBinding
import com.ixrerex.boribori.databinding.ProductGs091Binding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import java.util.Date

class DisplayHolderGs091(
    binding: ItemHolderGs091Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val sourceTag: String?
) : BaseViewHolder<CornerListModel>(binding) {
    private val binding = binding
    /**
     * Set on every bindItem and read later by the click handlers; touching it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var isExpanded = false

    /**
     * Kept in step with the last bind; the methods below receive groupIndex as a parameter instead
     * of reading this field.
     */
    private var groupIndex = 0

    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        cornerListModel: CornerListModel,
        groupIndex: Int,
        childIndex: Int,
        categoryCode: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        this.groupIndex = groupIndex
        val cornerDesc = cornerListModel.cornerList.cornerDesc
        val cornerTitle = cornerListModel.cornerList.cornerTitle
        val cornerSubTitle = cornerListModel.cornerList.dispCornerDesc
        // Collects only the "01" entries from all groups, in group order; these become the product
        // rows.
        val cornerDetailList = arrayListOf<DetailList>()
        var typeFiveDetail: DetailList? = null

        // Only the first content list of each group is read, so a group with an empty
        // cornerContentList is skipped; if several groups carry a "05" entry, the last one wins.
        cornerListModel.cornerList.cornerGroupList.forEach { cornerGroup ->
            val cornerContentList = cornerGroup.cornerContentList.firstOrNull()?.detailList ?: return@forEach
            cornerDetailList.addAll(cornerContentList.filter { it.contsTypCd == "01" })
            val typeFive = cornerContentList.firstOrNull { it.contsTypCd == "05" }
            if (typeFive != null) typeFiveDetail = typeFive
        }

        // A corner with no "01" entries hides the whole card instead of showing an empty header.
        if (cornerDetailList.size >= 1) {
            binding.clLayout.visibility = View.VISIBLE

            // 헤더 설정
            bindHeader(binding.incHeader, cornerTitle, cornerDetailList)
            // Holders are recycled, so views from the previous bind are cleared here; without
            // this, products from the old corner would stack above the new ones.
            binding.llDealContainer.removeAllViews()
            if (binding.llDealContainer.childCount <= 0) {
                // Every entry is visited, but only indices 0 to 49 are inflated: with 60 entries,
                // 50 views are added and the last 10 are dropped.
                cornerDetailList.forEachIndexed { index, detail ->
                    if (index < 50) { // 최대 50개까지만 표시
                        addDealItem(
                            detail = detail,
                            index = index,
                            storeName = storeName,
                            categoryCode = categoryCode,
                            firebaseAnalytics = firebaseAnalytics,
                            cornerTitle = cornerTitle,
                            cornerDesc = cornerDesc,
                            cornerSubTitle = cornerSubTitle,
                            groupIndex = groupIndex
                        )
                    }
                }
            }

            // "더보기" 섹션은 typeFive가 있고 searching=true 일 때만 표시
            if (SingletonData.searched && typeFiveDetail != null && typeFiveDetail!!.textCont.isNotBlank()) {
                binding.incMoreButton.llMore.visibility = View.VISIBLE
                // Caps the label at the screen width minus Utils.dpToPx(context, 100f) so long
                // text cannot push the row past the screen.
                binding.incMoreButton.tvMore.maxWidth = (Utils.getScreenWidth(context) - Utils.dpToPx(context, 100f))
                binding.incMoreButton.tvMore.text = typeFiveDetail!!.textCont
                binding.incMoreButton.llMore.setOnSingleClickListener {
                    // DEAL 리스트로 이동
                    openDealTab(context)
                }
            } else {
                binding.incMoreButton.llMore.visibility = View.GONE
            }
        } else {
            binding.clLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the title if present and a countdown to the latest qualifying display date, then hides
     * the whole header when both are absent.
     */
    private fun bindHeader(header: LayoutHeaderTitleTimerBinding, cornerTitle: String?, cornerDetailList: ArrayList<DetailList>) {
        header.apply {
            val title = cornerTitle ?: ""  // null일 경우 빈 문자열로 처리
            tvTitle.apply {
                if (title.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = title
                } else {
                    // INVISIBLE rather than GONE keeps the title's space, so the timer row keeps
                    // its position when there is no title.
                    visibility = View.INVISIBLE
                }
            }

            // Starts at now, so an entry replaces it only when its date is later than now and
            // Utils.isDateWithinHours accepts it with 72; the result is the latest such date.
            var dispDdayDt = Date()
            cornerDetailList.forEach {
                val date = Utils.parseDate(it.dispDdayDt, "yyyy-MM-dd HH:mm:ss")
                if (Utils.isDateWithinHours(it.dispDdayDt,72) && date.after(dispDdayDt)) {
                    dispDdayDt = date
                }
            }

            if (Utils.isDateWithinHoursOf(dispDdayDt,72)) {
                header.ivTimer.visibility = View.VISIBLE
                header.timeCounter.visibility = View.VISIBLE
                header.llTimer.visibility = View.VISIBLE
                startTimer(Utils.formatDate(dispDdayDt, "yyyy-MM-dd HH:mm:ss"))
            } else {
                header.ivTimer.visibility = View.GONE
                header.timeCounter.visibility = View.GONE
                header.llTimer.visibility = View.GONE
            }

            // 빈 헤더 처리
            if (title.isEmpty() && header.timeCounter.visibility == View.GONE) {
                binding.incHeader.gone()
            } else {
                header.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one product view from a detail entry, wires its like and click handlers and appends
     * it to llDealContainer; index is the entry's 0-based position and is reported as position + 1
     * on click.
     */
    fun addDealItem(
        detail: DetailList,
        index: Int,
        storeName: String?,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        cornerTitle: String?,
        cornerDesc: String?,
        cornerSubTitle: String?,
        groupIndex: Int
    ) {

        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent, so the view gets its layout params only when addView attaches
        // it below.
        val productBinding = ProductGs091Binding.inflate(
            inflater
        )

        val product = detail.productSummary

        // 이미지 로드
        productBinding.ivBanner.loadImage(product.hztlExtUrl)

        // 텍스트 설정
        if (detail.dispDesc.isNotEmpty() == true) {
            productBinding.tvBannerText.visibility = View.VISIBLE
            productBinding.tvBannerText.text = detail.dispDesc
        } else {
            productBinding.tvBannerText.visibility = View.GONE
        }
        productBinding.tvProductName.text = product.prdNm

        // 좋아요 버튼
        productBinding.ivLike.setOnClickListener {
            // The holder is passed in, and addWish reaches mainViewModel through it.
            addWish(product, this@DisplayHolderGs091, it)
        }

        // 할인율 등 정보 표시
        val percentValue = productBinding.tvPrice.let {
            SummaryTextBinder.bindSummaryText(
                product,
                Utils,
                Utils.formatWon(product.selPrc, false),
                it
            )
        }

        if (percentValue == 0) {
            productBinding.tvPercent.visibility = View.GONE
        } else {
            productBinding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percentValue, "%", productBinding.tvPercent)
        }


        // A null totSelQty counts as 0. Values 0 to 10 show the "low" string, and anything else
        // goes through the format string, e.g. 1234 becomes Utils.formatWon(1234, false).
        productBinding.tvPurchaseCount.text = when (val purchaseCount = product.totSelQty ?: 0) {
            in 0..10 -> productBinding.tvPurchaseCount.context.resources.getString(AppResources.string.purchase_count_low)
            else -> String.format(
                productBinding.tvPurchaseCount.context.resources.getString(AppResources.string.purchase_count_format),
                Utils.formatWon(purchaseCount, false)
            )
        }

        // 플래그 숨김 처리
        productBinding.apply {
            llFlagContainer.visibility = View.GONE
        }

        // 클릭 리스너 설정
        productBinding.clProduct.setOnSingleClickListener {
            onProductClick(
                product = product,
                cornerTitle = cornerTitle,
                cornerDesc = cornerDesc,
                cornerSubTitle = cornerSubTitle,
                storeName = storeName,
                groupIndex = groupIndex,
                categoryCode = categoryCode,
                position = index,
                firebaseAnalytics = firebaseAnalytics
            )
        }

        // 컨테이너에 추가
        binding.llDealContainer.addView(productBinding.root)
    }

    /**
     * Inflates one flag label with the given text and appends it to this product binding's flag
     * container. height and width go to Utils.createSpacedLayoutParams in that order, after the
     * wrap-content sizes.
     */
    fun addFlag(binding: ProductGs091Binding, text: String, width: Int, height: Int) {
        val mInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val flag: LayoutFlagBinding = LayoutFlagBinding.inflate(mInflater)

        flag.tvFlag.apply {
            this.text = text
            layoutParams = Utils.createSpacedLayoutParams(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height,
                width,
                0f,
                4f
            )
        }

        binding.llFlagContainer.addView(flag.root)
    }

    /**
     * Navigates first and tags afterwards, so a failure in tagging never blocks opening the
     * product. Any exception from the tagging calls is sent to CrashReporter instead of being
     * thrown.
     */
    private fun onProductClick(
        product: ProductSummary,
        cornerTitle: String?,
        cornerDesc: String?,
        cornerSubTitle: String?,
        storeName: String?,
        groupIndex: Int,
        categoryCode: String?,
        position: Int,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Turns the category code into the page type passed to the web view as its inflow path.
        val cateCode = Utils.getGnbPageType(categoryCode)

        //유입경로와 함께 상품 상세로 이동
        Utils.startWebViewWithRef(
            context,
            product.prdDtlUrl,
            cornerDesc,
            cornerSubTitle,
            dataStoreViewModel,
            cateCode,
            "",
            sourceTag
        )

        try {
            Log.i("devtag01", "FirebaseAnalytics DisplayHolderGs091 storeName=${storeName}")
            // Positions are reported 1-based. For groupIndex 0 and index 2, listPosition is 1, the
            // item position is 3 and the label is cornerDesc + "_product_3".
            val listPosition = groupIndex + 1
            Log.i("devtag01", "FirebaseAnalytics DisplayHolderGs091 listPosition=${listPosition}//prdNo=${product.prdNo}")
            Log.i("devtag01", "FirebaseAnalytics DisplayHolderGs091 cornerTitle=${cornerTitle}//cornerDesc=${cornerDesc}")
            // 상품 태깅 이벤트 로그
            if ("" == cornerTitle) {
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    null,
                    context.getString(AppResources.string.tagging_category),
                    cornerDesc + "_product" + "_" + (position + 1),
                    listPosition,
                    position + 1,
                    try {
                        product.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }, 
                    product.prdNm,
                    context.getString(AppResources.string.tagging_screen),
                    storeName,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.appState.linkKey,
                    BoriApplication.appState.environment
                )
            } else {
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    cornerTitle,
                    context.getString(AppResources.string.tagging_category),
                    cornerDesc + "_product" + "_" + (position + 1),
                    listPosition,
                    position + 1,
                    try {
                        product.prdNo.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                    product.prdNm,
                    context.getString(AppResources.string.tagging_screen),
                    storeName,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.appState.linkKey,
                    BoriApplication.appState.environment
                )
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "DisplayHolderGs091 FirebaseAnalytics Exception", e)
        }
    }

    // 위시리스트에 상품 추가
    private fun addWish(product: ProductSummary, holder: DisplayHolderGs091, view: View) {
        val wish = Wish(product.prdNo)
        holder.mainViewModel.putWishesResponse(wish)
    }

    /**
     * MainFullActivity is used when appState.linkActivity is set, and MainActivity otherwise. The
     * extra asks the opened screen to switch to its deal tab.
     */
    private fun openDealTab(context: Context) {
        var intent: Intent? = null
        intent = if (BoriApplication.appState.linkActivity != null) {
            Intent(context, MainFullActivity::class.java)
        } else {
            Intent(context, MainActivity::class.java)
        }
        intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
        context.startActivity(intent)
    }

    /**
     * Left empty, so highlighting has no visual effect on this card.
     */
    override fun setHighlighted(highlighted: Boolean) {

    }

    /**
     * Takes the target as a "yyyy-MM-dd HH:mm:ss" string, the same pattern bindHeader formats
     * with, and passes "BM_GS_091" as the counter's code.
     */
    private fun startTimer(targetDateTime: String) {
        binding.incHeader.timeCounter.setIsTimeSpacing(isTimeSpacing = false)
        binding.incHeader.timeCounter.startCounter(targetDateTime, code = "BM_GS_091")
    }
}
