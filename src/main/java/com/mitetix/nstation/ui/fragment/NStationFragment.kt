/*
 * Builds and shows a campaign list screen backed by a shared AdController. onViewCreated starts
 * the controller, registers a broadcast receiver and either runs init at once or defers it behind
 * a privacy consent dialog. init wires the tabs, category chips, sort toggle and benefit summary
 * (a top panel or a bottom sheet), then triggers getLists and sends a visit request. getLists
 * shows a blocking progress dialog and requests campaigns with the SIM operator name. It drops
 * rows that fail the package targeting checks in isNotTarget, splits the rest by ad type into four
 * lists, hands them to the adapter and shows the summed reward.
 */
package com.mitetix.nstation.ui.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.ChipType
import com.mitetix.nstation.common.CommonUtils
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.common.OfferwallType
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.activity.BenefitsReceivedActivity
import com.mitetix.nstation.ui.activity.RequestActivity
import com.mitetix.nstation.ui.adapter.CampaignAdapter
import com.mitetix.nstation.ui.control.ChipButtons
import com.mitetix.nstation.ui.dialog.PrivacyDialog
import java.util.Locale
import org.json.JSONObject

/**
 * 프라이버시 체크후 데이타 요청 및 구성
 */
class NStationFragment : Fragment() {

    /**
     * Assigned in init; its current chip type is read by the sort handler and passed to the
     * adapter when a campaign response arrives.
     */
    lateinit var chipButtons: ChipButtons
    /**
     * The "NStationSDK" preferences; assigned in onViewCreated before init runs, because init and
     * getLists read display settings from it.
     */
    lateinit var sp: SharedPreferences

    private lateinit var tabs: TabLayout
    private lateinit var ivTop: ImageView
    private lateinit var ivRequest: ImageView
    /**
     * Only one of these two views gets a value, chosen by the benefit display type; getLists
     * dereferences whichever one matches benefitsDisplayType with !!.
     */
    private var tvCoinsValue: TextView? = null
    private var tvPopupCoinsValue: TextView? = null
    private lateinit var llErrorRefresh: LinearLayout
    private lateinit var tvErrorCode: TextView
    private lateinit var tvRewardButton: TextView

    /**
     * The progress dialog from the latest getLists call; each call replaces it, and onDestroy
     * dismisses it if it is still showing.
     */
    private var dialog: Dialog? = null
    internal lateinit var campaignAdapter: CampaignAdapter

    /**
     * Holds one of the three sort label strings; init sets it before any request, and getLists
     * relies on that when it uses sortType!!.
     */
    internal var sortType: String? = null
    /**
     * These four lists are replaced with new instances on each successful response; the non-house
     * lists come from "camp" and the house lists from "housemd", with ad type 4 going to the cps
     * lists.
     */
    internal var otherList: ArrayList<AdItem> = arrayListOf()
    internal var cpsList: ArrayList<AdItem> = arrayListOf()
    internal var otherHouseList: ArrayList<AdItem> = arrayListOf()
    internal var cpsHouseList: ArrayList<AdItem> = arrayListOf()
    /**
     * Read from preferences in init and used by getLists to decide which coin text view to fill.
     */
    private var benefitsDisplayType: Int = 0
    private lateinit var cp: AdController

    // region # 액티비티 주기 관련 함수 정의
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_n_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("NStationFragment", "onViewCreated")

        // Marks the global offerwall type on every view creation; onResume sets it again.
        AppConfig.offerwallType = OfferwallType.OFFERWALL

        // Reuses the process-wide controller instance, creating it only on first use.
        if (AdController.instance == null) {
            AdController.instance = AdController()
        }
        cp = AdController.instance!!
        cp.start(requireContext())

        // 브로드캐스트 리시버 등록
        val filter = IntentFilter(AppConfig.broadcastAction)
        filter.addAction(AppConfig.additionalAction)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the receiver is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(requireContext(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        sp = requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)

        // 프라이버시 설정이 있으면 동의 다이얼로그 출력
        val isUsePrivacy = sp.getBoolean("PREFER_PRIVACY_POPUP", false)
        val isPrivacyAgree = sp.getBoolean("PREFER_PRIVACY_AGREE", false)
        // The consent dialog appears only when the privacy popup is enabled and consent has not
        // been stored yet; its callback calls init only if the fragment still has a view.
        if (isUsePrivacy && !isPrivacyAgree) {
            val privacyDialog = PrivacyDialog(requireContext()) { val currentView = this@NStationFragment.view ?: return@PrivacyDialog
                init(currentView)
            }
            privacyDialog.show()
        }
        else {
            init(view)
        }
    }

