/*
 * Shows a recommendation section in a list only when saved user data exists and enough products
 * are loaded. The saved user JSON is read from DataStore inside a coroutine on Dispatchers.Main.
 * If the application-wide product list is not loaded, the section is hidden and MainViewModel is
 * asked to fetch it. Otherwise the products are split into groups of three, and the first two
 * groups go through bindProductRow into two triple-product layouts. bindItem stores the context
 * and section model in fields that the click listeners read later. Taps open product pages, send
 * wishes, or hand a MoreDataModel to the more listener, and each tap tries an analytics call
 * guarded by CrashReporter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.RecommendProductDTO
import com.ixrerex.boribori.data.model.RecommendProductListModel
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs089Binding
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binds one RecommendProductListModel row. The referrer is passed unchanged to the header binder
 * and to every product web view this holder opens.
 */
class DisplayHolderGs089(
    private var binding: ItemHolderGs089Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private var onMoreClickListener: ClickInterface.OnMoreClickListener,
    private val referrer: String?
) :
    BaseViewHolder<RecommendProductListModel>(binding) {

    /**
     * Assigned at the start of each bindItem call. Listeners created in bindProductRow read it
     * when tapped, so it always refers to the most recent bind.
     */
    private lateinit var context: Context
    /**
     * The section model from the latest bind. Inside bindProductRow the loop variable is also
     * called item, so the listeners there reach this field as this.item to get the section's
     * title, cornerDesc and cornerName.
     */
    private lateinit var item: RecommendProductListModel
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<RecommendProductListModel>,
        item: RecommendProductListModel,
        position: Int,
        itemViewType: Int,
        categoryName: String?,
        screenName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Both fields are set before the coroutine starts, so they are already in place when the
        // coroutine binds rows and attaches listeners.
        this.context = context
        this.item = item

        // Views are only changed inside this Main-dispatched coroutine, after the DataStore read
        // under "key_user_data" returns.
        CoroutineScope(Dispatchers.Main).launch {
            // 1. DataStore에서 저장된 UserData JSON 문자열을 읽어옵니다.
            val userDataJson = BoriApplication.getInstance().dataStoreRepository.getString("key_user_data")


            // 2. JSON 문자열을 UserData 객체로 변환합니다.
            if (!userDataJson.isNullOrEmpty()) {
                // The product list comes from the application object, not from the bound item, so
                // every bind of this holder shows the same shared list.
                val products = BoriApplication.getInstance().recommendProductsSecond
                val userData = Gson().fromJson(userDataJson, UserData::class.java)
                // A null list means nothing is loaded yet. The section stays hidden and a fetch is
                // started with the member number from the saved user data. An empty, non-null list
                // takes the size branch below and is hidden without a fetch.
                if(products == null){
                    binding.clGS089.visibility = View.GONE
                    //api 호출
                    mainViewModel.fetchRecommendProductGs089Response(userData.memNo)
                } else{
                    // Needs at least six products so both rows have three items. With 5 products
                    // the section is hidden. With 8 products three groups are formed, and only the
                    // first two are bound.
                    if (products.isNotEmpty()&&products.size>=6){
                        val userName = userData.name
                        // If the user name is null or empty, the R2 string resource is used alone.
                        // Otherwise the name is put directly before item.title; for example, name
                        // "A" and title " picks" give "A picks".
                        val titleString  = if (userName.isNullOrEmpty()) context.resources.getString(R.string.R2) else "$userName${item.title}"
                        // The header gets the computed title and the section's moreUrl, so the
                        // header and the more button share the same title text.
                        Utils.bindHeaderTitle(context, titleString, binding.incHeader,item.moreUrl ,false,referrer)
                        val rows = Utils.chunkList(products, 3)

                        // Only row indexes 0 and 1 have a target layout, so any later group is
                        // skipped.
                        rows.forEachIndexed { rowIndex, rowItems ->
                            when (rowIndex) {
                                0 -> bindProductRow(rowItems, binding.incProduct1, categoryName, screenName, firebaseAnalytics,rowIndex,position)
                                1 -> bindProductRow(rowItems, binding.incProduct2, categoryName, screenName, firebaseAnalytics,rowIndex,position)
                                else -> {
                                    // 처음 두 줄만 표시
                                }
                            }
                        }
                        // String.format is called with no arguments, so the result is the K0
                        // resource text.
                        binding.incMoreButton.tvMore.text = String.format(context.resources.getString(R.string.K0))
                        binding.incMoreButton.llMore.setOnSingleClickListener {
                            // The whole shared list is attached to the model when tapped, so the
                            // more screen gets every product, not only the six shown here.
                            item.recommendProductList = products
                            // The more event carries the BM_GS_089 ordinal as its view type, the
                            // same title shown in the header, the corner fields, the adapter
                            // position and the model that now holds the full list.
                            onMoreClickListener.onMoreClick(
                                MoreDataModel(
                                    ViewType.BM_GS_089.ordinal,
                                    titleString,
                                    item.cornerName,
                                    item.cornerDesc,
                                    position,
                                    item
                                )
                            )
                            // Analytics runs after the more listener has been notified. Any
                            // exception it throws goes to CrashReporter instead of leaving the
                            // click handler.
                            try {
                                // An empty title is sent as null instead of an empty string.
                                val titleData = if (item.title == "") null else item.title
                                val tabNameData = context.getString(R.string.i2)
                                // The offer type for the more button is cornerDesc plus "_more_1".
                                // No product id is sent.
                                val offer_typeData =item.cornerDesc +"_more_1"
                                val offer_idData = null
                                val section =  context.getString(R.string.w1)

                                // The adapter position is zero-based and sent as position + 1, so
                                // the first list row is reported as 1. The item index for the more
                                // button is always 1.
                                Utils.sendGA4LocalDBProductTagging(
                                    firebaseAnalytics,
                                    titleData,
                                    tabNameData,
                                    offer_typeData,
                                    position + 1,
                                    1,
                                    offer_idData,
                                    null,
                                    section,
                                    screenName,
                                    context,
                                    dataStoreViewModel,
                                    mainViewModel,
                                    BoriApplication.getInstance().linkKey,
                                    BoriApplication.getInstance().environment
                                )

                            } catch (e: Exception) {
                                CrashReporter.reportException(
                                    e,
                                    "DisplayHolderGs089 more FirebaseAnalytics Exception",
                                    e
                                )
                            }
                        }
                        // The section becomes visible only after the header, both rows and the
                        // more button have been bound.
                        binding.clGS089.visibility = View.VISIBLE
                    }else{
                        binding.clGS089.visibility = View.GONE
                    }
                }
            }else {
                // With no saved user JSON, the section is hidden and no fetch is requested.
                binding.clGS089.visibility = View.GONE
            }

        }

    }
    /**
     * Fills slots 1 to 3 of a triple-product layout from rowItems in order, and ignores anything
     * past index 2. The binding parameter shadows the holder's own binding, so every view
     * reference here points to the row layout. rowIndex and position are only used to build
     * analytics indexes.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductRow(
        rowItems: List<RecommendProductDTO>,
        binding: LayoutProductTripleBinding,
        categoryName: String?,
        screenName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        rowIndex: Int,
        position: Int
    ) {

        // Slot choice follows the index inside the group: index 0 goes to the views ending in 1,
        // and so on.
        rowItems.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    // 이미지 로드
                    item.basicExtUrl?.let {
                        binding.ivProduct1.loadImage(it)
                    }

                    // 텍스트 설정
                    binding.tvBrandName1.text = item.brandMainNmKr
                    binding.tvProductName1.text = item.prdNm
                    // The price is formatted by formatWon with false, then passed to appendTilde
                    // with prdTypCd, which is replaced by an empty string when null.
                    binding.tvPrice1.text =
                        Utils.appendTilde(
                            Utils.formatWon(item.selPrc , false),
                            item.prdTypCd ?: ""
                        )
                    // The discount badge shows only when the parsed rate is not 0. For example,
                    // dscRt "15" shows the badge with 15 and "%", while an unparsable rate that
                    // parseIntSafe turns into 0 hides it.
                    val percent = Utils.parseIntSafe(item.dscRt)
                    if (percent == 0) {
                        binding.tvPercent1.visibility = View.GONE
                    } else {
                        binding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            percent,
                            "%",
                            binding.tvPercent1
                        )
                    }

                    // A like tap sends a Wish built from prdNo converted to Int. This listener
                    // does not change the like icon.
                    binding.ivLike1.setOnClickListener {
                        mainViewModel.putWishesResponse(Wish(item.prdNo.toInt()))
                    }

                    // Ranking and review labels are always hidden in this section, so reused
                    // layouts do not keep them showing.
                    binding.tvRanking1.visibility = View.GONE
                    binding.tvReview1.visibility = View.GONE

                    // 클릭 리스너
                    binding.clProduct1.setOnSingleClickListener {
                        // The category is mapped when tapped, using the categoryName captured at
                        // bind time.
                        val mappedCategory = Utils.getGnbPageType(categoryName)

                        // The product page opens with the section's cornerDesc and cornerName, not
                        // the product's own fields. An empty string is passed in the seventh
                        // argument.
                        Utils.startWebViewWithRef(
                            context,
                            item.prdDtlUrl,
                            this.item.cornerDesc,
                            this.item.cornerName,
                            dataStoreViewModel,
                            mappedCategory,
                            "",
                            referrer
                        )

                        // The page opens before tagging starts, so an analytics failure cannot
                        // stop navigation.
                        try {
                            // This is the product's place across both rows, counted from zero, and
                            // it shadows the slot index. For example, row 1, slot index 1 gives
                            // 1*3+1 = 4, reported as "_product_5" with item index 5.
                            val index = (rowIndex * 3 + index)
                            Utils.sendGA4LocalDBProductTagging(
                                firebaseAnalytics,
                                if (this.item.title == "") null else this.item.title,
                                context.getString(R.string.i2),
                                this.item.cornerDesc +"_product_${index + 1}",
                                position + 1,
                                index + 1,
                                try {
                                    // If turning prdNo into a string throws, the product id is
                                    // sent as an empty string and the tagging call still runs.
                                    item.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                item.prdNm,
                                context.getString(R.string.w1),
                                screenName,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )

                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderGs089 FirebaseAnalytics Exception",
                                e
                            )
                        }

                    }
                }
                // Slot 2 repeats slot 1's image, text, discount, like, hidden-label and click
                // handling, using the views ending in 2.
                1 -> {
                    item.basicExtUrl?.let {
                        binding.ivProduct2.loadImage(it)
                    }
                    binding.tvBrandName2.text = item.brandMainNmKr
                    binding.tvProductName2.text = item.prdNm
                    // Unlike slots 1 and 3, prdTypCd is passed to appendTilde as is, without the
                    // empty-string default.
                    binding.tvPrice2.text = Utils.appendTilde(Utils.formatWon(item.selPrc , false), item.prdTypCd)
                    val percent = Utils.parseIntSafe(item.dscRt)
                    if (percent == 0) {
                        binding.tvPercent2.visibility = View.GONE
                    } else {
                        binding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            percent,
                            "%",
                            binding.tvPercent2
                        )
                    }
                    binding.ivLike2.setOnClickListener {
                        mainViewModel.putWishesResponse(Wish(item.prdNo.toInt()))
                    }
                    binding.tvRanking2.visibility = View.GONE
                    binding.tvReview2.visibility = View.GONE
                    // The product page and analytics here are the same as in slot 1. The index is
                    // rowIndex * 3 + 1, so row 0 reports product 2 and row 1 reports product 5.
                    binding.clProduct2.setOnSingleClickListener {
                        val mappedCategory = Utils.getGnbPageType(categoryName)
                        Utils.startWebViewWithRef(
                            context,
                            item.prdDtlUrl,
                            this.item.cornerDesc,
                            this.item.cornerName,
                            dataStoreViewModel,
                            mappedCategory,
                            "",
                            referrer
                        )
                        try {
                            val index = (rowIndex * 3 + index)
                            Utils.sendGA4LocalDBProductTagging(
                                firebaseAnalytics,
                                if (this.item.title == "") null else this.item.title,
                                context.getString(R.string.i2),
                                this.item.cornerDesc +"_product_${index + 1}",
                                position + 1,
                                index + 1,
                                try {
                                    item.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                item.prdNm,
                                context.getString(R.string.w1),
                                screenName,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )

                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderGs089 FirebaseAnalytics Exception",
                                e
                            )
                        }

                    }
                }
                // Slot 3 binds the views ending in 3 the same way. Its analytics index is rowIndex
                // * 3 + 2, which reports product 3 or product 6.
                2 -> {
                    item.basicExtUrl?.let {
                        binding.ivProduct3.loadImage(it)
                    }
                    binding.tvBrandName3.text = item.brandMainNmKr
                    binding.tvProductName3.text = item.prdNm
                    binding.tvPrice3.text = Utils.appendTilde(Utils.formatWon(item.selPrc , false), item.prdTypCd ?: "")
                    val percent = Utils.parseIntSafe(item.dscRt)
                    if (percent == 0) {
                        binding.tvPercent3.visibility = View.GONE
                    } else {
                        binding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            percent,
                            "%",
                            binding.tvPercent3
                        )
                    }
                    binding.ivLike3.setOnClickListener {
                        mainViewModel.putWishesResponse(Wish(item.prdNo.toInt()))
                    }
                    binding.tvRanking3.visibility = View.GONE
                    binding.tvReview3.visibility = View.GONE
                    // Each listener captures the product from its own loop step, so tapping a slot
                    // always opens and reports the product that was bound there last.
                    binding.clProduct3.setOnSingleClickListener {
                        val mappedCategory = Utils.getGnbPageType(categoryName)
                        Utils.startWebViewWithRef(
                            context,
                            item.prdDtlUrl,
                            this.item.cornerDesc,
                            this.item.cornerName,
                            dataStoreViewModel,
                            mappedCategory,
                            "",
                            referrer
                        )
                        try {
                            val index = (rowIndex * 3 + index)
                            Utils.sendGA4LocalDBProductTagging(
                                firebaseAnalytics,
                                if (this.item.title == "") null else this.item.title,
                                context.getString(R.string.i2),
                                this.item.cornerDesc +"_product_${index + 1}",
                                position + 1,
                                index + 1,
                                try {
                                    item.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                item.prdNm,
                                context.getString(R.string.w1),
                                screenName,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )

                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderGs089 FirebaseAnalytics Exception",
                                e
                            )
                        }

                    }
                }
            }
        }
    }
    /**
     * Highlighting has no effect on this holder, and the flag is ignored.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

}
