/*
 * Renders one block of a navigation menu: a title, an optional "more" link and a grid of
 * sub-category cells built from the item's category list. bindItem works out the icon cell size
 * from the screen width and sets up the header. It then rebuilds the grid through addCategoryGrid
 * and populateGrid. Last, it queues a task on SequenceQueue that records running heights in
 * SingletonData.integerList by position. Icon-type items get a 3-column grid of "15" entries whose
 * taps go to the constructor callback. Other items get a 2-column text grid of "05" entries whose
 * taps open a web page and log analytics.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.category

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.CategoryItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.ItemCategoryBinding
import com.ixrerex.boribori.databinding.ItemCategoryHolderBinding
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SequenceQueue
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import com.ixderex.common.ext.bundleToJson
import com.ixderex.common.ext.toSafe
import com.ixderex.common.ext.visible

class CategoryHolder(
    private val binding: ItemCategoryBinding,
    mainViewModel: MainViewModel?,
    dataStoreViewModel: DataStoreViewModel?,
    bf042ClickEvent: (categoryItem: CategoryItem, position: Int) -> Unit,
) : BaseViewHolder<LnbItem>(binding) {
    val mainViewModel = mainViewModel
    val dataStoreViewModel = dataStoreViewModel
    /**
     * Pixel width of an icon cell's image and title. It is recomputed at the start of every
     * bindItem, before the grid is built, because populateGrid reads it.
     */
    var itemWidth: Int = 0
    /**
     * Kept from bindItem so onSubItemClicked, which runs later from a tap, can still log events.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Invoked only for icon-type grid cells, with the tapped CategoryItem and its index within the
     * filtered list.
     */
    private val clickEvent = bf042ClickEvent

    override fun setHighlighted(highlight: Boolean) {
        // No need to highlight this holder.
    }

    override fun bindItem(
        context: Context,
        items: List<LnbItem>,
        item: LnbItem,
        position: Int,
        tabPosition: Int,
        baseUrl: String?,
        deviceID: String?,
        analytics: FirebaseAnalytics?
    ) {
        val totalPadding = Utils.dpToPx(context, 120f)
        val horizontalPadding = Utils.dpToPx(context, 32f)
        val spacing = Utils.dpToPx(context, 16f)
        val screenWidth = Utils.getScreenWidth(context)
        // If dpToPx yields 360, 96 and 48 px on a 1080 px screen, itemWidth is (1080-360-96-48)/3
        // = 192. Integer division drops any remainder.
        itemWidth = (screenWidth - totalPadding - horizontalPadding - spacing) / 3
        firebaseAnalytics = analytics
        logD("CategoryHolder", "item: $item")
        // Set Title
        binding.tvTitle.text = if (item.isIconType) {
            item.title
        } else {
            // firstOrNull() returns null when no item has type "15";
            // a null list or no match falls back to the corner title.
            item.categoryItem?.firstOrNull { it.getContsTypCdValue() == "15" }?.getTitleValue().toSafe(item.title.toSafe())
        }

        // Set More Text/Icon
        if (item.isIconType) {
            // Icon-type blocks hide the more arrow, icon and text. Other blocks show them and load
            // the item's image into ivIcon.
            setOf(binding.ivMore, binding.ivIcon, binding.tvMore).forEach { it.gone() }
        } else {
            setOf(binding.ivMore, binding.ivIcon, binding.tvMore).forEach { it.visible() }
            binding.ivIcon.loadImage(item.imageUrl.toSafe())
        }

        // Handle Click for More
        if (item.linkUrl.isNullOrEmpty()) {
            binding.clMore.visibility = View.GONE
        } else {
            binding.clMore.visibility = View.VISIBLE
            binding.clMore.setOnSingleClickListener {
                try {
                    val bundle = Bundle().apply {
                        putString("click_location", "Hamburger")
                        // The label and index are 1-based: position 0 with cornerDesc "X" gives
                        // "X_cate_1" and "1".
                        putString("click_label", "${item.cornerDesc}_cate_" + (position + 1))
                        putString("click_index", (position + 1).toString())
                        putString(
                            "partner_id",
                            BoriApplication.getInstance().mnmCode?.takeIf { it.isNotBlank() } ?: "b_hybrid_m"
                        )
                        putString("platform_type", "Mobile_Android")
                    }

                    // For corners whose dispCornerCd contains "BM_BF_042", this return leaves the
                    // whole listener. The event is not logged and startWebActivity below is never
                    // reached, so the tap does nothing.
                    if (item.dispCornerCd?.contains("BM_BF_042") == true) {
                        return@setOnSingleClickListener
                    }
                    logD("sendGA: ${bundle.bundleToJson()} \n item: $item")


                    analytics?.logEvent("click_navigation", bundle)
                } catch (ex: Exception) {
                    // Analytics errors are caught here so the web page below still opens.
                    CrashLogger.logException("CategoryHolder Analytics Exception", ex)
                }
                Utils.startWebActivity(context, item.linkUrl, "", "", BoriApplication.getInstance().environment)
            }
        }
        // Passes the adapter's list size to SequenceQueue on every bind.
        SequenceQueue.setTotalCount(items.size)
        // A recycled holder still holds the grid from its previous item; without clearing, grids
        // would stack.
        binding.glCategory.removeAllViews() // Clear previous views
        addCategoryGrid(context, item, position)
        // Posting defers the height read until the view has been laid out with the new grid, so
        // root.height reflects this bind.
        binding.root.post {
            SequenceQueue.addTask(position) {
                storeItemHeight(position, this)
            }
        }
    }

    /**
     * SingletonData.integerList holds running totals: the entry at position is the previous entry,
     * or 0 at position 0, plus this row's height. Rows of 100 and 150 px give [100, 250]. The
     * total is appended when position equals the list size and overwrites the entry when position
     * is inside the list. When position lies past the end, nothing is stored.
     */
    private fun storeItemHeight(position: Int, recyclerViewHolder: CategoryHolder) {
        logD("SequenceQueue run position: $position")
        val totalHeight = (SingletonData.integerList.getOrNull(position - 1) ?: 0) + (recyclerViewHolder.binding.root.height)
        if (SingletonData.integerList.size == position) {
            SingletonData.integerList.add(totalHeight)
        } else {
            if (SingletonData.integerList.size > position)
                SingletonData.integerList.set(position, totalHeight)
        }
    }

    /** Dynamically add grid items to `glCategory` */
    private fun addCategoryGrid(context: Context, item: LnbItem, tabPosition: Int) {
        // A fresh GridLayout is created on each bind and added into glCategory.
        val gridLayout = GridLayout(context).apply {
            layoutParams = GridLayout.LayoutParams().apply {
                height = GridLayout.LayoutParams.MATCH_PARENT
                width = GridLayout.LayoutParams.MATCH_PARENT
            }
            alignmentMode =
                if (!item.isIconType) GridLayout.ALIGN_MARGINS else GridLayout.ALIGN_BOUNDS
            useDefaultMargins = false
            setPadding(0, 0, 0, 0)
            // Must match the columns value in populateGrid, which places each cell at index %
            // columns.
            columnCount = if (item.isIconType) 3 else 2
            setClipToPadding(false)
        }

        // A null result, which happens when categoryItem is null, adds nothing and leaves
        // glCategory empty.
        populateGrid(
            context,
            item,
            gridLayout,
            tabPosition,
        )?.also {
            binding.glCategory.addView(it)
        }
    }

    /** Populate the grid with items */
    private fun populateGrid(
        context: Context,
        rootItem: LnbItem,
        gridLayout: GridLayout,
        tabPosition: Int,
    ): GridLayout? {
        val isIconTypeValue = rootItem.isIconType

        // Keeps only "15" entries for icon blocks and "05" entries otherwise. An empty match still
        // returns the empty grid; only a null list makes the function return null.
        rootItem.categoryItem?.filter {
            it.getContsTypCdValue() == if (isIconTypeValue) "15" else "05"
        }?.also { items ->
            // Constants
            val spacingDp = 6f
            val columns = if (isIconTypeValue) 3 else 2

            // Inflate the shared layout once per category item
            items.forEachIndexed { index, categoryItem ->
                val inflater = LayoutInflater.from(context)
                // Inflated with attachToRoot false because llCategory is added to the grid by hand
                // below.
                ItemCategoryHolderBinding.inflate(
                    inflater, gridLayout, false
                ).apply {
                    // Reference views
                    val llCategory = llCategory
                    val ivCategoryImage = ivCategoryImage
                    val tvCategoryTitle = tvCategoryTitle

                    // Set title
                    tvCategoryTitle.text = categoryItem.getTitleValue()?.let { Utils.replaceBrWithBs(it) }

                    // Configure margins and gravity dynamically
                    val (topMargin, bottomMargin) = if (isIconTypeValue) {
                        8 to 20
                    } else {
                        // Values are in dp. In a text grid of 4 items, only index 3 gets the 33 dp
                        // bottom margin.
                        13 to if (index == items.size - 1) 33 else 13
                    }
                    (tvCategoryTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                        0, Utils.dpToPx(context, topMargin.toFloat()), 0, Utils.dpToPx(
                            context, bottomMargin.toFloat()
                        )
                    )

                    if (isIconTypeValue) {
                        ivCategoryImage.visibility = View.VISIBLE
                        categoryItem.getImageUrlValue()?.let(ivCategoryImage::loadImage)

                        // Alignment follows the column: index 4 gives 4 % 3 = 1, so CENTER.
                        when (index % 3) {
                            0 -> android.view.Gravity.START
                            1 -> android.view.Gravity.CENTER
                            else -> android.view.Gravity.END
                        }.also {
                            // Set gravity dynamically
                            (ivCategoryImage.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                gravity = it
                                // The image is a square itemWidth on each side, using the value
                                // set at the top of bindItem.
                                height = itemWidth
                                width = itemWidth
                            }
                            (tvCategoryTitle.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                width = itemWidth
                                gravity = it
                            }
                            tvCategoryTitle.apply {
                                setGravity(android.view.Gravity.CENTER)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            }
                        }
                    } else {
                        ivCategoryImage.visibility = View.GONE
                        tvCategoryTitle.apply {
                            setGravity(android.view.Gravity.START)
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        }
                    }

                    // Configure GridLayout parameters
                    val layoutParams = GridLayout.LayoutParams().apply {
                        // Width 0 together with the 1f column weight shares the row width evenly
                        // between columns.
                        width = 0 // Zero width for weight distribution
                        height = GridLayout.LayoutParams.WRAP_CONTENT
                        columnSpec = GridLayout.spec(
                            index % columns, 1f // Distribute evenly
                        )
                        val spacing = Utils.dpToPx(context, spacingDp)
                        // Icon cells get no margins. In the text grid, only the right column gets
                        // a 6 dp start gap from the left column.
                        if (isIconTypeValue) {
                            when (index % 3) {
                                0 -> setMargins(0, 0, 0, 0) // Left-most
                                1 -> setMargins(0, 0, 0, 0) // Center
                                2 -> setMargins(0, 0, 0, 0) // Right-most
                            }
                        } else {
                            when (index % 2) {
                                0 -> setMargins(0, 0, 0, 0) // Left
                                1 -> setMargins(spacing, 0, 0, 0) // Right as spacing
                            }
                        }
                    }
                    // Replaces the params from the inflated layout so the cell obeys the grid's
                    // column spec.
                    llCategory.layoutParams = layoutParams

                    // Add click listener
                    llCategory.setOnSingleClickListener {
                        // Icon cells report the tap to the callback; text cells navigate and log
                        // for themselves.
                        if (isIconTypeValue) {
                            clickEvent.invoke(categoryItem, index)
                        } else {
                            onSubItemClicked(context, categoryItem, index, tabPosition)
                        }
                    }

                    // Add the configured view to the GridLayout
                    gridLayout.addView(llCategory)
                }
            }
        } ?: return null

        // Returns the same grid that was passed in, now filled.
        return gridLayout
    }

    /**
     * Opens the link first, then logs to Firebase, then sends the click through
     * Utils.sendClickEvent. Each logging step has its own try, so a failure in one does not stop
     * the other, and navigation has already started.
     */
    private fun onSubItemClicked(context: Context, categoryItem: CategoryItem, index: Int, tabSelectedPosition: Int) {
        val linkUrlValue = categoryItem.getLinkUrlValue()
        val titleValue = categoryItem.getTitleValue().orEmpty()

        Utils.startWebActivity(context, linkUrlValue, "", titleValue, BoriApplication.getInstance().environment)
        // Strips tag-like markup and newlines from the title: "Shoes<br/>Kids" becomes
        // "ShoesKids". A null title gives "".
        val strClick =
            categoryItem.getTitleValue()?.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
                ?.replace("\n", "") ?: ""
        // Both parts are 1-based: tab 0, index 2 gives "1_3".
        val clickIndex = "${tabSelectedPosition + 1}_${index + 1}"
        try {
            val bundle = Bundle().apply {
                putString("click_location", "Hamburger")
                putString("click_label", "${categoryItem.getCornerDescValue()}_cate_$clickIndex")
                putString("click_index", clickIndex)
                putString(
                    "partner_id",
                    BoriApplication.getInstance().mnmCode?.takeIf { it.isNotBlank() } ?: "b_hybrid_m"
                )
                putString("platform_type", "Mobile_Android")
            }

            logD("sendGA: ${bundle.bundleToJson()} \n item: $categoryItem")

            firebaseAnalytics?.logEvent("click_navigation", bundle)
        } catch (ex: Exception) {
            CrashLogger.logException("CategoryHolder Analytics Exception", ex)
        }

        try {
            Utils.sendClickEvent(
                context,
                "click_navigation",
                "",
                "",
                "",
                "",
                "Hamburger",
                strClick,
                (index + 1).toString(),
                "",
                "",
                "",
                "",
                "",
                "",
                dataStoreViewModel,
                mainViewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (ex: Exception) {
            CrashLogger.logException("CategoryHolder DBClick Exception", ex)
        }
    }
}
