/*
 * Runs a search screen: a text field whose edits request autocomplete suggestions, plus panels of
 * recent keywords, popular keywords and popular brands that show while the field is empty.
 * onCreate reads optional keyword and brand extras, registers LiveData observers on MainViewModel
 * and then starts the fetches, so each network result reaches an observer that caches it and
 * rebuilds chips or the suggestion list. Recent keywords are stored as JSON array text through
 * DataStoreViewModel, and the in-memory recentKeywords list mirrors that store to drive the
 * recent-keyword FlexboxLayout. A selected brand code scopes every search URL by adding the code
 * as a path segment, and it hides the popular-brand panel until its chip is closed. Search actions
 * end in openUrl, which opens either a main-activity tab or a web activity, and most paths then
 * finish this activity.
 */
package com.ixrerex.boribori.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PopularBrandResponse
import com.ixrerex.boribori.data.model.PopularKeywordResponse
import com.ixrerex.boribori.data.model.SearchAutoCompleteDTO
import com.ixrerex.boribori.data.model.SearchAutoCompleteModel
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.data.model.TemplateByCornerCdResponse
import com.ixrerex.boribori.databinding.ActivitySearchBinding
import com.ixrerex.boribori.ui.view.base.BaseActivity
import com.ixrerex.boribori.ui.adapter.SearchAutoCompleteRecyclerViewAdapter
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.PerformanceTraceManager
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getBaseBoolean
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.setOnSingleClickListener
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray

/**
 * This Hilt form names BaseActivity as the superclass of Hilt_SearchActivity, so the activity
 * inherits BaseActivity through it and Hilt injects its dependencies.
 */
@AndroidEntryPoint(BaseActivity::class)
class SearchActivity : Hilt_SearchActivity() {
    /**
     * Holds the last successful hint template. searchKeyword reads the first detail's connUrl from
     * it when the field is blank.
     */
    private var recentTemplateResponse: TemplateByCornerCdResponse? = null
    private var searchAutoCompleteResponse: SearchAutoCompleteResponse? = null
    private var popularKeywordResponse: PopularKeywordResponse? = null
    private var popularBrandResponse: PopularBrandResponse? = null
    /**
     * Set only when focusInputDelayed runs, 300 ms after onCreate. Until then the keyboard-hide
     * call in searchKeyword does nothing, because of the safe call.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Replaced by a new adapter on every autocomplete result, in setupResultRecyclerView.
     */
    private var searchAutoCompleteRecyclerViewAdapter: SearchAutoCompleteRecyclerViewAdapter? = null

    /**
     * Both view models are scoped to this activity, so their LiveData outlive configuration
     * changes while the observers are registered again in each onCreate.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * In-memory copy of the stored recent keywords, newest first. reloadRecentKeywords replaces it
     * and removeRecentKeyword prunes it, and both chip renderers read from it.
     */
    private var recentKeywords = ArrayList<String>()

    /**
     * Sections built by showAutoCompleteResults for the adapter. The same list object is cleared
     * and refilled for each response instead of being replaced.
     */
    private var searchAutoCompleteModels = ArrayList<SearchAutoCompleteModel>()
    private var searchAutoCompleteDTOs = ArrayList<SearchAutoCompleteDTO>()

    /**
     * Keyword handed in by the caller. It is used once in onCreate and then reset to an empty
     * string.
     */
    private var sharedSearchKeyword: String? = ""
    /**
     * When this is non-empty, it is inserted between Constants.searchUrl and the keyword followed
     * by "/", which scopes every search. It also keeps the popular-brand panel hidden and blocks
     * the suggestion list in changeViewMode. Closing the brand chip resets it to an empty string.
     */
    private var sharedSearchBrandCode: String? = ""
    private var sharedSearchBrandName: String? = ""
    /**
     * Template hint held back while a brand chip is shown, because chip mode blanks the field's
     * hint. Closing the chip restores this value.
     */
    private var defaultSearchHint: String = ""

    /**
     * Inflated on first access. setContentView and getBinding share this one instance, so every
     * bindingView reference points to the displayed views.
     */
    val bindingView by lazy { ActivitySearchBinding.inflate(layoutInflater) }
    override fun getBinding(): ViewBinding = bindingView

    /**
     * Snapshot of the application's environment and linkKey taken after onResume last sent a page
     * view. A new page view goes out only when either value differs.
     */
    private var mLastUserId: String? = ""
    private var mLastUserName: String? = ""

