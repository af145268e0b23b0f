/*
 * Shows a list of event plans in a RecyclerView, loading them through the fragment-scoped
 * MainViewModel and rebuilding the adapter rows whenever a successful plan response arrives. Data
 * moves from fetchPlanResponse to planLive, then into handlePlanResult and refreshEventList, which
 * copies the plan entries into eventItems and hands the rows from buildItems to EventRvAdapter.
 * The last plan is serialized with Gson on save and restored in onViewCreated; when nothing usable
 * comes back, the fragment fetches again. Login state is kept in a companion flag that EventBus
 * signals update and onResume rechecks, and onResume also sends screen-view and page-view
 * analytics.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import android.annotation.SuppressLint
import com.ixrerex.boribori.ui.view.base.BaseFragment
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.Event
import com.ixrerex.boribori.data.model.EventItem
import com.ixrerex.boribori.data.model.PlanDispList
import com.ixrerex.boribori.data.model.PlanResponse
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.FragmentLnbEventBinding
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.ui.view.dialog.CustomDialog
import com.ixrerex.boribori.ui.view.navigation.adapter.EventRvAdapter
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.event.EventHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.getBundleString
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt-injected fragment whose binding is inflated by the base class. The adapter, plan and event
 * list are held on the fragment instance, so they outlast a destroyed view.
 */
@AndroidEntryPoint(BaseFragment::class)
class LnbEventFragment : Hilt_LnbEventFragment<FragmentLnbEventBinding>(FragmentLnbEventBinding::inflate) {

    /**
     * Fragment-scoped instance that fetches and publishes plans; the activity-scoped instance
     * below is a separate object of the same class and is used only for scroll position.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val activityViewModel: MainViewModel by activityViewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Reused across refreshes: setEventItems replaces its contents in place, and it is passed to
     * buildItems as the row data.
     */
    private val eventItems = ArrayList<EventItem>()
    /**
     * Last successful plan, and the only data written out in onSaveInstanceState.
     */
    private var planResponse: PlanResponse? = null

    private var adapter: EventRvAdapter? = null
    private var analytics: FirebaseAnalytics? = null
    private lateinit var dialog: CustomDialog
    private lateinit var autoPlayHelper: AutoPlaySettingsHelper
    /**
     * Mirrors the adapter's end checkbox so a swipe refresh repeats the same fetch arguments: (2,
     * 2) when checked and (1, 2) otherwise.
     */
    private var endChecked: Boolean = false

    /**
     * Overwritten from the arguments in onViewCreated, so this initializer only matters before
     * that.
     */
    private var categoryNo: String? = EVENT_CODE

    private var tabName: String? = ""

    /**
     * Forms part of the saved-state key and becomes the application's environment for page views;
     * when empty, onResume skips the page-view block.
     */
    private var dsCode: String = ""
    /**
     * Values of environment and linkKey just after the last page view this fragment sent; onResume
     * sends again only when the application's values differ from these.
     */
    private var lastSessionKey: String? = ""
    private var lastSessionValue: String? = ""

    companion object {
        const val CATEGORY_ARG_KEY = "KEY_CATEGORY"
        const val TAB_NAME_ARG_KEY = "tabName"
        const val DS_CODE_ARG_KEY = "dsCode"

        private const val EVENT_CODE = "28678"
        /**
         * Marks a value that points to preference storage instead of holding the JSON itself.
         */
        private const val PREF_PREFIX = "pref:"
        // 이보다 긴 JSON은 Bundle 대신 prefs에 저장
        private const val MAX_BUNDLE_JSON_LENGTH = 200

        /**
         * Shared by every instance in the process, not kept per fragment; onResume compares it
         * with the stored login status.
         */
        var isLoggedIn: Boolean = false

        /**
         * Sets only the tab name, so onViewCreated falls back to the default category and an empty
         * dsCode.
         */
        fun newInstance(tabName: String): LnbEventFragment {
            return LnbEventFragment().apply {
                arguments = Bundle().apply {
                    putString(TAB_NAME_ARG_KEY, tabName)
                }
            }
        }

        /**
         * ds_code may be null; onViewCreated turns a missing value into an empty dsCode.
         */
        fun newInstanceWithCategory(
            categoryNo: String,
            tabName: String,
            ds_code: String?
        ): LnbEventFragment {
            return LnbEventFragment().apply {
                arguments = Bundle().apply {
                    putString(CATEGORY_ARG_KEY, categoryNo)
                    putString(TAB_NAME_ARG_KEY, tabName)
                    putString(DS_CODE_ARG_KEY, ds_code)
                }
            }
        }
    }

