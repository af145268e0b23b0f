/*
 * Shows the brand tab of a side navigation screen as one RecyclerView holding banner, main brand,
 * favorite ("MY") brand, search and alphabetical brand rows, plus a sticky bar that repeats the
 * search box, the sort toggle and a scrollable initial-letter picker. Data arrives in a fixed
 * chain: the category group request triggers the keyword search, and each search result is grouped
 * into header and brand items. The result also rebuilds the sticky bar. The favorite list fills
 * both the MY row and the shared BrandLikeData set, which like taps change before the post or
 * delete request answers. The fields wordType, wordKr, brandList and currentWordItem are shared by
 * the sort toggle, the letter picker and the scroll listeners, and they must stay consistent.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import android.os.Bundle
import com.ixrerex.boribori.ui.view.base.BaseFragment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BrandBannerData
import com.ixrerex.boribori.data.model.BrandBannerItem
import com.ixrerex.boribori.data.model.BrandCategoryItem
import com.ixrerex.boribori.data.model.BrandInfoData
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.BrandLikeItem
import com.ixrerex.boribori.data.model.BrandMainData
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.FavoriteBrand
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.FavoriteBrandListModel
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.HitsData
import com.ixrerex.boribori.data.model.SearchBrand
import com.ixrerex.boribori.data.model.SearchBrandKeywordResponse
import com.ixrerex.boribori.data.model.SearchBrandListModel
import com.ixrerex.boribori.data.model.SearchBrandModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.data.repository.PrefsRepository
import com.ixrerex.boribori.databinding.FragmentLnbBrandBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandSearchBinding
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandMyHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandSearchHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.SearchWords
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.toWordItems
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.BrandListItem
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.WordAdapter
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.BrandStickyObserver
import com.ixrerex.boribori.util.LocalLoginData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.WordItem
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.measureTextWidth
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import com.ixderex.common.logE
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_LnbBrandFragment as the real superclass, extending BaseFragment with the
 * view binding inflater, and it injects prefs when the fragment attaches, so prefs is ready before
 * onViewCreated reads banner and main data from it.
 */
@AndroidEntryPoint(BaseFragment::class)
class LnbBrandFragment : Hilt_LnbBrandFragment<FragmentLnbBrandBinding>(FragmentLnbBrandBinding::inflate) {

    /**
     * Each MY-row model from a successful favorite response is appended here, and nothing is ever
     * removed.
     */
    private val favoriteModels = ArrayList<BaseModel>()

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Category code used as the search keyword. It starts empty and is replaced by each category
     * tap, then reused whenever the category result triggers a new search.
     */
    private var keyword = ""
    /**
     * Last grouped list given to the adapter. The sort toggle regroups from the brand items in
     * this list, so it must be refreshed after every search result.
     */
    private var brandList = listOf<BrandListItem>()
    /**
     * True groups brands by Korean initial (brandNmInit, sorted by brandNm). False groups them by
     * English initial (brandEnNmInit, sorted by brandEnNm). It must agree with wordType.
     */
    private var wordKr = true
    /**
     * Letter chosen from the picker whose selection state still has to be applied when the sticky
     * bar hides. A position of -1 means nothing is pending, and the scroll paths reset it to this
     * sentinel once stateUpdate reports a change.
     */
    var currentWordItem = WordItem("", -1, 0)


    /**
     * Called first in onViewCreated because setupRecyclerView creates brandRvAdapter, which is
     * lateinit and used by the listeners, the observers and the loaders that follow.
     */
    private fun setupViews() {
        setupStickyHeader()
        setupRecyclerView()
        setEventListener()
    }


    private lateinit var brandRvAdapter: BrandRvAdapter


    /**
     * Kept so that each search result can take childCode from the first category group for the
     * search row header.
     */
    private var categoryGroupResponse: CategoryGroupResponse? = null

    private var favoriteBrandResponse: FavoriteBrandResponse? = null

    private var searchKeywordResponse: SearchBrandKeywordResponse? = null

    @Inject
    lateinit var prefs: PrefsRepository

    /**
     * Login state seen at the last onResume. Because it starts false, a logged-in user causes a
     * favorite refetch on the first resume, even though onViewCreated may already have requested
     * it.
     */
    private var loggedIn = false