    /**
     * 뷰 설정 조작
     */
    internal fun init(view: View) {
        // The inquiry icon is looked up in the host activity, not in this fragment's view, and is
        // wired only when the activity contains tv_ns_title.
        activity?.findViewById<TextView>(R.id.tv_ns_title)?.let {
            ivRequest = requireActivity().findViewById(R.id.iv_inquiry)
            ivRequest.visibility = View.VISIBLE
            ivRequest.setOnClickListener {
                val intent = Intent(context, RequestActivity::class.java)
                requireContext().startActivity(intent)
            }
        }

        tabs = view.findViewById(R.id.tabs)
        val vLine = view.findViewById<View>(R.id.v_line)
        chipButtons = view.findViewById(R.id.chip_srv)
        val llSort = view.findViewById<LinearLayout>(R.id.ll_sort)
        val tvSort = view.findViewById<TextView>(R.id.tv_sort)
        val clCanReceiveBenefits = view.findViewById<ConstraintLayout>(R.id.cl_can_receive_benefits)
        tvCoinsValue = view.findViewById(R.id.tv_coins_value)
        val llBenefitsReceived = view.findViewById<LinearLayout>(R.id.ll_benefits_received)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        llErrorRefresh = view.findViewById(R.id.ll_error_refresh)
        tvErrorCode = view.findViewById(R.id.tv_error_code)
        tvRewardButton = view.findViewById(R.id.tv_reward_button)

        campaignAdapter = CampaignAdapter(requireContext(), cp)

        // Both flags default to true when the preference has never been written.
        val isTabVisibility = sp.getBoolean("PREFER_PURCHASE_BENEFITS_VISIBILITY", true)
        val isChipVisibility = sp.getBoolean("PREFER_CATEGORY_VISIBILITY", true)

        // 탭 설정
        if (isTabVisibility) {
            vLine.visibility = View.VISIBLE
            tabs.visibility = View.VISIBLE
            tabs.addOnTabSelectedListener(TabSelectedListener(this, isChipVisibility))
        } else {
            vLine.visibility = View.GONE
            tabs.visibility = View.GONE
        }

        // 칩 버튼 설정
        if (isChipVisibility) {
            chipButtons.visibility = View.VISIBLE
            chipButtons.setChipSelected(ChipType.ENTIRE)
            chipButtons.setOnChipButtonClick { chipType: ChipType ->
                campaignAdapter.applyChipType(chipType)
            }
            // The adapter callback is attached only when the chips are visible.
            campaignAdapter.callback = AdapterCallback(this)
        } else {
            chipButtons.visibility = View.GONE
        }

        // 정렬 설정
        tvSort.text = getString(R.string.ns_sort_init).apply { sortType = this }
        llSort.setOnClickListener {
            // Cycles through the labels: initial, then high, then low, then back to initial.
            when (tvSort.text) {
                getString(R.string.ns_sort_init) -> sortType = getString(R.string.ns_sort_high)
                getString(R.string.ns_sort_high) -> sortType = getString(R.string.ns_sort_low)
                else -> sortType = getString(R.string.ns_sort_init)
            }
            tvSort.text = sortType
            campaignAdapter.applySort(sortType!!)

            // Re-applies the category filter after sorting: the selected chip on the first tab,
            // and ENTIRE on any other tab.
            val chipType = if (tabs.selectedTabPosition == 0) chipButtons.chipButtonType else ChipType.ENTIRE

            campaignAdapter.applyChipType(chipType)
            campaignAdapter.notifyDataSetChanged()
        }

        llBenefitsReceived.setOnClickListener {
            val intent = Intent(context, BenefitsReceivedActivity::class.java)
            startActivity(intent)
        }

        // 쌓인 정보 노출 타입에 따라 그리기
        if (sp.getInt("PREFER_BENEFITS_DISPLAY_TYPE", NStation.TYPE_BENEFITS_DISPLAY_POPUP) == NStation.TYPE_BENEFITS_DISPLAY_LIST_TOP) {
            clCanReceiveBenefits.visibility = View.VISIBLE
        } else {
            clCanReceiveBenefits.visibility = View.GONE
        }

        rvList.adapter = campaignAdapter

        ivTop = view.findViewById(R.id.iv_top)

        // 노출 타입이 팝업이면 바텀시트로 표시
        benefitsDisplayType = sp.getInt("PREFER_BENEFITS_DISPLAY_TYPE", NStation.TYPE_BENEFITS_DISPLAY_POPUP)
        // In popup mode the bottom sheet is shown straight away in init, and its coin text view is
        // kept so getLists can fill it in later.
        if (benefitsDisplayType == NStation.TYPE_BENEFITS_DISPLAY_POPUP) {
            val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.ShoppingList_BottomSheetDialog)
            bottomSheetDialog.setContentView(R.layout.dialog_can_receive_benefits)
            tvPopupCoinsValue = bottomSheetDialog.findViewById(R.id.tv_popup_coins_value)

            val ivClose: View? = bottomSheetDialog.findViewById(R.id.iv_close)
            ivClose!!.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.show()
        }

