/*
 * Builds a grid of circular category shortcuts from the first content block of the first corner
 * group. Utils.chunkList splits the detail list into chunks, and chunk n fills container n, up to
 * three containers. Containers with no chunk are hidden. addCategoryView inflates each item, sizes
 * it from the screen width, loads its image and opens a web view on click. bindItem must run
 * first, because it sets the itemContext that addCategoryView reads.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf024Binding
import com.ixrerex.boribori.databinding.LayoutCircleCategoryBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderBf024(
    private val binding: ItemHolderBf024Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val sourceKey: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * This is set at the start of each bindItem, and reading it in addCategoryView before any bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemContext: Context

    override fun setHighlighted(isHighlighted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun bindItem(
        itemContext: Context,
        dataList: List<CornerListModel>,
        data: CornerListModel,
        position: Int,
        itemViewType: Int,
        tag: String?,
        subTag: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.itemContext = itemContext
        val list = data.cornerList
        // dispCornerDesc and dispCornerCd are passed unchanged to the click handler of every item.
        val matchList = list.dispCornerDesc
        val matchSubList = list.dispCornerCd

        val cornerModel = list.cornerGroupList
        // first() throws if cornerGroupList or its contents are empty.
        val cornerList = cornerModel.first().cornerContentList.first().detailList

        val cornerSubLists = Utils.chunkList(cornerList, 4)

        val containers = listOf(
            binding.llContainer1,
            binding.llContainer2,
            binding.llContainer3
        )

        // With two chunks, containers 1 and 2 are visible and container 3 is GONE.
        containers.forEachIndexed { index, container ->
            container.visibility = if (index < cornerSubLists.size) View.VISIBLE else View.GONE
        }

        cornerSubLists.forEachIndexed { containerIndex, categoryList ->
            val container = containers.getOrNull(containerIndex)
            // A chunk past the third has no container from getOrNull, so it is dropped.
            if (container != null) {
                // Clearing the views from an earlier bind keeps a rebind from adding a second copy
                // of the items.
                container.removeAllViews()

                categoryList.forEachIndexed { i, detail ->
                    addCategoryView(detail, container, containerIndex, i ,tag, firebaseAnalytics, matchList, matchSubList)
                }
            }
        }
    }

    /**
     * Adds one item to container; containerIndex and index are accepted but not read here.
     */
    fun addCategoryView(
        detail: DetailList,
        container: LinearLayout,
        containerIndex: Int,
        index: Int,
        tag: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        matchList: String,
        matchSubList: String,

        ) {
        // The view is inflated with no parent, so its sizes come from the layout params set below.
        val categoryBinding = LayoutCircleCategoryBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        BannerImageLoader.loadBanner(categoryBinding.ivImage, "ivImage", detail, categoryBinding.ivImage)

        categoryBinding.tvName.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // A name longer than seven characters is cut, with no ellipsis, on a single line.
            filters = arrayOf(InputFilter.LengthFilter(7))
            maxLines = 1
            ellipsize = null
            val typeface = ResourcesCompat.getFont(this@apply.context, AppResources.font.primary)
            setTypeface(typeface)
            text = detail.dispDesc

            val param = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                this.topToBottom = AppResources.id.iv_image
                // Zero is ConstraintLayout's PARENT_ID, so the name is centered horizontally under
                // the image.
                this.startToStart = 0
                this.endToEnd = 0
                this.setMargins(
                    0,
                    Utils.dpToPx(context, 10f),
                    0, 0
                )
            }
            layoutParams = param
        }

        //width = (screen - totalMargin(dp->px)) / 4
        val contentsWidth = (Utils.getScreenWidth(itemContext) - (Utils.dpToPx(itemContext, 40f))) /4

        // Take a 1080px screen at density 3. There 40dp is 120px, so each item is (1080 - 120) / 4
        // = 240px wide. The screen is 360dp wide, so integer division gives count 1 and an image
        // width of 63dp, or 189px. A 720dp screen gives count 2.
        val count = Utils.getScreenWidth(itemContext) / Utils.dpToPx(itemContext, 360f)
        // icon size = 63dp * (screen width / 360dp)
        val imageWidth = (Utils.dpToPx(itemContext, 63f) * count)

        categoryBinding.clCategory.layoutParams = ConstraintLayout.LayoutParams(
            contentsWidth,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        categoryBinding.ivImage.layoutParams = ConstraintLayout.LayoutParams(
            imageWidth,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.topToTop = 0
            this.startToStart = 0
            this.endToEnd = 0
        }

        // The page type is resolved from tag only when the item is clicked, and matchSubList
        // (dispCornerCd) is passed before matchList (dispCornerDesc).
        categoryBinding.clCategory.setOnSingleClickListener(
            onSingleClick = {
                val resolvedTag = Utils.getGnbPageType(tag)
                Utils.startWebViewWithRef(
                    itemContext,
                    detail.connUrl,
                    matchSubList,
                    matchList,
                    dataStoreViewModel,
                    resolvedTag,
                    "",
                    sourceKey
                )
            })

        // Items are added in list order, so each row keeps the order of its chunk.
        container.addView(categoryBinding.root)
    }
}
