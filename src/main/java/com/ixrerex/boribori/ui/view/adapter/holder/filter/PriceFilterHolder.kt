/*
 * Drives a collapsible price filter section. It builds one round toggle per PriceRangeFilter value
 * into a flow layout, and the user either picks a preset range or types a custom min/max into two
 * edit texts. The result goes out as a FilterModel.PriceFilterModel through onItemClick. bindItem
 * keeps the first bound model as price limits, builds views and listeners only while fblFilter is
 * empty, and resets the selection to those limits when prevValue is non-null. selectToggle,
 * clearSelectedToggle and setRangeEnabled share selectedToggle and customEnabled, which decide
 * whether the custom fields are editable and whether tvApply reports them.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.LayoutFilterPriceBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.parsePrice
import com.ixrerex.boribori.util.unSelect
import com.ixrerex.boribori.util.select
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible

class PriceFilterHolder(
    private var binding: LayoutFilterPriceBinding,
    private var onItemClick: (FilterModel) -> Unit,
    private var expanded: Boolean = false,
    private var onTitleClick: (Int) -> Unit,
    private var gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.PriceFilterModel>(binding) {

    /**
     * The toggle currently drawn as selected, or null. selectToggle compares against it to choose
     * between deselecting and switching.
     */
    private var selectedToggle: LayoutRoundToggleBinding? = null
    /**
     * Mirrors whether the two edit texts are enabled. tvApply reports custom values only while
     * this is true.
     */
    private var customEnabled = false

    /**
     * The model most recently sent through onItemClick.
     */
    private var selectedFilter = FilterModel.PriceFilterModel()
    /**
     * Supplies the lower clamp for the min field, the upper clamp for the max field and the values
     * written on reset.
     */
    private var limitFilter = FilterModel.PriceFilterModel(-1)

    /**
     * The price models from the latest bound list. addFilterToggle reads its last entry to
     * preselect a matching toggle.
     */
    private var filterList: List<FilterModel.PriceFilterModel> = listOf()

    /**
     * Tapping the already selected toggle deselects it, restores the primary text color and
     * disables the custom fields. Tapping another toggle recolors the old one to primary and the
     * new one to the selected color. It does not enable fields itself; the click handler does that
     * afterwards.
     */
    private fun selectToggle(toggleBinding: LayoutRoundToggleBinding) {
        if (selectedToggle == toggleBinding) {
            // 이미 선택된 토글 → 선택 해제
            toggleBinding.llToggle.isSelected = false
            toggleBinding.tvToggle.isSelected = false

            val defaultColor = AppResources.color.textPrimary
            toggleBinding.tvToggle.setTextColor(
                ContextCompat.getColor(toggleBinding.tvToggle.context, defaultColor)
            )
            setRangeEnabled(false)
            selectedToggle = null
        } else {
            // 기존 선택 해제
            selectedToggle?.apply {
                llToggle.isSelected = false
                tvToggle.isSelected = false
                val defaultColor = AppResources.color.textPrimary
                tvToggle.setTextColor(
                    ContextCompat.getColor(tvToggle.context, defaultColor)
                )
            }

            // 새 토글 선택
            toggleBinding.llToggle.isSelected = true
            toggleBinding.tvToggle.isSelected = true
            val selectedColor = AppResources.color.textSelected
            toggleBinding.tvToggle.setTextColor(
                ContextCompat.getColor(toggleBinding.tvToggle.context, selectedColor)
            )

            selectedToggle = toggleBinding
        }
    }

    /**
     * Inflates one toggle with 6dp right and 10dp bottom margins and wires its click. It
     * preselects the toggle when it matches the stored list, then appends it to fblFilter.
     */
    private fun addFilterToggle(filter: PriceRangeFilter) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toggleBinding = LayoutRoundToggleBinding.inflate(inflater)

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                0,
                Utils.dpToPx(itemView.context, 6f),
                Utils.dpToPx(itemView.context, 10f)
            )
        }

        toggleBinding.root.layoutParams = params
        toggleBinding.tvToggle.text = filter.label

        toggleBinding.llToggle.setOnSingleClickListener {
            selectToggle(toggleBinding)
            // selectToggle has already run, so selectedToggle tells whether this tap selected or
            // deselected the toggle. Each preset branch disables the custom fields and reports the
            // enum's own min/max and label.
            selectedFilter = when (filter) {
                PriceRangeFilter.BELOW_10000 -> {
                    setRangeEnabled(false)
                    FilterModel.PriceFilterModel(filter.minPrice, filter.maxPrice, PriceRangeFilter.BELOW_10000.label)
                }

                PriceRangeFilter.FROM_10000_TO_30000 -> {
                    setRangeEnabled(false)
                    FilterModel.PriceFilterModel(filter.minPrice, filter.maxPrice, PriceRangeFilter.FROM_10000_TO_30000.label)
                }

                PriceRangeFilter.FROM_30000_TO_50000 -> {
                    setRangeEnabled(false)
                    FilterModel.PriceFilterModel(filter.minPrice, filter.maxPrice, PriceRangeFilter.FROM_30000_TO_50000.label)
                }

                PriceRangeFilter.FROM_50000_TO_100000 -> {
                    setRangeEnabled(false)
                    FilterModel.PriceFilterModel(filter.minPrice, filter.maxPrice, PriceRangeFilter.FROM_50000_TO_100000.label)
                }

                PriceRangeFilter.ABOVE_100000 -> {
                    setRangeEnabled(false)
                    FilterModel.PriceFilterModel(filter.minPrice, filter.maxPrice, PriceRangeFilter.ABOVE_100000.label)
                }

                // Reads whatever the fields currently hold. The fields are enabled only if this
                // tap left CUSTOM selected; a second tap nulls selectedToggle, so they end up
                // disabled, but the parsed model is still built.
                PriceRangeFilter.CUSTOM -> {
                    val min = binding.etMinPrice.text.toString().parsePrice()
                    val max = binding.etMaxPrice.text.toString().parsePrice()
                    val result = FilterModel.PriceFilterModel(min, max, PriceRangeFilter.CUSTOM.label)
                    setRangeEnabled(selectedToggle == toggleBinding)
                    result
                }
            }
            // Fires on every tap, including a tap that deselects the toggle.
            onItemClick(selectedFilter)
        }

        // 저장된 요소 중, 요소의 마지막 값과 filter가 같다면 selectToggle() 실행
        filterList.lastOrNull()?.run {
            PriceRangeFilter.findItem(minPrice, maxPrice)
        }?.apply {
            if (this.label == filter.label) {
                selectToggle(toggleBinding)
            }
        }

        binding.fblFilter.addView(toggleBinding.root)
    }

    /**
     * Both branches make the same calls. Only colorRes differs: textPrimary when enabled,
     * textDisabled otherwise.
     */
    private fun setRangeEnabled(enabled: Boolean) {
        customEnabled = enabled
        binding.etMinPrice.isEnabled = enabled
        binding.etMaxPrice.isEnabled = enabled

        val colorRes = if (enabled) AppResources.color.textPrimary else AppResources.color.textDisabled
        if (enabled) {
            binding.etMinPrice.setTextColor(
                ContextCompat.getColor(binding.etMinPrice.context, colorRes)
            )
            binding.etMaxPrice.setTextColor(
                binding.etMaxPrice.context.getColor(colorRes)
            )
        } else {
            binding.etMinPrice.setTextColor(
                ContextCompat.getColor(binding.etMinPrice.context, colorRes)
            )
            binding.etMaxPrice.setTextColor(
                binding.etMaxPrice.context.getColor(colorRes)
            )
        }
    }

    /**
     * Updates the limits and list on every bind, but builds the toggles and listeners only on the
     * first bind of this holder.
     */
    override fun bindItem(
        context: Context,
        list: List<FilterModel.PriceFilterModel>,
        model: FilterModel.PriceFilterModel,
        position: Int,
        totalCount: Int,
        prevValue: String?,
        nextValue: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // minPrice starts at -1, so only the first bound model is captured as the price bounds; later
        // binds keep those bounds for clamping and resetting.
        if (limitFilter.minPrice < 0) {
            limitFilter = model
        }

        // A non-null prevValue clears the toggle, locks the custom fields and writes the limits.
        // For example, limits 0 and 500000 show "0원" and "500000원".
        if (prevValue != null) {
            clearSelectedToggle()
            setRangeEnabled(false)
            val editTextMinValue = "${limitFilter.minPrice}원"
            val editTextMaxValue = "${limitFilter.maxPrice}원"
            binding.etMinPrice.setText(editTextMinValue)
            binding.etMaxPrice.setText(editTextMaxValue)
        }

        // Must be assigned before the toggles are built below, so the preselection in
        // addFilterToggle sees this list.
        this.filterList = list.filterIsInstance<FilterModel.PriceFilterModel>()
        this.expanded = model.isOpened

        // Later binds skip this block. The position captured by the header listener and the prices
        // written here therefore come from the first bind.
        if (binding.fblFilter.childCount == 0) {
            with(binding) {
                incHeader.tvTitle.text = "가격"

                PriceRangeFilter.values().forEach { filter ->
                    addFilterToggle(filter)
                }
                val editTextMinValue = "${model.minPrice}원"
                val editTextMaxValue = "${model.maxPrice}원"
                binding.etMinPrice.setText(editTextMinValue)
                binding.etMaxPrice.setText(editTextMaxValue)
                setRangeEnabled(false)

                // onTitleClick is called only when opening, that is, while the chevron is not yet
                // selected. The chevron then flips, and the content visibility and expanded follow
                // it.
                binding.incHeader.root.setOnClickListener {
                    if (!incHeader.ivChevron.isSelected) {
                        onTitleClick(position)
                    }

                    incHeader.ivChevron.isSelected = !incHeader.ivChevron.isSelected

                    if (incHeader.ivChevron.isSelected) {
                        llContent.visible()
                        this@PriceFilterHolder.expanded = true
                    } else {
                        llContent.gone()
                        this@PriceFilterHolder.expanded = false
                    }
                }

                // Initial open state comes from model.isOpened.
                if (expanded) {
                    llContent.visible()
                    incHeader.ivChevron.select()
                } else {
                    llContent.gone()
                    incHeader.ivChevron.unSelect()
                }

                // The Next action moves focus from the min field to the max field.
                binding.etMinPrice.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        etMinPrice.clearFocus()
                        etMaxPrice.requestFocus()
                        true
                    } else false
                }
                // On focus gain, the field is replaced by parsePrice's value as plain text,
                // without the suffix. On focus loss, the text is cut to digits with leading zeros
                // dropped. An empty result clears the field; otherwise the number is rounded,
                // clamped and shown with "원".
                binding.etMinPrice.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val raw = etMinPrice.text.toString()
                        val numeric = raw.replace("[^0-9]".toRegex(), "").trimStart('0')
                        val formatted = if (numeric.isNotEmpty()) {
                            var price = numeric.toLong()

                            // Rounds down to tens only above 10. For example, 12345 becomes 12340,
                            // while 7 or 10 stay as they are.
                            if (price > 10) {
                                price = (price / 10) * 10
                            }

                            // The check against the max field comes first. For example, 80000
                            // typed while the max field holds 50000 becomes 50000, even if that is
                            // below the lower limit.
                            price = if (price > etMaxPrice.text.toString().parsePrice()) {
                                etMaxPrice.text.toString().parsePrice().toLong()
                            } else if (price < limitFilter.minPrice) {
                                limitFilter.minPrice.toLong()
                            } else {
                                price
                            }

                            "${price}원"
                        } else {
                            ""
                        }
                        etMinPrice.setText(formatted)
                    } else {
                        etMinPrice.setText(etMinPrice.text.toString().parsePrice().toString())
                    }
                }
                // Done drops focus, which runs the focus-loss formatting below, and hides the soft
                // keyboard.
                binding.etMaxPrice.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        etMaxPrice.clearFocus()

                        val imm =
                            etMaxPrice.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(etMaxPrice.windowToken, 0)

                        true
                    } else false
                }
                // Mirrors the min field with the bounds swapped. The value is raised to the min
                // field's value first, then capped at limitFilter.maxPrice. For example, 999999
                // with a 500000 limit becomes "500000원".
                binding.etMaxPrice.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val raw = etMaxPrice.text.toString()
                        val numeric = raw.replace("[^0-9]".toRegex(), "").trimStart('0')
                        val formatted = if (numeric.isNotEmpty()) {
                            var price = numeric.toLong()

                            if (price > 10) {
                                price = (price / 10) * 10
                            }
                            price = if (price < etMinPrice.text.toString().parsePrice()) {
                                etMinPrice.text.toString().parsePrice().toLong()
                            } else if (price > limitFilter.maxPrice) {
                                limitFilter.maxPrice.toLong()
                            } else {
                                price
                            }

                            "${price}원"
                        } else {
                            ""
                        }
                        etMaxPrice.setText(formatted)
                    } else {
                        etMaxPrice.setText(etMaxPrice.text.toString().parsePrice().toString())
                    }
                }
                // Clearing focus makes each field that had focus run its focus-loss formatting
                // before the text is parsed. A custom model labelled "Click" is sent only while
                // customEnabled is true.
                binding.tvApply.setOnSingleClickListener {
                    // 입력 종료
                    binding.etMaxPrice.clearFocus()
                    binding.etMinPrice.clearFocus()

                    if (customEnabled) {
                        selectedFilter = FilterModel.PriceFilterModel(binding.etMinPrice.text.toString().parsePrice(), binding.etMaxPrice.text.toString().parsePrice(), "Click")
                        onItemClick(selectedFilter)
                    }
                }
            }
        }
    }

    /**
     * Resets the toggle's look through TextColorApplier but leaves the custom fields alone.
     * bindItem disables them right after calling this.
     */
    private fun clearSelectedToggle() {
        selectedToggle?.apply {
            llToggle.isSelected = false
            tvToggle.isSelected = false
            TextColorApplier.applyTextColor(tvToggle, AppResources.color.textPrimary)
        }
        selectedToggle = null
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        // 가격 필터는 하이라이트 로직 사용하지 않음
    }

}
