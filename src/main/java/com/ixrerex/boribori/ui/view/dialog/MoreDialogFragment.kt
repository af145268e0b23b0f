/*
 * Shows a full-screen "more" list for one corner of the home screen. newInstance hands it a
 * MoreDataModel, analytics and a source, and setupViews turns the model's data into row models
 * chosen by viewType for MoreRvAdapter. onViewCreated must create customDialog and autoPlayHelper
 * before setupViews, because setupRecyclerView passes autoPlayHelper to the adapter and the logout
 * callback uses customDialog. The adapter gets the same fragment-scoped MainViewModel whose wish
 * LiveData this dialog observes. For logged-in members, wish results become toasts and Braze
 * custom attribute updates.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.graphics.Color
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BigBannerDetailData
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.RecommendMLProductAllListModel
import com.ixrerex.boribori.data.model.RecommendMLProductListModel
import com.ixrerex.boribori.data.model.RecommendProductAllListModel
import com.ixrerex.boribori.data.model.RecommendProductListModel
import com.ixrerex.boribori.data.model.WishResponse
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.DialogFragmentMoreBinding
import com.ixrerex.boribori.ui.view.adapter.MoreRvAdapter
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Objects

/**
 * The annotation names BaseDialogFragment as the real superclass, and Hilt_MoreDialogFragment sits
 * between the two so that Hilt can supply the view models below.
 */
@AndroidEntryPoint(BaseDialogFragment::class)
class MoreDialogFragment : Hilt_MoreDialogFragment() {

    private lateinit var binding: DialogFragmentMoreBinding
    /**
     * This is set only by newInstance. setupViews casts its data to a concrete type chosen by
     * viewType, so the data and viewType must agree.
     */
    private var moreDataModel: MoreDataModel? = null
    /**
     * This is passed to the adapter unchanged and may be null.
     */
    private var analytics: FirebaseAnalytics? = null
    private lateinit var moreRvAdapter: MoreRvAdapter
    /**
     * This and autoPlayHelper are assigned in onViewCreated before setupViews. Reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var customDialog: CustomDialog
    private lateinit var autoPlayHelper: AutoPlaySettingsHelper
    /**
     * Both view models are scoped to this fragment, so the adapter and the wish observer share one
     * instance per dialog.
     */
    private val mainViewModel by viewModels<MainViewModel>()
    private val dataStoreViewModel by viewModels<DataStoreViewModel>()
    /**
     * This stays empty when newInstance receives a null source.
     */
    private var source = ""

    /**
     * binding is lateinit, so calling this before onCreateView throws.
     */
    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentMoreBinding.inflate(inflater)
        val dialog = this.dialog
        // transparent window background, no dismissal on outside touch
        if (dialog != null) {
            // requireNonNull throws NullPointerException if the dialog has no window yet.
            val window = Objects.requireNonNull(dialog.window)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model lives only in a field, so a dialog recreated after rotation or process death
        // has none and closes itself.
        if (moreDataModel == null) {
            dismiss()
            return
        }
        // The order matters: setupViews reads both of these objects while it builds the adapter.
        customDialog = CustomDialog(requireActivity())
        autoPlayHelper = AutoPlaySettingsHelper(dataStoreViewModel)
        setupViews()
    }