    /**
     * Example with dsCode "A1": a 250-character JSON goes to preferences as "pref:" plus the JSON
     * under "LnbEventFragment_A1", and the bundle stores "pref:LnbEventFragment_A1". A
     * 150-character JSON stays in the bundle as is. With no plan yet, only dsCode is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(DS_CODE_ARG_KEY, dsCode)
        // The key depends on dsCode, so onViewCreated must restore dsCode before rebuilding the
        // same key.
        val keyPlan = buildStateKey()
        planResponse?.let { plan ->
            val json = Gson().toJson(plan)
            if (json.length > MAX_BUNDLE_JSON_LENGTH) {
                putBundleString(keyPlan, PREF_PREFIX + json)
                outState.putString(keyPlan, PREF_PREFIX + keyPlan)
            } else {
                outState.putString(keyPlan, json)
            }
        }
    }

    /**
     * Joins the class's simple name, "_" and dsCode, so fragments with different dsCode values
     * keep separate saved entries.
     */
    private fun buildStateKey(): String {
        return "${this::class.java.simpleName}_$dsCode"
    }

    fun buildItems(totalCount: Int, dataItems: List<EventItem>?): List<BaseModel> =
        arrayListOf<BaseModel>().apply {
            add(Event(totalCount, dataItems, ViewType.EVENT_ITEM.ordinal))
            if (!tabName.isNullOrEmpty()) {
                add(Event(totalCount, dataItems, ViewType.COPYRIGHT.ordinal))
            }
        }

    /**
     * Maps each PlanDispList field by field into an EventItem and then replaces the contents of
     * eventItems; an empty planList leaves eventItems empty.
     */
    fun setEventItems(planList: List<PlanDispList>) {
        val newEventItems = planList.map { item ->
            EventItem(
                item.searchImagePathFull,
                item.planNm,
                item.planDesc,
                item.planPath,
                item.dispStrDt,
                item.dispEndDt,
                item.eventTag
            )
        }
        if (eventItems.isNotEmpty()) {
            eventItems.clear()
        }
        eventItems.addAll(newEventItems)
    }

    fun scrollToTop() {
        binding.rvEvent.scrollToPosition(0)
    }