        // Jumps the list back to the first item and hides the button again.
        ivTop.setOnClickListener {
            rvList.scrollToPosition(0)
            ivTop.visibility = View.GONE
        }

        rvList.addOnScrollListener(ListScrollListener(this))

        // 광고 데이타 요청
        CommonUtils.runWhenReady(context) {
            getLists()
        }

        // 방문 요청 전송
        getVisit()
    }

    // 등록된 액션의 브로드캐스트 수신
    private var broadcastReceiver: BroadcastReceiver = CampaignReceiver(this)

    override fun onDestroy() {
            // 리시버 해제
            requireContext().unregisterReceiver(broadcastReceiver)
            // Stops the shared controller that onViewCreated and onResume start.
            cp.stop()
            super.onDestroy()

            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
    }

    /**
     * On the first display, start has already been called from onViewCreated, so it runs twice:
     * once there and once here.
     */
    override fun onResume() {
        super.onResume()
        AppConfig.offerwallType = OfferwallType.OFFERWALL

        cp.start(requireContext())
    }



    // endregion

    /**
     * 캠페인들을 서버 api 요청 후 응답을 토대로 그린다
     */
    fun getLists() {
        // Returns without a request when the fragment is not attached.
        if (context == null) {
            return
        }

        // A full-screen spinner blocks the list: touching outside does not close it, but
        // cancelling it (for example with back) finishes the host activity.
        dialog = Dialog(requireContext())
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setContentView(ProgressBar(context))
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setOnCancelListener { requireActivity().finish() }
        dialog!!.show()

        ApiRequest(requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)).run {
            // The SIM operator name is sent with the campaign request.
            val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = telephonyManager.simOperatorName
            Logger.d("getSimOperatorName operator:", operator)

            requestCampaigns(operator!!) { howUp, obj ->
                if (!howUp) {
                    Logger.e("NStationFragment", "getLists error : $obj")

                    dialog!!.dismiss()
                    llErrorRefresh.visibility = View.VISIBLE
                    tvRewardButton.setOnClickListener {
                        if (::campaignAdapter.isInitialized) {
                            getLists()
                        }
                    }
                    tvErrorCode.text = if (obj.toString().contains("Exception:")) {
                        obj.toString().split(":")[0]
                    } else {
                        "Error Code : $obj"
                    }
                    return@requestCampaigns
                }

                llErrorRefresh.visibility = View.GONE
                // The lists are reset before parsing, so if an exception stops parsing partway,
                // whatever was parsed up to that point is still shown.
                otherList = arrayListOf()
                cpsList = arrayListOf()
                otherHouseList = arrayListOf()
                cpsHouseList = arrayListOf()
                // The reward total covers the accepted rows of both arrays, and the unit comes
                // from the first accepted row.
                var rewardSum = 0.0
                var unit: String? = null
                var exception: Exception? = null

                // Any exception here is caught and only logged when debug logging is on; the code
                // below still runs with the partial data.
                try {
                    val json = obj as JSONObject

                    val camps = json.optJSONArray("camp")
                    val campType = json.optInt("adtype", -1)
                    val rewardType = json.optInt("rewardtype", -1)
                    val priceDecimal = json.optInt("pricedecimal", -1)
                    val noticeContents = json.optString("noticecontents", "null")

                    // The price decimal setting is saved here and read back further down to format
                    // the total; a missing notice is stored as the string "null".
                    val editor = sp.edit()
                    editor.putInt("PREFER_PRICE_DECIMAL", priceDecimal)
                        .apply()
                    editor.putString("PREFER_NOTICE_CONTENTS", noticeContents)
                        .apply()

                    if (camps != null && camps.length() > 0) {
                        for (i in 0 until camps.length()) {
                            val rowObject = camps.getJSONObject(i)

                            if (isNotTarget(rowObject)) {
                                continue
                            }

                            // Each row is parsed with the response-level adtype and rewardtype,
                            // which default to -1 when absent.
                            val item = cp.parseItem(rowObject, campType, rewardType)

                            if (item.adType != 4) {
                                otherList.add(item)
                            } else {
                                cpsList.add(item)
                            }

                            rewardSum += item.reward
                            if (unit == null) {
                                unit = item.rewardUnit
                            }
                        }
                    }

                    // House rows go through the same filtering, type split and reward summing as
                    // the "camp" rows.
                    if (json.has("housemd")) {
                        val cpsHouse = json.optJSONArray("housemd")

                        if (cpsHouse != null && cpsHouse.length() > 0) {
                            for (i in 0 until cpsHouse.length()) {
                                val rowObject = cpsHouse.getJSONObject(i)

                                if (isNotTarget(rowObject)) {
                                    continue
                                }

                                val item = cp.parseItem(rowObject, campType, rewardType)

                                if (item.adType != 4) {
                                    otherHouseList.add(item)
                                } else {
                                    cpsHouseList.add(item)
                                }

                                rewardSum += item.reward
                                if (unit == null) {
                                    unit = item.rewardUnit
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    exception = e
                }

                if (exception != null && Logger.isDebug) {
                    Log.w("MLog NStationFragment", "getLists", exception)
                }

                Logger.d("NStationFragment", "otherList.size:" + otherList.size + " / cpsList.size:" + cpsList.size)

                // The cps lists are used only when neither array has any non-type-4 item and at
                // least one type-4 item exists. For example, other=0, otherHouse=0, cps=3 shows
                // the cps lists, while other=1, cps=5 shows the other lists.
                val isUseCps = otherList.size == 0 && otherHouseList.size == 0 &&
                        (cpsList.size > 0 || cpsHouseList.size > 0)
                campaignAdapter.updateItems(
                    if (isUseCps) {
                        cpsList
                    } else {
                        otherList
                    },
                    if (isUseCps) {
                        cpsHouseList
                    } else {
                        otherHouseList
                    },
                    chipButtons.chipButtonType,
                    sortType!!
                )
                val priceDecimal = sp.getInt("PREFER_PRICE_DECIMAL", -1)
                // Formats the total using the price decimal value that was just stored.
                val totalReward = CommonUtils.formatPrice(priceDecimal, rewardSum)

                // Writes the total to the bottom sheet in popup mode, and to the top panel
                // otherwise.
                if (benefitsDisplayType == NStation.TYPE_BENEFITS_DISPLAY_POPUP) {
                    tvPopupCoinsValue!!.text = String.format(Locale.KOREA, "%s %s", totalReward, unit)
                } else {
                    tvCoinsValue!!.text = String.format(Locale.KOREA, "%s %s", totalReward, unit)
                }

                dialog!!.dismiss()
            }
        }
    }

    /**
     * 방문 요청을 서버에 보낸다
     */
    private fun getVisit() {
        // The visit response is used only to log failures; a success result is ignored.
        ApiRequest(requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)).run {
            requestVisit { howUp, obj ->
                if (!howUp) {
                    Logger.e("NStationFragment", "getLists error : $obj")

                    return@requestVisit
                }
            }
        }
    }

    /**
     * 타겟 디타겟 패키지목록 유니크값 검사로 표출 대상을 필터링 한다
     * @param rowObject 광고 데이타 JSON
     * @return 표출 대상인지 아닌지 Bool값
     */
    private fun isNotTarget(rowObject: JSONObject): Boolean {
        // A row is excluded when any of its detarget packages is installed. Otherwise, if it lists
        // target packages, it is excluded unless at least one of them is installed. For example,
        // target ["a","b"] with only "b" installed keeps the row.
        if (rowObject.has("detargetpackage")) {
            val pkgNameArr = rowObject.getJSONArray("detargetpackage")

            for (i in 0 until pkgNameArr.length()) {
                // 패키지 설치 되어있는지 유무.
                if (CommonUtils.isInstalled(requireContext().packageManager, pkgNameArr.get(i) as String)) {
                    Logger.d("NStationFragment", "isNotTarget campid : ${rowObject.optInt("campid", -1)} / detargetpackage${pkgNameArr.get(i)}")

                    return true
                }
            }
        }

        if (rowObject.has("targetpackage")) {
            val pkgNameArr = rowObject.getJSONArray("targetpackage")
            // An empty target list places no restriction, so the row stays; the detarget check has
            // already run by this point.
            if (pkgNameArr.length() < 1) {
                return false
            }

            var isTarget = false

            // 패키지 설치 되어있는지 유무.
            for (i in 0 until pkgNameArr.length()) {
                if (CommonUtils.isInstalled(requireContext().packageManager, pkgNameArr.get(i) as String)) {
                    isTarget = true
                }
            }

            if (!isTarget) {
                Logger.d("NStationFragment", "isNotTarget campid : ${rowObject.optInt("campid", -1)} / targetpackage$pkgNameArr")

                return true
            }
        }

        return false
    }
}
