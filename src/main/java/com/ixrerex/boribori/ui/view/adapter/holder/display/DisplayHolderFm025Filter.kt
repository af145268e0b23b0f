/*
 * Binds a filter row over a best-selling list. The filter code picks one brand info list from the
 * application instance, and SingletonData supplies a category index, a subcategory index and a
 * sort label. These resolve a category code. If the brand list is not empty, the row shows the
 * product count and sort label and wires a single-click listener that sends the current selection
 * to sortClickListener; otherwise the row is hidden. All state lives in fields that each bind
 * overwrites, so a tap reads the values from the latest bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestSellingBrandInfoList
import com.ixrerex.boribori.data.model.BestSellingFilterModel
import com.ixrerex.boribori.databinding.ItemHolderFm025FilterBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener

/**
 * sortClickListener gets one onSortSelected call per tap on the sort text, with the values from
 * the latest bind.
 */
class DisplayHolderFm025Filter(
    private val binding: ItemHolderFm025FilterBinding,
    private val sortClickListener: OnFm025FilterSortClickListener
) : BaseViewHolder<BestSellingFilterModel>(binding) {

    private var context: Context? = null
    private var brandInfoList: ArrayList<BestSellingBrandInfoList>? = null
    /**
     * Indexes both the group category list and the brand info list, so the two lists are expected
     * to line up entry by entry.
     */
    private var categoryIndex = 0
    private var subCategoryIndex = 0
    private var sortOptions: ArrayList<String> = ArrayList()
    private var selectedSort = ""
    private var selectedCategory = ""
    private var filterCode: String? = ""
    private var priceRanges: ArrayList<String> = ArrayList()
    private var selectedPriceRange = ""
    /**
     * -1 means no price range is picked; only the "28679" branch replaces it.
     */
    private var selectedPriceIndex = -1

    /**
     * Highlighting has no effect on this row.
     */
    override fun setHighlighted(highlighted: Boolean) {}

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        list: List<BestSellingFilterModel>,
        data: BestSellingFilterModel,
        position: Int,
        virtualPosition: Int,
        filter: String?,
        items: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        filterCode = filter
        priceRanges = arrayListOf("전체", "~3만원", "3~5만원", "5~10만원", "10만원~")
        // Both lists are rebuilt on every bind; sortOptions is handed unchanged to the listener on
        // each tap.
        sortOptions = arrayListOf("추천순", "낮은 가격순", "높은 가격순", "할인율순", "리뷰 많은순", "최신순")
        selectedPriceIndex = -1
        selectedPriceRange = ""

        // May be null; every lookup below uses safe calls, so a null list turns selectedCategory
        // into the literal text "null" through toString.
        val categories = BoriApplication.getInstance().getGroupCategoryList2()

        // A null or unknown filter code falls to the else branch and uses the default brand list.
        when (filter) {
            "28680" -> {
                brandInfoList = BoriApplication.getInstance().bestSellingBrandsAlt
                categoryIndex = SingletonData.groupCount
                subCategoryIndex = SingletonData.rows
                selectedSort = SingletonData.popularLabel
            }

            "28679" -> {
                brandInfoList = BoriApplication.getInstance().bestSellingBrandsThird
                categoryIndex = SingletonData.itemCount
                subCategoryIndex = SingletonData.columns
                selectedSort = SingletonData.priceLabel
                selectedPriceIndex = SingletonData.maxCount
                // Indexes priceRanges with the stored index, so it must lie in 0..4; the -1
                // default is never used here because this branch always overwrites it, and other
                // filters are reset to it and an empty range on every bind.
                selectedPriceRange = priceRanges[selectedPriceIndex]
            }

            "28708" -> {
                brandInfoList = BoriApplication.getInstance().bestSellingBrandsSecond
                categoryIndex = SingletonData.listCount
                subCategoryIndex = SingletonData.totalCount
                selectedSort = SingletonData.recommendLabel
            }

            else -> {
                brandInfoList = BoriApplication.getInstance().bestSellingBrands
                categoryIndex = SingletonData.gridSize
                subCategoryIndex = SingletonData.spanCount
                selectedSort = SingletonData.rankLabel
            }
        }

        // The subcategory code is used only when subCategoryIndex is nonzero and categoryIndex is
        // 1. For example, indexes 1 and 2 give groupSubCode of the third subcategory of the second
        // group, while indexes 3 and 2 fall back to the group code of the fourth group.
        selectedCategory = if (subCategoryIndex == 0) {
            categories?.get(categoryIndex)?.groupCode.toString()
        } else {
            if (categoryIndex == 1) {
                categories?.get(categoryIndex)?.groupSubCategoryList?.get(subCategoryIndex)?.groupSubCode.toString()
            } else {
                categories?.get(categoryIndex)?.groupCode.toString()
            }
        }

        // A null brand list also passes this check, because the safe call yields null rather than
        // true; the row then shows without a count.
        if (brandInfoList?.isEmpty() != true) {
            val totalCount = brandInfoList?.get(categoryIndex)?.totalCount
            if (totalCount != null) {
                // When totalCount is null the text is left alone, so a recycled view keeps the
                // count from an earlier bind.
                binding.tvProductCount.text = Utils.formatWon(totalCount, false) + " 개"
            }

            // Shows the same SingletonData label that the first branch stored in selectedSort.
            when (filter) {
                "28680" -> {
                    binding.tvSort.text = SingletonData.popularLabel
                }

                "28679" -> {
                    binding.tvSort.text = SingletonData.priceLabel
                }

                "28708" -> {
                    binding.tvSort.text = SingletonData.recommendLabel
                }

                else -> {
                    binding.tvSort.text = SingletonData.rankLabel
                }
            }

            // Each bind replaces the previous listener. A tap does not change the sort; it re-sets
            // the stored label and forwards it to the listener with the current category and price
            // range.
            binding.tvSort.setOnSingleClickListener {
                when (filter) {
                    "28680" -> {
                        binding.tvSort.text = SingletonData.popularLabel
                        sortClickListener.onSortSelected(
                            selectedCategory,
                            sortOptions,
                            SingletonData.popularLabel,
                            selectedPriceRange
                        )
                        // Assigned after the callback, with the same label the branch already
                        // held.
                        selectedSort = SingletonData.popularLabel
                    }

                    "28679" -> {
                        binding.tvSort.text = SingletonData.priceLabel
                        sortClickListener.onSortSelected(
                            selectedCategory,
                            sortOptions,
                            SingletonData.priceLabel,
                            selectedPriceRange
                        )
                        selectedSort = SingletonData.priceLabel
                    }

                    "28708" -> {
                        binding.tvSort.text = SingletonData.recommendLabel
                        sortClickListener.onSortSelected(
                            selectedCategory,
                            sortOptions,
                            SingletonData.recommendLabel,
                            selectedPriceRange
                        )
                        selectedSort = SingletonData.recommendLabel
                    }

                    else -> {
                        binding.tvSort.text = SingletonData.rankLabel
                        sortClickListener.onSortSelected(
                            selectedCategory,
                            sortOptions,
                            SingletonData.rankLabel,
                            selectedPriceRange
                        )
                        selectedSort = SingletonData.rankLabel
                    }
                }
            }
            binding.llFm025Filter.visibility = View.VISIBLE
        } else {
            // Reached only when the brand list exists and is empty.
            binding.llFm025Filter.visibility = View.GONE
        }
    }

    /**
     * The range argument is the empty string unless the filter code is "28679".
     */
    interface OnFm025FilterSortClickListener {
        fun onSortSelected(category: String, labels: ArrayList<String>, item: String, range: String)
    }
}
