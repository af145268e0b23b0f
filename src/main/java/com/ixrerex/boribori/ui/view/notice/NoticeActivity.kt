/*
 * Shows the signed-in user's notification inbox, split into All, Order and Event tabs. The list
 * and each tab's panel state come from the pushResult observer in setApiResponse. On each
 * successful response it refills the three lists, hands the selected tab's list to AlarmAdapter,
 * and then calls changeDataSet. changeDataSet decides whether the list, an empty panel or a
 * "notifications off" panel is shown, using push-permission flags in DataStoreViewModel. Those
 * flags are written by the alarmHistoryResult observer. isSelectedCategoryPosition is shared by
 * the click handlers, the observer and onResume, so all of them work from the same tab.
 */
package com.ixrerex.boribori.ui.view.notice

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.PushItem
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.databinding.ActivityNoticeBinding
import com.ixrerex.boribori.ui.view.adapter.AlarmAdapter
import com.ixrerex.boribori.ui.view.base.BaseActivity
import com.ixrerex.boribori.ui.view.setting.SettingActivity
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class NoticeActivity : Hilt_NoticeActivity(), AlarmAdapter.OnAlarmListItemSelectedInterface {

    private lateinit var alarmAdapter: AlarmAdapter
    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Holds only items that have not expired; the order and event lists below are rebuilt from it
     * on each non-empty response.
     */
    private val allPushList = arrayListOf<PushItem>()
    private val orderPushList = arrayListOf<PushItem>()
    private val eventPushList = arrayListOf<PushItem>()

    /**
     * Kept across onResume calls so that coming back to the screen recomputes the panel for the
     * tab the user last picked.
     */
    private var isSelectedCategoryPosition = PushCategory.ALL_PUSH

    /**
     * push_type "1" is sorted into ORDER_PUSH and "2" into EVENT_PUSH; items of any other type
     * appear only under ALL_PUSH.
     */
    enum class PushCategory {
        ALL_PUSH,
        ORDER_PUSH,
        EVENT_PUSH,
        BRAND_PUSH
    }

    /**
     * Inflated on first access, so getBinding and setContentView share one view tree.
     */
    private val binding by lazy { ActivityNoticeBinding.inflate(layoutInflater) }

    /**
     * Hands the base class the same lazily inflated binding that onCreate sets as content.
     */
    override fun getBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(binding.root)

        // The activity passes itself as the item listener, and onItemSelected does nothing, so
        // taps on list rows trigger no action here.
        alarmAdapter = AlarmAdapter(this, dataStoreViewModel)

        binding.rvNoticeList.adapter = alarmAdapter

        // Observers are attached before any fetch is launched, so a response that arrives quickly
        // is not missed.
        setApiResponse()

        // The push list is requested only when stored user JSON exists; the member comes from the request headers.
        CoroutineScope(Dispatchers.Main).launch {
            val userData =
                BoriApplication.INSTANCE.dataStoreRepository.getString("key_user_data")
            if (!userData.isNullOrEmpty()) {
                val user = Gson().fromJson(userData, UserData::class.java)
                mainViewModel.fetchGetPushList()
            }
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this@NoticeActivity)

        binding.ivNoticeBack.setOnClickListener {
            finish()
        }

        binding.ivNoticeHome.setOnClickListener {
            Utils.openMainActivity(this)
        }

        binding.tvAllCategory.setOnClickListener {
            // setItem stores the selected state in isSelected, so tapping the tab that is already
            // active does nothing and the list is not reloaded.
            if (!it.isSelected) {
                setItem(binding.tvAllCategory, true)
                setItem(binding.tvOrderCategory, false)
                setItem(binding.tvEventCategory, false)
                isSelectedCategoryPosition = PushCategory.ALL_PUSH
                changeDataSet(allPushList)

                // All 리스트 보여주기
                alarmAdapter.addData(allPushList)
            }
        }

        binding.tvOrderCategory.setOnClickListener {
            if (!it.isSelected) {
                setItem(binding.tvAllCategory, false)
                setItem(binding.tvOrderCategory, true)
                setItem(binding.tvEventCategory, false)
                isSelectedCategoryPosition = PushCategory.ORDER_PUSH

                changeDataSet(orderPushList)
                // 주문 리스트 보여주기
                alarmAdapter.addData(orderPushList)
            }
        }

        binding.tvEventCategory.setOnClickListener {
            if (!it.isSelected) {
                setItem(binding.tvAllCategory, false)
                setItem(binding.tvOrderCategory, false)
                setItem(binding.tvEventCategory, true)
                isSelectedCategoryPosition = PushCategory.EVENT_PUSH

                changeDataSet(eventPushList)
                alarmAdapter.addData(eventPushList)
            }
        }
    }

    /**
     * Row selection is accepted from the adapter but ignored.
     */
    override fun onItemSelected(view: View?, position: Int) = Unit

    override fun onResume() {
        super.onResume()
        // Settings are fetched again on every resume, so changes made in SettingActivity are
        // picked up when the user returns from it.
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            val userData = dataStoreViewModel.getUserData()
            if (userData != null) {
                val user = Gson().fromJson(userData, UserData::class.java)
                mainViewModel.fetchGetPushV3Response(user.memNo)
            }
        }

        // Any exception while logging the screen view is sent to Crashlytics and swallowed, so the
        // tab visibility and panel refresh below still run.
        try {
            val act_name = "알림함"
            val classname = "NoticeActivity"

            val bundle = Bundle()
            bundle.putString("screen_name", act_name)
            bundle.putString("screen_class", classname)
            val mnm = BoriApplication.INSTANCE.mnmCode
            // A null or empty mnmCode falls back to the fixed partner id "b_hybrid_m".
            bundle.putString("partner_id", if (mnm == null || mnm == "") "b_hybrid_m" else mnm)
            bundle.putString("platform_type", "Mobile_Android")

            firebaseAnalytics?.logEvent("screen_view", bundle)
            Log.e("devtag", "NoticeActivity onResume SCREEN_NAME=$act_name")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("NoticeActivity - OnResume SCREEN_NAME=알림함")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Logged-out users see only the All and Event tabs, because the Order tab is hidden with
        // GONE.
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            binding.tvAllCategory.setVisibility(View.VISIBLE)
            binding.tvOrderCategory.setVisibility(View.VISIBLE)
            binding.tvEventCategory.setVisibility(View.VISIBLE)
        } else {
            binding.tvAllCategory.setVisibility(View.VISIBLE)
            binding.tvOrderCategory.setVisibility(View.GONE)
            binding.tvEventCategory.setVisibility(View.VISIBLE)
        }

        // The panel is recomputed from flags already stored. The lists are not refetched here;
        // they refresh only when pushResult emits.
        if (isSelectedCategoryPosition == PushCategory.ALL_PUSH) {
            changeDataSet(allPushList)
        } else if (isSelectedCategoryPosition == PushCategory.ORDER_PUSH) {
            changeDataSet(orderPushList)
        } else if (isSelectedCategoryPosition == PushCategory.EVENT_PUSH) {
            changeDataSet(eventPushList)
        }
    }

    /**
     * The selected tab gets red text on the ffced7 border and the others get black on e7e7e7.
     * isSelected also serves as the click guard in onCreate.
     */
    private fun setItem(view: TextView, isChecked: Boolean) {
        if (isChecked) {
            view.setTextColor(ContextCompat.getColor(this, R.color.red))
            view.background = ContextCompat.getDrawable(this, R.drawable.bg_border_round_ffced7)
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.black))
            view.background = ContextCompat.getDrawable(this, R.drawable.bg_border_round_e7e7e7)
        }
        view.isSelected = isChecked
    }

    /**
     * The three panels are mutually exclusive. When the tab's push flag is off, the off panel is
     * shown whatever the list holds. When the flag is on, an empty list shows the empty panel and
     * a non-empty list shows the RecyclerView.
     */
    private fun changeDataSet(arrayList: ArrayList<PushItem>) {
        var isShow = true
        if (isSelectedCategoryPosition == PushCategory.ALL_PUSH) {
            // The All tab counts as off only when both flags are false. For example, order=false
            // and event=true still gives isShow=true.
            isShow =
                dataStoreViewModel.getBoolean("key_event_push") || dataStoreViewModel.getBoolean(
                    "key_order_push"
                )
            if (!isShow) {
                binding.clNoticeOff.visibility = View.VISIBLE
                binding.rvNoticeList.visibility = View.GONE
                binding.clNoticeEmpty.visibility = View.GONE

                // The listener is set again each time the off panel is shown; a View holds one
                // click listener, so the new one replaces the old.
                binding.llGoSetting.setOnClickListener {
                    // 설정 화면으로 이동
                    val intent = Intent(this, SettingActivity::class.java)
                    startActivity(intent)
                }
            } else {
                if (arrayList.isNotEmpty()) {
                    binding.clNoticeEmpty.visibility = View.GONE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.VISIBLE
                } else {
                    binding.clNoticeEmpty.visibility = View.VISIBLE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.GONE
                }
            }
        } else if (isSelectedCategoryPosition == PushCategory.ORDER_PUSH) {
            isShow = dataStoreViewModel.getBoolean("key_order_push")
            if (isShow) {
                if (arrayList.isNotEmpty()) {
                    binding.clNoticeEmpty.visibility = View.GONE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.VISIBLE
                } else {
                    binding.clNoticeEmpty.visibility = View.VISIBLE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.GONE
                }
            } else {
                binding.clNoticeOff.visibility = View.VISIBLE
                binding.rvNoticeList.visibility = View.GONE
                binding.clNoticeEmpty.visibility = View.GONE
                binding.llGoSetting.setOnClickListener {
                    // 설정 화면으로 이동
                    val intent = Intent(this, SettingActivity::class.java)
                    startActivity(intent)
                }
            }
        } else if (isSelectedCategoryPosition == PushCategory.EVENT_PUSH) {
            isShow = dataStoreViewModel.getBoolean("key_event_push")
            if (isShow) {
                if (arrayList.isNotEmpty()) {
                    binding.clNoticeEmpty.visibility = View.GONE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.VISIBLE
                } else {
                    binding.clNoticeEmpty.visibility = View.VISIBLE
                    binding.clNoticeOff.visibility = View.GONE
                    binding.rvNoticeList.visibility = View.GONE
                }
            } else {
                binding.clNoticeOff.visibility = View.VISIBLE
                binding.rvNoticeList.visibility = View.GONE
                binding.clNoticeEmpty.visibility = View.GONE
                binding.llGoSetting.setOnClickListener {
                    // 설정 화면으로 이동
                    val intent = Intent(this, SettingActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // 최소 높이는 화면 높이에서 상단바와 카테고리 영역을 뺀 값으로 설정
        val topSpace = Utils.dpToPx(this, 56f)
        // The tab strip's measured height plus 15dp of spacing is subtracted as well as the 56dp
        // top bar.
        val categorySpace =
            binding.hsCategory.measuredHeight + Utils.dpToPx(this, 15f)
        // As a worked example, if the screen is 2000px, dpToPx gives 168px for the bar and the
        // category area totals 150px, then both panels get a minimum height of 1682px.
        val height = Utils.getScreenHeight(this) - topSpace - categorySpace
        binding.clNoticeEmpty.minHeight = height
        binding.clNoticeOff.minHeight = height
    }

    private fun setApiResponse() {
        mainViewModel.pushResult.observe(
            this
        ) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    // If the response data is null, nothing happens. If its item list is null or
                    // empty, the three lists keep their previous contents, but the selected one is
                    // still pushed to the adapter and the panel is recomputed.
                    response.data?.let {
                        if (!it.data.isNullOrEmpty()) {
                            // Clearing before refilling stops items from being duplicated when
                            // pushResult emits more than once.
                            if (allPushList.isNotEmpty()) {
                                allPushList.clear()
                            }

                            response.data?.let { push ->
                                for (data in push.data!!) {
                                    // Items for which Utils.isAlarmExpired reports true for
                                    // send_dt are left out of every tab, not just All.
                                    val isAlarmExpired = Utils.isAlarmExpired(data.send_dt)
                                    if (!isAlarmExpired) {
                                        // The last PushItem argument is always passed as an empty
                                        // string in this mapping.
                                        allPushList.add(
                                            PushItem(
                                                data.push_type,
                                                data.image,
                                                data.isopen,
                                                data.site_cd,
                                                data.seqno,
                                                data.send_dt,
                                                data.link,
                                                data.mem_no,
                                                data.title,
                                                data.message,
                                                ""
                                            )
                                        )
                                    }
                                }
                            }

                            // Both subsets are cleared and rebuilt from allPushList, so they
                            // always match the latest filtered result.
                            orderPushList.clear()
                            eventPushList.clear()
                            for (push in allPushList) {
                                if (push.push_type == "1") {
                                    orderPushList.add(push)
                                } else if (push.push_type == "2") {
                                    eventPushList.add(push)
                                }
                            }
                        }
                        // The adapter gets the list of the currently selected tab, and the
                        // visibility is worked out for that category.
                        val selectedList = when (isSelectedCategoryPosition) {
                            PushCategory.ORDER_PUSH -> orderPushList
                            PushCategory.EVENT_PUSH -> eventPushList
                            else -> allPushList
                        }
                        // The adapter is updated before changeDataSet. The visibility check uses
                        // the same list, so the RecyclerView is shown only when that list has
                        // items.
                        alarmAdapter.addData(selectedList)
                        changeDataSet(selectedList)
                    }
                }

                is NetworkResult.Error -> {
                    // Failures are only logged. The lists and panels keep whatever state they had
                    // before.
                    Log.w("NoticeActivity", "pushResponse ERROR = ${response.message}")
                }

                else -> {
                    Log.w("NoticeActivity", "pushResponse else = ${response.message}")
                }
            }
        }

        // 푸시 설정 Response
        mainViewModel.alarmHistoryResult.observe(this) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    // These flags are what changeDataSet reads. The observer does not call
                    // changeDataSet itself, so the on-screen panel reflects new values on the next
                    // tab change, resume or pushResult emission.
                    response.data?.let {
                        dataStoreViewModel.setBoolean(
                            "key_order_push",
                            !(it.data?.isAlarmShipping == 0)
                        )

                        dataStoreViewModel.setBoolean(
                            "key_event_push",
                            !(it.data?.isAlarm == 0)
                        )

                        dataStoreViewModel.setBoolean(
                            "key_marketing",
                            it.data?.mktYn == "Y"
                        )

                        dataStoreViewModel.setBoolean(
                            "key_sms_push",
                            it.data?.smsYn == "Y"
                        )

                        dataStoreViewModel.setBoolean(
                            "key_email_push",
                            it.data?.mktEmailYn == "Y"
                        )

                        dataStoreViewModel.setBoolean(
                            "key_night_push",
                            it.data?.mktNightYn == "Y"
                        )
                    }
                }

                is NetworkResult.Error -> {
                    Log.d("NoticeActivity", "getPushResponseV3 Error" + response.message)
                }

                is NetworkResult.Loading -> {
                    // Loading is only logged; no progress indicator is shown on this screen.
                    Log.d("NoticeActivity", "getPushResponseV3 Loading")
                }
            }
        }
    }
}
