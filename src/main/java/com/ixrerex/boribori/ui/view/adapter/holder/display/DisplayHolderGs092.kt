/*
 * Binds a recycler row that shows a product recommendation section of six products, laid out as
 * two rows of three. bindItem stores the context and model, then reads the saved user data and an
 * application-wide cached product list on the main thread. If no list is cached, it hides the
 * section and asks MainViewModel to fetch one using the user's profile. If six or more products
 * are cached, it sets the header, the ad label and both rows and shows the section; otherwise it
 * hides the section. bindProducts fills one row, and each slot's click handlers call the matching
 * open or like method, which read the context and item fields that bindItem set.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.RecommendAdsProductListModel
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs092Binding
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the view models used for fetching, wishing and tagging, plus the page name that the
 * navigation and header helpers receive.
 */
class DisplayHolderGs092 constructor(binding: ItemHolderGs092Binding, mainViewModel: MainViewModel, dataStoreViewModel: DataStoreViewModel, pageName: String?):
    BaseViewHolder<RecommendAdsProductListModel>(binding) {
    /**
     * Typed as the concrete ItemHolderGs092Binding so the holder can reach this layout's views
     * directly.
     */
    private var binding: ItemHolderGs092Binding = binding
    private var mainViewModel: MainViewModel = mainViewModel
    private var dataStoreViewModel: DataStoreViewModel = dataStoreViewModel
    private val pageName: String? = pageName
    /**
     * Set at the start of every bindItem call, before any click handler is registered. Reading it
     * before the first bind throws.
     */
    lateinit var context: Context
    /**
     * The open methods read this at click time for cornerDesc, cornerName and title, so it always
     * reflects the most recently bound model.
     */
    lateinit var item:RecommendAdsProductListModel

 /**
  * Fills the three slots of one row from a chunk of products. index is the row number and
  * parentIndex is the adapter position, and both are passed to the open methods for tagging. Only
  * list positions 0 to 2 have a branch, so any further products are skipped, and a slot with no
  * product in the chunk is not touched.
  */
 @SuppressLint("SetTextI18n")
 private fun bindProducts(
        products: List<BestProductDTO>,
        targetBinding: LayoutProductTripleBinding,
        categoryName : String?,
        cornerCode:String?,
        firebaseAnalytics: FirebaseAnalytics?,
         index:Int,
         parentIndex:Int
    ) {
        for (i in products.indices) {
            val model = products[i]
            when (i) {
                0 -> {
                    // The image is loaded only when a URL is present.
                    model.appPrdImgUrl?.let {
                        targetBinding.ivProduct1.loadImage(it)
                    }
                    targetBinding.tvBrandName1.text = model.brandNm
                    targetBinding.tvProductName1.text = model.prdNm
                    // The won-formatted discount price goes to appendTilde together with a type
                    // code, taken from prdTypCd, then prdType, then an empty string.
                    targetBinding.tvPrice1.text = Utils.appendTilde(Utils.formatWonLong(model.dcPrcApp, false), model.prdTypCd ?: model.prdType ?: "")
                    val rate = Utils.parseIntSafe(model.totRateApp)
                    // The percent label needs both a nonzero rate and a nonzero discount price.
                    // For example, rate 15 with price 9900 shows it, while rate 0 or price 0 hides
                    // it.
                    if (rate != 0 && model.dcPrcApp != 0L) {
                        targetBinding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(rate.toString()),"%", targetBinding.tvPercent1)
                    } else {
                        targetBinding.tvPercent1.visibility = View.GONE
                    }
                    // This is a plain click listener, so each tap sends its own wish request.
                    targetBinding.ivLike1.setOnClickListener {
                        likeFirstProduct(model)
                    }

                    // Ranking and review labels are hidden in every slot of this layout.
                    targetBinding.tvRanking1.visibility = View.GONE
                    targetBinding.tvReview1.visibility = View.GONE

                    // The single-click listener passes i as the slot number, which here is 0.
                    targetBinding.clProduct1.setOnSingleClickListener {
                        openFirstProduct(categoryName,model,index,i,parentIndex,firebaseAnalytics,cornerCode)
                    }
                }


                // Same steps as slot 0 for the second view set, with slot number 1.
                1 -> {
                    model.appPrdImgUrl?.let {
                        targetBinding.ivProduct2.loadImage(it)
                    }
                    targetBinding.tvBrandName2.text = model.brandNm
                    targetBinding.tvProductName2.text = model.prdNm
                    targetBinding.tvPrice2.text = Utils.appendTilde(Utils.formatWonLong(model.dcPrcApp, false), model.prdTypCd ?: model.prdType ?: "")
                    val percent = Utils.parseIntSafe(model.totRateApp)
                    if (percent != 0 && model.dcPrcApp != 0L) {
                        targetBinding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(percent.toString()),"%", targetBinding.tvPercent2)
                    } else {
                        targetBinding.tvPercent2.visibility = View.GONE
                    }

                    targetBinding.ivLike2.setOnClickListener {
                        likeSecondProduct(model)
                    }

                    targetBinding.tvRanking2.visibility = View.GONE
                    targetBinding.tvReview2.visibility = View.GONE

                    targetBinding.clProduct2.setOnSingleClickListener {
                        openSecondProduct(categoryName,model,index,i,parentIndex,firebaseAnalytics,cornerCode)
                    }
                }

                // Same steps for the third view set, with slot number 2.
                2 -> {
                    model.appPrdImgUrl?.let {
                        targetBinding.ivProduct3.loadImage(it)
                    }
                    targetBinding.tvBrandName3.text = model.brandNm
                    targetBinding.tvProductName3.text = model.prdNm
                    targetBinding.tvPrice3.text = Utils.appendTilde(Utils.formatWonLong(model.dcPrcApp, false), model.prdTypCd ?: model.prdType ?: "")
                    val percent = Utils.parseIntSafe(model.totRateApp)
                    if (percent != 0 && model.dcPrcApp != 0L) {
                        targetBinding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(percent.toString()),"%", targetBinding.tvPercent3)
                    } else {
                        targetBinding.tvPercent3.visibility = View.GONE
                    }

                    targetBinding.ivLike3.setOnClickListener {
                        likeThirdProduct(model)
                    }

                    targetBinding.tvRanking3.visibility = View.GONE
                    targetBinding.tvReview3.visibility = View.GONE

                    targetBinding.clProduct3.setOnSingleClickListener {
                        openThirdProduct(categoryName,model,index,i,parentIndex,firebaseAnalytics,cornerCode)
                    }
                }
            }
        }
    }


    /**
     * The parameter index is the row, slot is the slot within the row, and parentIndex is the adapter
     * position. parentIndex is logged with a 1-based offset.
     */
    private fun openFirstProduct(categoryName: String?, model: BestProductDTO, index: Int, slot: Int, parentIndex: Int,firebaseAnalytics: FirebaseAnalytics?,cornerCode:String?) {
        // Navigation runs first and outside the try. A tagging failure below therefore cannot stop
        // the product page from opening, but an exception here is not caught.
        val codeName =Utils.getGnbPageType(categoryName)
        Utils.startWebViewWithRef(context,model.appPrdDtlUrl, item.cornerDesc, item.cornerName, dataStoreViewModel, codeName,"",pageName)
        try {
            // This is the position of the product across all rows. For example, row index 1 and
            // slot 2 give 1*3+2 = 5, which is logged as 6 after the +1.
            val productIndex =  (index * 3) + slot
            // An empty title is sent to tagging as null.
            val sectionTitle=if (""==item.title) null else item.title
            // The adapter position is also made 1-based. For example, cornerDesc "best" at
            // position 0 with productIndex 5 logs item "best_product_6", list position 1 and index
            // 6.
            Utils.sendGA4LocalDBProductTagging(
                firebaseAnalytics,sectionTitle,context.getString(AppResources.string.display_tagging_list_name),    "${item.cornerDesc}_product_${productIndex+1}",parentIndex+1,productIndex+1,try {
                    // If the product number cannot be turned into a string, an empty string is
                    // used and the event is still sent.
                    model.prdNo.toString()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
                ,model.prdNm,context.getString(AppResources.string.display_tagging_category),cornerCode,context,dataStoreViewModel,mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
        } catch (ex: Exception) {
            // Any other tagging exception is reported under this label and not rethrown.
            CrashReporter.reportException(ex,"DisplayHolderGs092 FirebaseAnalytics Exception",ex)
        }
    }

    /**
     * Sends a wish for the product number converted to Int. This method makes no view change
     * itself.
     */
    private fun likeFirstProduct(model: BestProductDTO) {
        mainViewModel.putWishesResponse(Wish(model.prdNo.toInt()))

    }

    /**
     * Same navigation and tagging as openFirstProduct; bindProducts calls it with slot 1.
     */
    private fun openSecondProduct(categoryName: String?, model: BestProductDTO, index: Int, slot: Int, parentIndex: Int,firebaseAnalytics: FirebaseAnalytics?,cornerCode:String?) {
        val codeName =Utils.getGnbPageType(categoryName)
        Utils.startWebViewWithRef(context,model.appPrdDtlUrl, item.cornerDesc, item.cornerName, dataStoreViewModel, codeName,"",pageName)
        try {
            val productIndex =  (index * 3) + slot
            val sectionTitle=if (""==item.title) null else item.title
            Utils.sendGA4LocalDBProductTagging(
                firebaseAnalytics,sectionTitle,context.getString(AppResources.string.display_tagging_list_name),    "${item.cornerDesc}_product_${productIndex+1}",parentIndex+1,productIndex+1,try {
                    model.prdNo.toString()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
                ,model.prdNm,context.getString(AppResources.string.display_tagging_category),cornerCode,context,dataStoreViewModel,mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
        } catch (ex: Exception) {
            CrashReporter.reportException(ex,"DisplayHolderGs092 FirebaseAnalytics Exception",ex)
        }
    }

    /**
     * Same wish request as likeFirstProduct, for the second slot.
     */
    private fun likeSecondProduct(model: BestProductDTO) {
        mainViewModel.putWishesResponse(Wish(model.prdNo.toInt()))
    }
    /**
     * Same navigation and tagging as openFirstProduct; bindProducts calls it with slot 2.
     */
    private fun openThirdProduct(categoryName: String?, model: BestProductDTO, index: Int, slot: Int, parentIndex: Int,firebaseAnalytics: FirebaseAnalytics?,cornerCode: String?) {
        val codeName =Utils.getGnbPageType(categoryName)
        Utils.startWebViewWithRef(context,model.appPrdDtlUrl, item.cornerDesc, item.cornerName, dataStoreViewModel, codeName,"",pageName)
        try {
            val productIndex =  (index * 3) + slot
            val sectionTitle=if (""==item.title) null else item.title
            Utils.sendGA4LocalDBProductTagging(
                firebaseAnalytics,sectionTitle,context.getString(AppResources.string.display_tagging_list_name),    "${item.cornerDesc}_product_${productIndex+1}",parentIndex+1,productIndex+1,try {
                    model.prdNo.toString()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
                ,model.prdNm,context.getString(AppResources.string.display_tagging_category),cornerCode,context,dataStoreViewModel,mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
        } catch (ex: Exception) {
            CrashReporter.reportException(ex,"DisplayHolderGs092 FirebaseAnalytics Exception",ex)
        }
    }

    /**
     * Same wish request as likeFirstProduct, for the third slot.
     */
    private fun likeThirdProduct(model: BestProductDTO) {
        mainViewModel.putWishesResponse(Wish(model.prdNo.toInt()))
    }

    /**
     * Entry point from the adapter. position becomes parentIndex for every product in the section.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        childList: List<RecommendAdsProductListModel>,
        model: RecommendAdsProductListModel,
        position: Int,
        index:Int,
        categoryName: String?,
        cornerCode: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Both fields are set before the coroutine starts, so every click handler registered
        // inside it sees them initialized.
        this.context = context
        item = model
        // A new coroutine on the main dispatcher is launched per bind. The view changes below
        // happen when it runs, which can be after bindItem returns.
        CoroutineScope(Dispatchers.Main).launch {
            val userDataStr =BoriApplication.getInstance().dataStoreRepository.getString("key_user_data")
            // The stored user JSON is parsed into UserData and used as nullable, so missing data
            // leads to the null and empty defaults below.
            val gson = Gson().fromJson(userDataStr, UserData::class.java)

            // This cache lives on the application instance and is shared by every holder that
            // reads it.
            val products: List<BestProductDTO>? = BoriApplication.getInstance().bestProductsThird
            // A null cache means no list is loaded yet. The section stays hidden while a request
            // is made.
            if (products  == null) {
                binding.clGS092.visibility = View.GONE
                var child1Age = ""
                var child2Age = ""
                try {
                    // Each age is parsed as a number and truncated, e.g. "7.0" becomes "7". If any
                    // step throws, the empty-string default is kept.
                    child1Age = gson?.member_age?.toDouble()?.toInt().toString()
                    child2Age = gson?.children_age?.toDouble()?.toInt().toString()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            // The request carries the instance id, channel and profile fields, with empty strings
            // for most of them when no user data exists. The last two arguments are fixed at 0 and
            // null.
            mainViewModel.fetchGs092RecommendResponse(
                BoriApplication.getInstance().instanceId,
                BoriApplication.getInstance().channel,
                if (gson != null) gson.memNo?.let { Utils.sha256Hex(it) } else "",
                gson?.defaultAddr ?: "",
                child1Age,
                gson?.gender  ?: "",
                child2Age,
                gson?.children_gender,
                0,
                null
            )
            } else if (!products.isNullOrEmpty()  && products.size >= 6) {
                // The default title is used when there is no stored user data or no name.
                // Otherwise the name is inserted into the format template.
                val headerTitle = if (userDataStr.isNullOrEmpty()) {
                    context.resources.getString(AppResources.string.display_recommend_title)
                } else {
                    val name= gson?.name
                    if (name.isNullOrEmpty()) {
                        context.resources.getString(AppResources.string.display_recommend_title)
                    } else {
                        val template =
                            context.resources.getString(AppResources.string.display_recommend_title_format)
                        template.format(name)
                    }
                }
                binding.incHeader.apply {
                    Utils.bindHeaderTitle(
                        context,
                        headerTitle,
                        this,
                        "",
                        false,
                        pageName
                    )
                }

                // The ad label shows only when adsYn is exactly "Y".
                binding.tvAd.visibility = if(!model.adsYn.isNullOrEmpty() && model.adsYn == "Y")  View.VISIBLE else View.GONE
                // The list is split into chunks of three. For example, 8 products give chunks of
                // sizes 3, 3 and 2, and only chunks 0 and 1 have a target row, so products past
                // the sixth are not shown.
                val chunks: List<List<BestProductDTO>> = Utils.chunkList(products, 3)
                chunks.forEachIndexed { index, list ->
                    if (index < 6) {
                        when (index) {
                            // The chunk index becomes the row index, so tagging numbers the
                            // products 1 to 6: row 0 slot 0 is 1, and row 1 slot 2 is 6.
                            0 -> bindProducts(list, binding.incProduct1,categoryName,cornerCode,firebaseAnalytics,index,position)
                            1 -> bindProducts(list, binding.incProduct2,categoryName,cornerCode,firebaseAnalytics,index,position)
                        }
                    }
                }
                // The section is shown only after both rows are bound.
                binding.clGS092.visibility = View.VISIBLE
            }else{
                binding.clGS092.visibility = View.GONE

            }
        }

    }
    /**
     * Highlighting has no effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {}
}
