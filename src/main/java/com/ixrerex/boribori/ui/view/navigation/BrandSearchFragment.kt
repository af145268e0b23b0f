/*
 * Shows a brand search dialog that asks the shared view model for autocomplete results as the user
 * types, and lists up to three matching brands. Typed text goes through the TextWatcher to
 * sendSearchText. The observed LiveData result then flows through handleSearchResult and
 * updateSearchResults into the models list, which a new adapter displays. onCreateView must assign
 * binding before onViewCreated registers the observer and the search bar listeners. The keyboard
 * opens after a 300 ms delay, and a tap on a row or the search icon either opens the main screen
 * with a tab-move extra or opens a web screen.
 */
package com.ixrerex.boribori.ui.view.navigation

import android.content.Context
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.SearchAutoCompleteDTO
import com.ixrerex.boribori.data.model.SearchAutoCompleteModel
import com.ixrerex.boribori.data.model.SearchAutoCompleteResponse
import com.ixrerex.boribori.databinding.FragmentBrandSearchBinding
import com.ixrerex.boribori.ui.adapter.SearchAutoCompleteRecyclerViewAdapter
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_BrandSearchFragment on top of BaseDialogFragment, which lets the viewModels
 * delegate below receive injected dependencies.
 */
@AndroidEntryPoint(BaseDialogFragment::class)
class BrandSearchFragment : Hilt_BrandSearchFragment() {
    companion object {
        /**
         * The factory attaches an empty Bundle, so arguments is never null for instances built
         * here.
         */
        fun create() = BrandSearchFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The view model is scoped to this fragment, so autocomplete results are not shared with other
     * screens through this instance.
     */
    private val viewModel by viewModels<MainViewModel>()

    /**
     * This is assigned in onCreateView, and any access before that (including getBinding) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrandSearchBinding

    private var inputMethodManager: InputMethodManager? = null

    /**
     * A new adapter is built for every successful result, and all of them wrap the same models
     * list.
     */
    private var adapter: SearchAutoCompleteRecyclerViewAdapter? = null
    /**
     * After each update this holds either zero models or exactly one model carrying up to three
     * brand rows.
     */
    private val models = arrayListOf<SearchAutoCompleteModel>()
    private val dtos = arrayListOf<SearchAutoCompleteDTO>()

    /**
     * Only the latest successful response is kept here, and it is replaced on every new result.
     */
    private var searchAutoCompleteResponse: SearchAutoCompleteResponse? = null

    override fun getBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STYLE_NO_TITLE removes the dialog title bar, and the custom style supplies the rest of
        // the dialog look.
        setStyle(STYLE_NO_TITLE, AppResources.style.brand_search_dialog)

        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBrandSearchBinding.inflate(inflater)

        dialog?.let {
            // The window is force-unwrapped, so a dialog without a window throws here. The
            // transparent background and cleared dim flag leave only the inflated layout visible.
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the search bar is wired, so it is already in place
        // before the first keystroke can send a request.
        observeSearchResults()
        setupSearchBar()
    }

    private fun observeSearchResults() {
        viewModel.autoCompleteListResultLive.observe(this) { result ->
            handleSearchResult(result)
        }
    }

    /**
     * A Success with null data is ignored. Error and Loading are only logged, so the current rows
     * stay on screen in those cases.
     */
    private fun handleSearchResult(result: NetworkResult<SearchAutoCompleteResponse>) {
        when (result) {
            is NetworkResult.Success -> result.data?.let {
                searchAutoCompleteResponse = it
                updateSearchResults(it)
            }

            is NetworkResult.Error -> {
                // 에러 처리
                Log.d("dev0001", "SearchActivity callSearchAutoCompleteAPI searchAutoCompleteResponse Error")
            }

            is NetworkResult.Loading -> {
                // 로딩 처리
                Log.d("dev0001", "SearchActivity callSearchAutoCompleteAPI searchAutoCompleteResponse Loading")
            }
        }
    }

    private fun updateSearchResults(response: SearchAutoCompleteResponse) {
        models.clear()
        dtos.clear()

        // data is force-unwrapped, so a response without data throws. Example: 5 brands gives
        // showCount 3, while 2 brands gives showCount 2.
        val rowCount = response.data!!.result_brand.size
        var showCount = rowCount
        if (rowCount > 3) showCount = 3


        val nDtos = arrayListOf<SearchAutoCompleteDTO>()
        // When there are no brands, models stays empty and the rebuilt list shows no rows.
        if (response.data!!.result_brand.isNotEmpty()) {
            for (i in 0 until showCount) {
                nDtos.add(
                    SearchAutoCompleteDTO(
                        response.data!!.result_brand[i].hKeyword,
                        response.data!!.result_brand[i].keyword,
                        response.data!!.result_brand[i].value,
                        response.data!!.result_brand[i].appUrl,
                        response.data!!.result_brand[i].count,
                        10,
                        response.data!!.result_brand[i].appImgUrl,
                        response.data!!.result_brand[i].prdCnt
                    )
                )
            }

            // The same type value 10 is passed to each DTO and to the model that groups them.
            models.add(SearchAutoCompleteModel(nDtos, 10))
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The click callback forwards the row's type and text to onItemClicked.
        adapter =
            SearchAutoCompleteRecyclerViewAdapter(requireActivity(), models)
            { type, searchText ->
                onItemClicked(type,searchText)
            }

        with(binding.rvSearchResult) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvSearchResult.layoutManager = layoutManager
            adapter = this@BrandSearchFragment.adapter
        }
    }

    private fun onItemClicked(type: String, searchText: String) {

        // Two spellings of the keyword are accepted. The target activity depends on whether
        // BoriApplication holds a linkActivity: MainFullActivity when it is non-null, MainActivity
        // otherwise.
        if (searchText == "보리에디션" || searchText == "보리애디션") {
            val intent = if (BoriApplication.getInstance().linkActivity!=null) {
                Intent(context, MainFullActivity::class.java)
            }else {
                Intent(context, MainActivity::class.java)
            }
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
            startActivity(intent)
        } else {
            // Any other text opens a web screen for that text, with two empty string arguments and
            // the application's environment.
            Utils.startWebActivity(requireActivity(), searchText,"","", BoriApplication.getInstance().environment)
        }

    }

    private fun sendSearchText(searchText: String) {
        viewModel.fetchBrandSearchAutoCompleteResponse(searchText)
    }

    private fun setupSearchBar() {
        // This local copy is the binding captured by every listener set below.
        val binding = this.binding

        binding.includeSearchbar.etSearch.requestFocus()
        showKeyboardDelayed(binding.includeSearchbar.etSearch)

        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.includeSearchbar.ivSearch.setOnClickListener { onSearchIconClicked(binding, it) }

        binding.includeSearchbar.etSearch.hint = requireContext().resources.getString(AppResources.string.brand_search_hint)

        // currentText and afterText are recorded, but only beforeText takes part in any decision.
        binding.includeSearchbar.etSearch.addTextChangedListener(object : TextWatcher {
            var currentText: String? = null
            var beforeText: String? = null
            var afterText: String? = null

            override fun beforeTextChanged(
                text: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeText = text.toString()
            }

            override fun onTextChanged(
                text: CharSequence,
                start: Int,
                lengthBefore: Int,
                lengthAfter: Int
            ) {
                currentText = text.toString()
                val searchText = currentText ?: ""

                // Every real change that Utils.isInvalidText does not reject triggers a request,
                // one per keystroke, with no delay or batching.
                if (currentText != beforeText) {
                    if (!Utils.isInvalidText(searchText)) {
                        sendSearchText(searchText)
                    }
                }
            }

            override fun afterTextChanged(text: Editable) {
                afterText = text.toString()
                // Emptying the field clears the adapter's rows, so stale brands do not remain
                // after the text is erased.
                if (binding.includeSearchbar.etSearch.text.toString().isEmpty()) {
                    adapter?.clear()
                }
            }
        })

        binding.includeSearchbar.etSearch.setOnKeyListener { view: View?, keyCode: Int, event ->
            onSearchKey(
                binding,
                view,
                keyCode,
                event
            )
        }
    }

    /**
     * The method always returns false, so the EditText still processes every key. ACTION_UP
     * returns early, which means Enter hides the keyboard once, on key down.
     */
    private fun onSearchKey(binding: FragmentBrandSearchBinding, view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            dismissKeyboard(binding.includeSearchbar.etSearch)
        }
        return false
    }