    //ActivityViewBinding 패턴 사용
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingView.root)
        supportActionBar?.hide()

        // FPerf Start
        try {
            // The performance trace starts only when the base boolean flag is set. Any exception
            // is reported and does not stop the screen setup.
            if (getBaseBoolean("avaliable_performance")) {
                PerformanceTraceManager.startAppTrace("appSearch")
            }
        } catch (e: Exception) {
            CrashReporter.reportException(
                e,
                "SearchActivity FirebaseAnalytics PerformanceTraceManager Exception",
                e
            )
        }
        // FPerf End


        // Logic
        // Observe Viewmodel Responses
        observeViewModels()

        // Intent 정보 받기
        if (intent != null) {
            // Each extra may be null. A non-empty keyword is put in the field and autocomplete is
            // requested directly, because this setText runs before the TextWatcher is added
            // further down and so would not trigger a request by itself.
            val intentExtras = intent
            sharedSearchKeyword = intentExtras.getStringExtra("KEY_SEARCH_KEYWORD")
            sharedSearchBrandCode = intentExtras.getStringExtra("KEY_SEARCH_BRAND_CD")
            sharedSearchBrandName = intentExtras.getStringExtra("KEY_SEARCH_BRAND_NAME")
            if (sharedSearchKeyword != null && "" != sharedSearchKeyword) {
                bindingView.etInputText.setText(sharedSearchKeyword)
                bindingView.etInputText.requestFocus()

                // fetch autocomplete for bound data
                fetchAutoComplete(sharedSearchKeyword)

                // Reset so that the keyword handed in is used only once.
                sharedSearchKeyword = ""
                bindingView.flClear.visibility = View.VISIBLE
            } else {
                bindingView.etInputText.requestFocus()
                bindingView.flClear.visibility = View.GONE
            }
        } else {
            bindingView.etInputText.requestFocus()
            bindingView.flClear.visibility = View.GONE
        }

        // Touching the scroll area hides the keyboard. Returning false leaves the touch to the
        // scroll view, so scrolling still works.
        bindingView.scrollView.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        // Focus was requested just above, so the delayed showSoftInput has a focused field to
        // attach the keyboard to.
        focusInputDelayed(bindingView.etInputText)

        // Fetch data for main panel
        reloadRecentKeywords()
        fetchTemplateHint()
        fetchPopularKeywords()

        // A brand code from the intent switches the brand request to its brand-specific form.
        // Without one, the default popular-brand request is sent.
        if (!sharedSearchBrandCode.isNullOrEmptyCheck()) {
            fetchPopularBrands(sharedSearchBrandCode!!)
        } else {
            fetchPopularBrandsDefault()
        }

        // Set Onclick listeners
        bindingView.flClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides this button and brings back
            // the home panels.
            bindingView.etInputText.setText("")
        }
        bindingView.ivBack.setOnClickListener {
            finish()
        }
        bindingView.tvRecentKeywordDelete.setOnClickListener {
            // Writes an empty string rather than "[]". If the store returns that string, JSONArray
            // throws on it and the catch in getRecentKeywords yields an empty list.
            dataStoreViewModel.setRecentKeyword("")
            recentKeywords.clear()
            bindingView.gpRecentKeyword.visibility = View.GONE
        }
        // An empty field with no brand goes straight to searchKeyword, which may open the template
        // link or show a toast. Any other text must pass Utils.isInvalidText first, and rejected
        // text only shows a toast.
        bindingView.ivSearch.setOnClickListener {
            val keyword = bindingView.etInputText.text.toString()
            if (keyword.isEmpty() && (sharedSearchBrandCode == null || sharedSearchBrandCode!!.isEmpty())) {
                searchKeyword(keyword)
                return@setOnClickListener
            }
            if (!Utils.isInvalidText(keyword)) {
                searchKeyword(keyword)
            } else {
                Toast.makeText(
                    this@SearchActivity,
                    resources.getString(R.string.toast_invalid_text),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        // beforeText records the text before each edit. onTextChanged then requests autocomplete
        // only when the text really changed and is not made of spaces alone.
        bindingView.etInputText.addTextChangedListener(object : TextWatcher {
            var afterText: String? = null
            var beforeText: String? = null
            var onTextChangedText: String? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChangedText = s.toString()
                // Example: going from "a" to "ab" compares "a" with "ab" and sends a request.
                // Going from "" to " " is blank by isBlank, so nothing is sent.
                if (onTextChangedText != beforeText && !isBlank(onTextChangedText)) {
                    // run auto complete
                    fetchAutoComplete(onTextChangedText)
                }
            }

            override fun afterTextChanged(s: Editable) {
                afterText = s.toString()
                val value = bindingView.etInputText.text.toString()
                // isBlank already covers the empty case, so the first branch runs exactly for an
                // empty field. A field holding only spaces keeps the clear button but still shows
                // the home panels. For non-blank text, the autocomplete observer chooses the mode.
                if (isBlank(value) && value.isEmpty()) {
                    bindingView.flClear.visibility = View.GONE
                    changeViewMode("search_home")
                } else {
                    bindingView.flClear.visibility = View.VISIBLE
                    if (isBlank(value)) {
                        changeViewMode("search_home")
                    }
                }
            }
        })
        // onKey fires for both ACTION_DOWN and ACTION_UP. Returning early on UP runs the search
        // once per Enter press. Every path returns false, so the key still reaches the field.
        bindingView.etInputText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                val keyword = bindingView.etInputText.text.toString()
                // Same rule as the search icon: an empty field with no brand skips the validity
                // check.
                if (keyword.isEmpty() && (sharedSearchBrandCode == null || sharedSearchBrandCode!!.isEmpty())) {
                    searchKeyword(keyword)
                    return@setOnKeyListener false
                }
                if (!Utils.isInvalidText(keyword)) {
                    searchKeyword(keyword)
                } else {
                    Toast.makeText(
                        this@SearchActivity,
                        resources.getString(R.string.toast_invalid_text),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            false
        }

        // With a brand name from the intent, the brand chip takes the place of the popular-brand
        // panel. Otherwise the panel is shown only if the brand FlexboxLayout already holds chips,
        // and the field gets its 18 dp start margin.
        if (!sharedSearchBrandName.isNullOrEmptyCheck()) {
            bindingView.gpPopularBrand.visibility = View.GONE
            showBrandChip(sharedSearchBrandName.toSafe())
        } else {
            val itemCount = bindingView.fbPopularBrand.childCount
            if (itemCount != 0) bindingView.gpPopularBrand.visibility = View.VISIBLE
            setInputMarginStart(18)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // On a change, the current environment is copied into linkKey and environment becomes
            // "search". Both are then snapshotted, so later resumes with unchanged values send
            // nothing. Failures are reported and swallowed.
            if (mLastUserId != BoriApplication.getInstance().environment || mLastUserName != BoriApplication.getInstance().linkKey) {
                BoriApplication.getInstance().linkKey = BoriApplication.getInstance().environment
                BoriApplication.getInstance().environment = "search"

                mLastUserId = BoriApplication.getInstance().environment
                mLastUserName = BoriApplication.getInstance().linkKey

                Utils.sendAnalyticsPageView(
                    this,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "SearchActivity FirebaseAnalytics Exception", e)
        }

    }

    /**
     * Each call starts a request, and the result is shown by the autoCompleteResultLive observer.
     * Nothing here debounces or cancels earlier requests.
     */
    fun fetchAutoComplete(keyword: String?) {
        mainViewModel.fetchSearchAutoCompleteResponse(keyword)
    }

    fun fetchPopularKeywords() {
        // The result reaches popularKeywordResultLive. showPopularKeywords draws at most 10
        // entries whatever the request arguments are.
        mainViewModel.fetchPopularKeywordResponse("3", "30")
    }

    fun fetchPopularBrands(brandCode: String) {
        mainViewModel.fetchPopularBrandKeywordResponse(brandCode)
    }

    fun fetchPopularBrandsDefault() {
        // The result reaches popularBrandResult2. showPopularBrands draws at most 10 entries.
        mainViewModel.fetchPopularBrandResponse("3", "10")
    }

    fun fetchTemplateHint() {
        // The observer on templateByCornerCd turns the reply into the field hint through
        // applyTemplateHint.
        mainViewModel.fetchSettingKeywordCdResponse("BM_BF_056")
    }

    private fun observeViewModels() {
        // A Success with null data is ignored, and Loading and Error are only logged. The hint
        // therefore stays as it was when the request fails.
        mainViewModel.templateByCornerCd.observe(this) { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    Log.d("devlog01", "SearchActivity setApiResponse settingKeywordResponse Success")
                    networkResult.data?.let {
                        this.recentTemplateResponse = networkResult.data as TemplateByCornerCdResponse
                        applyTemplateHint(this.recentTemplateResponse)
                    }
                }
                is NetworkResult.Loading -> Log.d("devlog01", "SearchActivity setApiResponse settingKeywordResponse Loading")
                is NetworkResult.Error -> Log.d("devlog01", "SearchActivity setApiResponse settingKeywordResponse Error")
            }
        }

        mainViewModel.popularKeywordResultLive.observe(this) { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    Log.d("devlog01", "SearchActivity setApiResponse popularKeywordResponse Success")
                    // The nullable cast lets a missing body fall through the null check. The panel
                    // is rebuilt only when the list is present, and an Error hides the whole
                    // popular-keyword group.
                    val responseData = networkResult.data as PopularKeywordResponse?
                    if (responseData?.popularDTOList != null) {
                        this.popularKeywordResponse = responseData
                        showPopularKeywords(responseData)
                    }
                }
                is NetworkResult.Loading -> Log.d("devlog01", "SearchActivity setApiResponse popularKeywordResponse Loading")
                is NetworkResult.Error -> {
                    Log.d("devlog01", "SearchActivity setApiResponse popularKeywordResponse Error")
                    bindingView.gpPopularKeyword.visibility = View.GONE
                }
            }
        }

        mainViewModel.popularBrandResult2.observe(this) { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    Log.d("devlog01", "SearchActivity setApiResponse popularBrandResponse Success")
                    // Same handling as popular keywords: rebuild only when the list is present,
                    // and hide the brand group on Error.
                    val responseData = networkResult.data as PopularBrandResponse?
                    if (responseData?.popularBrandDTOList != null) {
                        this.popularBrandResponse = responseData
                        showPopularBrands(responseData)
                    }
                }
                is NetworkResult.Loading -> Log.d("devlog01", "SearchActivity setApiResponse popularBrandResponse Loading")
                is NetworkResult.Error -> {
                    Log.d("devlog01", "SearchActivity setApiResponse popularBrandResponse Error")
                    bindingView.gpPopularBrand.visibility = View.GONE
                }
            }
        }

        mainViewModel.autoCompleteResultLive.observe(this) { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    Log.d("devlog01", "SearchActivity setApiResponse searchAutoCompleteResponse Success")
                    // Each Success replaces the whole suggestion list. An Error leaves the
                    // previous suggestions on screen.
                    networkResult.data?.let {
                        val responseData = networkResult.data as SearchAutoCompleteResponse
                        this.searchAutoCompleteResponse = responseData
                        showAutoCompleteResults(responseData)
                        Log.d("devlog01", "SearchActivity setApiResponse searchAutoCompleteResponse Success")
                    }
                }
                is NetworkResult.Loading -> Log.d("devlog01", "SearchActivity setApiResponse searchAutoCompleteResponse Loading")
                is NetworkResult.Error -> Log.d("devlog01", "SearchActivity setApiResponse searchAutoCompleteResponse Error")
            }
        }

        // This result is observed only for logging. Nothing on screen depends on it.
        mainViewModel.bestProductResult.observe(this) { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> Log.d("devlog01", "SearchActivity localDBPageViewResponse Success")
                is NetworkResult.Loading -> Log.d("devlog01", "SearchActivity localDBPageViewResponse Loading")
                is NetworkResult.Error -> Log.d("devlog01", "SearchActivity localDBPageViewResponse Error")
            }
        }
    }


    /**
     * Keeps a newest-first list of at most 20 unique keywords. Example: with 20 stored, a new "x"
     * makes 21 and the last one is dropped. Searching "y" that sits at index 5 moves it to index 0
     * and the size stays the same. Only the store is written, so callers that show the list call
     * reloadRecentKeywords afterwards.
     */
    private fun saveRecentKeyword(keyword: String) {
        val currentRecentKeywords = getRecentKeywords()
        if (!currentRecentKeywords.contains(keyword)) {
            currentRecentKeywords.add(0, keyword)
            if (currentRecentKeywords.size > 20) {
                currentRecentKeywords.removeAt(currentRecentKeywords.size - 1)
            }
        } else {
            currentRecentKeywords.remove(keyword)
            currentRecentKeywords.add(0, keyword)
        }
        // A JSONArray built from the string list serializes to JSON array text, which
        // getRecentKeywords parses back.
        val updatedJsonArray = JSONArray(currentRecentKeywords).toString()
        dataStoreViewModel.setRecentKeyword(updatedJsonArray)
    }

    /**
     * Parses the store into a new list on every call. A null value or text that fails to parse
     * yields an empty list, because the exception is caught. Each element is read with optString.
     */
    private fun getRecentKeywords(): ArrayList<String> {
        val keywords = ArrayList<String>()
        try {
            val currentStoredList = dataStoreViewModel.getRecentKeyword()
            if (currentStoredList != null) {
                val jsonArray = JSONArray(currentStoredList)
                for (i in 0 until jsonArray.length()) {
                    val keyword = jsonArray.optString(i)
                    keywords.add(keyword)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return keywords
    }

    /**
     * Uses only the first detail along the first corner path. An empty list anywhere on that path
     * throws and is caught, which leaves the hint unchanged. A name made only of spaces is
     * ignored. With a brand selected, the name goes into defaultSearchHint, because chip mode
     * keeps the hint blank.
     */
    private fun applyTemplateHint(response: TemplateByCornerCdResponse?) {
        if (response != null) {
            try {
                if ((response.data?.isNotEmpty() == true)) {
                    val templateName = response.data!![0].cornerList[0].cornerGroupList[0]
                        .cornerContentList[0].detailList[0].menuNm
                    if (templateName.replace(" ".toRegex(), "").isNotEmpty()) {
                        if (sharedSearchBrandCode != null && sharedSearchBrandCode!!.isNotEmpty()) {
                            defaultSearchHint = templateName
                        } else {
                            bindingView.etInputText.hint = templateName
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Estimates the row count by filling lines greedily against the full screen width minus the
     * FlexboxLayout's constraint margins. Each child is measured unconstrained, plus its own
     * horizontal margins. Example: with 1000 px available and chips of 400, 400 and 300 px, the
     * totals go 400, 800, then 1100 > 1000, which starts row 2. The count starts at 1, so an empty
     * layout reports 1. A failed cast is caught and returns the rows counted so far.
     */
    private fun countFlexRows(layout: FlexboxLayout): Int {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        var currentRow = 1
        var currentLineWidth = 0

        try {
            for (i in 0 until layout.childCount) {
                val child: View = layout.getChildAt(i)
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                // Works only while the children carry FlexboxLayout params and the layout itself
                // carries ConstraintLayout params. Either cast failing ends the loop early through
                // the catch.
                val flexParams = child.layoutParams as FlexboxLayout.LayoutParams
                val childWidth =
                    child.measuredWidth + flexParams.leftMargin + flexParams.rightMargin

                val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
                val availableWidth =
                    screenWidth - layoutParams.leftMargin - layoutParams.rightMargin

                if (currentLineWidth + childWidth > availableWidth) {
                    currentLineWidth =
                        0
                    currentRow++
                }
                currentLineWidth += childWidth
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return currentRow
    }


    /**
     * Shows the brand chip inside the input row, removes the field's start margin and blanks the
     * hint. Closing the chip clears the brand scope and picks the view mode from the current text.
     * It then restores the 18 dp margin and the held hint, and refetches the unscoped popular
     * keywords and the default brands.
     */
    fun showBrandChip(brandName: String) {
        bindingView.llChip.visibility = View.VISIBLE
        bindingView.tvChipBrand.text = brandName

        setInputMarginStart(0)
        bindingView.etInputText.hint = ""

        bindingView.ivChipClose.setOnSingleClickListener {
            bindingView.llChip.visibility = View.GONE
            sharedSearchBrandCode = ""
            sharedSearchBrandName = ""

            if (bindingView.etInputText.text.toString().isEmpty()) {
                changeViewMode("search_home")
            } else {
                changeViewMode("search_result")
            }

            setInputMarginStart(18)
            fetchPopularKeywords()
            fetchPopularBrandsDefault()
            bindingView.gpPopularBrand.visibility = View.VISIBLE
            bindingView.etInputText.hint = defaultSearchHint
        }
    }

    /**
     * Shows the keyboard 300 ms later on the main looper, because showSoftInput needs a focused
     * view in a window that already has focus. It also stores the InputMethodManager that
     * searchKeyword later uses to hide the keyboard.
     */
    private fun focusInputDelayed(view: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            inputMethodManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager?.showSoftInput(view, 0)
        }, 300) // 300ms delay
    }

    /**
     * Called after every autocomplete result. It builds a fresh adapter over
     * searchAutoCompleteModels, and a tapped row reports its type and text back to
     * onSearchItemSelected.
     */
    private fun setupResultRecyclerView() {
        searchAutoCompleteRecyclerViewAdapter = SearchAutoCompleteRecyclerViewAdapter(this, searchAutoCompleteModels
        ) { type, textContent -> onSearchItemSelected(this, type, textContent) }

        bindingView.rvSearchResult.layoutManager = LinearLayoutManager(
            bindingView.rvSearchResult.context,
            LinearLayoutManager.VERTICAL,
            false
        )

        bindingView.rvSearchResult.layoutManager = bindingView.rvSearchResult.layoutManager
        bindingView.rvSearchResult.adapter = searchAutoCompleteRecyclerViewAdapter
    }

    /**
     * The two fixed keyword literals skip the search and open the main screen with the SIGNAL_PLP
     * signal. That screen is MainFullActivity when the application holds a linkActivity, otherwise
     * MainActivity. For other text, "keyword" and "service" rows build a search URL, while "plan",
     * "category" and "brand" rows already carry a URL. The activity finishes in every case,
     * including unknown types.
     */
    private fun onSearchItemSelected(
        activity: SearchActivity,
        type: String,
        textContent: String
    ) {
        if (textContent == "보리에디션" || textContent == "보리애디션") {
            activity.saveRecentKeyword(textContent)
            val intent = if (BoriApplication.getInstance().linkActivity != null) {
                Intent(activity, MainFullActivity::class.java)
            } else {
                Intent(activity, MainActivity::class.java)
            }
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
            activity.startActivity(intent)
        } else {
            when (type) {
                "keyword" -> {
                    // Example: with brand code "B1" and text "shoes", the URL is
                    // Constants.searchUrl + "B1/shoes". Without a brand it is Constants.searchUrl
                    // + "shoes". Only keyword rows are saved to recent keywords.
                    activity.openUrl(
                        Constants.searchUrl +
                                (if (!activity.sharedSearchBrandCode.isNullOrEmptyCheck())
                                    activity.sharedSearchBrandCode + "/" else "") + textContent)
                    activity.saveRecentKeyword(textContent)
                    activity.reloadRecentKeywords()
                }
                "plan" -> activity.openUrl(textContent)
                "category" -> activity.openUrl(textContent)
                "brand" -> activity.openUrl(textContent)
                "service" -> activity.openUrl(
                    Constants.searchUrl +
                            (if (!activity.sharedSearchBrandCode.isNullOrEmptyCheck())
                                activity.sharedSearchBrandCode + "/" else "") +
                            textContent)
            }
        }
        activity.finish()
    }

    /**
     * Removes the keyword from both the store and the in-memory list. It then redraws in the form
     * the tap came from: true means the expanded list, false means the collapsed two-row view.
     */
    private fun removeRecentKeyword(keyword: String?, popularSearchVisible: Boolean) {
        val currentRecentKeywords = getRecentKeywords()
        currentRecentKeywords.remove(keyword)
        val updatedJsonArray = JSONArray(currentRecentKeywords).toString()
        recentKeywords.remove(keyword)
        dataStoreViewModel.setRecentKeyword(updatedJsonArray)
        if (popularSearchVisible) {
            showRecentKeywords()
        } else {
            showRecentKeywordsView()
        }
    }

    /**
     * Ordinary text has three outcomes. Non-blank text opens the brand-scoped search URL and is
     * saved. Blank text opens the template link when the hint differs from the default hint
     * resource and the link is non-blank. Anything else hides the keyboard and shows a toast. The
     * two fixed literals are saved and open the main screen with SIGNAL_PLP, without finishing
     * here.
     */
    private fun searchKeyword(keyword: String) {
        val currentHint = bindingView.etInputText.hint.toString()
        // 템플릿 첫 항목의 링크 (없으면 "")
        val templateUrl = try {
            // The ?. chain guards against nulls only. get(0) on an empty list throws, and the
            // catch turns that into an empty link.
            recentTemplateResponse?.data?.get(0)?.cornerList?.get(0)?.cornerGroupList?.get(0)
                ?.cornerContentList?.get(0)?.detailList?.get(0)?.connUrl?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (keyword != "보리에디션" && keyword != "보리애디션") {
            if (!isBlank(keyword)) {
                openUrl(Constants.searchUrl + (if (!sharedSearchBrandCode.isNullOrEmptyCheck()) sharedSearchBrandCode + "/" else "") + keyword)
                saveRecentKeyword(keyword)
                reloadRecentKeywords()
                bindingView.gpRecentKeyword.visibility = View.GONE
                finish()
            } else if (resources.getText(R.string.search_hint_default) != currentHint && !isBlank(templateUrl)) {
                openUrl(templateUrl)
                bindingView.gpRecentKeyword.visibility = View.GONE
                finish()
            } else {
                // If focusInputDelayed has not run yet, inputMethodManager is null and the
                // keyboard stays open. The toast is still shown.
                inputMethodManager?.hideSoftInputFromWindow(bindingView.etInputText.windowToken, 0)
                bindingView.etInputText.clearFocus()
                val toast = Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.toast_invalid_text),
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.BOTTOM, 0, 50)
                toast.show()
            }
        } else {
            saveRecentKeyword(keyword)
            val intent = if (BoriApplication.getInstance().linkActivity != null) {
                Intent(this, MainFullActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
            startActivity(intent)
        }
    }

    /**
     * Expanded form. Draws up to 20 recent keyword chips with delete buttons, then one extra chip
     * that shows only the grp_recent_keyword_down image and switches back to
     * showRecentKeywordsView. Any exception hides the whole recent-keyword group.
     */
    private fun showRecentKeywords() {
        try {
            val recentSearchModels = recentKeywords
            if (bindingView.fbRecentKeyword.childCount > 0) {
                bindingView.fbRecentKeyword.removeAllViews()
            }
            val keywordList = if (recentSearchModels.size > 20) 20 else recentSearchModels.size
            for (i in 0 until keywordList) {
                val inflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val chipBinding =
                    inflater.inflate(R.layout.item_recent_keyword1, bindingView.fbRecentKeyword, false)
                val frameDelete = chipBinding.findViewById<LinearLayout>(R.id.frame_delete)
                val keywordTxVu = chipBinding.findViewById<TextView>(R.id.tv_recent_content)
                val ivDelete = chipBinding.findViewById<ImageView>(R.id.iv_recent_delete)
                val keywordText = chipBinding.findViewById<ImageView>(R.id.ivRecentMore)

                val fullKeyword = recentSearchModels[i]
                // The one-element array holds only the display text. fullKeyword keeps the full
                // value that the listeners use. Example: a 12-character keyword shows its first 10
                // characters followed by "...".
                val keyword = arrayOfNulls<String>(1)
                keyword[0] = fullKeyword

                if (keyword[0]!!.isNotEmpty() && keyword[0]!!.length > 10) {
                    keyword[0] = keyword[0]!!.substring(0, 10) + "..."
                }

                keywordTxVu.text = keyword[0]
                bindingView.fbRecentKeyword.addView(chipBinding)

                // 기본 상태 설정
                frameDelete.visibility = View.VISIBLE
                keywordText.visibility = View.GONE

                // Tapping a chip searches the full keyword within the brand scope and moves it to
                // the front of the store before finishing.
                keywordTxVu.setOnClickListener {
                    openUrl(Constants.searchUrl + (if (!sharedSearchBrandCode.isNullOrEmptyCheck()) sharedSearchBrandCode + "/" else "") + fullKeyword)
                    saveRecentKeyword(fullKeyword)
                    finish()
                }

                ivDelete.setOnClickListener {
                    removeRecentKeyword(fullKeyword, true)
                }

                // The margins change the same LayoutParams object the chip was added with, so they
                // take effect on the next layout pass even though addView already ran.
                val chip = chipBinding.layoutParams
                val mChip = if (chip is ViewGroup.MarginLayoutParams) chip else null

                if (mChip != null) {
                    val topPx =
                        keywordTxVu.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    val rightPx =
                        keywordTxVu.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    mChip.setMargins(mChip.leftMargin, mChip.topMargin, rightPx, topPx)
                }
            }

            // The trailing toggle chip reuses the keyword layout with its delete frame hidden, so
            // only the image is visible.
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val chipBinding =
                inflater.inflate(R.layout.item_recent_keyword1, bindingView.fbRecentKeyword, false)
            val frameDelete = chipBinding.findViewById<LinearLayout>(R.id.frame_delete)
            val keywordText = chipBinding.findViewById<ImageView>(R.id.ivRecentMore)

            bindingView.fbRecentKeyword.addView(chipBinding)

            // 마지막 토글 버튼 설정
            keywordText.setImageResource(R.drawable.grp_recent_keyword_down)
            frameDelete.visibility = View.GONE
            keywordText.visibility = View.VISIBLE

            keywordText.setOnClickListener {
                showRecentKeywordsView()
            }

            val chip = chipBinding.layoutParams
            val mChip = if (chip is ViewGroup.MarginLayoutParams) chip else null

            if (mChip != null) {
                val topPx = keywordText.context.resources.getDimensionPixelSize(R.dimen.margin_7)
                val rightPx = keywordText.context.resources.getDimensionPixelSize(R.dimen.margin_7)
                mChip.setMargins(mChip.leftMargin, mChip.topMargin, rightPx, topPx)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bindingView.gpRecentKeyword.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the brand chips from scratch, at most 10. Each chip gets a hot or new badge from
     * its tags, with hot winning when both are present, and a name shortened when it is longer
     * than 10 characters. A tap searches the full brand name, scoped by the brand code when one is
     * set, saves the name when it is non-null, and finishes.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showPopularBrands(response: PopularBrandResponse) {
        try {
            val popularBrands = response.popularBrandDTOList

            if (bindingView.fbPopularBrand.childCount > 0) {
                bindingView.fbPopularBrand.removeAllViews()
            }

            val keywordList = if (popularBrands.size > 10) 10 else popularBrands.size
            for (i in 0 until keywordList) {
                // 인플레이트
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val chipBinding =
                    inflater.inflate(R.layout.item_popular_keyword1, bindingView.fbPopularBrand, false)

                val keywordView = chipBinding.findViewById<TextView>(R.id.tv_popular_content1)
                val ivRecentMore = chipBinding.findViewById<ImageView>(R.id.iv_recent_more1)

                // A null tag list counts as empty, which hides the badge.
                val keywordNameList = popularBrands[i].tags ?: emptyList()

                val imageResource = when {
                    keywordNameList.contains("hot") -> R.drawable.grp_popular_keyword_hot
                    keywordNameList.contains("new") -> R.drawable.grp_popular_keyword_new
                    else -> null
                }
                ivRecentMore.visibility = if (imageResource != null) View.VISIBLE else View.GONE
                imageResource?.let { ivRecentMore.setImageResource(it) }

                val brandNameList = popularBrands[i].brand_name

                // 🔹 10글자 초과 시 "10글자까지만 + ..." 처리
                val truncatedKeyword =
                    if (brandNameList != null && brandNameList.isNotEmpty() && brandNameList.length > 10) {
                        brandNameList.substring(0, 10) + "..."
                    } else {
                        brandNameList
                    }
                keywordView.text = truncatedKeyword

                // 🔹 FlexboxLayout에 추가
                bindingView.fbPopularBrand.addView(chipBinding)

                chipBinding.setOnClickListener {
                    openUrl(Constants.searchUrl +
                            (if (!sharedSearchBrandCode.isNullOrEmptyCheck()) sharedSearchBrandCode + "/" else "") +
                            brandNameList)
                    brandNameList?.let { it1 ->
                        saveRecentKeyword(it1)
                    }
                    finish()
                }

                // 🔹 Margin 추가
                val chip = chipBinding.layoutParams
                val mChip = if (chip is ViewGroup.MarginLayoutParams) chip else null

                if (mChip != null) {
                    val topPx = keywordView.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    val rightPx = keywordView.context.resources.getDimensionPixelSize(R.dimen.margin_7)
                    mChip.setMargins(mChip.leftMargin, mChip.topMargin, rightPx, topPx)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bindingView.gpPopularBrand.visibility = View.GONE
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun showPopularKeywords(response: PopularKeywordResponse) {
        try {
            val popularDTOs = response.popularDTOList
            logD("keywordList.size: " + popularDTOs.size)

            if (bindingView.fbPopularKeyword.childCount > 0) {
                bindingView.fbPopularKeyword.removeAllViews()
            }

            val keywordList = if (popularDTOs.size > 10) 10 else popularDTOs.size

            for (i in 0 until keywordList) {
                // LayoutInflater를 이용해 View 생성
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val chipBinding = inflater.inflate(
                    R.layout.item_popular_keyword1,
                    bindingView.fbPopularKeyword,
                    false
                )

                // 실제 뷰 참조 가져오기 (인플레이트된 뷰에서 findViewById 사용)
                val keywordView = chipBinding.findViewById<TextView>(R.id.tv_popular_content1)
                val ivRecentMore = chipBinding.findViewById<ImageView>(R.id.iv_recent_more1)

                // Tag matching is exact and case-sensitive, so only the literal strings "hot" and
                // "new" pick a badge.
                val keywordNameList = (popularDTOs[i].tags ?: emptyList())

                val imageResource = when {
                    keywordNameList.contains("hot") -> R.drawable.grp_popular_keyword_hot
                    keywordNameList.contains("new") -> R.drawable.grp_popular_keyword_new
                    else -> null
                }
                ivRecentMore.visibility = if (imageResource != null) View.VISIBLE else View.GONE
                imageResource?.let { ivRecentMore.setImageResource(it) }

                val keywordNameValue: String? = popularDTOs[i].keyword

                // 10글자 제한 적용
                val keywordName = if (keywordNameValue != null && keywordNameValue.isNotEmpty() && keywordNameValue.length > 10) {
                    keywordNameValue.substring(0, 10) + "..."
                } else {
                    keywordNameValue
                }
                keywordView.text = keywordName

                // FlexboxLayout에 추가
                bindingView.fbPopularKeyword.addView(chipBinding)

                // 클릭 리스너 설정
                chipBinding.setOnClickListener {
                    openUrl(
                        Constants.searchUrl +
                                (if (!sharedSearchBrandCode.isNullOrEmptyCheck())
                                    sharedSearchBrandCode + "/" else "") +
                                keywordNameValue
                    )
                    keywordNameValue?.let { it1 ->
                        saveRecentKeyword(it1)
                    } // null 체크 후 호출
                    finish()
                }

                // 마진 처리
                val chip = chipBinding.layoutParams
                val mChip = if (chip is ViewGroup.MarginLayoutParams) chip else null

                if (mChip != null) {
                    val topPx =
                        keywordView.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    val rightPx =
                        keywordView.context.resources.getDimensionPixelSize(R.dimen.margin_7)
                    mChip.setMargins(mChip.leftMargin, mChip.topMargin, rightPx, topPx)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bindingView.gpPopularKeyword.visibility = View.GONE
        }
    }

    /**
     * Collapsed form. Adds recent keyword chips one by one and measures the rows with
     * countFlexRows after each one. When the rows pass two, the newest chip becomes an up-arrow
     * toggle that opens showRecentKeywords. If three rows remain even then, the toggle replaces
     * the previous last chip, and the loop stops at the return below.
     */
    private fun showRecentKeywordsView() {
        try {
            val recentSearchModels = recentKeywords

            if (bindingView.fbRecentKeyword.childCount > 0) {
                bindingView.fbRecentKeyword.removeAllViews()
            }

            val keywordList = if (recentSearchModels.size > 20) 20 else recentSearchModels.size

            for (i in 0 until keywordList) {
                // 새로운 빈 뷰 생성 및 추가
                val inflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val chipBinding =
                    inflater.inflate(R.layout.item_recent_keyword1, bindingView.fbRecentKeyword, false)
                val frameDelete = chipBinding.findViewById<LinearLayout>(R.id.frame_delete)
                val keywordTxVu = chipBinding.findViewById<TextView>(R.id.tv_recent_content)
                val ivDelete = chipBinding.findViewById<ImageView>(R.id.iv_recent_delete)
                val keywordText = chipBinding.findViewById<ImageView>(R.id.ivRecentMore)

                val fullKeyword = recentSearchModels[i]
                val keyword = arrayOfNulls<String>(1)
                keyword[0] = fullKeyword

                if (keyword[0]!!.isNotEmpty() && keyword[0]!!.length > 10) {
                    keyword[0] = keyword[0]!!.substring(0, 10) + "..."
                }

                keywordTxVu.text = keyword[0]
                bindingView.fbRecentKeyword.addView(chipBinding)

                // 기본 상태 설정
                frameDelete.visibility = View.VISIBLE
                keywordText.visibility = View.GONE

                // Example: if chip 7 pushes the layout onto a third row, chip 7 loses its delete
                // frame and shows the image. If the layout still measures three rows, chip 6 is
                // removed and the toggle is added back in its place.
                if (countFlexRows(bindingView.fbRecentKeyword) > 2) {
                    frameDelete.visibility = View.GONE
                    keywordText.setImageResource(R.drawable.grp_recent_keyword_up)
                    keywordText.visibility = View.VISIBLE

                    if (countFlexRows(bindingView.fbRecentKeyword) > 2) {
                        bindingView.fbRecentKeyword.removeView(chipBinding)
                        val lastIndex = bindingView.fbRecentKeyword.childCount - 1
                        bindingView.fbRecentKeyword.removeViewAt(lastIndex)
                        bindingView.fbRecentKeyword.addView(chipBinding)
                    }

                    keywordText.setOnClickListener {
                        showRecentKeywords()
                    }
                }

                keywordTxVu.setOnClickListener {
                    openUrl(Constants.searchUrl + (if (!sharedSearchBrandCode.isNullOrEmptyCheck()) sharedSearchBrandCode + "/" else "") + fullKeyword)
                    saveRecentKeyword(fullKeyword)
                    finish()
                }

                ivDelete.setOnClickListener {
                    removeRecentKeyword(fullKeyword, false)
                }

                val chip = chipBinding.layoutParams
                val mChip = if (chip is ViewGroup.MarginLayoutParams) chip else null

                if (mChip != null) {
                    val topPx =
                        keywordTxVu.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    val rightPx =
                        keywordTxVu.context.resources.getDimensionPixelSize(R.dimen.margin_8)
                    mChip.setMargins(mChip.leftMargin, mChip.topMargin, rightPx, topPx)
                }
                // Stops once the toggle is placed, so no later keywords are added in collapsed
                // form. Without a toggle, all keywords up to 20 are shown.
                if (keywordText.visibility == View.VISIBLE) return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bindingView.gpRecentKeyword.visibility = View.GONE
        }
    }


    /**
     * Routes a URL one of three ways. A URL containing the fixed path fragment checked first opens
     * the main screen with a tab signal and finishes. A search URL whose remainder is one of the
     * two fixed literals opens SIGNAL_PLP and finishes. Anything else loads in the existing
     * WebActivity or starts a new web activity tagged "search".
     */
    private fun openUrl(url: String?) {
        if (url != null && url.contains("shop.example/home/exclusive")) {
            val intent = if (BoriApplication.getInstance().linkActivity != null) {
                Intent(this, MainFullActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            val uri = Uri.parse(url)
            var autoScroll = ""
            try {
                // Android's Uri.getQueryParameter throws for opaque URIs. The catch then leaves
                // autoScroll empty, which selects SIGNAL_EXCLUSIVE.
                val queryParameter = uri.getQueryParameter("autoScroll")
                if (queryParameter != null) {
                    autoScroll = queryParameter
                }
            } catch (e: Exception) {
                logD("devlog02", e.printStackTrace().toString())
            }
            if (autoScroll.isNotEmpty()) {
                // Example: autoScroll=y becomes "Y" in upper case and sends SIGNAL_PLP.
                // autoScroll=n, or no parameter, sends SIGNAL_EXCLUSIVE.
                if (autoScroll.uppercase() == "Y") {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
                } else {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EXCLUSIVE")
                }
            } else {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EXCLUSIVE")
            }
            startActivity(intent)
            finish()
            return
        }

        // Check if the URL without the search prefix is one of the specific keywords
        val urlModified = url?.replace(Constants.searchUrl, "")
        if (urlModified == "보리에디션" || urlModified == "보리애디션") {
            val intent = if (BoriApplication.getInstance().linkActivity != null) {
                Intent(this, MainFullActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
            startActivity(intent)
            finish()
        } else {
            // When the application's lastActivity is a WebActivity, the URL is loaded there
            // instead of stacking a new one. This branch does not finish, so it relies on the
            // callers, which finish afterwards.
            val lastActivity = BoriApplication.getInstance().lastActivity
            val webActivity =
                if (lastActivity is WebActivity) lastActivity else null

            if (webActivity == null) {
                Utils.startWebActivity(this, url, "", "", "search")
            } else {
                webActivity.loadCurrentUrl(url)
            }
        }
    }

    /**
     * Uses whatever view has focus. With no focused view, a null window token is passed.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = currentFocus
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Replaces the in-memory list with a fresh parse of the store, shows or hides the recent group
     * by whether the list is empty, and redraws in the collapsed form.
     */
    private fun reloadRecentKeywords() {
        recentKeywords.clear()
        recentKeywords = getRecentKeywords()

        if (recentKeywords.isEmpty()) {
            bindingView.gpRecentKeyword.visibility = View.GONE
        } else {
            bindingView.gpRecentKeyword.visibility = View.VISIBLE
        }

        showRecentKeywordsView()
    }

    /**
     * Only the ASCII space is stripped, so tabs or newlines count as content. Example: "  " and
     * null are blank, " a " is not.
     */
    private fun isBlank(input: String?): Boolean {
        return input == null || input.replace(" ".toRegex(), "").isEmpty()
    }

    private fun setInputMarginStart(dpMargin: Int) {
        val params = bindingView.etInputText.layoutParams as ViewGroup.MarginLayoutParams
        // Converts dp to px with the display density and truncates. Example: 18 dp at density 2.75
        // is 49.5, which is stored as 49 px.
        val pxMargin = (dpMargin * bindingView.etInputText.resources.displayMetrics.density).toInt()
        params.marginStart = pxMargin
        bindingView.etInputText.layoutParams = params
    }

    /**
     * Builds sections in a fixed order: brands (up to 3), plans (all), keywords (up to 10),
     * categories (up to 2) and services (up to 2). Each non-empty source becomes one
     * SearchAutoCompleteModel whose DTOs carry the same number as the model. Example: 5 brands and
     * 15 keywords give 3 brand rows and 10 keyword rows. The adapter is rebuilt last.
     */
    private fun showAutoCompleteResults(
        response: SearchAutoCompleteResponse
    ) {
        val modelArrayList = searchAutoCompleteModels
        modelArrayList.clear()
        searchAutoCompleteDTOs.clear()

        // When all five result lists are empty the home panels return. Otherwise changeViewMode
        // shows the suggestion list, unless a brand is selected.
        if (response.data!!.result_category.isEmpty() && response.data!!.result_brand.isEmpty() && response.data!!.result_keyword.isEmpty() && response.data!!.result_service.isEmpty() && response.data!!.result_plan.isEmpty()) {
            changeViewMode("search_home")
        } else {
            changeViewMode("search_result")
        }

        // Brand Keywords
        var brandItemQty = response.data!!.result_brand.size

        if (brandItemQty > 3) {
            brandItemQty = 3
        }
        val brandKeywords = ArrayList<SearchAutoCompleteDTO>()
        if (response.data!!.result_brand.isNotEmpty()) {
            for (i in 0 until brandItemQty) {
                brandKeywords.add(
                    SearchAutoCompleteDTO(response.data!!.result_brand[i].hKeyword,
                        response.data!!.result_brand[i].keyword,
                        response.data!!.result_brand[i].value,
                        response.data!!.result_brand[i].appUrl,
                        response.data!!.result_brand[i].count,
                        10,
                        response.data!!.result_brand[i].appImgUrl,
                        response.data!!.result_brand[i].prdCnt
                    ))
            }
            modelArrayList.add(SearchAutoCompleteModel(brandKeywords, 10))
        }

        // Plans
        try {
            // Plans use the four-argument DTO form, with move targets in place of value and
            // appUrl. The try means a failure here drops only the plan section, and the later
            // sections are still built.
            val planItemQty = response.data!!.result_plan.size
            val planKeywords = ArrayList<SearchAutoCompleteDTO>()
            if (response.data!!.result_plan.isNotEmpty()) {
                for (i in 0 until planItemQty) {
                    planKeywords.add(
                        SearchAutoCompleteDTO(response.data!!.result_plan[i].hKeyword,
                            response.data!!.result_plan[i].keyword,
                            response.data!!.result_plan[i].moveTo,
                            response.data!!.result_plan[i].moveAppTo
                        ))
                }
                modelArrayList.add(SearchAutoCompleteModel(planKeywords, 14))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Keywords
        var keywordItemQty = response.data!!.result_keyword.size

        if (keywordItemQty > 10) {
            keywordItemQty = 10
        }

        val keywords = ArrayList<SearchAutoCompleteDTO>()
        if (response.data!!.result_keyword.isNotEmpty()) {
            for (i in 0 until keywordItemQty) {
                keywords.add(SearchAutoCompleteDTO(
                    response.data!!.result_keyword[i].hKeyword,
                    response.data!!.result_keyword[i].keyword,
                    response.data!!.result_keyword[i].value,
                    response.data!!.result_keyword[i].appUrl,
                    response.data!!.result_keyword[i].count,
                    12
                ))
            }
            modelArrayList.add(
                SearchAutoCompleteModel(
                    keywords,
                    12
                )
            )
        }

        // Category Keywords
        var categoryItemQty = response.data!!.result_category.size

        if (categoryItemQty > 2) {
            categoryItemQty = 2
        }

        val categoryKeywords = ArrayList<SearchAutoCompleteDTO>()
        if (response.data!!.result_category.isNotEmpty()) {
            for (i in 0 until categoryItemQty) {
                categoryKeywords.add(
                    SearchAutoCompleteDTO(response.data!!.result_category[i].hKeyword,
                        response.data!!.result_category[i].keyword,
                        response.data!!.result_category[i].value,
                        response.data!!.result_category[i].appUrl,
                        response.data!!.result_category[i].count,
                        11
                    ))
            }
            modelArrayList.add(
                SearchAutoCompleteModel(
                    categoryKeywords,
                    11
                )
            )
        }

        // Services
        var serviceItemQty = response.data!!.result_service.size

        if (serviceItemQty > 2) {
            serviceItemQty = 2
        }

        val serviceKeywords = ArrayList<SearchAutoCompleteDTO>()
        if (response.data!!.result_service.isNotEmpty()) {
            for (i in 0 until serviceItemQty) {
                serviceKeywords.add(
                    SearchAutoCompleteDTO(response.data!!.result_service[i].hKeyword,
                        response.data!!.result_service[i].keyword,
                        response.data!!.result_service[i].value,
                        response.data!!.result_service[i].appUrl,
                        response.data!!.result_service[i].count,
                        13
                    ))
            }
            modelArrayList.add(
                SearchAutoCompleteModel(
                    serviceKeywords,
                    13
                )
            )
        }
        setupResultRecyclerView()
    }

    /**
     * "search_result" shows the suggestion list only when no brand is set; with a brand, every
     * panel is left as it is. "search_no_result" shows the empty-result view. Any other value,
     * including null, means home mode: recent keywords when stored, popular keywords, and popular
     * brands only without a brand.
     */
    private fun changeViewMode(mode: String?) {
        logD("changeViewMode: $mode")
        if (mode == "search_result") {
            if (sharedSearchBrandCode == null || sharedSearchBrandCode!!.isEmpty()) {
                bindingView.gpRecentKeyword.visibility = View.GONE
                bindingView.gpPopularKeyword.visibility = View.GONE
                bindingView.llNoSearchResult.visibility = View.GONE
                bindingView.rvSearchResult.visibility = View.VISIBLE
                bindingView.gpPopularBrand.visibility = View.GONE
            }
        } else if (mode == "search_no_result") {
            bindingView.gpRecentKeyword.visibility = View.GONE
            bindingView.gpPopularKeyword.visibility = View.GONE
            bindingView.llNoSearchResult.visibility = View.VISIBLE
            bindingView.rvSearchResult.visibility = View.GONE
            bindingView.gpPopularBrand.visibility = View.GONE
        } else {
            // Reads the store instead of recentKeywords, so it reflects the latest saved list even
            // when the in-memory copy has not been reloaded.
            if (getRecentKeywords().size > 0) {
                bindingView.gpRecentKeyword.visibility = View.VISIBLE
            } else {
                bindingView.gpRecentKeyword.visibility = View.GONE
            }
            bindingView.gpPopularKeyword.visibility = View.VISIBLE
            bindingView.rvSearchResult.visibility = View.GONE
            bindingView.llNoSearchResult.visibility = View.GONE
            bindingView.gpPopularBrand.visibility =
                if (sharedSearchBrandCode != null && sharedSearchBrandCode!!.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }
}
