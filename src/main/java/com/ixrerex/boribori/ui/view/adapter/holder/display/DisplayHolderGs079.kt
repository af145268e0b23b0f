/*
 * Shows a horizontal product carousel for a display corner. bindItem fills the header and keeps
 * only detail entries whose contsTypCd is "01". When there are 3 to 15 of them, it wraps each in a
 * DetailListModel, builds a DisplayVpAdapter from them and hands off to setupViewPager.
 * setupViewPager attaches that adapter, jumps to a randomly chosen page far from position 0, and
 * stacks a 20dp margin transformer with DisplayHolderGs079PageTransformer. It also swaps the
 * page-change callback so a recycled holder keeps only one registered, with pagerAdapter and
 * pageCallback being the state carried between binds.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs079Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs
import kotlin.math.ceil

class DisplayHolderGs079(
    var itemBinding: ItemHolderGs079Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val defaultKey: String?
) : BaseViewHolder<CornerListModel>(itemBinding) {

    lateinit var context: Context
    /**
     * Assigned only in bindItem's 3..15 branch, just before setupViewPager reads it, so
     * setupViewPager must not be called before such a bind has run.
     */
    lateinit var pagerAdapter: DisplayVpAdapter
    /**
     * Remembered across binds so setupViewPager can unregister the previous callback from the
     * reused ViewPager2.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun setHighlighted(highlighted: Boolean) {

    }

    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, position: Int, rank: Int, categoryKey: String?, refTag: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        var onTabTitle = item.cornerList.cornerTitle
        var onTabCode = item.cornerList.dispCornerNm
        var pageName = item.cornerList.dispCornerCd
        val subtitle = item.cornerList.dispCornerDesc
        itemBinding.incHeader.run {
            Utils.bindHeaderTitle(context, onTabTitle, this, subtitle, false, defaultKey)
        }
        // Reads the first content list of corner item 0 and keeps only entries with contsTypCd
        // "01"; other content types never reach the pager.
        val detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList.filter { it.contsTypCd == "01" }

        // The carousel is built only for 3 to 15 type "01" items; outside that range the pager
        // is left without an adapter.
        if (detailList.size in 3..15) {
            val models = detailList.mapTo(ArrayList<BaseModel>()) {
                DetailListModel(it, ViewType.BM_GS_079.ordinal)
            }
            pagerAdapter = DisplayVpAdapter(
                models,
                false,
                true,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                categoryKey,
                refTag,
                firebaseAnalytics,
                onTabTitle,
                onTabCode,
                pageName,
                position,
                defaultKey
            )

            setupViewPager(list = models)
        } else {
            // Clearing the adapter keeps a recycled holder from showing pages of an earlier corner
            // when the new one has too few or too many items.
            itemBinding.vpProduct.adapter = null
        }

    }


    fun setupViewPager(list: List<BaseModel>) = itemBinding.vpProduct.run {
        adapter = pagerAdapter
        orientation = ViewPager2.ORIENTATION_HORIZONTAL
        offscreenPageLimit = 3

        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its over-scroll
        // removes the edge glow at the ends of the pager.
        getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // With clipping off, pages that the transformers move or shrink outside the pager's
        // padding box are still drawn.
        clipToPadding = false
        clipChildren = false
        // nextInt needs a positive bound; the 3..15 check in bindItem guarantees at least 3 models
        // here.
        val index = Random().nextInt(list.size)
        val numberOfRowsInLoop = ceil((list.size.toDouble() / 2)).toInt()
        // Start far from position 0 so the pager can be swiped in both directions
        val start = 2147483
        // Example: 5 models give numberOfRowsInLoop = ceil(2.5) = 3, so a random index 0..4 lands
        // on start-3 through start+1; passing false makes the jump without a smooth-scroll
        // animation.
        val loopIndex = start - numberOfRowsInLoop + index
        setCurrentItem(loopIndex, false)

        // The margin transformer is added first and offsets pages by 20dp, then
        // DisplayHolderGs079PageTransformer is applied to the same page.
        val marginPageTransform = CompositePageTransformer().also {
            it.addTransformer(MarginPageTransformer(Utils.dpToPx(context, 20f)))
            it.addTransformer(DisplayHolderGs079PageTransformer())
        }
        this.setPageTransformer(marginPageTransform)

        // The page callback from the previous bind is removed before a new one is registered.
        pageCallback?.let { unregisterOnPageChangeCallback(it) }
        pageCallback = object: ViewPager2.OnPageChangeCallback() {
             override fun onPageSelected(pageId: Int) {
                 this@run.currentItem = pageId
              }
        }
        registerOnPageChangeCallback(pageCallback!!)
    }

    companion object {
        /** Scales a page's height by its distance from the centre. */
        @JvmStatic
        fun applyPageTransform(view: View, position: Float) {
            // Worked values: the centred page (position 0) keeps scaleY 1.0, a page half
            // off-centre gets 0.9, an adjacent page (±1) gets 0.8, and further pages keep
            // shrinking, e.g. position 2 gives 0.6.
            view.scaleY = (1 - abs(position)) * 0.2f + 0.8f
        }
    }
}