    //////////////////////////////////////////////
    // 키보드 (검색창) 보이기
    //////////////////////////////////////////////
    private fun showKeyboardDelayed(targetView: View) {
        // The isAdded check stops showKeyboard from calling requireActivity after the fragment has
        // been detached during the 300 ms wait.
        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) showKeyboard(targetView) }, 300)
    }

    private fun showKeyboard(targetView: View) {
        // The manager is cached in the field, and the flags value 0 requests no special show
        // behaviour.
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager?.showSoftInput(targetView, 0)
    }

    //////////////////////////////////////////////
    // 키보드 (검색창) 내리기
    //////////////////////////////////////////////
    fun dismissKeyboard(targetView: View?) {
        // Focus is cleared before hiding, so the caret no longer sits in the field once the
        // keyboard closes.
        targetView?.clearFocus()
        hideKeyboard(targetView)
    }

    fun hideKeyboard(targetView: View?) {
        val inputMethodManager: InputMethodManager = this@BrandSearchFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null targetView passes a null window token.
        inputMethodManager.hideSoftInputFromWindow(targetView?.windowToken, 0)
    }

    private fun onBackClicked(view: View?) {
        // Back closes the dialog through its Dialog directly.
        dialog?.dismiss()
    }

    private fun onSearchIconClicked(binding: FragmentBrandSearchBinding, view: View?) {
        dismissKeyboard(binding.includeSearchbar.etSearch)
        // Here only one exact spelling is matched, read through this.binding. Any other text only
        // closes the keyboard.
        if (this.binding.includeSearchbar.etSearch.text.toString() == "보리에디션") {
            val intent = if (BoriApplication.getInstance().linkActivity != null) {
                Intent(context, MainFullActivity::class.java)
            } else {
                Intent(context, MainActivity::class.java)
            }
            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
            context?.startActivity(intent)
        }
    }
}