    override fun onResume() {
        super.onResume()

        // 로그인 상태를 실시간으로 갱신
        val isLoggedInNow = Utils.isLoggedIn(dataStoreViewModel)
        Utils.isMemberLoggedIn(dataStoreViewModel)

        val userData = Utils.getUserDataOrEmpty(dataStoreViewModel)
        // The current user data is written into the shared LocalLoginData singleton that the like
        // handlers consult.
        LocalLoginData.INSTANCE.userData = userData


        //로그인 상태가 바뀌었으면 다시 불러옴
        if (isLoggedInNow != loggedIn) {
            loggedIn = isLoggedInNow

            // The refetch depends on LocalLoginData.autoLogin, not on isLoggedInNow. When it is
            // off, the shared liked set is emptied so no brand keeps showing as liked.
            if (LocalLoginData.autoLogin) {
                mainViewModel.fetchFavoriteBrandList("0", 1000)
            } else {
                BrandLikeData.likedBrands.clear()
            }
            // The full refresh redraws every like state after BrandLikeData has been cleared or is
            // about to be replaced.
            brandRvAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The first favorite fetch is only made for a member login. The observer in
        // observeFavoriteList drops results that arrive while logged out.
        if (Utils.isMemberLoggedIn(dataStoreViewModel)) {

            mainViewModel.fetchFavoriteBrandList("0", 1000)
        }

        mainViewModel.fetchCategoryGroup()

        // The banner and main rows are read from prefs synchronously, so they are added to the
        // adapter before the MY and search placeholders that the observe calls add.
        loadBannerData() // 배너 데이터 불러오기
        loadMainBrandData() // 브랜드 메인 데이터 불러오기

        observeFavoriteList()
        observeSearchCategory()

        observeSearchBrandList()

        observePostFavoriteResult()
        observeBrandLikeResult()

        // rvBrand 의 스크롤에 따라 sticky header 표시 여부 조정 + currentWordItem 초기화
        val observer = BrandStickyObserver(binding.rvBrand) { visible, header ->
            onStickyHeaderChanged(
                visible, header
            )
        }
        // One BrandStickyObserver instance is registered for both scroll callbacks and child
        // attach/detach callbacks, and it reports through onStickyHeaderChanged.
        binding.rvBrand.addOnScrollListener(observer)
        binding.rvBrand.addOnChildAttachStateChangeListener(observer)

        // This second listener acts on the first visible position on every scroll step,
        // independent of BrandStickyObserver.
        binding.rvBrand.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager
                val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return


                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

                // 첫 번째로 보이는 항목의 타입에 따라 sticky header 표시 여부 결정
                logD("firstVisible: $firstVisibleItemPosition, brandRvAdapter.getItemViewType(): ${brandRvAdapter.getItemViewType(firstVisibleItemPosition)}")
                // View types are ordinals of BrandRvAdapter.BrandView, so these comparisons depend
                // on that enum's declaration order. Any type after BRAND_HEADER at the top shows
                // the sticky bar.
                if (brandRvAdapter.getItemViewType(firstVisibleItemPosition) > BrandRvAdapter.BrandView.BRAND_HEADER.ordinal) {
                    stickyView.visible()
                }

                // Once the list is scrolled back above the search row, a pending letter choice is
                // pushed into the adapter and the picker, and the sticky bar is hidden.
                if (brandRvAdapter.getItemViewType(firstVisibleItemPosition) < BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal) {
                    if (currentWordItem.position >= 0) {
                        val selectionChanged =
                            brandRvAdapter.stateUpdate(wordType, currentWordItem.position)
                        wordAdapter.selectPosition(currentWordItem.position)
                        // The pending letter is only cleared when stateUpdate returns true.
                        // Otherwise it is retried on the next scroll step.
                        if (selectionChanged) currentWordItem = WordItem("", -1, 0)
                    }
                    stickyView.gone()

                }
            }

        })

    }


    //--------------------------------------
    // 어댑터 이벤트 리스너 등록
    //--------------------------------------
    private fun setEventListener() {

        brandRvAdapter.setOnTabClickListener(LnbBrandTabClickRefresher(brandRvAdapter))

        //즐겨찾기의 좋아요 버튼 클릭 시 좋아요 추가/해제
        brandRvAdapter.setOnMyBrandLikeClickListener(object :
            BrandMyHolder.OnMyBrandLikeClickListener {
            // Favorite rows pass the new selected state directly, so the holder decides between
            // add and remove rather than a lookup in BrandLikeData as in onBrandLikeClicked.
            override fun onLikeToggled(brand: FavoriteBrand, isSelected: Boolean) {
                // Logged out shows the login dialog. Logged in without autoLogin shows the dialog
                // with "register" instead. Only the autoLogin case changes likes.
                if (LocalLoginData.loggedIn) {
                    if (LocalLoginData.autoLogin) {
                        val brandId = brand.brandCd
                        val brandName = brand.mainNmKr ?: ""

                        val likeItem = BrandLikeItem(brandId, brandName)
                        val info = FavoriteBrandInfo(
                            "003", brand.brandCd, "001", "001"
                        )

                        if (isSelected) {
                            // The shared liked set changes before the request result arrives. The
                            // result observers then refresh the MY and brand rows and show a
                            // toast.
                            BrandLikeData.addBrand(likeItem)

                            mainViewModel.postFavoriteBrand(info)
                        } else {
                            BrandLikeData.removeBrand(brandId)

                            mainViewModel.deleteFavoriteBrand(
                                brand.brandCd, "001", "001"
                            )
                        }
                    } else {
                        Utils.showLoginRequiredDialog(
                            requireContext(),
                            "register"
                        )
                    }
                } else {
                    Utils.showLoginRequiredDialog(requireContext(), "login")
                }
            }
        })


        brandRvAdapter.setOnSearchClickListener(onSearchClickListener)

        // (1) search 카테고리 클릭
        brandRvAdapter.setOnCategoryClickListener(object : BrandSearchHolder.OnCategoryClickListener {
            override fun onCategoryClick(brand: BrandCategoryItem, position: Int) {
                // A null category code becomes an empty keyword. The new keyword is kept, so a
                // later category group result searches with it again.
                keyword = brand.categoryCd ?: ""
                mainViewModel.fetchSearchBrandKeyword("001", "001", keyword, "0, 500", "1")
            }
        })


        brandRvAdapter.setOnWordTypeClickListener(onWordTypeClickListener)
    }


    /**
     * The sticky bar's search box reaches this same listener through onSearchViewClicked, so both
     * search entry points open the same dialog.
     */
    private var onSearchClickListener = object : BrandSearchHolder.OnSearchClickListener {

        override fun onSearchClick() {
            DialogHelper.instance.showBrandSearch(childFragmentManager)
        }
    }


    private var onWordTypeClickListener =
        object : BrandSearchHolder.OnWordTypeClickListener {

            // The position argument is only logged. The toggle passes -1.
            override fun onWordTypeClick(word: String, position: Int) {
                logD("LnbBrand", "onWordTypeClick position: $position")
                wordType = word

                wordKr = wordType == "wordKr"

                // Regrouping starts from the current list's brand items, so repeated toggles do
                // not depend on a fresh search. For example, a list grouped by Korean initial is
                // rebuilt under the English word list using brandEnNmInit keys.
                brandList = buildDisplayList(brandList, wordKr)
                brandRvAdapter.setItems(brandList as MutableList<BaseModel>)
                brandRvAdapter.notifyDataSetChanged()

                // wordAdapter도 현재 정렬 기준의 단어 리스트로 갱신
                wordAdapter.setItems(wordKr.toWordItems())


                brandRvAdapter.setIsSelectKr(wordKr)
                updateWordTypeText()
            }
        }


    /**
     * Cleared on each toggle. Nothing shown here adds to it.
     */
    private var wordViews = ArrayList<TextView>()

    // 현재 정렬 기준 ("wordKr" 또는 "wordEn")
    private var wordType = "wordKr"


    private lateinit var wordAdapter: WordAdapter

    /**
     * A binding of the search holder layout included as the sticky container. It is separate from
     * the search row inside rvBrand and is shown or hidden on its own.
     */
    private lateinit var stickyView: ItemHolderBrandSearchBinding


    /**
     * 화면 최상단 고정 헤더 세팅
     *  - 검색창, WORD_TYPE 토글, 가나다순/ABC순 리스트
     */
    private fun setupStickyHeader() {
        stickyView = binding.flStickyContainer

        // 검색창 숨김
        stickyView.brandSearch.gone()

        stickyView.includeHeader.tvTitle.text = resources.getString(R.string.lnb_brand_title)

        stickyView.tvSearch.setOnSingleClickListener {
            onSearchViewClicked(it)
        }

        // 초기 상태 텍스트 반영
        updateWordTypeText()

        // 가나다순/ABC순 토글: 텍스트 폭에 맞춘 너비와 좌우 여백 지정
        stickyView.tvWordType.let {
            // The toggle is sized to the measured width of its current text, with a 20 dp margin
            // on each side converted to pixels.
            val width = it.measureTextWidth()

            val params = LinearLayout.LayoutParams(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = Utils.dpToPx(BoriApplication.getAppContext(), 20F)
            params.setMargins(margin, 0, margin, 0)
            it.layoutParams = params
        }

        stickyView.tvWordType.setOnClickListener { onWordTypeToggleClicked(it) }

        // 자음/알파벳 리스트 (가로 스크롤)
        setupStickyWords()
    }

    private fun setupRecyclerView() {
        // The adapter reports letter taps inside the list to onBrandItemSelected and like taps to
        // onBrandLikeClicked, whose Boolean result tells it whether a request was sent.
        brandRvAdapter = BrandRvAdapter(
            // 자음/알파벳 선택 시 해당 헤더 위치로 이동
            ::onBrandItemSelected,
            // 좋아요 버튼 클릭 처리
            ::onBrandLikeClicked,
        )

        binding.rvBrand.apply {
            // The item animator is removed so the frequent full refreshes and row notifications
            // redraw without change animations.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = brandRvAdapter
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            itemAnimator = null
        }
    }


    private fun onSearchViewClicked(view: View) {
        onSearchClickListener.onSearchClick()
    }


    /**
     * 알파벳/자음 토글
     */
    private fun onWordTypeToggleClicked(view: View) {
        // The toggle alternates strictly, so two taps return to the Korean order.
        wordType = when (wordType) {
            "wordKr" -> "wordEn"
            else -> "wordKr"
        }
        updateWordTypeText()

        wordViews.clear()

        // wordKr must be updated before setupStickyWords and onWordTypeClick, which both read the
        // current sort state.
        wordKr = wordType == "wordKr"

        // 1) sticky-wordList 갱신
        setupStickyWords()

        // 현재 정렬 기준으로 목록 재구성
        onWordTypeClickListener.onWordTypeClick(wordType, -1)

        // 2) 어댑터의 단어 선택 상태 갱신
        brandRvAdapter.stateUpdate(wordType)

        // 3) brandLike 변경 후 rvBrand 갱신
        brandRvAdapter.setIsSelectKr(wordKr)

        brandRvAdapter.notifyDataSetChanged()
    }


    /**
     * sticky header 표시 여부가 바뀔 때 호출
     *  - 표시: sticky 영역을 보여줌
     *  - 숨김: 선택된 단어 상태를 반영한 뒤 sticky 영역을 숨김
     */
    private fun onStickyHeaderChanged(visible: Boolean, header: String) {
        // Called by BrandStickyObserver with its own visibility flag and header text. The header
        // text is only logged.
        logD("LnbBrand", ("header $header"))

        // The type of the first completely visible row decides the branch, so a row that is only
        // partly on screen does not count.
        val itemViewType = brandRvAdapter.getItemViewType(
            (binding.rvBrand.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                .toSafe(-1)
        )

        // Sticky Header가 보일 때
        if (!visible && itemViewType > BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal
        ) {
            stickyView.root.visible()


            // Shows the bar and posts LnbBrandRunnable to the picker's queue so it runs after the
            // picker's next layout.
            stickyView.wordList.post(LnbBrandRunnable())
        }
        else { // Sticky Header가 사라질 때
            // Same pending-letter handling as the scroll listener. A choice made in the picker is
            // pushed into the adapter's selection when the bar hides.
            if (currentWordItem.position >= 0) {
                val selectionChanged = brandRvAdapter.stateUpdate(wordType, currentWordItem.position)
                wordAdapter.selectPosition(currentWordItem.position)
                if (selectionChanged) currentWordItem = WordItem("", -1, 0)
            }
            stickyView.root.gone()

        }
    }


    /**
     * wordType = "가나다순" or "ABC순" 상태 바뀔 때마다 tv 텍스트 변경
     */
    private fun updateWordTypeText() {
        // Writes to binding.tvWordType, while setupStickyHeader measures stickyView.tvWordType.
        if (wordType == "wordKr") {
            binding.tvWordType.text =
                resources.getString(R.string.word_type_korean)
        } else {
            binding.tvWordType.text =
                resources.getString(R.string.word_type_english)
        }
    }


    /**
     * sticky-wordList의 wordItem 지정
     */
    private fun setupStickyWords() {
        val words = if (wordType == "wordKr") SearchWords.koreanWords else SearchWords.englishWords

        // Each WordItem carries its index and the total count. For a list of 14 words, the third
        // becomes position 2 with totalSize 14, and that position is later given to
        // selectPosition.
        val wordList = words.mapIndexed { index, fullWord ->

            WordItem(text = fullWord, position = index, totalSize = words.size)
        }

        stickyView.wordList.apply {
            // A new horizontal layout manager is assigned on every call.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


            // The adapter is built once with the onWordSelected callback. Later calls only swap
            // its items, so the callback and the RecyclerView binding persist across searches and
            // toggles.
            if (!this@LnbBrandFragment::wordAdapter.isInitialized) wordAdapter = WordAdapter(wordList) { selectedWord ->
                onWordSelected(selectedWord)
            }
            else wordAdapter.setItems(wordList)

            // Setting the adapter only when none is attached avoids rebinding the picker on each
            // rebuild.
            if (adapter == null) {
                adapter = wordAdapter
            }
            wordAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Handles a letter tapped in the in-list search row. A negative header position, meaning the
     * letter has no header in the current list, leaves the selection and scroll unchanged.
     */
    private fun onBrandItemSelected(wordItem: WordItem) {


        val firstBrandPosition = brandRvAdapter.getHeaderPosition(wordItem.text)

        if (firstBrandPosition >= 0) {

            logD("wordItem: $wordItem")
            currentWordItem = wordItem

            // The scroll is posted so it runs after the list's pending layout, letting the sticky
            // bar's measured height be read in showStickyWord.
            binding.rvBrand.post {

                showStickyWord(wordItem, firstBrandPosition)

            }

        }
    }

    /**
     * Marks the letter in the picker, then scrolls so the letter's header sits just below the
     * sticky bar.
     */
    private fun showStickyWord(wordItem: WordItem, firstBrandPosition: Int) {

        wordAdapter.selectPosition(wordItem.position)

        val layoutManager = binding.rvBrand.layoutManager as? LinearLayoutManager

        if (layoutManager != null) {
            // Sticky Header 높이 가져오기
            val headerHeight = stickyView.llWordList.measuredHeight

            // Header Position 계산 및 스크롤 위치 조정
            layoutManager.scrollToPositionWithOffset(firstBrandPosition, headerHeight)
        }

        stickyView.visible()

    }

    /**
     * Handles a tap in the sticky picker. The letter is also stored as pending so the in-list
     * selection can follow once the sticky bar hides.
     */
    private fun onWordSelected(wordItem: WordItem) {
        currentWordItem = wordItem
        logD("wordItem: $wordItem")

        binding.rvBrand.post {
            scrollToWordHeader(wordItem)
        }
    }


    /**
     * Unlike showStickyWord, this returns early without a LinearLayoutManager, and it only scrolls
     * when the header exists.
     */
    private fun scrollToWordHeader(wordItem: WordItem) {
        val headerPosition = brandRvAdapter.getHeaderPosition(wordItem.text)

        if (headerPosition >= 0) {
            stickyView.visible()

            val layoutManager = binding.rvBrand.layoutManager as? LinearLayoutManager ?: return
            // Sticky Header 높이 가져오기
            val headerHeight = stickyView.llWordList.measuredHeight
            // Header Position 계산 및 스크롤 위치 조정
            layoutManager.scrollToPositionWithOffset(headerPosition, headerHeight)
        }
    }


    companion object {

        /**
         * Argument key for the recommended brand list JSON.
         */
        const val RECOMMEND_BRAND_LIST = "recommendBrandList"

        /** The body of the word bar's post (LnbBrandRunnable): nothing runs. */
        @JvmStatic
        fun postBrandListUpdate() {
        }

        // 목록 JSON이 길면 pref에 저장하고 인자에는 참조 값만 전달
        fun newInstance(list: ArrayList<BrandItem>?): LnbBrandFragment {

            // A null list gives empty arguments with no RECOMMEND_BRAND_LIST entry.
            return LnbBrandFragment().apply {
                arguments = Bundle().apply {
                    list?.let {
                        val json = Gson().toJson(it, object : TypeToken<ArrayList<BrandItem>>() {}.type)
                        // The limit is 200 characters of JSON. A list serializing to 150
                        // characters is stored inline, while one of 250 takes the other branch.
                        if (json.length > 200) {
                            putBundleString(RECOMMEND_BRAND_LIST, "pref:$json")
                            // This putString overwrites the same key after putBundleString, so the
                            // argument finally holds "pref:" followed by the key name instead of
                            // the JSON.
                            putString(RECOMMEND_BRAND_LIST, "pref:$RECOMMEND_BRAND_LIST")
                        } else {
                            putString(RECOMMEND_BRAND_LIST, json)
                        }
                    }
                }
            }
        }
    }




    /**
     * 브랜드 좋아요 클릭 처리
     * 좋아요 추가/해제 요청을 보냈으면 true, 로그인이 필요하면 false
     */
    private fun onBrandLikeClicked(brand: BrandListItem.Brand): Boolean {
        if (LocalLoginData.loggedIn) {
            if (LocalLoginData.autoLogin) {
                // Null codes and names become empty strings, so a brand without a code is looked
                // up and sent as "".
                val brandId = brand.getSearchBrand().brandCd ?: ""

                val brandName = brand.getSearchBrand().brandNm ?: ""

                val likeItem = BrandLikeItem(brandId, brandName)
                val info = FavoriteBrandInfo(
                    "003",
                    brandId,
                    "001",
                    "001"
                )

                // The current membership in BrandLikeData decides the direction, so a second tap
                // undoes the first. Both branches report true because a request was made.
                return if (BrandLikeData.containsBrand(brandId)) {
                    BrandLikeData.removeBrand(brandId)
                    mainViewModel.deleteFavoriteBrand(brandId, "001", "001")

                    true
                } else {
                    BrandLikeData.addBrand(likeItem)
                    mainViewModel.postFavoriteBrand(info)

                    true
                }
            } else {
                Utils.showLoginRequiredDialog(
                    requireContext(),
                    "register"
                )
                return false
            }
        } else {
            Utils.showLoginRequiredDialog(requireContext(), "login")
            return false
        }
    }


    private fun observePostFavoriteResult() {
        // Success of the favorite post refreshes the MY row and every brand item row, so the like
        // states drawn from BrandLikeData update together.
        mainViewModel.statusResultLive.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success<*> -> {
                    // A success with null data does nothing, so no refresh or toast happens.
                    it.data?.let { response ->
                        // MY 브랜드와 브랜드 목록 갱신
                        brandRvAdapter.notifyViewType(BrandRvAdapter.BrandView.BRAND_MY.ordinal)
                        brandRvAdapter.notifyViewTypeAll(BrandRvAdapter.BrandView.BRAND_ITEM.ordinal)

                        // The Braze user's custom attribute array receives the value of
                        // messageTextLive at the moment this result is handled, or an empty string
                        // when it holds none. A null current user skips it.
                        Braze.getInstance(requireContext()).currentUser?.addToCustomAttributeArray(
                            "좋아요 브랜드 리스트",
                            mainViewModel.messageTextLive.value ?: ""
                        )

                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.favorite_brand_added),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                is NetworkResult.Error<*> -> {
                    logE(
                        this.javaClass.simpleName, "PostFavoriteBrandAPI ERROR = ${it.message}"
                    )
                }

                else -> {
                    logE(
                        this.javaClass.simpleName, "PostFavoriteBrandAPI else = ${it.message}"
                    )
                }
            }
        }
    }

    private fun observeBrandLikeResult() {

        // Mirror of observePostFavoriteResult for the delete request. It removes
        // actionMessageLive's current value from the same Braze attribute array.
        mainViewModel.statusResult2.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success<*> -> {
                    it.data?.let { response ->
                        // MY 브랜드와 브랜드 목록 갱신
                        brandRvAdapter.notifyViewType(BrandRvAdapter.BrandView.BRAND_MY.ordinal)
                        brandRvAdapter.notifyViewTypeAll(BrandRvAdapter.BrandView.BRAND_ITEM.ordinal)

                        Braze.getInstance(requireContext()).currentUser?.removeFromCustomAttributeArray(
                            "좋아요 브랜드 리스트",
                            mainViewModel.actionMessageLive.value ?: ""
                        )

                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.favorite_brand_removed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                is NetworkResult.Error<*> -> {
                    logE(
                        this.javaClass.simpleName, "DeleteFavoriteBrandAPI ERROR = ${it.message}"
                    )
                }

                else -> {
                    logE(
                        this.javaClass.simpleName, "PostFavoriteBrandAPI else = ${it.message}"
                    )
                }
            }
        }
    }


    private fun observeSearchCategory() {
        // A search row with an empty model is added up front so the row exists before the category
        // and keyword requests finish. Later results replace it through setItem.
        val searchBrandListModel = SearchBrandListModel(
            SearchBrandModel(), BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal
        )
        brandRvAdapter.addItem(searchBrandListModel, BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal)

        mainViewModel.categoryGroupResultLive.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success<*> -> {
                    it.data?.let { response ->
                        categoryGroupResponse = response as CategoryGroupResponse
                        // The keyword search is only requested after the category result is
                        // stored, so the search observer can read childCode from it.
                        mainViewModel.fetchSearchBrandKeyword("001", "001", keyword, "0, 500", "1")
                    }
                }

                is NetworkResult.Error<*> -> {
                    logE(
                        this.javaClass.simpleName, "SearchBrandCategoryAPI ERROR = ${it.message}"
                    )
                }

                else -> {
                    logE(
                        this.javaClass.simpleName, "SearchBrandCategoryAPI else = ${it.message}"
                    )
                }
            }
        }


    }

    private fun observeSearchBrandList() {
        mainViewModel.brandKeywordResultLive.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success<*> -> {
                    it.data?.let { response ->
                        searchKeywordResponse = response as SearchBrandKeywordResponse
                        // A response whose data or hits are null changes nothing here, neither the
                        // list nor the sticky bar.
                        if (searchKeywordResponse?.data?.hits != null) {
                            // The search row shows the first category group's childCode and the
                            // total hit count. For example, a total value of 37 gives 37, while a
                            // missing total gives 0.
                            val searchBrandModel = SearchBrandModel(
                                categoryGroupResponse?.data?.get(0)?.childCode,
                                searchKeywordResponse!!.data!!.hits!!.total?.value ?: 0
                            )
                            val searchBrandListModel = SearchBrandListModel(
                                searchBrandModel, BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal
                            )
                            brandRvAdapter.setItem(searchBrandListModel, BrandRvAdapter.BrandView.BRAND_SEARCH.ordinal)

                            val searchBrandList: List<SearchBrand> =
                                mapToSearchBrands(searchKeywordResponse!!.data!!.hits)
                            // The grouping uses wordKr at the time the result arrives, so a search
                            // made after toggling comes back already in the chosen order.
                            val brandList = buildBrandList(searchBrandList)

                            brandRvAdapter.setItems(brandList as MutableList<BaseModel>)

                            // sticky header 갱신
                            this.brandList = brandList.toList()
                            setupStickyHeader()
                        }

                    } ?: run {
                        // A success without data still replaces the list with one made only of
                        // letter headers, so stale brands are not left on screen.
                        val brandList = buildBrandList(emptyList())
                        brandRvAdapter.setItems(brandList as MutableList<BaseModel>)

                        // sticky header 갱신
                        this.brandList = brandList.toList()
                        setupStickyHeader()
                    }
                }

                is NetworkResult.Error<*> -> {
                    logE(
                        this.javaClass.simpleName, "SearchBrandListAPI ERROR = ${it.message}"
                    )
                    // On error the list is also reset to headers only. The else branch only logs
                    // and keeps the current list.
                    val brandList = buildBrandList(emptyList())
                    brandRvAdapter.setItems(brandList as MutableList<BaseModel>)

                    // sticky header 갱신
                    this.brandList = brandList.toList()
                    setupStickyHeader()
                }

                else -> {
                    logE(
                        this.javaClass.simpleName, "SearchBrandListAPI else = ${it.message}"
                    )
                }
            }
        }
    }


    private fun observeFavoriteList() {
        // An empty MY placeholder is added first so its row slot exists before any favorite
        // response.
        brandRvAdapter.addItem(
            FavoriteBrandListModel(emptyList(), BrandRvAdapter.BrandView.BRAND_MY.ordinal),
            BrandRvAdapter.BrandView.BRAND_MY.ordinal
        )

        mainViewModel.favoriteBrandResultLive.observe(viewLifecycleOwner) {
            // Results are ignored while no member is logged in, including results that arrive
            // after logging out.
            if (!Utils.isMemberLoggedIn(dataStoreViewModel)) {
                logD("mainViewModel.fetchFavoriteBrandList() return. because user login is " + Utils.isMemberLoggedIn(
                    dataStoreViewModel
                ))
                return@observe
            }
            when (it) {

                is NetworkResult.Success<*> -> {
                    it.data?.let { response ->
                        favoriteBrandResponse = response as FavoriteBrandResponse

                        val tempList = mutableListOf<FavoriteBrand>()
                        // A null favorite list leaves both BrandLikeData and the MY row unchanged;
                        // an empty one empties them.
                        if (favoriteBrandResponse!!.data != null) {
                            favoriteBrandResponse!!.data
                                ?.let { tempList.addAll(it) }
                            val tempLikeList = tempList.map { favoriteBrand ->
                                BrandLikeItem(favoriteBrand.brandCd, favoriteBrand.mainNmKr ?: "")
                            }
                            // The shared liked set is replaced, not merged, so brands liked
                            // locally but absent from this response lose their liked state.
                            BrandLikeData.replaceBrands(tempLikeList)

                            val favoriteBrandListModel = FavoriteBrandListModel(
                                favoriteBrandResponse!!.data!!,
                                BrandRvAdapter.BrandView.BRAND_MY.ordinal
                            )
                            favoriteModels.add(favoriteBrandListModel)
                            brandRvAdapter.setItem(
                                favoriteBrandListModel, BrandRvAdapter.BrandView.BRAND_MY.ordinal
                            )
                        }
                    }
                }

                is NetworkResult.Error<*> -> {
                    logE(
                        "LnbBrandFragment", "FavoriteBrandListAPI ERROR = ${it.message}"
                    )
                }

                else -> {
                    logE(
                        "LnbBrandFragment", "FavoriteBrandListAPI else = ${it.message}"
                    )
                }
            }
        }
    }




    private fun loadBannerData() {
        // 1) prefs에서 배너 데이터 읽기
        val bannerDataPref = prefs.getList(
            "BORI_BM_BF_030",
            emptyList<LinkedTreeMap<String, Any>>()
        ) as List<LinkedTreeMap<String, Any>>

        val gson = Gson()

        // 2) 변환
        val mappedList = bannerDataPref.map { linkedMap ->
            val jsonStr = gson.toJson(linkedMap)
            gson.fromJson(jsonStr, BrandBannerItem::class.java)
        }

        // 3) Wrapper 모델에 세팅
        val bannerData = BrandBannerData(mappedList)

        // 4) Adapter에 반영
        if (bannerData.list.isNotEmpty()) {
            brandRvAdapter.addItem(
                bannerData, BrandRvAdapter.BrandView.BRAND_BANNER.ordinal
            )
        }
    }

    private fun loadMainBrandData() {
        // Same map-to-model conversion as loadBannerData, here into BrandInfoData for the main
        // brand row.
        val mainData = prefs.getList(
            "BORI_BM_BF_047", emptyList<LinkedTreeMap<String, Any>>()
        ) as List<LinkedTreeMap<String, Any>>

        val gson = Gson()
        val mappedList = mainData.map { linkedMap ->
            val jsonStr = gson.toJson(linkedMap)
            gson.fromJson(jsonStr, BrandInfoData::class.java)
        }

        val brandMainData = BrandMainData(mappedList)

        if (brandMainData.list.isNotEmpty()) {
            brandRvAdapter.addItem(
                brandMainData, BrandRvAdapter.BrandView.BRAND_MAIN.ordinal
            )
        }
    }



    /**
     * 브랜드 목록 (BrandListItem) 만들기
     * (wordKr 여부에 따라 한글 / 영문 첫글자 분리 등)
     */
    private fun buildBrandList(list: List<SearchBrand> = emptyList()): List<BrandListItem> {
        // 영문/한글 첫글자 접근자
        val keyFor = { s: SearchBrand -> if (wordKr) s.brandNmInit else s.brandEnNmInit }

        // 1) 그룹화
        val grouped = list.groupBy(keyFor).mapValues { (_, items) ->
            items.sortedBy { if (wordKr) it.brandNm else it.brandEnNm }
        }

        // 2) SearchWords에서 정의된 순서대로 조회 (빈 카테고리 포함)
        val words = if (wordKr) SearchWords.koreanWords else SearchWords.englishWords

        // Every word gets a Header, even with no brands, and brands follow in name order. Brands
        // whose initial matches no word are never emitted. For words "A" and "B" with brands keyed
        // A, C, A, the output is Header A, the two A brands, then Header B.
        return buildList {
            words.forEach { word ->
                add(BrandListItem.Header(word))
                grouped[word].orEmpty().forEach { searchBrand ->
                    add(BrandListItem.Brand(searchBrand))
                }
            }
        }
    }


    /**
     * Brand 목록을 한글/영문 필터에 따라 다시 구성해주는 로직
     * 1) 브랜드 목록 (word + SearchBrand)만 남기고 Header는 제거
     * 2) 한글, 영문 필터 적용
     */
    fun buildDisplayList(list: List<BrandListItem> = emptyList(), wordKr: Boolean): List<BrandListItem> {
        // 1) 브랜드 목록 (word + SearchBrand)만 남기고 Header는 제거
        val brands = list.mapNotNull { it as? BrandListItem.Brand }.map { it.getSearchBrand() }

        // 2) 한글, 영문 필터 적용
        val keyFor = { s: SearchBrand -> if (wordKr) s.brandNmInit else s.brandEnNmInit }

        // The wordKr parameter, not the field, picks the key and sort field here, so the same
        // brands can be regrouped into either order.
        val grouped = brands.groupBy(keyFor).mapValues { (_, items) ->
            items.sortedBy { if (wordKr) it.brandNm else it.brandEnNm }
        }

        // 3) SearchWords의 순서대로 매핑, 데이터가 없어도 빈 카테고리를 남겨두기
        val words = if (wordKr) SearchWords.koreanWords else SearchWords.englishWords
        // The output shape matches buildBrandList: one header per word in SearchWords order, each
        // followed by its sorted brands, with unmatched initials dropped.
        return words.flatMap { word ->
            listOf(BrandListItem.Header(word)).plus(
                grouped[word].orEmpty().map { BrandListItem.Brand(it) })
        }
    }



    private fun mapToSearchBrands(data: HitsData?): List<SearchBrand> {
        // A null hits object gives an empty list, which buildBrandList turns into headers only.
        if (data == null) return emptyList()

        return data.hitList!!.map { hits ->
            val source = hits.source
            // Missing source fields default to empty strings and zero counts, so grouping keys are
            // never null. A hit without an initial key falls under no header and is dropped.
            SearchBrand(
                source?.brandNo ?: "",
                source?.brandCd ?: "",
                source?.brandNm ?: "",
                source?.brandEnNm ?: "",
                source?.brandLogoApp ?: "",
                source?.brandCtgrCd ?: "",
                source?.brandCtgrNm ?: "",
                source?.brandGenderNm ?: "",
                source?.brandAgeStd ?: "",
                source?.brandAgeStdNm ?: "",
                source?.brandNmInit ?: "",
                source?.brandEnNmInit ?: "",
                source?.prdCnt ?: 0,
                source?.bookmarkCnt ?: 0,
                BrandLikeData.likedBrands.firstOrNull { likeItem ->
                    likeItem.brandName == (source?.brandNm ?: "")
                } != null
            )
        }
    }

}
