/*
 * Binds the brand-search header row of a RecyclerView: a title, a search field that forwards
 * clicks, a toggle between Korean and English word tabs shown in a horizontal list, and a row of
 * category tabs created in code. bindItem must run first, because it sets the lateinit context
 * and, on the first bind, creates the WordAdapter that applyWordType later reuses. The word list
 * and category tabs are built only on binds where categoryTabViews is empty, and later binds only
 * reapply category styling from selectedCategoryIndex. Clicks update this state locally and report
 * it through the listener interfaces, and the owner can push state back through applyWordType or
 * the setters.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandCategoryItem
import com.ixrerex.boribori.data.model.HitsData
import com.ixrerex.boribori.data.model.SearchBrand
import com.ixrerex.boribori.data.model.SearchBrandListModel
import com.ixrerex.boribori.databinding.ItemHolderBrandSearchBinding
import com.ixrerex.boribori.databinding.ProductBrandSearchItemBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.WordAdapter
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.WordItem
import com.ixrerex.boribori.util.measureTextWidth
import com.ixrerex.boribori.util.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandSearchHolder(
    var binding: ItemHolderBrandSearchBinding,
    private val onSearchClickListener: OnSearchClickListener,
    private val onCategoryClickListener: OnCategoryClickListener,
    private val onWordTypeClickListener: OnWordTypeClickListener,
    private val onHeaderToScroll: (WordItem) -> Unit
) : BaseViewHolder<SearchBrandListModel>(binding) {

    /**
     * Created by setWordTabs and replaced on every word-type toggle; applyWordType uses it
     * directly, so it throws if called before the first bindItem.
     */
    private lateinit var wordAdapter: WordAdapter

    /**
     * Filled on the first bind with one entry per categoryGroup element, then an aggregate "all"
     * entry inserted at index 0.
     */
    private val categories: MutableList<BrandCategoryItem> = mutableListOf()
    private val categoryTabViews = ArrayList<TextView>()
    private val wordTabViews = ArrayList<TextView>()

    private var selectedCategoryIndex: Int = 0
    /**
     * -1 means no word is selected yet; the first bind and each word-type toggle reset it to 0.
     */
    private var selectedWordIndex: Int = -1
    private var itemPosition: Int = 0

    /**
     * Assigned in bindItem; updateWordTypeText and addCategoryTabView read it, so both fail if run
     * before the first bind.
     */
    private lateinit var context: Context
    private val productBindings = ArrayList<ProductBrandSearchItemBinding>()

    private var brandList: List<SearchBrand> = ArrayList()

    /**
     * Holds "wordKr" or "wordEn"; any value other than "wordKr" shows the English label and words.
     */
    private var wordType: String = "wordKr"
    private var isFirstLoad: Boolean = true

    private fun setupCategoryTabs(categories: List<BrandCategoryItem>) {
        // Each tab is added in its own dispatch to Dispatchers.Main, posted in list order, so the
        // tabs appear after this method returns and categoryTabViews is still empty when
        // bindItem's restore loop runs on the same bind.
        categories.forEachIndexed { index, category ->
            // 탭 뷰는 메인 스레드에서 추가
            CoroutineScope(Dispatchers.Main).launch {
                addCategoryTabView(category, categories.size, index)
            }
        }
    }

    private fun addCategoryTabView(category: BrandCategoryItem, total: Int, index: Int) {
        val ctx = context

        val tab = TextView(ctx).apply {
            setBackgroundResource(R.drawable.bg_category_tab)
            // Only the first tab starts selected, matching selectedCategoryIndex being reset to 0
            // on the first bind.
            if (index == 0) {
                setTextColor(ContextCompat.getColor(ctx, R.color.category_tab_text_selected))
            } else {
                setTextColor(ContextCompat.getColor(ctx, R.color.tab_text_default))
            }
            text = category.categoryName
            isSelected = index == 0
            includeFontPadding = false

            typeface = ResourcesCompat.getFont(ctx, R.font.tab_text_font)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(ctx, 13f).toFloat())

            gravity = Gravity.CENTER_VERTICAL
            // A negative 3dp extra spacing with multiplier 1 makes lines tighter than the font's
            // default height.
            setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -3f,
                    resources.displayMetrics
                ),
                1f
            )
            letterSpacing = -0.01f
            translationY = -1f

            val px = Utils.dpToPx(ctx, 14f)
            val paddingPx = px

            setPadding(paddingPx, 0, paddingPx, 0)
            layoutParams = Utils.createSpacedLayoutParams(
                ctx,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dpToPx(ctx, 36f),
                total,
                index,
                20f,
                6f
            )
        }

        categoryTabViews.add(tab)
        binding.llCategoryContainer.addView(tab)

        // A click only marks this tab selected and records its index; other tabs keep their
        // selected flag and colours until bindItem's restore loop runs again.
        tab.setOnClickListener {
            selectedCategoryIndex = index
            tab.isSelected = true
            onCategoryClickListener.onCategoryClick(category, index)
        }
    }


    /**
     * Each WordItem carries its word, its index and the total count; every call installs a new
     * LinearLayoutManager and WordAdapter, and inside apply, context resolves to the
     * RecyclerView's own context, not the holder field.
     */
    private fun setWordTabs(words: Array<String>) {
        val wordItems = words.mapIndexed { index, word ->
            WordItem(word, index, words.size)
        }

        binding.wordList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            wordAdapter = WordAdapter(
                wordItems,
                onHeaderToScroll = onHeaderToScroll
            )
            adapter = wordAdapter
        }
    }

    override fun bindItem(
        context: Context,
        items: List<SearchBrandListModel>,
        item: SearchBrandListModel,
        position: Int,
        hitViewType: Int,
        query: String?,
        category: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        itemPosition = position
        // The context field must be set before updateWordTypeText and tab creation below, which
        // both read it.
        this.context = context

        binding.includeHeader.tvTitle.text = context.resources.getString(R.string.brand_search_title)

        binding.tvSearch.setOnSingleClickListener {
            onSearchClickListener.onSearchClick()
        }

        updateWordTypeText()

        // The width comes from the label set just above, so it fits the current word-type text;
        // toggling the label later does not remeasure it until the next bind.
        binding.tvWordType.measureTextWidth().let { width ->
            binding.tvWordType.layoutParams = LinearLayout.LayoutParams(
                width.toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = Utils.dpToPx(context, 20f)
                setMargins(margin, 0, margin, 0)
            }
        }

        binding.tvWordType.setOnClickListener {
            // Flips between the two literals; a value other than "wordKr" switches to Korean.
            wordType = if (wordType == "wordKr") "wordEn" else "wordKr"

            updateWordTypeText()

            // The new word list starts with its first word selected, and the listener gets the new
            // type and the position captured by this bind.
            selectedWordIndex = 0
            wordTabViews.clear()

            if (wordType == "wordKr") {
                setWordTabs(SearchWords.koreanWords)
            } else {
                setWordTabs(SearchWords.englishWords)
            }

            onWordTypeClickListener.onWordTypeClick(wordType, position)
        }

        // 카테고리 탭은 최초 1회만 생성
        if (categoryTabViews.isEmpty()) {

            // The word list is created here only on the first bind; later binds keep the adapter
            // set up earlier or by a toggle.
            if (wordTabViews.isEmpty()) {
                if (wordType == "wordKr") {
                    setWordTabs(SearchWords.koreanWords)
                } else {
                    setWordTabs(SearchWords.englishWords)
                }
            }

            // If categoryGroup is null, no entries are added, not even "all", and no tabs are
            // built. A group of two entries gives all, first, second; the "all" label formats
            // totalCount with Utils.formatWon and has an empty code.
            item.data.categoryGroup?.let {
                for (data in it) {
                    categories += BrandCategoryItem(data.dtlsComNm, data.dtlsCd)
                }
                categories.add(
                    0,
                    BrandCategoryItem(
                        String.format(
                            context.resources.getString(R.string.brand_category_all_format),
                            Utils.formatWon(item.data.totalCount, false)
                        ),
                        ""
                    )
                )
            }

            setupCategoryTabs(categories)

            // After the first build, selection restarts at the first category and the first word.
            selectedCategoryIndex = 0
            selectedWordIndex = 0
            isFirstLoad = false
        }

        // 선택 상태 복원
        categoryTabViews.forEachIndexed { index, tv ->
            updateCategoryTabState(tv, selectedCategoryIndex == index)
        }
        wordTabViews.forEachIndexed { index, tv ->
            updateWordTabState(tv, selectedWordIndex == index)
        }

    }

    // 같은 탭에서 초기 상태, 선택 상태 설정
    private fun updateCategoryTabState(tv: TextView, selected: Boolean) {

        // Reapplies background, selected flag and text colour so the tab matches
        // selectedCategoryIndex whatever a click left behind.
        tv.setBackgroundResource(R.drawable.bg_category_tab)
        tv.isSelected = selected
        if (selected) {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.category_tab_text_selected))
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.tab_text_default))
        }
    }

    /**
     * Stores the index only; tab styling follows on the next bindItem.
     */
    fun setSelectedCategoryIndex(index: Int) {
        selectedCategoryIndex = index
    }

    fun setSelectedWordIndex(tv: TextView, index: Int) {
        selectedWordIndex = index
    }

    /**
     * Selected word tabs use tab_text_default, the colour that category tabs use when unselected.
     */
    private fun updateWordTabState(tv: TextView, selected: Boolean) {
        tv.setBackgroundResource(R.drawable.bg_word_tab)
        tv.isSelected = selected
        if (selected) {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.tab_text_default))
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.word_tab_text_unselected))
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: BrandCategoryItem, position: Int)
    }

    /**
     * Reports a chosen word tab together with the position that was selected before it.
     */
    interface OnWordClickListener {
        fun onWordClick(
            text: String,
            view: TextView,
            position: Int,
            previousPosition: Int
        )
    }

    interface OnSearchClickListener {
        fun onSearchClick()
    }

    interface OnSearchBrandLikeClickListener {
        fun onLikeClick(product: SearchBrand, liked: Boolean)
    }

    /**
     * Receives "wordKr" or "wordEn" from the toggle and the holder position from the bind that set
     * up the click handler.
     */
    interface OnWordTypeClickListener {
        fun onWordTypeClick(
            wordType: String,
            position: Int
        )
    }

    private fun updateWordTypeText() {
        binding.tvWordType.text = if (wordType == "wordKr") {
            context.resources.getString(R.string.word_type_kr_label)
        } else {
            context.resources.getString(R.string.word_type_en_label)
        }
    }

    /**
     * Applies state pushed in from outside: a non-empty type replaces the word items, a
     * non-negative index selects a word in the adapter, and a non-negative category index is
     * stored without restyling the tabs. It returns true if any part applied, so applyWordType("",
     * -1, 2) returns true after only storing category 2.
     */
    fun applyWordType(wordType: String, selectedIndex: Int, selectedCategoryIdx: Int): Boolean {
        var applied = false

        if (wordType.isNotEmpty()) {
            this.wordType = wordType
            updateWordTypeText()

            // The items come from a Boolean extension applied to whether the type is Korean.
            wordAdapter.setItems((this.wordType == "wordKr").toWordItems())
            applied = true
        }
        if (selectedIndex >= 0) {
            wordAdapter.selectPosition(selectedIndex)
            applied = true
        }
        if (selectedCategoryIdx >= 0) {
            selectedCategoryIndex = selectedCategoryIdx
            applied = true
        }

        return applied
    }

    fun onHitsLoaded(data: HitsData?) {
    }

    override fun setHighlighted(highlighted: Boolean) {

    }

    companion object {
        const val CATEGORY_KEY = "category"
        const val WORD_TYPE_KEY = "word"

        /**
         * These values equal the literals that the holder compares wordType against.
         */
        const val WORD_TYPE_KR_KEY = "wordKr"
        const val WORD_TYPE_EN_KEY = "wordEn"
    }
}
