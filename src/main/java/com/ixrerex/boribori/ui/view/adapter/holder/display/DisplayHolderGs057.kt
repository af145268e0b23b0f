/*
 * Shows a best-category banner with tinted title texts and, beneath it, a pager of that category's
 * best products. The item's imgAlt value is used twice: as the category extra passed to
 * MainActivity when the banner is tapped, and as an index into the application's group category
 * list, whose code is used to fetch products. Binding happens in two phases. The first bind
 * requests the fetch and sets categoryLoaded. A later bind that finds bestProducts on the
 * application object splits them into pages of six for DisplayVpAdapter. setUpViewPager then
 * connects that adapter to the ViewPager2 and keeps a page-progress view in step with swipes.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestCategoryProductItemModel
import com.ixrerex.boribori.data.model.BestCategoryProductListModel
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs057Binding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs057(
    private val binding: ItemHolderGs057Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val headerTitle: String?
) : BaseViewHolder<BestCategoryProductListModel>(binding) {

    override fun setHighlighted(isSelected: Boolean) {}

    /**
     * Becomes true only after a category code was found and its fetch was requested. It stays true
     * for this holder and gates the branch that builds the pager.
     */
    private var categoryLoaded = false

    lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Kept so the callback from an earlier setup can be unregistered before a new one is added.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private var hasProducts = false

    lateinit var bindContext: Context
    override fun bindItem(
        context: Context,
        itemList: List<BestCategoryProductListModel>,
        item: BestCategoryProductListModel,
        position: Int,
        pageSize: Int
        ,eventName:String?,
        viewEventName:String?,
        firebaseAnalytics:FirebaseAnalytics?
    ) {
        this.bindContext = context
        val title = item.title
        val cornerName = item.cornerName
        val cornerDesc = item.cornerDesc
        val moreUrl = item.moreUrl
        val list = BoriApplication.getInstance().getGroupCategoryList2()
        val products = BoriApplication.getInstance().bestProducts
        Utils.bindHeaderTitle(context, title, binding.incHeader, moreUrl, false, headerTitle)

        val url = item.imageUrlApp.takeIf { !it.isNullOrEmpty() } ?: item.imageUrlApp
        url?.let {
            binding.ivBanner.loadImage(it)
        }
        // A tap starts MainActivity with the best-tab signal and passes the item's imgAlt as the
        // best-category extra.
        binding.ivBanner.setOnSingleClickListener{ view->
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
            intent.putExtra("SIGNAL_BEST_CATEGORY", item.imgAlt)
            context.startActivity(intent)
        }

        binding.tvTitle.text = Utils.replaceBrWithBs(item.textCont)
        binding.tvSubTitle.text = Utils.replaceBrWithBs(item.textCont2)

        // The color may arrive with or without a leading '#', for example "FF8800" becomes
        // "#FF8800". If parseColor rejects the value, or the value is missing, both texts fall
        // back to white.
        if (!item.textCont4.isNullOrEmpty()) {
            val raw = item.textCont4!!
            val normalized = if (raw.startsWith("#")) raw else "#$raw"

            try {
                binding.tvTitle.setTextColor(Color.parseColor(normalized))
                binding.tvSubTitle.setTextColor(Color.parseColor(normalized))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("DisplayHolderGs057 parseColor Exception", e.toString())
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvSubTitle.setTextColor(Color.WHITE)
            }
        } else {
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.tvSubTitle.setTextColor(Color.WHITE)
        }

        // The pager is built only after this holder has requested its own category. In every other
        // case, including when products are still null, the else branch requests the fetch again.
        if (products != null && categoryLoaded) {
            val productList = ArrayList<BestProductDTO>()
            for (product in products) {
                productList.add(product)
            }

            // With fewer than six products no pages are built and the pager is left as it was.
            // Otherwise the products are split into chunks of six, so 14 products give pages of 6,
            // 6 and 2.
            if (productList.size >= 6) {
                val viewModelList = ArrayList<BaseModel>()
                val chunks: List<List<BestProductDTO>> = Utils.chunkList(productList, 6)
                chunks.forEach { chunk ->
                    viewModelList.add(
                        BestCategoryProductItemModel(
                            chunk,
                            ViewType.BM_GS_057.ordinal
                        )
                    )
                }

                vpAdapter = DisplayVpAdapter(
                    viewModelList,
                    false,
                    false,
                    mainViewModel,
                    dataStoreViewModel,
                    null,
                    eventName,
                    viewEventName,
                    firebaseAnalytics,
                    title,
                    cornerName,
                    cornerDesc,
                    position,
                    headerTitle
                )
                setUpViewPager(viewModelList)
            }
        } else {
            // imgAlt is read as a position in the group category list. If the list or the index is
            // missing, no code is found, nothing is fetched and categoryLoaded stays false.
            val index = item.imgAlt?.toInt()
            val categoryCode = if (list != null && index != null) list[index]?.groupCode else null
            Log.d("trace", "FirebaseAnalytics DisplayHolderGs057 categoryCode=$categoryCode")

            if (categoryCode != null) {
                mainViewModel.fetchBestCategoryProductGs057Response(categoryCode)
                categoryLoaded = true
            }
        }
    }

    private fun setUpViewPager(list: List<BaseModel>) {
        val viewPager = binding.vpProduct
        // The previous setup's callback is removed before a new one is registered.
        pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        viewPager.adapter = vpAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.currentItem = 0
        // The progress view starts with the page count and the first page selected.
        binding.lvProgress.setSelection(list.size, viewPager.currentItem)

        // The callback updates the progress view and SingletonData.columnCount with the selected
        // page index.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.currentItem = position
                SingletonData.columnCount = viewPager.currentItem
                binding.lvProgress.setSelection(list.size, viewPager.currentItem)
            }
        }
        // The non-null assertion holds because the callback was assigned just above.
        viewPager.registerOnPageChangeCallback(pageCallback!!)
    }
}
