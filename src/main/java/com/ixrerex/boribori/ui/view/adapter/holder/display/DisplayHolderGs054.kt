/*
 * Shows a list of brands, each with a collapsible row of product thumbnails. If the
 * application-wide brandProductsAlt list is null, bindItem hides the section and asks
 * MainViewModel to fetch products for the item's brand codes. Once that list is non-empty,
 * addBrandView builds one brand view per entry and addProductImages fills each with product
 * thumbnails. Which brands are open is stored per key in SingletonData.dropdownOpenItems, shared
 * across holders and rebinds, and the companion toggleBrandDropdown updates that entry and the
 * views together. Tapping a thumbnail opens a web view and then sends an analytics event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BrandProductList
import com.ixrerex.boribori.data.model.ComingSoonBrandListModel
import com.ixrerex.boribori.data.model.DropdownOpenItem
import com.ixrerex.boribori.databinding.ItemHolderGs054Binding
import com.ixrerex.boribori.databinding.ProductGs054Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs054(
    private val binding: ItemHolderGs054Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val source: String?
) : BaseViewHolder<ComingSoonBrandListModel>(binding) {

    /**
     * One binding per brand view, added in the same order as the brands, so an index here equals
     * that brand's position when bindItem reapplies open state.
     */
    private val productBindings = mutableListOf<ProductGs054Binding>()
    /**
     * Collects every product thumbnail added, across all brands of this holder.
     */
    private val imageViews = mutableListOf<ImageView>()
    /**
     * Assigned at the start of bindItem; addBrandView and addProductImages read it, so they must
     * run after bindItem has set it.
     */
    private lateinit var context: Context
    var selectedPosition = 0


    /**
     * Picks one of three paths from brandProductsAlt: null fetches, empty hides, and non-empty
     * either builds the brand views or refreshes their open state.
     */
    override fun bindItem(
        context: Context,
        items: List<ComingSoonBrandListModel>,
        item: ComingSoonBrandListModel,
        cornerPosition: Int,
        position: Int,
        key: String?,
        title: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        if(BoriApplication.getInstance().brandProductsAlt == null) {
            binding.llGs054.visibility = View.GONE
            // Each code gets a leading comma, so brand codes A and B give ",A,B".
            var brandCdlists = ""
            item.brandInfo?.map {
                brandCdlists += "," + it.brandCd
            }
            // Paging and sort values are fixed for this request: limit 10, sort 0, offset 1.
            mainViewModel.fetchBrandProductsResponse(
                brandCd = brandCdlists,
                limit = "10",
                productSort = "0",
                offset = "1"
            )
        } else if(BoriApplication.getInstance().brandProductsAlt?.isEmpty() == true){
            // An empty list hides the section without fetching again.
            binding.llGs054.visibility = View.GONE
        } else {
            binding.llGs054.visibility = View.VISIBLE
            val cornerTitle = item.title

            Utils.bindHeaderTitle(
                context, cornerTitle,
                binding.incHeader,
                item.moreUrl,
                false,
                source
            )
            // The container keeps its children across rebinds, so brand views are built only on
            // the first bind, and later binds go to the else branch.
            if(binding.llBrandContainer.childCount <= 0) {
                BoriApplication.getInstance().brandProductsAlt?.forEachIndexed { index, brand ->
                    addBrandView(brand, BoriApplication.getInstance().brandProductsAlt!!.size, index, key, title, firebaseAnalytics, item.title, item.cornerName,item.cornerDesc, cornerPosition)
                }
            } else {
                // A null key is compared as the empty string here and in every later key lookup.
                val allKeysPresent = SingletonData.dropdownOpenItems.any {
                    it.key == (key ?: "")
                }
                if (SingletonData.dropdownOpenItems.isEmpty() || !allKeysPresent) {
                    // A key seen for the first time opens the first five brands, indexes 0 through
                    // 4. A brand at index 5 or later starts collapsed.
                    val selectedIndexes = mutableListOf(0, 1, 2, 3, 4)
                    SingletonData.dropdownOpenItems.add(DropdownOpenItem(selectedIndexes, key ?: ""))
                }

                // An entry for this key always exists here, since one is added above when missing.
                val dropdownItem = SingletonData.dropdownOpenItems.first { it.key == (key ?: "") }

                // The lambda's binding shadows the holder's binding. Brand 2 is opened only if
                // index 2 is in selectedIndexes.
                productBindings.forEachIndexed { index, binding ->
                    updateDropdownState(dropdownItem.selectedIndexes.contains(index), binding)
                }
            }
        }
    }

    /**
     * The icon's selected flag mirrors the open state, so toggleBrandDropdown can read it back as
     * the current state.
     */
    fun updateDropdownState(isOpen: Boolean, binding: ProductGs054Binding) {
        binding.ivDropdown.isSelected = isOpen
        if (isOpen) {
            binding.llImageContainer.visibility = View.VISIBLE
        } else {
            binding.llImageContainer.visibility = View.GONE
        }
    }

    /**
     * Builds one brand row with its header, description and product images, appends it to
     * llBrandContainer and productBindings, and sets its initial open state from the dropdown
     * entry for the key.
     */
    @SuppressLint("SuspiciousIndentation")
    fun addBrandView(
        brand: BrandProductList,
        brandSize: Int,
        position: Int,
        key: String?,
        title: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title1: String?,
        headerTitle: String?,
        cornerDesc: String?,
        cornerPosition: Int
    ) {

        // The view is inflated without a parent, which is why layout params are assigned to
        // clBrandInfo further down.
        val productBinding = ProductGs054Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // A brand with no image keeps the view's default image.
        brand.brandImage?.let { file ->
            productBinding.ivBrandImage.loadImage(file)
        }
        productBinding.tvBrandName.text = brand.mainNmKr

        // A null or empty description hides the text view, so no blank line shows.
        if (brand.brandDesc.isNullOrEmpty()) {
            productBinding.tvContent.visibility = View.GONE
        } else {
            productBinding.tvContent.visibility = View.VISIBLE
            productBinding.tvContent.text = brand.brandDesc
        }

        // Repeats the entry check from bindItem, because this method runs on the first bind before
        // bindItem reaches that check.
        val allKeysPresent = SingletonData.dropdownOpenItems.any {
            it.key == (key ?: "")
        }
        if (SingletonData.dropdownOpenItems.isEmpty() || !allKeysPresent) {
            val selectedIndexes = mutableListOf(0, 1, 2, 3, 4)
            SingletonData.dropdownOpenItems.add(DropdownOpenItem(selectedIndexes, key ?: ""))
        }

        // This works like first { it.key == (key ?: "") }. It builds the view for the first
        // matching entry and returns. The throw below runs only when no entry matches.
        SingletonData.dropdownOpenItems.forEach { item ->
            if (item.key == (key ?: "")) {
                // Set initial dropdown state
                updateDropdownState(item.selectedIndexes.contains(position), productBinding)


                // Setup click listener
                productBinding.clBrandInfo.setOnClickListener {
                    // The same binding is passed twice, so the toggle reads the icon state from
                    // the view it updates. The captured item is the shared entry, so a toggle also
                    // changes SingletonData for later binds.
                    toggleBrandDropdown(
                        item,
                        position,
                        this,
                        productBinding,
                        productBinding,
                        it
                    )
                }

                // The params are computed from the brand count and this brand's index.
                productBinding.clBrandInfo.layoutParams = Utils.createConstraintParams(
                    context,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    brandSize,
                    position,
                    0f,
                    20f
                )

                // Added before the root view, keeping productBindings in the same order as the
                // container's children.
                productBindings.add(productBinding)
                binding.llBrandContainer.addView(productBinding.root)

                val list = brand.productList

                // A brand with a null or empty product list gets only its header and an empty
                // image container.
                if (!list.isNullOrEmpty()) {
                    // Add product views
                    list.forEachIndexed { index, product ->
                        addProductImages(
                            productBinding,
                            product,
                            list.size,
                            index,
                            key,
                            title,
                            firebaseAnalytics,
                            title1,
                            headerTitle,
                            cornerDesc,
                            cornerPosition
                        )
                    }
                }

                // The return ends the loop at the first entry whose key matches.
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Builds one thumbnail cell as a RelativeLayout holding the product image and a dim overlay of
     * the same size. The cell is appended to this brand's image container, and its click opens the
     * product page.
     */
    fun addProductImages(
        binding: ProductGs054Binding,
        product: BestProductDTO?,
        numberOfViews: Int,
        index: Int,
        key: String?,
        title: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title1: String?,
        headerTitle: String?,
        cornerDesc: String?,
        cornerPosition: Int

    ) {
        // Uses the context saved by bindItem, not the one passed to bindItem's callers.
        val mainContainer = RelativeLayout(context)
        val imageView = ImageView(context)
        product?.appPrdImgUrl?.let {
            imageView.loadImage(it)
        }
        // A 90dp square, with spacing computed from the product count and this product's index.
        imageView.layoutParams = Utils.createSpacedLayoutParams(
            imageView.context,
            Utils.dpToPx(imageView.context,90f),
            Utils.dpToPx(imageView.context, 90f),
            numberOfViews,
            index,
            20f,
            6f
        )
        imageViews.add(imageView)
        mainContainer.addView(imageView)

        // The overlay gets the same params as the image so it covers it exactly. Adding it second
        // makes it draw on top.
        val overlayView = ImageView(context)
        overlayView.layoutParams = Utils.createSpacedLayoutParams(
            overlayView.context,
            Utils.dpToPx(overlayView.context,90f),
            Utils.dpToPx(overlayView.context, 90f),
            numberOfViews,
            index,
            20f,
            6f
        )
        overlayView.setBackgroundColor(
            ContextCompat.getColor(
                overlayView.context,
                R.color.image_dim_overlay
            )
        )

        mainContainer.addView(overlayView) // Add after imageView

        // Navigation runs first and outside the try, so a failure in the tagging below does not
        // stop the page from opening.
        mainContainer.setOnSingleClickListener {
            Utils.startWebViewWithRef(
                context,
                product?.appPrdDtlUrl,
                cornerDesc,
                headerTitle,
                dataStoreViewModel,
                Utils.getGnbPageType(key),
                "",
                source
            )

            try {
                // Prepare tagArea
                val tagArea = title1?.takeIf { it != "" }

                // Prepare other parameters
                val sectionName = context.getString(R.string.tag_section_name)
                // Ranks are 1-based. A cornerPosition of 2 and an index of 0 give sectionRank 3
                // and rowRank 1.
                val sectionRank = cornerPosition + 1
                val rowRank = index + 1
                // With a null product, Kotlin's nullable toString returns the text "null", so the
                // catch branch does not handle that case.
                val prdNo = try {
                    product?.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val prdNm = product?.prdNm
                val buttonName = context.getString(R.string.tag_button_name)
                // tagArea comes from the corner title (title1) and is null when that title is
                // empty. buttonTag comes from the title passed to bindItem.
                val buttonTag = title
                val linkKey = BoriApplication.getInstance().linkKey
                val environment = BoriApplication.getInstance().environment

                // Call the function with the prepared parameters
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    tagArea,
                    sectionName,
                    cornerDesc,
                    sectionRank,
                    rowRank,
                    prdNo,
                    prdNm,
                    buttonName,
                    buttonTag,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    linkKey,
                    environment
                )
            } catch (e: Exception) {
                // Any exception from building or sending the event is reported here instead of
                // being thrown from the click handler.
                CrashReporter.reportException(e, "DisplayHolderGs054 FirebaseAnalytics Exception", e)
            }
        }
        // Each cell goes into the brand's llImageContainer, so hiding that container in
        // updateDropdownState hides all of the brand's products.
        binding.llImageContainer.addView(mainContainer)
    }

    /**
     * Has no effect for this holder.
     */
    override fun setHighlighted(isSelected: Boolean) {

    }

    companion object {

        /**
         * Toggles whether the product images of a brand are shown and records the brand index
         * in the selected indexes of the given [DropdownOpenItem].
         *
         * @param item The [DropdownOpenItem] holding the open brand indexes for the current key.
         * @param position The index of the brand within this holder.
         * @param holder The [DisplayHolderGs054] that updates the UI.
         * @param binding The [ProductGs054Binding] whose dropdown icon state is read.
         * @param productBinding The [ProductGs054Binding] that is updated.
         * @param it The clicked [View].
         */
        fun toggleBrandDropdown(
            item: DropdownOpenItem,
            position: Int,
            holder: DisplayHolderGs054,
            binding: ProductGs054Binding,
            productBinding: ProductGs054Binding,
            view: View
        ) {
            // A position not in the list is added, which opens the brand. A position already
            // listed is removed, which closes it. In both cases the view flips from the icon's
            // current selected flag, which updateDropdownState set from this same list.
            if (item.selectedIndexes.isEmpty() || !item.selectedIndexes.contains(position)) {
                item.selectedIndexes.add(position)
                holder.updateDropdownState(!binding.ivDropdown.isSelected, productBinding)
            } else {
                // Only the first occurrence of the position is removed.
                val pos = item.selectedIndexes.indexOf(position)
                item.selectedIndexes.removeAt(pos)
                holder.updateDropdownState(!binding.ivDropdown.isSelected, productBinding)
            }
        }
    }
    interface OnGs054ClickListener {
        fun onItemClick(position: Int)
    }
}
