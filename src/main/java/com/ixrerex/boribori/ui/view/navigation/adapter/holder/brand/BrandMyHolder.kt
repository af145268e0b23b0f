/*
 * Binds the "my brand" section. It shows the user's liked brands as item views added to a
 * container, or an empty-state message chosen by login state. Item views are inflated only while
 * the container has no children. Later binds keep those views and only re-sync each heart against
 * BrandLikeData.likedBrands by list index. An empty likedBrands removes every view, so the next
 * bind rebuilds them. bindItem must run before showEmptyState or openLoginPage, because both read
 * the lateinit context it sets.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Brand
import com.ixrerex.boribori.data.model.FavoriteBrand
import com.ixrerex.boribori.data.model.FavoriteBrandListModel
import com.ixrerex.boribori.databinding.ItemHolderBrandMyBinding
import com.ixrerex.boribori.databinding.ProductBrandMyBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.LocalLoginData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

class BrandMyHolder(
    private val binding: ItemHolderBrandMyBinding,
    private val onMyBrandLikeClickListener: OnMyBrandLikeClickListener
) :
    BaseViewHolder<FavoriteBrandListModel>(binding) {

    lateinit var context: Context
    private var likeType: String = LIKE_TYPE
    /**
     * Kept in the same order as item.list when the views were built, so the like-sync loop can
     * reach each brand's heart by list index.
     */
    private val brandBindings: MutableList<ProductBrandMyBinding> = mutableListOf()

    interface OnTabClickListener {
        fun onTabClick(data: Brand, url: String)
    }

    /**
     * Receives the brand and the requested state, which is the opposite of the heart's current
     * selection; the holder itself does not change the heart on tap.
     */
    interface OnMyBrandLikeClickListener {
        fun onLikeToggled(data: FavoriteBrand, like: Boolean)
    }

    override fun bindItem(
        context: Context,
        items: List<FavoriteBrandListModel>,
        item: FavoriteBrandListModel,
        position: Int,
        count: Int,
        gubun: String?,
        from: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Stored first because showEmptyState and openLoginPage read this field, and reading a
        // lateinit property before it is set throws.
        this.context = context

        // 헤더 설정
        binding.includeHeader.tvTitle.text = context.resources.getString(R.string.my_brand_title)

        // 뷰 설정 (초기화 시 한 번만 설정)
        if (binding.llBrandContainer.childCount <= 0) {
            // Brand views are built only for a logged-in user with autoLogin set and a non-empty
            // list. The other three paths show the empty layout, and showEmptyState picks its
            // message from the same two flags.
            if (LocalLoginData.loggedIn) {
                if (LocalLoginData.autoLogin) {
                    // 자동 로그인 상태
                    if (item.list.isNotEmpty()) {
                        // 리스트에 데이터가 있을 경우
                        binding.llEmpty.isVisible = false
                        binding.llBrandContainer.isVisible = true

                        item.list.forEachIndexed { index, data ->
                            addBrandView(context, item.list, data, index)
                        }

                    } else {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.llBrandContainer.visibility = View.GONE
                        showEmptyState(likeType)
                    }
                } else {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.llBrandContainer.visibility = View.GONE
                    showEmptyState(likeType)
                }
            } else {
                binding.llEmpty.visibility = View.VISIBLE
                binding.llBrandContainer.visibility = View.GONE
                showEmptyState(likeType)
            }
        }

        // 좋아요 상태 동기화
        var likedList = ArrayList<Int>()
        var unLikedList = ArrayList<Int>()
        if (item.list.isNotEmpty()) {
            // Each list entry is checked against likedBrands by brandCd only. A match puts its
            // index in likedList. Reaching the last likedBrands entry without a match puts it in
            // unLikedList. When likedBrands is empty the inner loop never runs, so both lists stay
            // empty.
            for (i in item.list.indices) {
                for (j in BrandLikeData.likedBrands.indices) {
                    if (BrandLikeData.likedBrands[j].brandCd == item.list[i].brandCd) {
                        likedList.add(i)
                        break
                    } else if (j == BrandLikeData.likedBrands.size - 1) {
                        unLikedList.add(i)
                        break
                    }
                }
            }
        }
        if (BrandLikeData.likedBrands.size > 0) {
            for (i in likedList) {
                // Indexes beyond brandBindings are skipped; this covers binds where no views were
                // built, such as the logged-out or empty-list paths.
                if (i <= brandBindings.size - 1) {
                    brandBindings[i].ivLike.isSelected = true
                }
            }
            for (i in unLikedList) {
                if (i <= brandBindings.size - 1) {
                    brandBindings[i].ivLike.isSelected = false
                }
            }
        } else {
            // 좋아요 리스트가 비어있으면 강제로 empty 상태 설정
            brandBindings.clear()
            binding.llBrandContainer.removeAllViews()
            binding.llEmpty.visibility = View.VISIBLE
            binding.llBrandContainer.visibility = View.GONE
            showEmptyState(likeType)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    private fun addBrandView(context: Context, list: List<FavoriteBrand>, data: FavoriteBrand, index: Int) {
        val brandBinding = ProductBrandMyBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // 브랜드 로고 이미지 처리
        if (!data.brandLogoApp.isNullOrEmpty()) {
            brandBinding.ivBrand.loadImage(data.brandLogoApp!!)
        } else {
            brandBinding.ivBrand.setImageResource(R.drawable.img_brand_logo_default)
        }

        brandBinding.tvBrandName.text = data.mainNmKr

        // 좋아요 버튼 클릭 이벤트
        brandBinding.ivLike.setOnClickListener {
            // The heart's selection changes here only on a later bind, when it is re-synced from
            // BrandLikeData.
            onMyBrandLikeClickListener.onLikeToggled(data, !brandBinding.ivLike.isSelected)
        }

        // 브랜드 아이템 클릭 이벤트
        brandBinding.clBrand.setOnSingleClickListener {
            openBrandPage(context, data, it)
        }

        // 브랜드 컨테이너에 뷰 추가
        binding.llBrandContainer.addView(brandBinding.root)

        // 레이아웃 설정
        brandBinding.ivBrand.layoutParams = Utils.createSpacedLayoutParams(
            context = context,
            width = Utils.dpToPx(context, 80f),
            height = Utils.dpToPx(context, 80f),
            itemCount = list.size,
            itemNo = index,
            paddingStart = 20f,
            paddingEnd = 12f
        )
        brandBindings.add(brandBinding)
    }

    private fun showEmptyState(likeType: String) {
        binding.apply {
            // 로그인 상태와 자동 로그인 여부에 따라 UI 처리
            if (LocalLoginData.loggedIn) {
                if (LocalLoginData.autoLogin) {
                    // 자동 로그인 상태
                    tvMessage.text = context.getString(R.string.my_brand_empty_message)
                    btnMore.visibility = View.GONE
                    ivCharacter.visibility = View.VISIBLE
                } else {
                    // 로그인 상태지만 자동 로그인 해제
                    tvMessage.text = String.format(context.getString(R.string.my_brand_member_message), LocalLoginData.INSTANCE.userData?.name ?: "")
                    btnMore.setText(context.getString(R.string.my_brand_member_button))
                    btnMore.visibility = View.VISIBLE
                    ivCharacter.visibility = View.GONE
                }
            } else {
                // 비로그인 상태
                tvMessage.text = context.getString(R.string.my_brand_guest_message)
                btnMore.setText(context.getString(R.string.my_brand_guest_button))
                btnMore.visibility = View.VISIBLE
                ivCharacter.visibility = View.GONE
            }
        }

        // The listener is registered in all three states, including the autoLogin state where the
        // button is hidden.
        binding.btnMore.setOnSingleClickListener { openLoginPage(this, it) }
    }

    companion object {
        fun openBrandPage(context: Context, data: FavoriteBrand, view: View) {
            val environment = BoriApplication.getInstance().environment
            Utils.startWebActivity(
                context,
                data.appBrandUrl,
                "",
                "",
                environment
            )
        }

        fun openLoginPage(data: BrandMyHolder, view: View) {
            Utils.startWebActivity(
                data.context,
                "https://m.shop.example/member/login?prePage=appHome",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        const val LIKE_TYPE = "LIKE"
    }
}
