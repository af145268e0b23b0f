/*
 * Binds one page of a horizontally paged corner: a banner image with two text lines and up to
 * three product cards, all taken from the first content list of a corner group. bindItem splits
 * the detail entries by their content type code, passes "01" entries to bindProducts and uses "12"
 * entries for the banner, then sizes the card and banner from the screen width, with margins
 * chosen by the page's place in the list. Banner and card clicks open a web view and then send an
 * analytics event carrying the page number and slot number. Like icons post a Wish through
 * MainViewModel. The context field is set in bindItem and read by the product click handlers, so
 * bindItem must run before any product card is tapped.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PositionItem
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs033Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import welnoria.StringSuffixer

class DisplayVpHolderGs033(
    private var binding: ProductGs033Binding,
    private var viewModel: MainViewModel,
    private var sourceId: String?,
    private var trackingCategory: String?,
    private var screenName: String?,
    private var pageIndex: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceTag: String?
) : BaseViewHolder<CornerGroupListModel>(binding) {

    /**
     * Assigned at the start of bindItem and read by trackProduct1Click to trackProduct3Click;
     * reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * items is the whole list of pages and position is this page's index in it; both are used only
     * for the visibility check and the margin choice below.
     */
    override fun bindItem(
        context: Context,
        items: List<CornerGroupListModel>,
        item: CornerGroupListModel,
        position: Int,
        subPosition: Int,
        categoryNo: String?,
        categorySort: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Only group item 0 is read. The cast on the next line throws ClassCastException if that
        // item is not a CornerContentList.
        val cornerGroupItem = CornerGroupItemGetter.getCornerGroupItem(item, 0)

        val detailList = (cornerGroupItem as CornerContentList).detailList
        val filteredList: MutableList<DetailList> = ArrayList()

        // Visibility is set only when there are detail entries; with an empty list the product
        // layout keeps whatever visibility it already had.
        if (detailList.isNotEmpty()) {
            // Products are only shown on the page whose position is stored for this category
            val mainPosition = SingletonData.mainPositions.find { s ->
                s.categoryNo == categoryNo
            }

            // Example: if the stored position for this category is 2, only page 2 shows its
            // products. With no stored entry for the category, every page hides them. INVISIBLE
            // keeps the layout's space, so the page height does not change.
            if (mainPosition != null && mainPosition.position == position) {
                binding.incProduct.llProductLayout.visibility = View.VISIBLE
            } else {
                binding.incProduct.llProductLayout.visibility = View.INVISIBLE
            }
        }
        // Product entries keep their list order. If there are several "12" entries, each one
        // overwrites the banner texts, image and click listener, so the last one wins.
        for (detail in detailList) {
            if ("01" == detail.contsTypCd) {
                filteredList.add(detail)
            } else if ("12" == detail.contsTypCd) {
                binding.tvBannerText1.text = Utils.removeBrTags(detail.textCont)
                binding.tvBannerText2.text = Utils.removeBrTags(detail.textCont2)
                binding.ivBanner.loadImage(detail.imageUrl)

                // The listener captures this detail and this position; binding again replaces it.
                binding.ivBanner.setOnSingleClickListener {
                    logBannerClick(categoryNo, context, detail, position, analytics, categorySort)
                }
            }
        }

        // filteredList may hold more than three entries, but bindProducts fills only indices 0 to
        // 2.
        bindProducts(filteredList, items, categoryNo, categorySort, analytics)

        val screenWidth = Utils.getScreenWidth(context)
        val sidePadding = Utils.dpToPx(context, 20f)
        val spacing = Utils.dpToPx(context, 6f)
        // The 40 dp taken off is the 20 dp side padding on both sides. Example: on a 1080 px
        // screen where 40 dp is 120 px, each slide is 960 px wide.
        val slideWidth = screenWidth - Utils.dpToPx(context, 40f)

        val appCustomLayoutParam: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The width set here overrides the MATCH_PARENT passed to the constructor.
        appCustomLayoutParam.width = slideWidth

        // slideCount is the index of the last page: 3 pages give 2, and 1 page or an empty list
        // gives 0.
        val slide = items.size - 1
        var slideCount = if (slide > 0) items.size - 1 else 0

        if (items.size <= 0) {
            slideCount = 0
        }

        // With 3 pages, position 0 gets (20 dp, 0, 0, 0), position 1 gets (6 dp, 0, 0, 0) and
        // position 2 gets (6 dp, 0, 20 dp, 0). A single page is padded 20 dp on both sides. Inside
        // this branch slideCount is at least 1, so it never collides with the 0 case.
        if (items.size > 1) {
            when (position) {
                0 -> appCustomLayoutParam.setMargins(sidePadding, 0, 0, 0)

                slideCount -> appCustomLayoutParam.setMargins(spacing, 0, sidePadding, 0)

                else -> appCustomLayoutParam.setMargins(spacing, 0, 0, 0)
            }
        } else {
            appCustomLayoutParam.setMargins(sidePadding, 0, sidePadding, 0)
        }

        // New layout params are built and assigned on every bind, so nothing carries over from an
        // earlier binding of this holder.
        binding.clProduct.layoutParams = appCustomLayoutParam

        val paramBanner: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        paramBanner.width = slideWidth
        // A height of 0 lets ConstraintLayout work out the height from dimensionRatio. "H" makes
        // height the computed side: a 960 px width gives about 682 px (960 × 0.71).
        paramBanner.height = 0
        (paramBanner as ConstraintLayout.LayoutParams).dimensionRatio = "H, 1:0.71"
        binding.ivBanner.layoutParams = paramBanner
    }

    /**
     * Cards are fixed to indices 0, 1 and 2; entries beyond index 2 are skipped. A slot with no
     * entry keeps its earlier contents and listeners, because only slot 2's visibility is reset
     * below.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProducts(detailList: MutableList<DetailList>, items: List<CornerGroupListModel>?, categoryNo: String?, categorySort: String?, analytics: FirebaseAnalytics?) {
        val productBinding = binding.incProduct

        detailList.forEachIndexed { index, item ->
            val productSummary = item.productSummary

            when (index) {
                0 -> {
                    // The string names the view for ProductImageBinder, and the same view is
                    // passed twice.
                    ProductImageBinder.bindProductImage(productBinding.ivProduct1, "ivProduct1", productSummary, productBinding.ivProduct1)

                    productBinding.tvBrandName1.text = productSummary.brandNm
                    productBinding.tvProductName1.text = productSummary.prdNm

                    // bindSummaryText writes the price text into tvPrice1 and returns the discount
                    // percent that decides whether tvPercent1 is shown.
                    val percent = SummaryTextBinder.bindSummaryText(
                        productSummary,
                        Utils,
                        Utils.formatWon(productSummary.selPrc, false),
                        productBinding.tvPrice1
                    )

                    // A zero percent hides the view with GONE, so no space is kept for it.
                    if (percent == 0) {
                        productBinding.tvPercent1.visibility = View.GONE
                    } else {
                        productBinding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percent, "%", productBinding.tvPercent1)
                    }

                    // A rating given as empty, "0" or "0.0" counts as no rating and hides the
                    // review line; any other string is shown as it stands.
                    if (productSummary.evalPnt.isEmpty()
                        || "0" == productSummary.evalPnt || "0.0" == productSummary.evalPnt
                    ) {
                        productBinding.tvReview1.visibility = View.GONE
                    } else {
                        productBinding.tvReview1.visibility = View.VISIBLE
                        // The review text is shown as "rating (count)". Counts above 999 go
                        // through StringSuffixer, which adds a "+" after them.
                        productBinding.tvReview1.text =
                            "${productSummary.evalPnt} (${
                                if (productSummary.evalPntCnt.toInt() > 999) {
                                    StringSuffixer.withSuffix(productSummary.evalPntCnt, "+")
                                } else {
                                    productSummary.evalPntCnt
                                }
                            })"
                    }

                    // Ranking is never shown in this layout.
                    productBinding.tvRanking1.visibility = View.GONE

                    // This is a plain click listener, unlike the card's single-click listener, so
                    // each tap posts another Wish.
                    productBinding.ivLike1.setOnClickListener {
                        addWishFromSlot1(productSummary)
                    }

                    // The listener captures this binding's productSummary, and rebinding replaces
                    // it.
                    productBinding.clProduct1.setOnSingleClickListener {
                        trackProduct1Click(categoryNo, productSummary, analytics, categorySort)
                    }
                }

                1 -> {
                    // Slot 2 repeats slot 1's steps on the views ending in 2.
                    ProductImageBinder.bindProductImage(productBinding.ivProduct2, "ivProduct2", productSummary, productBinding.ivProduct2)

                    productBinding.tvBrandName2.text = productSummary.brandNm
                    productBinding.tvProductName2.text = productSummary.prdNm

                    val percent = SummaryTextBinder.bindSummaryText(
                        productSummary,
                        Utils,
                        Utils.formatWon(productSummary.selPrc, false),
                        productBinding.tvPrice2
                    )

                    if (percent == 0) {
                        productBinding.tvPercent2.visibility = View.GONE
                    } else {
                        productBinding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percent, "%", productBinding.tvPercent2)
                    }

                    if (productSummary.evalPnt.isEmpty()
                        || "0" == productSummary.evalPnt || "0.0" == productSummary.evalPnt
                    ) {
                        productBinding.tvReview2.visibility = View.GONE
                    } else {
                        productBinding.tvReview2.visibility = View.VISIBLE
                        // Same "rating (count)" format as slot 1, with counts above 999 passed
                        // through StringSuffixer.
                        productBinding.tvReview2.text =
                            "${productSummary.evalPnt} (${
                                if (productSummary.evalPntCnt.toInt() > 999) {
                                    StringSuffixer.withSuffix(productSummary.evalPntCnt, "+")
                                } else {
                                    productSummary.evalPntCnt
                                }
                            })"
                    }

                    productBinding.tvRanking2.visibility = View.GONE

                    productBinding.ivLike2.setOnClickListener {
                        addWishFromSlot2(productSummary)
                    }

                    productBinding.clProduct2.setOnSingleClickListener {
                        trackProduct2Click(categoryNo, productSummary, analytics, categorySort)
                    }
                }

                2 -> {
                    // Slot 3 repeats slot 1's steps on the views ending in 3.
                    ProductImageBinder.bindProductImage(productBinding.ivProduct3, "ivProduct3", productSummary, productBinding.ivProduct3)

                    productBinding.tvBrandName3.text = productSummary.brandNm
                    productBinding.tvProductName3.text = productSummary.prdNm

                    val percent = SummaryTextBinder.bindSummaryText(
                        productSummary,
                        Utils,
                        Utils.formatWon(productSummary.selPrc, false),
                        productBinding.tvPrice3
                    )

                    if (percent == 0) {
                        productBinding.tvPercent3.visibility = View.GONE
                    } else {
                        productBinding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percent, "%", productBinding.tvPercent3)
                    }

                    if (productSummary.evalPnt.isEmpty()
                        || "0" == productSummary.evalPnt || "0.0" == productSummary.evalPnt
                    ) {
                        productBinding.tvReview3.visibility = View.GONE
                    } else {
                        productBinding.tvReview3.visibility = View.VISIBLE
                        productBinding.tvReview3.text =
                            "${productSummary.evalPnt} (${
                                if (productSummary.evalPntCnt.toInt() > 999) {
                                    StringSuffixer.withSuffix(productSummary.evalPntCnt, "+")
                                } else {
                                    productSummary.evalPntCnt
                                }
                            })"
                    }

                    // Ranking is hidden for slot 3 as well.
                    productBinding.tvRanking3.visibility = View.GONE

                    productBinding.ivLike3.setOnClickListener {
                        addWishFromSlot3(productSummary)
                    }

                    productBinding.clProduct3.setOnSingleClickListener {
                        trackProduct3Click(categoryNo, productSummary, analytics, categorySort)
                    }
                }
            }
        }

        // Only slot 2 is toggled. With 0 or 1 products it becomes INVISIBLE but keeps its space;
        // slot 3's visibility is never changed here.
        if (detailList.size < 2) {
            productBinding.clProduct2.visibility = View.INVISIBLE
        } else {
            productBinding.clProduct2.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the banner's connUrl first and then logs the click. Only the logging is inside the
     * try, so an exception from startWebViewWithRef reaches the caller.
     */
    private fun logBannerClick(categoryNo: String?, context: Context, detail: DetailList, position: Int, analytics: FirebaseAnalytics?, categorySort: String?) {
        val mappedCategory = Utils.getGnbPageType(categoryNo)
        // The empty string goes in the same argument slot in every click handler.
        Utils.startWebViewWithRef(context, detail.connUrl, screenName, trackingCategory, dataStoreViewModel, mappedCategory, "", sourceTag)

        try {
            // Empty sourceId and dispDesc are sent as null, and so is a planNo of "0". The label
            // uses a 1-based page number: position 0 gives "<screenName>_bn_1".
            Utils.sendGA4LocalDBBrandTagging(
                analytics,
                sourceId?.ifEmpty { null },
                context.getString(AppResources.string.analytics_click_category),
                "${screenName}_bn_${position + 1}",
                pageIndex + 1,
                position + 1,
                detail.planNo.let { if (it == "0") null else it },
                detail.dispDesc.ifEmpty { null },
                context.getString(AppResources.string.analytics_click_label),
                categorySort,
                context, dataStoreViewModel, viewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            // A failed analytics call is reported and swallowed, so the web view opened above
            // stays open.
            CrashReporter.reportException(e, "DisplayVpHolderGs033_1 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Reads the context field rather than a parameter, so it depends on bindItem having run. Slot
     * 1 is sent as index 1 with the label suffix "_product_1".
     */
    private fun trackProduct1Click(categoryNo: String?, productSummary: ProductSummary, analytics: FirebaseAnalytics?, categorySort: String?) {
        val mappedCategory = Utils.getGnbPageType(categoryNo)
        Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, screenName, trackingCategory, dataStoreViewModel, mappedCategory, "", sourceTag)

        try {
            var prdNo = ""
            // If prdNo.toString() throws, prdNo stays "" and the event is still sent with an empty
            // product number.
            try {
                prdNo = productSummary.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Utils.sendGA4LocalDBProductTagging(
                analytics,
                sourceId?.ifEmpty { null },
                context.getString(AppResources.string.analytics_click_category),
                "${screenName}_product_1",
                pageIndex + 1,
                0 + 1,
                prdNo,
                productSummary.prdNm,
                context.getString(AppResources.string.analytics_click_label),
                categorySort,
                context, dataStoreViewModel, viewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            // The tag suffix _2 tells this handler's failures apart from the banner's (_1) and the
            // other slots' (_3, _4).
            CrashReporter.reportException(e, "DisplayVpHolderGs033_2 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Same flow as trackProduct1Click, for slot 2: label "_product_2" and index 2.
     */
    private fun trackProduct2Click(categoryNo: String?, productSummary: ProductSummary, analytics: FirebaseAnalytics?, categorySort: String?) {
        val mappedCategory = Utils.getGnbPageType(categoryNo)
        Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, screenName, trackingCategory, dataStoreViewModel, mappedCategory, "", sourceTag)

        try {
            var prdNo = ""
            try {
                prdNo = productSummary.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Utils.sendGA4LocalDBProductTagging(
                analytics,
                sourceId?.ifEmpty { null },
                context.getString(AppResources.string.analytics_click_category),
                "${screenName}_product_2",
                pageIndex + 1,
                 1 + 1,
                prdNo,
                productSummary.prdNm,
                context.getString(AppResources.string.analytics_click_label),
                categorySort,
                context, dataStoreViewModel, viewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "DisplayVpHolderGs033_3 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Same flow as trackProduct1Click, for slot 3: label "_product_3" and index 3.
     */
    private fun trackProduct3Click(categoryNo: String?, productSummary: ProductSummary, analytics: FirebaseAnalytics?, categorySort: String?) {
        val mappedCategory = Utils.getGnbPageType(categoryNo)
        Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, screenName, trackingCategory, dataStoreViewModel, mappedCategory, "", sourceTag)
        try {
            var prdNo = ""
            try {
                prdNo = productSummary.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Utils.sendGA4LocalDBProductTagging(
                analytics,
                sourceId?.ifEmpty { null },
                context.getString(AppResources.string.analytics_click_category),
                "${screenName}_product_3",
                pageIndex + 1,
                2 + 1,
                prdNo,
                productSummary.prdNm,
                context.getString(AppResources.string.analytics_click_label),
                categorySort,
                context, dataStoreViewModel, viewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            // Reported under the _4 tag, which is unique to slot 3.
            CrashReporter.reportException(e, "DisplayVpHolderGs033_4 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Builds a Wish from the product number alone and hands it to MainViewModel. The like icon is
     * not changed here.
     */
    private fun addWishFromSlot1(productSummary: ProductSummary) {
        val wish = Wish(productSummary.prdNo)
        viewModel.putWishesResponse(wish)
    }

    /**
     * Same as addWishFromSlot1; it is kept separate only to match the slot 2 listener.
     */
    private fun addWishFromSlot2(productSummary: ProductSummary) {
        val wish = Wish(productSummary.prdNo)
        viewModel.putWishesResponse(wish)
    }

    /**
     * Same as addWishFromSlot1, for the slot 3 like icon.
     */
    private fun addWishFromSlot3(productSummary: ProductSummary) {
        val wish = Wish(productSummary.prdNo)
        viewModel.putWishesResponse(wish)
    }

    /**
     * Highlight state has no visual effect in this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {

    }

}