    private fun setupViews() {
        binding.incHeader.ivBack.setOnSingleClickListener { onBackClick(it) }
        binding.incHeader.ivClose.setOnSingleClickListener { onCloseClick(it) }
        binding.incHeader.tvTitle.text = moreDataModel?.title ?: ""

        // The adapter must exist before replaceItems at the end of this method. The observer is
        // tied to viewLifecycleOwner, so it stops when the view is destroyed.
        setupRecyclerView()
        observeWishResult()

        if (moreDataModel != null) {
            val list: MutableList<BaseModel> = ArrayList()

            // viewType is compared with ViewType ordinals. Any other value adds no rows, and the
            // adapter receives an empty list.
            when (moreDataModel!!.viewType) {
                ViewType.BM_FM_023.ordinal -> {
                    binding.incHeader.ivClose.visibility = View.VISIBLE
                    // The cast throws ClassCastException if data is not a BigBannerDetailData.
                    val bigBannerDetailData = moreDataModel!!.data as BigBannerDetailData
                    if (!bigBannerDetailData.detailList.isNullOrEmpty()) {
                        // Each detail becomes one row that carries its index and its own new copy
                        // of the whole list. For example, three details give rows indexed 0, 1 and
                        // 2, each holding a three-element copy.
                        var i = 0
                        for (detail in bigBannerDetailData.detailList!!) {
                            list.add(
                                DetailListModel(
                                    detail, bigBannerDetailData.detailList!!
                                        .toMutableList(), i, ViewType.BM_FM_023.ordinal
                                )
                            )
                            i++
                        }
                    }
                }
                ViewType.BM_GS_089.ordinal -> {
                    binding.incHeader.ivBack.visibility = View.VISIBLE
                    val recommendProductListModel = moreDataModel!!.data as RecommendProductListModel
                    if (!recommendProductListModel.recommendProductList.isNullOrEmpty()) {
                        val listRange = recommendProductListModel.recommendProductList!!
                        // Products are grouped three per row, and each row also carries the full
                        // list. Seven products give rows of 3, 3 and 1.
                        for (fixedList in listRange.chunked(3)) {
                            list.add(
                                RecommendProductAllListModel(
                                    recommendProductListModel.title,
                                    recommendProductListModel.cornerName,
                                    recommendProductListModel.cornerDesc,
                                    recommendProductListModel.moreUrl,
                                    fixedList,
                                    recommendProductListModel.recommendProductList!!,
                                    moreDataModel!!.listPosition,
                                    ViewType.BM_GS_089.ordinal
                                )
                            )
                        }
                    }
                }
                ViewType.BM_GS_090.ordinal -> {
                    binding.incHeader.ivBack.visibility = View.VISIBLE
                    val recommendMLProductListModel =
                        moreDataModel!!.data as RecommendMLProductListModel
                    if (!recommendMLProductListModel.recommendProductList.isNullOrEmpty()) {
                        val listRange = recommendMLProductListModel.recommendProductList!!
                        // This is grouped the same way as the non-ML branch: three products per
                        // row, each row also carrying the full list and listPosition.
                        for (fixedList in listRange.chunked(3)) {
                            list.add(
                                RecommendMLProductAllListModel(
                                    recommendMLProductListModel.title,
                                    recommendMLProductListModel.cornerName,
                                    recommendMLProductListModel.cornerDesc,
                                    recommendMLProductListModel.moreUrl,
                                    fixedList,
                                    recommendMLProductListModel.recommendProductList!!,
                                    moreDataModel!!.listPosition,
                                    ViewType.BM_GS_090.ordinal
                                )
                            )
                        }
                    }
                }
            }

            // This replaces the adapter's content with the rows built above, even when the list is
            // empty.
            moreRvAdapter.replaceItems(list)
        }
    }

    /**
     * The back and close buttons both just dismiss the dialog. Only one of them is made visible,
     * depending on viewType.
     */
    private fun onBackClick(it: View) {
        dismiss()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun setupRecyclerView() {
        // The two fixed label strings are passed with source and the corner name and description,
        // which may be null.
        moreRvAdapter =
            MoreRvAdapter(
                mainViewModel,
                dataStoreViewModel,
                source,
                "홈",
                analytics,
                moreDataModel?.cornerName,
                moreDataModel?.cornerDesc,
                "home",
                autoPlayHelper
            )

        binding.rvMore.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = moreRvAdapter
        }
        // The logout prompt has only a confirm button and cannot be cancelled. Confirming calls
        // isLogout(true), and this code never passes false.
        moreRvAdapter.setOnCopyrightLogoutClickListener(object : ClickInterface.OnCopyrightLogoutClickListener {
            override fun onLogout(isLogout: (Boolean) -> Unit) {
                customDialog.configure(
                    getString(R.string.logout_dialog_message),
                    "",
                    getString(R.string.logout_dialog_confirm),
                    "",
                    cancelYN = false,
                    onOkClick = { isLogout(true) },
                    onCancelClick = null
                )
            }
        })
    }

    private fun observeWishResult() {
        mainViewModel.wish.observe(viewLifecycleOwner) { result ->
            handleWishResult(result)
        }
    }

