/*
 * Binds one tagged group of up to six ranked products as two rows of three cards, and opens the
 * product page and logs an analytics event when a card is tapped. bindItem clears both row
 * containers, splits the group's detail list into chunks of three, and passes chunk 0 and chunk 1
 * to bindProductRow. bindProductRow inflates one triple-card layout, fills or hides each slot,
 * computes each card's ranking and attaches like and click handlers. The click handlers read the
 * context stored by bindItem, so they depend on bindItem having run for this holder. A like sends
 * a Wish through MainViewModel, and a card tap launches a web view before building the analytics
 * event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestProductDataTagListModel
import com.ixrerex.boribori.data.model.CategoryBestProductList
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.databinding.LayoutProductVerticalDoubleLineBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Holder for one BestProductDataTagListModel page. screenName, sectionTitle and sectionIndex are
 * passed down to every card, while categoryId and pageId are read directly by the click handlers
 * for navigation and event parameters.
 */
class DisplayVpHolderGs078(
    private val binding: LayoutProductVerticalDoubleLineBinding,
    private val viewModel: MainViewModel,
    private var screenName: String?,
    private var sectionTitle: String?,
    private var categoryId : String?,
    private var sectionIndex: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val pageId : String?
) : BaseViewHolder<BestProductDataTagListModel>(binding) {

    /**
     * Set on every bindItem call and read later by the click handlers when they launch pages and
     * resolve string resources.
     */
    private lateinit var context: Context
    private var categoryProductLists: ArrayList<CategoryBestProductList>? = null

    /**
     * Builds one row of up to three cards from data and appends it to container. The ranking base
     * is groupIndex * 6, plus 3 when columnIndex is not 0, so numbering runs on across rows and
     * adapter positions. For example, groupIndex 1 with columnIndex 1 gives a base of 9, and the
     * row's cards show rankings 10, 11 and 12.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductRow(
        data: List<Hits>,
        groupIndex: Int,
        container: LinearLayout,
        columnIndex: Int,
        listKey: String?,
        pageTitle: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        screenName: String?,
        sectionTitle: String?,
        sectionIndex: Int,
        tagName : String?
    ) {

        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val productBinding = LayoutProductTripleBinding.inflate(inflater)

        val positionOffset = if (columnIndex == 0) 0 else 3
        val rankingBase = groupIndex * 6 + positionOffset

        // Empty slots are hidden before filling. Size 0 hides the whole row but keeps its space,
        // size 1 collapses slots 2 and 3 with maxHeight 0, size 2 collapses only slot 3, and size
        // 3 leaves all slots visible.
        when (data.size) {
            0 -> productBinding.llProductLayout.visibility = View.INVISIBLE
            1 -> {
                productBinding.clProduct2.maxHeight = 0
                productBinding.clProduct2.visibility = View.INVISIBLE
                productBinding.clProduct3.maxHeight = 0
                productBinding.clProduct3.visibility = View.INVISIBLE
            }
            2 -> {
                productBinding.clProduct3.maxHeight = 0
                productBinding.clProduct3.visibility = View.INVISIBLE
            }
        }

        // Each card's ranking is the row base plus its one-based index, and it matches the ranking
        // the click handlers log.
        data.forEachIndexed { index, product ->
            val source = product.source
            val ranking = rankingBase + index + 1

            // The list index chooses the card slot. Indices 0, 1 and 2 fill slots 1, 2 and 3, and
            // any higher index matches no branch and binds nothing.
            when (index) {
                0 -> {
                    source?.appPrdImgUrl?.let { productBinding.ivProduct1.loadImage(it) }
                    productBinding.tvBrandName1.text = source?.brandNm
                    productBinding.tvProductName1.text = source?.prdNm
                    // The price falls back to 0 when missing; the product type decides the
                    // "from" tilde.
                    productBinding.tvPrice1.text = Utils.appendTilde(
                        Utils.formatWonLong(source?.selPrc ?: 0,false),
                        source?.prdTypCd ?: ""
                    )

                    // A discount rate of 0 removes the percent badge from the layout. Any other
                    // value is shown with a "%" through TextPrefixBinder.
                    val discountRateInt = Utils.parseIntSafe(source?.totRateApp)
                    if (discountRateInt == 0) {
                        productBinding.tvPercent1.visibility = View.GONE
                    } else {
                        productBinding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(discountRateInt, "%", productBinding.tvPercent1)
                    }
                    productBinding.tvRanking1.visibility = View.VISIBLE
                    productBinding.tvRanking1.text = ranking.toString()

                    // Review counts are always hidden in this layout, whatever the product data
                    // holds.
                    productBinding.tvReview1.visibility = View.GONE
                    // The like handler captures this card's source, so each card wishes its own
                    // product.
                    productBinding.ivLike1.setOnClickListener { onLikeClick1(source) }
                    // Only slot 1 passes listKey, which its handler uses to choose the referrer
                    // page type. Here index + 1 is the one-based slot position, which the handler
                    // adds to rankingBase to rebuild the displayed ranking.
                    productBinding.clProduct1.setOnSingleClickListener {
                        onProductClick1(listKey, source, screenName, sectionTitle, index + 1, rankingBase, sectionIndex, firebaseAnalytics, tagName, pageTitle, it)
                    }
                }

                // Fills slot 2 in the same way as slot 1, but a tap goes to onProductClick2, which
                // opens the page without a listKey referrer.
                1 -> {
                    source?.appPrdImgUrl?.let { productBinding.ivProduct2.loadImage(it) }
                    productBinding.tvBrandName2.text = source?.brandNm
                    productBinding.tvProductName2.text = source?.prdNm
                    productBinding.tvPrice2.text = Utils.appendTilde(
                        Utils.formatWonLong(source?.selPrc ?: 0,false),
                        source?.prdTypCd ?: ""
                    )
                    val discountRateInt = Utils.parseIntSafe(source?.totRateApp)
                    if (discountRateInt == 0) {
                        productBinding.tvPercent2.visibility = View.GONE
                    } else {
                        productBinding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(discountRateInt, "%", productBinding.tvPercent2)
                    }
                    productBinding.tvRanking2.visibility = View.VISIBLE
                    productBinding.tvRanking2.text = ranking.toString()

                    productBinding.tvReview2.visibility = View.GONE
                    productBinding.ivLike2.setOnClickListener { onLikeClick2(source) }
                    productBinding.clProduct2.setOnSingleClickListener {
                        onProductClick2(source, screenName, sectionTitle, index + 1, rankingBase, sectionIndex, firebaseAnalytics, tagName, pageTitle, it)
                    }
                }

                // Fills slot 3 in the same way, and a tap goes to onProductClick3.
                2 -> {
                    source?.appPrdImgUrl?.let { productBinding.ivProduct3.loadImage(it) }
                    productBinding.tvBrandName3.text = source?.brandNm
                    productBinding.tvProductName3.text = source?.prdNm
                    productBinding.tvPrice3.text = Utils.appendTilde(
                        Utils.formatWonLong(source?.selPrc ?: 0,false),
                        source?.prdTypCd ?: ""
                    )
                    val discountRateInt = Utils.parseIntSafe(source?.totRateApp)
                    if (discountRateInt == 0) {
                        productBinding.tvPercent3.visibility = View.GONE
                    } else {
                        productBinding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(discountRateInt, "%", productBinding.tvPercent3)
                    }
                    productBinding.tvRanking3.visibility = View.VISIBLE
                    productBinding.tvRanking3.text = ranking.toString()

                    productBinding.tvReview3.visibility = View.GONE
                    productBinding.ivLike3.setOnClickListener { onLikeClick3(source) }
                    productBinding.clProduct3.setOnSingleClickListener {
                        onProductClick3(source, screenName, sectionTitle, index + 1, rankingBase, sectionIndex, firebaseAnalytics, tagName, pageTitle, it)
                    }
                }
            }
        }
        if (data.size < 2) {
            productBinding.clProduct2.visibility = View.INVISIBLE
        }

        // The row is appended, not replaced. The containers stay free of stale rows only because
        // bindItem clears them before binding.
        container.addView(productBinding.root)
    }

    override fun bindItem(
        context: Context,
        items: List<BestProductDataTagListModel>,
        item: BestProductDataTagListModel,
        position: Int,
        size: Int,
        listKey: String?,
        pageTitle: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Refreshed from the application instance on each bind.
        categoryProductLists = BoriApplication.getInstance().categoryBestProducts
        val detailList = item.detailList
        // Both containers are cleared first so no row from an earlier bind remains. A group with
        // no products, or with more than six, then binds nothing and leaves them empty.
        binding.llProductContainer1.removeAllViews()
        binding.llProductContainer2.removeAllViews()
        if (detailList.isEmpty() || detailList.size > 6) return

        // Rows of up to three products each
        val chunks = Utils.chunkList(detailList as MutableList<Hits>, 3)

        // The chunk index chooses the container. With five products, chunk 0 (three products)
        // fills container 1 and chunk 1 (two products) fills container 2 with its third slot
        // collapsed. At adapter position 0 this gives rankings 1 to 3 and 4 to 5.
        chunks.forEachIndexed { rowIndex, productRow ->
            if (rowIndex >= 6) return@forEachIndexed
            when (rowIndex) {
                0 -> {
                    if (binding.llProductContainer1.childCount>0) {
                        binding.llProductContainer1.removeAllViews()
                    }
                    // The adapter position is passed as groupIndex, so the cards on position 2
                    // start at ranking 13.
                    bindProductRow(
                        data = productRow,
                          groupIndex = position,
                        container = binding.llProductContainer1,
                        columnIndex = rowIndex,
                        listKey = listKey,
                        pageTitle = pageTitle,
                        firebaseAnalytics = firebaseAnalytics,
                        screenName = screenName,
                        sectionTitle = sectionTitle,
                        sectionIndex = sectionIndex,
                        tagName = item.tagName
                    )
                }

                1 -> {
                    if (binding.llProductContainer2.childCount>0) {
                        binding.llProductContainer2.removeAllViews()
                    }
                    bindProductRow(
                        data = productRow,
                          groupIndex = position,
                        container = binding.llProductContainer2,
                        columnIndex = rowIndex,
                        listKey = listKey,
                        pageTitle = pageTitle,
                        firebaseAnalytics = firebaseAnalytics,
                        screenName = screenName,
                        sectionTitle = sectionTitle,
                        sectionIndex = sectionIndex,
                        tagName = item.tagName
                    )
                }

            }
        }
    }

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}

    /**
     * A like is sent only when the product has a prdNo. With a null source or prdNo, no Wish is
     * built and nothing reaches the view model.
     */
    private fun onLikeClick1(source: Source?) {
        val wish = source?.prdNo?.let { Wish(it) }
        wish?.let { viewModel.putWishesResponse(it) }
    }

    private fun onLikeClick2(source: Source?) {
        val wish = source?.prdNo?.let { Wish(it) }
        wish?.let { viewModel.putWishesResponse(it) }
    }

    private fun onLikeClick3(source: Source?) {
        val wish = source?.prdNo?.let { Wish(it) }
        wish?.let { viewModel.putWishesResponse(it) }
    }

    /**
     * Only the first slot opens its page through startWebViewWithRef, with a referrer mapped from
     * listKey. Slots 2 and 3 use startWebViewOrIxmeRio without a referrer.
     */
    private fun onProductClick1(listKey: String?,source: Source?,screenName : String?,sectionTitle :String?, position : Int,rankingBase : Int,sectionIndex : Int,
                                firebaseAnalytics: FirebaseAnalytics?,tagName: String?,pageTitle: String?,view :View) {
        // The page type comes from listKey and is passed to startWebViewWithRef with the product's
        // brand code and this holder's categoryId and pageId.
        val link = Utils.getGnbPageType(listKey)
        Utils.startWebViewWithRef(
            context,
            source?.brandCd,
            categoryId,
            sectionTitle,
            dataStoreViewModel,
            link,
            "",
            pageId
        )

        // Navigation has already been started before this block. An analytics failure is caught
        // and reported to CrashReporter, and it does not stop the page from opening.
        try {
            // An empty screen name is sent as null, and a null screen name also stays null.
            val eventName = if (screenName == "") null else screenName
            val pageName = context.getString(R.string.i2)
            // Worked example: categoryId "C1", SingletonData.lastIndex 0 and ranking 10 (position
            // 1 + rankingBase 9) give "C1_tab1_pd10". A null categoryId is concatenated as the
            // text "null".
            val categoryIndex = SingletonData.lastIndex +1
            val ranking = position + rankingBase
            val parseValue = "" + categoryId + "_tab" + categoryIndex + "_pd" + ranking
            // The zero-based section index is logged one-based.
            val columnIndex = sectionIndex +1
            var productId = ""
            try {
                // When source or prdNo is null, the nullable toString gives the text "null" rather
                // than an empty id.
                productId = source?.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val productName = source?.prdNm
            // Sends the event with the product's id, name and ranking, plus the application's
            // linkKey and environment.
            Utils.sendGA4LocalDBProductCategoryTagging(
                firebaseAnalytics,
                eventName,
                pageName,
                parseValue,
                columnIndex,
                ranking,
                tagName,
                productId,
                productName,
                context.getString(R.string.w1),
                pageTitle,
                context,
                dataStoreViewModel,
                viewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        }catch (e:Exception){
            // The message suffix _1 marks which card slot failed.
            CrashReporter.reportException(
                e,
                "DisplayVpHolderGs078_1 FirebaseAnalytics Exception",
                e
            )
        }
    }

    /**
     * This is the same event logging as slot 1, but the page is opened through
     * startWebViewOrIxmeRio with no listKey-based referrer.
     */
    private fun onProductClick2(source: Source?,screenName : String?,sectionTitle :String?, position : Int,rankingBase : Int,sectionIndex : Int,
                                firebaseAnalytics: FirebaseAnalytics?,tagName: String?,pageTitle: String?,view :View){
        // Opens the product page from the brand code, categoryId, sectionTitle and pageId, with no
        // page type taken from listKey.
        Utils.startWebViewOrIxmeRio(
            context,
            source?.brandCd,
            categoryId,
            sectionTitle,
            dataStoreViewModel,
            pageId
        )
        // The ranking, parseValue and column index are built exactly as in onProductClick1, so the
        // values logged for slot 2 match its displayed ranking.
        try {
            val eventName = if (screenName == "") null else screenName
            val pageName = context.getString(R.string.i2)
            val categoryIndex = SingletonData.lastIndex +1
            val ranking = position + rankingBase
            val parseValue = "" + categoryId + "_tab" + categoryIndex + "_pd" + ranking
            val columnIndex = sectionIndex +1
            var productId = ""
            try {
                productId = source?.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val productName = source?.prdNm
            Utils.sendGA4LocalDBProductCategoryTagging(
                firebaseAnalytics,
                eventName,
                pageName,
                parseValue,
                columnIndex,
                ranking,
                tagName,
                productId,
                productName,
                context.getString(R.string.w1),
                pageTitle,
                context,
                dataStoreViewModel,
                viewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        }catch (e:Exception){
            // The message suffix _2 marks which card slot failed.
            CrashReporter.reportException(
                e,
                "DisplayVpHolderGs078_2 FirebaseAnalytics Exception",
                e
            )
        }
    }

    /**
     * Handles taps on slot 3 with the same navigation and event building as onProductClick2. Only
     * the crash report message differs.
     */
    private fun onProductClick3(source: Source?,screenName : String?,sectionTitle :String?, position : Int,rankingBase : Int,sectionIndex : Int,
                                firebaseAnalytics: FirebaseAnalytics?,tagName: String?,pageTitle: String?,view :View){
        Utils.startWebViewOrIxmeRio(
            context,
            source?.brandCd,
            categoryId,
            sectionTitle,
            dataStoreViewModel,
            pageId
        )
        // Any exception while building or sending the event is caught here, so it does not undo
        // the navigation started above.
        try {
            val eventName = if (screenName == "") null else screenName
            val pageName = context.getString(R.string.i2)
            val categoryIndex = SingletonData.lastIndex +1
            val ranking = position + rankingBase
            val parseValue = "" + categoryId + "_tab" + categoryIndex + "_pd" + ranking
            val columnIndex = sectionIndex +1
            var productId = ""
            try {
                productId = source?.prdNo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val productName = source?.prdNm
            Utils.sendGA4LocalDBProductCategoryTagging(
                firebaseAnalytics,
                eventName,
                pageName,
                parseValue,
                columnIndex,
                ranking,
                tagName,
                productId,
                productName,
                context.getString(R.string.w1),
                pageTitle,
                context,
                dataStoreViewModel,
                viewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        }catch (e:Exception){
            // The message suffix _3 marks which card slot failed.
            CrashReporter.reportException(
                e,
                "DisplayVpHolderGs078_3 FirebaseAnalytics Exception",
                e
            )
        }
    }
}
