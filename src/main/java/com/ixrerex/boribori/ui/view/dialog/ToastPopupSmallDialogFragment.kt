/*
 * Shows a list of popup banners in a full-screen dialog window anchored to the bottom, using a
 * horizontally paging ViewPager2 that advances every five seconds and shows a zero-padded "current
 * / total" counter. newInstance hands the popup list and analytics instance straight to fields,
 * and onViewCreated wraps each item in an adapter model and builds the pager, or dismisses when
 * there is nothing to show. onResume starts the auto-scroll job and onPause cancels it, so the job
 * always exists before the pager callback or onPause reads it. A background tap, the close button
 * and the today-close button each set closedByUser before logging a "click_popup" event, so
 * onDismiss does not log the same close again.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.PopupListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.DialogSmallToastPopupBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseLWBSDialogFragment::class)
class ToastPopupSmallDialogFragment : Hilt_ToastPopupSmallDialogFragment<DialogSmallToastPopupBinding>() {

    private lateinit var binding: DialogSmallToastPopupBinding

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Set only by newInstance, never from the arguments bundle; a null value makes the click
     * handlers and onDismiss throw inside their try blocks, so analytics is skipped but dismiss
     * still runs.
     */
    private var popupList : ArrayList<PopupItem> ?= null
    private var analytics : FirebaseAnalytics ?= null

    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Holds one five-second step at a time; assigned in startAutoScroll, which onResume calls
     * before onPause or any scroll-state callback can read it.
     */
    private lateinit var autoScrollJob: Job

    /** 유저가 직접 닫기를 눌렀는지 여부 (true면 firebaseAnalytics 중복 전송 방지) */
    var closedByUser = false

    @SuppressLint("SetTextI18n")
    private fun initView(list: ArrayList<PopupItem>?) {

        // BaseModel 리스트로 변환
        val adapterList = ArrayList<BaseModel>().also { baseList ->
            list?.forEach { popup ->
                baseList.add(PopupListModel(popup, ViewType.BM_FM_029.ordinal))
            }
        }

        // Failures while building the adapter or pager are only reported; the dialog stays open,
        // and the listeners below are still attached.
        try {
            // With zero items there is nothing to page through, so the dialog closes itself at
            // once.
            if (adapterList.size > 0) {
                vpAdapter = DisplayVpAdapter(
                    adapterList,
                    adapterList.size >= 2,
                    adapterList.size >= 2,
                    mainViewModel,
                    dataStoreViewModel,
                    null,
                    null,
                    null,
                    analytics,
                    null,
                    null,
                    list?.lastOrNull()?.cornerDesc,
                    0,
                    "home"
                )
                // One item gets no counter and no auto-advance arguments; two or more turn both
                // on.
                setupViewPager(adapterList.size >= 2)
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "ToastPopupSmallDialogFragment initView Exception", e)
        }

        // 배경 클릭 시
        binding.clContainer.setOnClickListener {
            try {
                closedByUser = true
                // The pager position can grow past the list size through auto-scroll, so the
                // modulo maps it back to a popup; for example, 3 popups at position 7 give index
                // 1, logged as click_index "2".
                val clickIdx = binding.vpBanner.currentItem % popupList!!.size
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    putString("click_label", "main_popup_x")
                    putString("content_slot_name", popupList?.get(clickIdx)?.cornerDesc)
                    putString("click_index", (clickIdx + 1).toString())
                    // A planNo of "0" and an empty dispDesc are sent as null instead of their raw
                    // values.
                    putString("event_plan_id", if ("0" != popupList?.get(clickIdx)?.planNo) popupList?.get(clickIdx)?.planNo else null)
                    putString("event_plan_name", if ("" != popupList?.get(clickIdx)?.dispDesc) popupList?.get(clickIdx)?.dispDesc else null)
                    var mnmCode = BoriApplication.instance.mnmCode
                    // Falls back to a fixed partner id when the application's mnmCode is null or
                    // empty.
                    putString("partner_id", if (mnmCode == null || "" == mnmCode) "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }
                logD(bundle)
                analytics!!.logEvent("click_popup", bundle)
            } catch (e: Exception) {
                CrashLogger.logException("ToastPopupSmallDialogFragment close firebaseAnalytics Exception", e)
            }
            // Runs after the try/catch, so the dialog closes even when building or logging the
            // event fails; unlike the buttons, a background tap launches no close-time block.
            dismiss()
        }

        // 닫기 클릭 시
        binding.tvPopupClose.setOnClickListener {
            try {
                closedByUser = true
                val clickIdx = binding.vpBanner.currentItem % popupList!!.size
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    // Uses the same label as the background tap; only the close-time block
                    // launched below tells the two apart.
                    putString("click_label", "main_popup_x")
                    putString("content_slot_name", popupList?.get(clickIdx)?.cornerDesc)
                    putString("click_index", (clickIdx + 1).toString())
                    putString("event_plan_id", if ("0" != popupList?.get(clickIdx)?.planNo) popupList?.get(clickIdx)?.planNo else null)
                    putString("event_plan_name", if ("" != popupList?.get(clickIdx)?.dispDesc) popupList?.get(clickIdx)?.dispDesc else null)
                    var mnmCode = BoriApplication.instance.mnmCode
                    putString("partner_id", if (mnmCode == null || "" == mnmCode) "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }
                logD(bundle)
                analytics!!.logEvent("click_popup", bundle)
            } catch (e: Exception) {
                CrashLogger.logException("ToastPopupSmallDialogFragment close firebaseAnalytics Exception", e)
            }
            // Runs in a new main-thread scope instead of lifecycleScope, so the block is not
            // cancelled when dismiss tears the fragment down right after.
            CoroutineScope(Dispatchers.Main).launch(block = ToastPopupSmallCloseTimeReset())
            dismiss()
        }

        // 오늘 닫기 클릭 시
        binding.tvPopupTodayClose.setOnClickListener {
            try {
                closedByUser = true
                val clickIdx = binding.vpBanner.currentItem % popupList!!.size
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    // The "main_popup_xx" label tells the today-close action apart from the plain
                    // close in analytics.
                    putString("click_label", "main_popup_xx")
                    putString("content_slot_name", popupList?.get(clickIdx)?.cornerDesc)
                    putString("click_index", (clickIdx + 1).toString())
                    putString("event_plan_id", if ("0" != popupList?.get(clickIdx)?.planNo) popupList?.get(clickIdx)?.planNo else null)
                    putString("event_plan_name", if ("" != popupList?.get(clickIdx)?.dispDesc) popupList?.get(clickIdx)?.dispDesc else null)
                    var mnmCode = BoriApplication.instance.mnmCode
                    putString("partner_id", if (mnmCode == null || "" == mnmCode) "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }
                logD(bundle)
                analytics!!.logEvent("click_popup", bundle)
            } catch (e: Exception) {
                CrashLogger.logException("ToastPopupSmallDialogFragment close firebaseAnalytics Exception", e)
            }
            // Launched the same way as the reset block, but with the save block, so the two
            // buttons leave different close-time state behind.
            CoroutineScope(Dispatchers.Main).launch(block = ToastPopupSmallCloseTimeSave())
            dismiss()
        }
    }

    /**
     * commitAllowingStateLoss avoids the exception a normal commit throws after the host has saved
     * its state, at the cost that the add may be lost if that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Hands the inflated binding to the base class, which calls it through this override.
     */
    override fun getBinding(): ViewBinding {
        return binding
    }

    /**
     * Each job makes one step and then ends; when the pager settles to idle after the move, the
     * callback sees the job inactive and starts the next one, which keeps the loop going.
     */
    fun startAutoScroll() {
        autoScrollJob = this@ToastPopupSmallDialogFragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(5000)
            val vpBanner = binding.vpBanner
            vpBanner.currentItem = vpBanner.currentItem + 1
            vpBanner.setCurrentItem(vpBanner.currentItem, true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupViewPager(showCount: Boolean) {
        val vpBanner = binding.vpBanner
        vpBanner.adapter = vpAdapter
        vpBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vpBanner.currentItem = 0
        // Keeps two pages built on each side of the current one so that neighbouring banners are
        // ready before a swipe or auto-step.
        vpBanner.offscreenPageLimit = 2

        // 리스트 사이즈
        val listSize = vpAdapter.getDataSize()

        // 카운트 (빈 리스트 0 방어)
        val selectCount = if (listSize == 0) "0" else {
            // Example: 3 items at position 4 give 4 % 3 + 1 = 2, shown as "02"; positions at 10 or
            // above are shown without padding.
            val index = vpBanner.currentItem % listSize + 1
            if (index < 10) "0$index" else index.toString()
        }
        // Gives "03" for 3 items but the plain number 12 for 12, which is why both counters go
        // through toString below.
        val totalCount = if (listSize < 10) "0${listSize}" else listSize

        // 2개 미만이면 카운트 숨김
        binding.llCount.visibility = if (showCount) View.VISIBLE else View.GONE
        binding.tvSelectCount.text = selectCount.toString()
        binding.tvTotalCount.text = totalCount.toString()

        // Dragging cancels the pending step so that a manual swipe is not followed by an immediate
        // auto-advance; settling to idle restarts the timer from a full five seconds.
        vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (!autoScrollJob.isActive) {
                            startAutoScroll()
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        autoScrollJob.cancel()
                    }

                }
            }

            // Repeats the counter formula from setup so the text follows every page change,
            // whether made by a swipe or by auto-scroll.
            override fun onPageSelected(position: Int) {
                // 리스트 사이즈
                val listSize = vpAdapter.getDataSize()

                // 카운트 (빈 리스트 0 방어)
                val selectCount = if (listSize == 0) "0" else {
                    val index = vpBanner.currentItem % listSize + 1
                    if (index < 10) "0$index" else index.toString()
                }
                val totalCount = if (listSize < 10) "0${listSize}" else listSize

                binding.tvSelectCount.text = selectCount.toString()
                binding.tvTotalCount.text = totalCount.toString()
            }
        })

        // Clips the pager's pages to the outline of its background so they cannot draw outside it.
        vpBanner.setClipToOutline(true)
    }

    companion object {
        /**
         * The popup list and analytics are given as fields, while the arguments bundle stays
         * empty; onViewCreated only checks that a bundle is present.
         */
        fun newInstance(
            toastSmallPopupList: ArrayList<PopupItem>,
            analytics: FirebaseAnalytics?
        ): ToastPopupSmallDialogFragment {
            val args = Bundle()
            val fragment = ToastPopupSmallDialogFragment()
            fragment.arguments = args
            fragment.popupList = toastSmallPopupList
            fragment.analytics = analytics
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent; the window size and position are set in onStart instead.
        binding = DialogSmallToastPopupBinding.inflate(inflater).also { binding = it }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 기기 back 버튼이나 외부 터치 등으로 닫힌 경우 firebaseAnalytics 전송
     * (유저가 직접 닫기 버튼으로 닫은 경우는 제외)
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Reached only for closes that bypass the three listeners, such as the back button or a
        // touch outside; it logs the same event shape with the "main_popup_x" label.
        if (!closedByUser) {
            try {
                val clickIdx = binding.vpBanner.currentItem % popupList!!.size
                val bundle = Bundle().apply {
                    putString("click_location", "Main")
                    putString("click_label", "main_popup_x")
                    putString("content_slot_name", popupList?.get(clickIdx)?.cornerDesc)
                    putString("click_index", (clickIdx + 1).toString())
                    putString("event_plan_id", if ("0" != popupList?.get(clickIdx)?.planNo) popupList?.get(clickIdx)?.planNo else null)
                    putString("event_plan_name", if ("" != popupList?.get(clickIdx)?.dispDesc) popupList?.get(clickIdx)?.dispDesc else null)
                    var mnmCode = BoriApplication.instance.mnmCode
                    putString("partner_id", if (mnmCode == null || "" == mnmCode) "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }
                logD(bundle)
                analytics!!.logEvent("click_popup", bundle)
            } catch (e: Exception) {
                CrashLogger.logException("ToastPopupSmallDialogFragment close firebaseAnalytics Exception", e)
            }
        }
        // The base dismissal runs whether or not the event was logged or logging failed.
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending step so the pager does not advance while the dialog is not in the
        // foreground; onResume starts a fresh job.
        autoScrollJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    override fun onStart() {
        super.onStart()
        // The window must be sized after the dialog exists, which is why this runs in onStart; a
        // transparent, full-size window with bottom gravity lets clContainer act as the tappable
        // background.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        dialog?.apply {
            setCanceledOnTouchOutside(true) //배경터치로 종료되도록
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The list comes from the field set in newInstance, not from the bundle itself.
            initView(popupList)
        }
    }

    /**
     * Gives the base class a way to close this dialog through the normal dismiss path, which also
     * triggers onDismiss.
     */
    override fun dismissPopup() {
        dismiss()
    }
}
