/*
 * Builds a collapsible color filter section: a header that opens the content area, a flexbox of
 * round toggles made from the model's color buckets, and a more button that shows all toggles or
 * collapses them. bindItem installs every listener once per holder, guarded by bound, so later
 * binds only apply selectedItem through updateSelection. Toggles are built on the first expand of
 * a model item, which sets isLoadComplete, or at once when an already loaded item is bound with no
 * selection. addColorToggle records each toggle in toggleBindings, which updateSelection searches
 * by text. Tapping a toggle flips it locally and reports a new ColorFilterItem through
 * onItemClickEvent.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Buckets
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.visible

/**
 * onTitleClickEvent receives the adapter position when a collapsed header is tapped, and
 * onItemClickEvent receives one ColorFilterItem per toggle tap.
 */
class ColorFilterHolder(
    private var binding: LayoutFilterToggleBinding,
    private var onItemClickEvent: ((FilterModel) -> Unit),
    private var onTitleClickEvent: ((Int) -> Unit),
    private var gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.ColorFilterModel>(binding) {
    companion object {
        // 색상값
        const val COLOR_NAVY = "네이비"
        const val COLOR_BEIGE = "베이지"
        const val COLOR_BROWN = "브라운"
        const val COLOR_SILVER = "실버"
        const val COLOR_GOLD = "골드"

        const val COLOR_BLACK = "블랙"
        const val COLOR_GRAY = "그레이"
        const val COLOR_WHITE = "화이트"
        const val COLOR_RED = "레드"
        const val COLOR_ORANGE = "오렌지"

        const val COLOR_YELLOW = "옐로우"
        const val COLOR_PINK = "핑크"
        const val COLOR_PURPLE = "퍼플"
        const val COLOR_GREEN = "그린"
        const val COLOR_BLUE = "블루"
    }

    var context: Context? = null
    /**
     * Holds the toggles now in fblFilter, in add order; it is cleared each time fblFilter is
     * emptied, so the two stay in step.
     */
    private val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    var colorItems: List<FilterModel.ColorFilterItem> = listOf()

    /**
     * Set only at the end of a setup run that threw nothing; an exception inside runCatching
     * leaves it false, so the next bind runs setup again.
     */
    private var bound = false
    override fun bindItem(
        context: Context,
        items : List<FilterModel.ColorFilterModel>,
        item: FilterModel.ColorFilterModel,
        position: Int,
        totalCount: Int,
        selectedItem:String?,
        actionEvent:String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Runs on every bind, before the bound check; before any toggles are built toggleBindings
        // is empty and nothing changes.
        selectedItem?.let {
            updateSelection(it)
        }

        if (bound)
            return
        // Only elements that are ColorFilterItem are kept, and their colorName values decide which
        // buckets start selected.
        colorItems = items.filterIsInstance<FilterModel.ColorFilterItem>()

        // runCatching drops any exception thrown during setup instead of passing it to the
        // adapter.
        runCatching {
            this@ColorFilterHolder.context = context

            binding.incHeader.apply {
                this.tvTitle.text = context.getString(R.string.filter_color_title)

                binding.llContent.visibility = if (ivChevron.isSelected) View.VISIBLE else View.GONE

                // 헤더 클릭 시
                clHeader.setOnClickListener {
                    // 펼쳐지기 전이면 타이틀 클릭 이벤트 전달
                    if (!this@ColorFilterHolder.binding.incHeader.ivChevron.isSelected) {
                        // position and item are those of the bind that installed this listener,
                        // since later binds return before reaching it.
                        onTitleClickEvent.invoke(position)
                    }
                    ivChevron.isSelected = !ivChevron.isSelected
                    binding.llContent.visibility =
                        if (ivChevron.isSelected) View.VISIBLE else View.GONE

                    // Collapsing, or opening an item whose toggles were already built, stops here,
                    // so toggles are built only on the first expand of each model item.
                    if (!ivChevron.isSelected || item.isLoadComplete ) {
                        return@setOnClickListener
                    }

                    item.isLoadComplete = true

                    binding.fblFilter.removeAllViews()
                    toggleBindings.clear()

                    item.colorList.forEach {
                        // A bucket starts selected when some ColorFilterItem has a colorName equal to
                        // its name. Otherwise null is passed and it starts unselected.
                        addColorToggle(
                            it,
                            colorItems.find { e -> e.colorName == it.name }?.colorName
                        )
                    }

                    // Called after every bucket's toggle has been added, so the layout pass sees
                    // the full set.
                    Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                }
            }

            // 이미 펼쳐진 상태로 다시 바인딩되면 토글 목록을 바로 구성
            if (item.isLoadComplete && selectedItem == null) {
                // Reached only on the first setup of this holder. For example, an item with
                // isLoadComplete true and selectedItem null opens expanded with its toggles
                // rebuilt, while a non-null selectedItem skips this block and leaves the header as
                // the view state has it.
                binding.incHeader.ivChevron.isSelected = true
                binding.llContent.visibility = View.VISIBLE
                item.isLoadComplete = true

                binding.fblFilter.removeAllViews()
                toggleBindings.clear()

                item.colorList.forEach {
                    addColorToggle(
                        it,
                        colorItems.find { e -> e.colorName == it.name }?.colorName
                    )
                }

                Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
            }

            binding.incMore.apply {
                llMore.setOnClickListener {
                    // tvMore's selected state records whether all toggles are shown; each tap
                    // flips it and calls the matching Utils method.
                    tvMore.isSelected = !tvMore.isSelected

                    if (tvMore.isSelected) {
                        Utils.showAllFlexItems(context, binding.fblFilter, tvMore)
                    } else {
                        Utils.collapseFlexItems(context, binding.fblFilter, tvMore)
                    }
                }
            }

            bound = true
        }
    }

    /**
     * selectedItem is the bucket name that should start selected, or null for none.
     */
    fun addColorToggle(item: Buckets,selectedItem:String?) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toggleBinding = LayoutRoundToggleBinding.inflate(inflater)

        with(toggleBinding) {
            tvToggle.text = item.name

            // 아이콘 처리
            civColor.visible()
            // substringAfter returns the whole key when it holds no "^", and a null key gives the
            // text null; for a key "x^Red" the resource name becomes icon_color_red.
            val colorLabel = item.key?.substringAfter("^")?.lowercase()
            val resourceName = "icon_color_$colorLabel"

            val resourceId = itemView.context.resources.getIdentifier(
                resourceName,
                "drawable",
                itemView.context.packageName
            )
            // getIdentifier returns 0 when no drawable has that name, so the icon is hidden rather
            // than set.
            if (resourceId == 0) {
                civColor.gone()
            } else {
                civColor.setImageResource(resourceId)
            }

            // 클릭 이벤트
            llToggle.setOnSingleClickListener {
                // The view is flipped locally before the event is sent. title and colorKey both carry the key
                // value, colorName carries the name, and nulls become "".
                toggleSelection(this)
                onItemClickEvent.invoke(FilterModel.ColorFilterItem(
                    item.key ?: "",
                    arrayListOf(),
                    colorKey = item.key?:"",
                    colorName = item.name?:""
                ))
            }

            // Matches on the bucket name, not its key, and a null name matches a null
            // selectedItem.
            val isSelected = selectedItem == item.name
            llToggle.isSelected = isSelected
            tvToggle.isSelected = isSelected
            TextColorApplier.applyTextColor(tvToggle, if (isSelected) R.color.toggle_text_selected else R.color.toggle_text_normal)
        }

        binding.fblFilter.addView(toggleBinding.root)
        // Registering here lets updateSelection find this toggle by its text on later binds.
        toggleBindings.add(toggleBinding)
    }

    private fun toggleSelection(toggleBinding: LayoutRoundToggleBinding) {
        val isSelected = !toggleBinding.llToggle.isSelected
        toggleBinding.llToggle.isSelected = isSelected
        toggleBinding.tvToggle.isSelected = isSelected

        TextColorApplier.applyTextColor(toggleBinding.tvToggle, if (isSelected) R.color.toggle_text_selected else R.color.toggle_text_normal)
    }

    private fun updateSelection(selectedItem: String) {
        toggleBindings.forEach { toggleBinding ->
            if(toggleBinding.tvToggle.text.equals(selectedItem)) {
                // Flips rather than sets the state, so passing the same name on two binds selects
                // and then clears the toggle; every toggle whose text matches is flipped.
                val isSelected = !toggleBinding.llToggle.isSelected
                toggleBinding.llToggle.isSelected = isSelected
                toggleBinding.tvToggle.isSelected = isSelected

                TextColorApplier.applyTextColor(toggleBinding.tvToggle, if (isSelected) R.color.toggle_text_selected else R.color.toggle_text_normal)
            }
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
        TODO("Not yet implemented")
    }
}