    /**
     * Success and Error results both go through the member login check. Any other result is only
     * logged.
     */
    private fun handleWishResult(result: NetworkResult<*>) {
        Log.i(javaClass.simpleName, "PutWishesAPI test observe")
        when (result) {
            is NetworkResult.Success<*> -> {
                Log.i("MoreDialogFragment", "PutWishesAPI SUCCESS")
                // A Success with null data is ignored, with no toast and no Braze update.
                result.data?.let {
                    Utils.checkMemberLogin(
                        context = requireContext(),
                        dataStoreViewModel = dataStoreViewModel
                    ) { isLogin ->
                        handleAddWishResult(result, isLogin)
                    }
                }
            }

            is NetworkResult.Error<*> -> {
                Log.w("MoreDialogFragment", "PutWishesAPI ERROR message = ${result.message}")
                // The error payload is cast as a nullable WishResponse, so a missing payload gives
                // a null message rather than an exception.
                val message = (result.data as WishResponse?)?.data?.message
                Log.w("MoreDialogFragment", "PutWishesAPI ERROR = $message")

                // Error results use the same message codes as success results, so a failed call
                // can still show a toast when its payload carries 1 or 2.
                Utils.checkMemberLogin(
                    context = requireContext(),
                    dataStoreViewModel = dataStoreViewModel
                ) { isLogin ->
                    handleRemoveWishResult(result, isLogin)
                }
            }

            else -> {
                val message = (result.data as WishResponse?)?.data?.message
                Log.w("MoreDialogFragment", "PutWishesAPI else = $message")
            }
        }
    }

    private fun handleAddWishResult(result: NetworkResult<*>, isLogin: Boolean) {
        if (isLogin) {
            // Unlike the error path, this cast assumes non-null data that is a WishResponse, and
            // it throws otherwise.
            val data = (result as NetworkResult.Success<*>).data as WishResponse
            // Code 1 adds the selected keyword to the Braze array and shows the added toast. Code
            // 2 removes it and shows the removed toast. Any other value or a null message does
            // nothing.
            when (data.data?.message) {
                1 -> {
                    // If no keyword is selected, an empty string is sent to Braze.
                    val kwdNm = mainViewModel.selectedKeyword.value ?: ""
                    // currentUser may be null. The attribute update is then skipped, but the toast
                    // still shows.
                    val braze = Braze.getInstance(requireContext()).currentUser
                    braze?.addToCustomAttributeArray("위시 리스트", kwdNm)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.wish_added_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                2 -> {
                    val kwdNm = mainViewModel.selectedKeyword.value ?: ""
                    val braze = Braze.getInstance(requireContext()).currentUser
                    braze?.removeFromCustomAttributeArray("위시 리스트", kwdNm)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.wish_removed_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * This does the same work as handleAddWishResult, but reads the payload from an Error result
     * and accepts a null payload.
     */
    private fun handleRemoveWishResult(result: NetworkResult<*>, isLogin: Boolean) {
        if (isLogin) {
            val data = (result as NetworkResult.Error<*>).data as WishResponse?
            when (data?.data?.message) {
                1 -> {
                    val kwdNm = mainViewModel.selectedKeyword.value ?: ""
                    val braze = Braze.getInstance(requireContext()).currentUser
                    braze?.addToCustomAttributeArray("위시 리스트", kwdNm)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.wish_added_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                2 -> {
                    val kwdNm = mainViewModel.selectedKeyword.value ?: ""
                    val braze = Braze.getInstance(requireContext()).currentUser
                    braze?.removeFromCustomAttributeArray("위시 리스트", kwdNm)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.wish_removed_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * arguments is set to an empty Bundle. The model, analytics and source are kept only in
         * fields, which is why onViewCreated checks for a null model.
         */
        fun newInstance(
            moreDataModel: MoreDataModel?,
            analytics: FirebaseAnalytics?,
            source: String?
        ): MoreDialogFragment {
            val args = Bundle()
            val fragment = MoreDialogFragment()
            fragment.arguments = args
            fragment.moreDataModel = moreDataModel
            fragment.analytics = analytics
            fragment.source = source ?: ""
            return fragment
        }
    }
}
