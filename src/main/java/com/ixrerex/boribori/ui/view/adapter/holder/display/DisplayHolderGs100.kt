/*
 * Binds a display corner that shows a header image with title and description text, plus up to two
 * product cards, and wires taps on them to open a web view and send GA4 tagging. bindItem takes
 * the first content of the corner's first group. It hands the detail entry whose contsTypCd is
 * "15" to bindHeaderItem and each product of the entry whose contsTypCd is "07" to bindProduct.
 * Both helpers read the context field that bindItem stores, inside their click listeners, so a
 * bind must happen before any tap. Every tap starts navigation first and then tags inside a try
 * block, so a tagging failure goes to CrashReporter after the web view has already been requested.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs038Binding
import com.ixrerex.boribori.databinding.ProductVerticalListProductBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs100(private val binding: ItemHolderGs038Binding, private val viewModel: MainViewModel, private val dataStoreViewModel: DataStoreViewModel?, private val pageName: String?) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Set on every bindItem call and read later by the click listeners; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, position: Int, total: Int, categoryCode: String?, label: String?, analytics: FirebaseAnalytics?) {
        this.context = context
        val grooupList = CornerItemGetter.getCornerItem(item, 0)
        // Indexing [0] throws if the first group has no content, so the corner data must carry at
        // least one content entry.
        val data = grooupList.cornerContentList[0]
        val detailList = data.detailList

        val title = item.cornerList.cornerTitle
        val subtitle = item.cornerList.dispCornerDesc
        val code = item.cornerList.dispCornerCd
        val sectionName = item.cornerList.cornerDesc
        Utils.bindHeaderTitle(context, title, binding.incHeader, sectionName, false, pageName)

        // first throws NoSuchElementException when no entry has contsTypCd "07"; a matching entry
        // whose planProductList is null gives an empty list, which leaves both product cards
        // invisible below.
        val planProductList = detailList.first {it.contsTypCd == "07"}.planProductList
            ?: ArrayList()
        // Also throws when no entry has contsTypCd "15", so the corner needs both kinds of entry
        // to bind at all.
        val header = detailList.first { it.contsTypCd == "15" }
        header.let {
            bindHeaderItem(item = it, categoryCode = categoryCode, label = label, analytics = analytics, categoryName = title, page = subtitle, eventName = code, position = position)
            // INVISIBLE keeps each card's space in the layout: with one product, card 1 shows and
            // card 2 stays blank but sized; with none, both are blank.
            binding.incProduct1.root.visibility = if (planProductList.size > 0) View.VISIBLE else View.INVISIBLE
            binding.incProduct2.root.visibility = if (planProductList.size > 1) View.VISIBLE else View.INVISIBLE
            // Only indexes 0 and 1 have a card, so a list of three products binds the first two
            // and ignores the third.
            planProductList.forEachIndexed { index, product ->
                when (index) {
                    0 -> bindProduct(binding.incProduct1,product,0, categoryCode=categoryCode, label=label, analytics = analytics, categoryName = title, page = subtitle, eventName = code, position = position)
                    1 -> bindProduct(binding.incProduct2,product,1, categoryCode=categoryCode, label=label, analytics = analytics, categoryName = title, page = subtitle, eventName = code, position = position)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeaderItem(item: DetailList, categoryCode: String?, label: String?, analytics: FirebaseAnalytics?, categoryName: String?, page: String?, eventName: String?, position: Int) {
        binding.tvTextTitle.text = Utils.removeBrTags(item.textCont)
        binding.tvTextTitle.maxLines = 1
        binding.tvDesc.text = Utils.removeBrTags(item.textCont2)
        binding.tvDesc.maxLines = 1
        binding.ivImage.loadImage(item.imageUrlApp)
        binding.ivImage.setOnSingleClickListener {
            // The converted page type shadows the categoryCode parameter inside the listener, and
            // that converted value is what reaches startWebViewWithRef.
            val categoryCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(context, item.connUrl, eventName, page, dataStoreViewModel, categoryCode, "", pageName)

            try {
                // An empty category name is sent as null; null and every other value pass through
                // unchanged.
                val categoryName = if("" == categoryName) null else categoryName
                val contentTitle = context.getString(AppResources.string.content_title)
                // eventName is the corner code, so a null code becomes the text "null_bn_1"
                // through string templating.
                val itemName = "${eventName}_bn_1"
                // The adapter position is zero-based and the tagging index one-based: position 0
                // is sent as 1.
                val index = position + 1
                // A plan number of "0" is sent as no promotion id, and an empty display
                // description as no promotion name.
                val promotionId = if("0" == item.planNo) null else item.planNo
                val promotionName = if("" == item.dispDesc) null else item.dispDesc
                val contentType = context.getString(AppResources.string.content_type)
                Utils.sendGA4LocalDBBrandTagging(
                    analytics,
                    categoryName,
                    contentTitle,
                    itemName,
                    index,
                    1,
                    promotionId,
                    promotionName,
                    contentType,
                    label,
                    context,
                    dataStoreViewModel,
                    viewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )}
            catch(e:Exception)
            {
                CrashReporter.reportException(e,"DisplayHolderGs100_1 FirebaseAnalytics Exception", e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProduct(
        binding: ProductVerticalListProductBinding,
        product: PlanProductList,
        column: Int,
        categoryCode: String?,
        label: String?,
        analytics: FirebaseAnalytics?,
        categoryName: String?,
        page: String?,
        eventName: String?,
        position: Int
    ) {
        binding.tvBrandName.text = product.brandNm
        binding.tvProductName.text = product.prdNm
        binding.tvPrice.text = Utils.appendTilde(Utils.formatWon(product.selPrc, false), product.prdTypCd)

        val discountRate = Utils.parseIntSafe(product.dscRt)
        // A rate of 0 hides the percent badge with GONE so it takes no space; any other rate, such
        // as 15, is shown through TextPrefixBinder with the "%" text.
        if(discountRate == 0)
            binding.tvPercent.visibility = View.GONE
        else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(discountRate, "%", binding.tvPercent)
        }

        binding.ivProduct.loadImage(product.basicExtUrl)
        // Each tap builds a Wish from the product number and passes it to the view model.
        binding.ivLike.setOnClickListener {
            val wish = Wish(product.prdNo)
            viewModel.putWishesResponse(wish)
        }

        binding.clProduct.setOnSingleClickListener {
            val categoryCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(context, product.prdDtlUrl, eventName, page, dataStoreViewModel, categoryCode, "", pageName)

            try {
                val categoryName = if("" == categoryName) null else categoryName
                val contentTitle = context.getString(AppResources.string.content_title)
                // column is 0 or 1 from bindItem, so the item name ends in _product_1 or
                // _product_2, and the same one-based slot is sent as the column argument below.
                val itemName = "${eventName}_product_${column+1}"
                val index = position + 1
                // Stays empty if converting the product number throws, so the tagging call still
                // goes out with an empty id.
                var productNoString = ""
                try{
                    productNoString = product.prdNo.toString()
                }catch(e: Exception){
                    e.printStackTrace()
                }
                val productName = product.prdNm
                val contentType = context.getString(AppResources.string.content_type)
                Utils.sendGA4LocalDBProductTagging(
                    analytics,
                    categoryName,
                    contentTitle,
                    itemName,
                    index,
                    column+1,
                    productNoString,
                    productName,
                    contentType,
                    label,
                    context,
                    dataStoreViewModel,
                    viewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )}
            catch(e:Exception)
            {
                CrashReporter.reportException(e,"DisplayHolderGs100_2 FirebaseAnalytics Exception", e)
            }

        }
    }

    /**
     * Empty: this holder keeps no highlight state.
     */
    override fun setHighlighted(highlight: Boolean) {
    }
}