    /**
     * Reads the SwipeRefreshLayout's declared field "w" by reflection and treats it as an
     * ImageView, replacing its image with the animation drawable set as its background. Any
     * failure, such as a missing field or a failed cast, is caught, and only the color scheme is
     * set instead.
     */
    private fun startRefreshAnimation(layout: SwipeRefreshLayout) {
        try {
            val field = SwipeRefreshLayout::class.java.getDeclaredField("w")
            field.isAccessible = true
            val cpb = field.get(layout) as ImageView
            cpb.setImageDrawable(null)
            cpb.setBackgroundResource(R.drawable.swipe_refresh_animation) // XML에서 만든 AnimationDrawable XML
            val drawable = cpb.background
            if (drawable is AnimationDrawable) {
                // AnimationDrawable.start has no effect while the animation is already running, so
                // stopping it first makes it restart from the first frame.
                drawable.stop()
                drawable.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 실패 시 fallback 색상 지정
            layout.setColorSchemeColors(
                ContextCompat.getColor(layout.context, R.color.swipe_refresh_color)
            )
        }
    }

    private fun observePlanResponse() {
        // The observer is tied to the view's lifecycle and is registered on every view creation,
        // with or without saved state.
        mainViewModel.planLive().observe(viewLifecycleOwner) { response ->
            handlePlanResult(response)
        }
    }

    /**
     * Success stores the plan, redraws and stops the spinner; Error stops the spinner but keeps
     * the current rows; Loading only logs and leaves the spinner as it is.
     */
    private fun handlePlanResult(response: NetworkResult<PlanResponse>) {
        when (response) {
            is NetworkResult.Success -> {
                Log.d("evtlog", "LnbEventFragment planResponse Success")
                response.data.let { plan ->
                    planResponse = plan
                    refreshEventList()
                }
                binding.swipeRefresh.isRefreshing = false
            }
            is NetworkResult.Error -> {
                Log.d("evtlog", "LnbEventFragment planResponse Error")
                binding.swipeRefresh.isRefreshing = false
            }
            is NetworkResult.Loading -> {
                Log.d("evtlog", "LnbEventFragment planResponse Loading")
            }
        }
    }

    /**
     * Does nothing when there is no plan or its data is null. A null planDispList keeps the
     * previous eventItems, but the rows are still rebuilt from them.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshEventList() {
        planResponse?.let { response ->
            response.data?.let {
                if (it.planDispList != null) {
                    response.data?.planDispList?.let { list -> setEventItems(list) }
                }
                adapter?.setItems(buildItems(eventItems.size, eventItems))
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs once per adapter, from onViewCreated; the logout listener reads the dialog field at
     * click time, so it uses the dialog from the latest view creation.
     */
    private fun setAdapterListeners() {
        adapter?.setOnEventTabClickListener(object : EventHolder.OnEventTabClickListener {
            override fun onTabClick(selectedTabType: String) {
                adapter?.notifyDataSetChanged()
            }
        })

        adapter?.setOnEndCheckClickListener(object : EventHolder.OnEndCheckClickListener {
            override fun onCheckChanged(isChecked: Boolean) {
                // Stored so that later swipe refreshes reuse the arguments chosen here.
                endChecked = isChecked
                if (isChecked) {
                    mainViewModel.fetchPlanResponse(2, 2)
                } else {
                    mainViewModel.fetchPlanResponse(1, 2)
                }
            }
        })

        // 카피라이트 영역 로그아웃 버튼 리스너
        adapter?.setOnCopyrightLogoutClickListener { isLogout ->
            dialog.configure(
                title = getString(R.string.logout_dialog_title),
                content = "",
                okText = getString(R.string.logout_dialog_button),
                cancelText = "",
                cancelYN = false,
                onOkClick = { isLogout(true) }, // 로그아웃 실행
                onCancelClick = null // 로그아웃 취소 시 특별한 작업 X
            )
        }
    }

    /**
     * Runs on the main thread, and only while the fragment is registered between onStart and
     * onStop; any other string is ignored. Both signals refresh the first row and then update the
     * shared flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: String) {
        if (event == "SIGNAL_LOGIN" || event == "SIGNAL_LOGOUT") {
            adapter?.notifyItemChanged(0)
            if (event == "SIGNAL_LOGIN") {
                isLoggedIn = true
            } else if (event == "SIGNAL_LOGOUT") {
                isLoggedIn = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Catches status changes missed while unregistered: a mismatch updates the shared flag and
        // refreshes the first and last rows.
        val currentLoginStatus = Utils.isLoggedIn(dataStoreViewModel)
        if (currentLoginStatus != isLoggedIn) {
            isLoggedIn = currentLoginStatus
            adapter?.let {
                it.notifyItemChanged(0)
                it.notifyItemChanged(it.itemCount - 1)
            }
        }

        try {
            if (!tabName.isNullOrEmpty()) {
                val screenBundle = Bundle()
                screenBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, tabName)
                screenBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "LnbEventFragment")

                var partnerId = BoriApplication.getInstance().mnmCode
                // Falls back to a fixed partner id when the application's code is null or empty.
                if (partnerId == null || partnerId == "") {
                    partnerId = "b_hybrid_m"
                }
                screenBundle.putString("partner_id", partnerId)
                screenBundle.putString("platform_type", "Mobile_Android")

                analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle)
                Log.e("evtlog", "LnbEventFragment onResume is tabName=${tabName} partnerId=${partnerId}")
            } else {
                Log.e("evtlog", "LnbEventFragment onResume is not tabName=${tabName}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is logged and recorded in Crashlytics, not rethrown, so onResume goes on
            // to the page-view block.
            FirebaseCrashlytics.getInstance().log("LnbEventFragment - OnResume tabName=$tabName")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            // True when the application's environment or linkKey has changed since this fragment
            // last sent a page view.
            val remotePageView =
                lastSessionKey != BoriApplication.getInstance().environment || lastSessionValue != BoriApplication.getInstance().linkKey
            if (remotePageView && !BoriApplication.getInstance().dataReady && (dsCode.isNotEmpty() && dsCode.length > 0)) {
                // Example: environment "X", linkKey "Y" and dsCode "D" become linkKey "X" and
                // environment "D", and the stored last values become "D" and "X". A later resume
                // with those values unchanged sends nothing.
                BoriApplication.getInstance().linkKey = BoriApplication.getInstance().environment
                BoriApplication.getInstance().environment = dsCode
                lastSessionKey = BoriApplication.getInstance().environment
                lastSessionValue = BoriApplication.getInstance().linkKey
                Utils.sendAnalyticsPageView(
                    requireActivity(),
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            }
        } catch (e: Exception) {
            CrashReporter.reportException(
                e,
                "LnbEventFragment setLocalDBPageView FirebaseAnalytics Exception",
                e
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairing registration with onStart and onStop means getEvent fires only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read on every view creation; dsCode may then be replaced by the saved
        // value below.
        categoryNo = arguments?.getString(LnbEventFragment.CATEGORY_ARG_KEY) ?: EVENT_CODE
        tabName = arguments?.getString(LnbEventFragment.TAB_NAME_ARG_KEY) ?: ""
        dsCode = arguments?.getString(LnbEventFragment.DS_CODE_ARG_KEY) ?: ""

        analytics = FirebaseAnalytics.getInstance(requireContext())
        // A new dialog is built on each view creation and tied to the current activity.
        dialog = CustomDialog(requireActivity())
        autoPlayHelper = AutoPlaySettingsHelper(dataStoreViewModel)

        // The adapter survives view recreation while the fragment instance lives, so setup and
        // listeners run only once. Each new RecyclerView is wired on every view creation.
        if (adapter == null) {
            adapter = EventRvAdapter(mainViewModel, dataStoreViewModel, categoryNo ?: "", tabName, analytics, autoPlayHelper)

            adapter?.setItems(buildItems(0, arrayListOf()))

            setAdapterListeners()
        }
        val rvEventLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvEvent.layoutManager = rvEventLayoutManager
        binding.rvEvent.adapter = adapter

        // Restore path: the saved dsCode is applied first because buildStateKey depends on it.
        if (savedInstanceState != null) {
            Log.d("LnbEventFragment", "savedInstanceState not null")

            dsCode = savedInstanceState.getString(DS_CODE_ARG_KEY, dsCode)

            val userId = buildStateKey()
            var planContent = savedInstanceState.getString(userId)
            // With no bundle entry, preferences are tried instead; substringAfter returns a value
            // without "pref:" unchanged.
            if (planContent == null) {
                planContent = getBundleString(userId, "").substringAfter(PREF_PREFIX)
            }
            // A bundle value beginning with "pref:" is only a pointer, so the JSON is read from
            // preferences under the same key and its prefix stripped.
            if (planContent.startsWith(PREF_PREFIX)) {
                planContent = getBundleString(userId, "").substringAfter(PREF_PREFIX)
            }
            if (planContent.length > 0) {
                logD("statelog", "getData(key: $userId) is not Empty")
            }

            // Gson returns null for empty input, and a parse error is caught and recorded; either
            // way planResponse ends up null and a fresh fetch follows.
            val planResult = runCatching {
                Gson().fromJson<PlanResponse>(planContent, LnbEventFragmentPlanResponseType().type)
            }

            planResult.onFailure { exception ->
                FirebaseCrashlytics.getInstance().log("Bundle.getData() Gson().fromJson error. key is $userId")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            planResponse = planResult.getOrNull()
            Log.d("statelog", "dsCode: $dsCode, planData: ${planResponse?.toString()}")
            // Here the observer is registered before any fetch, while the other branch fetches
            // first and then observes.
            observePlanResponse()

            if (planResponse != null) {
                refreshEventList()
            } else {
                mainViewModel.fetchPlanResponse(1, 2)
            }
        } else {
            Log.d("LnbEventFragment", "savedInstanceState null")
            mainViewModel.fetchPlanResponse(1, 2)
            observePlanResponse()
        }

        binding.swipeRefresh.run {
            // Posted to the view's queue so it runs after onViewCreated has returned, once the
            // layout is attached.
            post { startRefreshAnimation(this) }
            isEnabled = true
            // Repeats whichever fetch endChecked last selected.
            setOnRefreshListener {
                if (endChecked) {
                    mainViewModel.fetchPlanResponse(2, 2)
                } else {
                    mainViewModel.fetchPlanResponse(1, 2)
                }
            }
        }
        // A new listener is added to each new RecyclerView, since the view is rebuilt on each
        // creation.
        binding.rvEvent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because the layout manager set above is a LinearLayoutManager.
                val findFirstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Reports the first visible position, with a fixed code, to the activity-scoped
                // view model so it is visible beyond this fragment.
                activityViewModel.setScrollPosition(findFirstVisibleItemPosition, "28681")
            }
        })
    }
}
