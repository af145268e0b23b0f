/*
 * Shows a logged-in user who has items in the cart a row with a header, a coupon "more" button and
 * a horizontally paged carousel of up to five products. bindItem runs its checks inside a
 * main-thread coroutine and hides the row whenever one fails. Only when all checks pass does it
 * hand the trimmed product list to setProductAdapter. setProductAdapter builds a fresh
 * DisplayVpAdapter for the ViewPager2 and registers a page callback that keeps the progress
 * indicator in step with the selected page. That callback is held in a field so a later bind on
 * the recycled holder can detach it first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestProductListDataModel
import com.ixrerex.boribori.data.model.BestProductModel
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs088Binding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisplayHolderGs088(
    private var binding: ItemHolderGs088Binding,
    private var mainViewModel : MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private var screenName: String?
) : BaseViewHolder<BestProductListDataModel>(binding) {

    private var context:Context?=null
    private var productAdapter: DisplayVpAdapter? = null
    /**
     * Holds the callback registered by the last setProductAdapter call, so the next call can
     * unregister it before registering a new one on the same pager.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindItem(
        context: Context,
        data: List<BestProductListDataModel>,
        item: BestProductListDataModel,
        pageSize: Int,
        position: Int,
        clickEventName: String?,
        viewEventName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // The stored user data is read inside this coroutine, so the row keeps whatever visibility
        // it already had until the checks below finish.
        CoroutineScope(Dispatchers.Main).launch {

            //로그인 체크
            val loginStatus = BoriApplication.getInstance().dataStoreRepository.getString("key_user_data")
            // A missing or empty stored user string counts as logged out, and the row is hidden.
            if (loginStatus.isNullOrEmpty()){
                binding.clGS088.visibility = View.GONE
                return@launch
            }

            //장바구니 내역 호출
            val cartList = BoriApplication.getInstance().cartProducts
            val user= Gson().fromJson(loginStatus, UserData::class.java)
            // A null cart list means the cart has not been loaded yet, so the row stays hidden and
            // a fetch is started with the member number. The row can only appear on a later bind,
            // once a non-empty list is present.
            if (cartList == null){
                binding.clGS088.visibility = View.GONE
                mainViewModel.fetchCartGs088List(user.memNo)
                return@launch
            }else if (cartList.isEmpty()){
                // A loaded but empty cart also hides the row, and no new fetch is started.
                binding.clGS088.visibility = View.GONE
                return@launch
            }

            //상품 목록 체크
            if (item.productList.isNullOrEmpty()){
                binding.clGS088.visibility = View.GONE
                return@launch
            }

            val headerTitle = item.cornerTitle
            val moreUrl = item.moreUrl
            Utils.bindHeaderTitleSingle(context, headerTitle, binding.incHeader, moreUrl, false, this@DisplayHolderGs088.screenName)
            binding.incMoreButton.llMore.setBackgroundResource(AppResources.drawable.more_button_background)
            binding.incMoreButton.tvMore.text =  String.format(
                context.resources.getString(
                    AppResources.string.more_coupon_text
                ))
            // The button opens the coupon page in the web activity, with the remaining arguments
            // left empty.
            binding.incMoreButton.llMore.setOnSingleClickListener {
                Utils.startWebActivity(context, "https://m.shop.example/mypage/coupon", "", "", "")
            }

            // Only indices 0 to 4 are copied, so a list of eight products yields five pages, each
            // wrapped with the BM_GS_088 view type.
            val list = arrayListOf<BaseModel>()
            item.productList?.forEachIndexed { index, dataDto ->
                if(index < 5){
                    list.add(BestProductModel(dataDto, ViewType.BM_GS_088.ordinal))
                }
            }
            // The corner title, name and description are passed by position as the adapter's
            // module, screen and page names.
            setProductAdapter(list, clickEventName, viewEventName, firebaseAnalytics, item.cornerTitle, item.cornerName, item.cornerDesc, pageSize)
            // The row is made visible only after the adapter has been set on the pager.
            binding.clGS088.visibility = View.VISIBLE
        }
    }

    override fun setHighlighted(boolean: Boolean) {

    }

    private fun setProductAdapter(list:ArrayList<BaseModel>,
                                  clickEventName: String?,
                                  viewEventName: String?,
                                  firebaseAnalytics: FirebaseAnalytics?,
                                  moduleName : String?,
                                  screenName : String?,
                                  pageName : String?,
                                  pageSize: Int) {
        binding.run {
            productAdapter = DisplayVpAdapter(list, true, false, mainViewModel, dataStoreViewModel, null, clickEventName, viewEventName, firebaseAnalytics, moduleName, screenName, pageName, pageSize, this@DisplayHolderGs088.screenName)
            // The previous bind's callback is removed before a new one is registered.
            pageCallback?.let { vpProduct.unregisterOnPageChangeCallback(it) }
            vpProduct.adapter = productAdapter
            vpProduct.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The progress indicator appears only with two or more pages; with a single page it is
            // hidden and no new callback is registered.
            if (list.size > 1){
                lvProgress.visibility = View.VISIBLE
                // setSelection takes the page count and the selected index. With three products it
                // starts at (3, 0) and becomes (3, 2) when the user swipes to the last page.
                lvProgress.setSelection(list.size, 0)
                pageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        vpProduct.currentItem = position
                        lvProgress.setSelection(list.size, vpProduct.currentItem)
                    }
                }
                vpProduct.registerOnPageChangeCallback(pageCallback!!)
            }else
                lvProgress.visibility = View.GONE
        }
    }
}
