/*
 * Shows popular search keywords as numbered rows, and each row is a dropdown that expands to that
 * keyword's products. bindItem reads the app-wide popular list. While that list is null, the
 * section is hidden and a fetch is requested, and an empty list hides the section too. On the
 * first bind with data, addRankingView inflates one row per keyword and addProductView fills each
 * row with product cards. On later binds the rows are kept, and only their open or closed state is
 * reapplied from the entry in SingletonData.dropdownItems that is keyed by the search keyword and
 * holds the open row indexes, and updateDropdown turns that state into the arrow selection and the
 * container visibility.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.DropdownOpenItem
import com.ixrerex.boribori.data.model.PopularKeywordProductList
import com.ixrerex.boribori.data.model.PopularKeywordProductListModel
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.databinding.ItemHolderGs053Binding
import com.ixrerex.boribori.databinding.ProductGs053Binding
import com.ixrerex.boribori.databinding.ProductGs053ItemBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs053(
    private var binding: ItemHolderGs053Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val tag: String?,
) : BaseViewHolder<PopularKeywordProductListModel>(binding) {

    private lateinit var context: Context
    /**
     * Holds the row bindings in the order they were added, so a position here equals the row index
     * stored in the dropdown state. The list only grows, and rows are added only while the
     * container has no children.
     */
    private var rankingBindings = mutableListOf<ProductGs053Binding>()

    override fun bindItem(
        context: Context,
        items: List<PopularKeywordProductListModel>,
        item: PopularKeywordProductListModel,
        rank: Int,
        positionInList: Int,
        keyword: String?,
        pageName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context
        val popularList = BoriApplication.instance.popularKeywordProducts

        // Null means no list is held yet, so the section is hidden and a fetch is requested before
        // returning.
        if (popularList == null) {
            binding.llGs053.visibility = View.GONE
            mainViewModel.fetchPopularKeywordProductsResponse("0,10", "3", "5", "12")
            return
        }

        if (popularList.isEmpty()) {
            binding.llGs053.visibility = View.GONE
            return
        }

        binding.llGs053.visibility = View.VISIBLE
        Utils.bindHeaderTitle(
            context,
            item.title,
            binding.incHeader,
            item.moreUrl,
            false,
            tag
        )

        // Check if we already have child views
        if (binding.llRankingContainer.childCount <= 0) {
            // No child views → update SingletonData and add new rows

            // Add each ranking row
            popularList.forEachIndexed { index, keywordGroup ->
                addRankingView(
                    keywordGroup,
                    popularList.size,
                    keyword,
                    pageName,
                    analytics,
                    title = item.title,
                    cornerName = item.cornerName,
                    cornerDesc = item.cornerDesc,
                    listKeyword = keywordGroup.keyword,
                    rank = rank,
                    index = index,
                )
            }
        } else {
            // Dropdown state is shared app-wide in SingletonData, keyed by the search keyword; a
            // null keyword is keyed as an empty string.
            val alreadyExists = SingletonData.dropdownItems.any { it.key == (keyword ?: "") }
            // Child views exist → only update the toggle state
            if (SingletonData.dropdownItems.isEmpty() || !alreadyExists) {
                // The default entry opens rows 0 to 4, so the first five rows start expanded.
                SingletonData.dropdownItems.add(
                        DropdownOpenItem(
                            mutableListOf(0, 1, 2, 3, 4),
                            keyword ?: ""
                        )
                    )
            }

            // With a null keyword the entry uses "" as its key, so this lookup uses the same
            // key.
            val dropdownItem = SingletonData.dropdownItems.first { it.key == (keyword ?: "") }

            // Reapplies the saved state to the existing rows. For example, the row at index 2
            // expands if 2 is still in selectedIndexes and collapses otherwise.
            rankingBindings.forEachIndexed { rankIndex, ProductGs053Binding ->
                updateDropdown(
                    dropdownItem.selectedIndexes.contains(rankIndex),
                    ProductGs053Binding
                )
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun addRankingView(
        keywordGroup: PopularKeywordProductList,
        size: Int,
        keyword: String?,
        pageName: String?,
        analytics: FirebaseAnalytics?,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        listKeyword: String?,
        rank: Int,
        index: Int,
    ) {
        // The row is inflated without a parent. Its root is attached to llRankingContainer below.
        val rankingBinding = ProductGs053Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        val productList = keywordGroup.productList

        // The row label is the 1-based rank followed by the keyword. For example, index 0 with
        // keyword "coat" gives "1 coat".
        rankingBinding.tvSearchWord.text = "${index + 1} ${keywordGroup.keyword}"

        // The row's params depend on the total row count and on this row's index.
        rankingBinding.clRankingInfo.layoutParams = Utils.createConstraintParams(
            context,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            size,
            index,
            0f,
            20f
        )

        // Kept so that later binds can reapply the dropdown state without inflating the rows
        // again.
        rankingBindings.add(rankingBinding)
        binding.llRankingContainer.addView(rankingBinding.root)

        // A keyword with a null or empty product list still gets a row, but its container stays
        // empty.
        if (!productList.isNullOrEmpty()) {
            Log.e("devuser", "DisplayHolderGs053 addRankingView")

            // 해당 키워드의 각 상품 정보를 바인딩
            productList.forEachIndexed { periodIndex, product ->
                // 상품 뷰 추가
                product.let {
                    addProductView(
                        rankingBinding = rankingBinding,
                        source = it,
                        size = productList.size,
                        keyword = keyword,
                        pageName = pageName,
                        analytics = analytics,
                        title = title,
                        cornerName = cornerName,
                        cornerDesc = cornerDesc,
                        listKeyword = listKeyword,
                        rank = rank,
                        index = periodIndex
                    )
                }
            }
        }


        // Uses the same keyed lookup as bindItem. The first row added for a keyword creates the
        // state entry, and later rows reuse it.
        val alreadyExists = SingletonData.dropdownItems.any { it.key == (keyword ?: "") }


        if (SingletonData.dropdownItems.isEmpty() || !alreadyExists) {
            SingletonData.dropdownItems.add(
                DropdownOpenItem(
                    mutableListOf(0, 1, 2, 3, 4),
                    keyword ?: ""
                )
            )
        }

        // The click listener below captures this entry, so each toggle changes the shared entry
        // directly and the change outlives rebinds.
        val dropdownItem = SingletonData.dropdownItems.first { it.key == (keyword ?: "") }

        updateDropdown(
            dropdownItem.selectedIndexes.contains(index),
            rankingBinding
        )

        // Flips both the saved index and the visible state. A collapsed row 6 gets 6 added and
        // expands, and a second click removes 6 and collapses the row.
        rankingBinding.clRankingInfo.setOnClickListener {
            dropdownItem.selectedIndexes.let {
                if (it.contains(index)) {
                    // Removes the entry whose value equals index by first finding its position in
                    // the list.
                    it.removeAt(it.indexOf(index))
                } else {
                    it.add(index)
                }
            }
            // The new state comes from the arrow's current selection, which updateDropdown keeps
            // equal to the container's visibility.
            updateDropdown(!rankingBinding.ivDropdown.isSelected, rankingBinding)
        }
    }

    @SuppressLint("SetTextI18n")
    fun addProductView(
        rankingBinding: ProductGs053Binding,
        source: Source?,
        size: Int,
        keyword: String?,
        pageName: String?,
        analytics: FirebaseAnalytics?,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        listKeyword: String?,
        rank: Int,
        index: Int,
    ) {
        val productBinding = ProductGs053ItemBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // 이미지와 텍스트 설정
        source?.appPrdImgUrl?.let { productBinding.ivProduct.loadImage(it) }
        source?.let { productBinding.tvBrandName.text = it.brandNm }
        productBinding.tvProductName.text = source?.prdNm


        // 가격과 할인율 설정
        val formattedNormPrice = Utils.formatWonLong(source?.selPrc ?: 0L, false)
        // prdTypCd is passed to appendTilde as the suffix. A missing value is passed as an empty
        // string.
        val suffix = source?.prdTypCd ?: ""
        productBinding.tvPrice.text = Utils.appendTilde(formattedNormPrice, suffix)

        val dscRt = Utils.parseIntSafe(source?.totRateApp)
        // The badge shows only when the raw rate is not the text "0" and its parsed value is
        // nonzero.
        if (source?.totRateApp != "0" && dscRt != 0) {
            TextPrefixBinder.bindPrefixedText(dscRt, "%", productBinding.tvPercent)
            productBinding.tvPercent.visibility = View.VISIBLE
        } else {
            productBinding.tvPercent.visibility = View.GONE
        }

        // The card's params use the product count, this card's index and fixed float spacing
        // values.
        productBinding.clProduct.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            size,
            index,
            20f,
            6f
        )

        productBinding.clProduct.setOnSingleClickListener {
            // The keyword passed to bindItem decides the page type that is sent along when the web
            // view starts.
            val categoryCode = Utils.getGnbPageType(keyword)

            Utils.startWebViewWithRef(
                context,
                source?.appPrdDtlUrl,
                cornerDesc,
                cornerName,
                dataStoreViewModel,
                categoryCode,
                "",
                tag,
            )


            try {
                // Defaults to empty, so the tagging call still runs if reading the product number
                // throws.
                var productNo = ""
                try {
                    productNo = source?.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Positions are sent 1-based. The first product of the corner at rank 0 is
                // reported as rank 1, index 1.
                Utils.sendGA4LocalDBProductCategoryTagging(
                    analytics,
                    title?.takeIf { it.isNotEmpty() },
                    context.getString(R.string.gs053_module_name),
                    cornerDesc,
                    rank + 1,
                    index + 1,
                    listKeyword,
                    productNo,
                    source?.prdNm,
                    context.getString(R.string.product_click_zone),
                    pageName,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment,
                )
            } catch (e: Exception) {
                // Any analytics failure is reported and swallowed. The web view has already been
                // started by this point.
                CrashReporter.reportException( e, "DisplayHolderGs053 FirebaseAnalytics Exception",e)
            }
        }

        // Cards are appended in list order, so periodIndex matches the card's position in the row.
        rankingBinding.llProductContainer.addView(productBinding.root)

    }

    /**
     * Maps an open state to the views. The arrow and the container are set together so that they
     * stay in step.
     */
    fun updateDropdown(isExpand: Boolean, rankingBinding: ProductGs053Binding) {

        // 드롭다운 상태 업데이트
        rankingBinding.ivDropdown.isSelected = isExpand

        // 확장 상태에 따라 뷰 표시/숨김
        rankingBinding.llProductContainer.visibility =
            if (isExpand) View.VISIBLE else View.GONE
    }

    override fun setHighlighted(highlighted: Boolean) {}
}
