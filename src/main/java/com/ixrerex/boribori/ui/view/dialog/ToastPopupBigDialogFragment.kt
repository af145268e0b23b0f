/*
 * Shows popup items in a full-screen, bottom-aligned dialog whose horizontal banner pager advances
 * itself after five seconds while the dialog is resumed. newInstance keeps the item list and
 * analytics handle on the instance and sets an empty arguments Bundle, which onViewCreated checks
 * before building the pager. Page changes refresh a zero-padded "current / total" counter.
 * Dragging cancels the pending advance, and reaching idle starts a new one. The close buttons
 * write "key_close_popup" before dismissing, and onDismiss logs a "click_popup" event for the
 * visible page unless closeHandled is set.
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
import com.ixrerex.boribori.databinding.DialogBigToastPopupBinding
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

@AndroidEntryPoint(AppBaseBigDialogFragment::class)
class ToastPopupBigDialogFragment : Hilt_ToastPopupBigDialogFragment<DialogBigToastPopupBinding>() {
    private lateinit var binding: DialogBigToastPopupBinding

    /**
     * Set only by newInstance and held on the instance, not in the arguments Bundle; initView and
     * onDismiss both read it.
     */
    private var popupList: ArrayList<PopupItem>? = null

    private lateinit var vpAdapter: DisplayVpAdapter

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    private var analytics: FirebaseAnalytics? = null

    /**
     * Assigned by startAutoScroll from onResume; onPause and the scroll callback read it, so they
     * rely on onResume having run first.
     */
    private lateinit var autoScrollJob: Job
    /**
     * When true, onDismiss skips the analytics event entirely.
     */
    var closeHandled = false

    override fun getBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBigToastPopupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if arguments have been set
        if (arguments != null) {
            initView(popupList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending advance so the pager does not move while paused; onResume launches a
        // fresh job.
        autoScrollJob.cancel()
    }

    override fun onStart() {
        super.onStart()

        // Fills the screen with a transparent window background, so only the layout's own views
        // are visible, anchored to the bottom.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(list: ArrayList<PopupItem>?) {
        // Wraps each item with the BM_FM_028 view type ordinal; a null list leaves this empty,
        // which leads to an immediate dismiss below.
        val dataList: ArrayList<BaseModel> = ArrayList()
        list?.forEach {
            dataList.add(PopupListModel(it, ViewType.BM_FM_028.ordinal))
        }
        try {
            // Any exception while building the adapter is reported and the pager is left without
            // an adapter, but the click listeners below are still attached.
            if (dataList.size > 0) {
                vpAdapter = DisplayVpAdapter(
                    dataList,
                    true,
                    true,
                    mainViewModel,
                    dataStoreViewModel,
                    null,
                    "",
                    null,
                    analytics,
                    "",
                    "",
                    list?.firstOrNull()?.cornerDesc,
                    0,
                    "home"
                )
                setupViewPager()
            } else {
                dismissPopup()
            }
        } catch (exception: Exception) {
            CrashReporter.reportException(
                exception,
                "ToastPopupBigDialogFragment initView Exception",
                exception
            )
        }

        // A tap on the container also dismisses, with no data-store write.
        binding.clContainer.setOnClickListener {
            dismissPopup()
        }

        binding.tvPopupClose.setOnClickListener {
            // The write is launched and not awaited, so dismissPopup runs straight away; this
            // button stores 0L while the "today" button stores the current time.
            CoroutineScope(Dispatchers.Main).launch {
                BoriApplication.getInstance()
                    .dataStoreRepository
                    .putLong("key_close_popup", 0L)
            }
            dismissPopup()
        }

        binding.tvPopupTodayClose.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                BoriApplication.getInstance()
                    .dataStoreRepository
                    .putLong("key_close_popup", System.currentTimeMillis())
            }
            dismissPopup()
        }
    }


    /**
     * Builds the analytics event from the page in view. The position is currentItem modulo the
     * list size. With 3 items and currentItem 4, slot 1 is used and click_index is "2". A planNo
     * of "0" and an empty dispDesc are sent as null. A null list or analytics handle throws inside
     * the try and is only logged.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!closeHandled) {
            try {
                val bundle = Bundle()

                bundle.putString("click_location", "Main")
                bundle.putString("click_label", "main_popup_x")
                bundle.putString(
                    "content_slot_name",
                    popupList?.get(binding.vpBanner.currentItem % popupList!!.size)?.cornerDesc
                )
                bundle.putString(
                    "click_index",
                    (binding.vpBanner.currentItem % popupList!!.size + 1).toString()
                )
                bundle.putString(
                    "event_plan_id",
                    popupList?.get(binding.vpBanner.currentItem % popupList!!.size)?.run {
                        if ("0" != planNo) this.planNo else null
                    }
                )
                bundle.putString(
                    "event_plan_name",
                    popupList?.get(binding.vpBanner.currentItem % popupList!!.size)?.run {
                        if ("" != dispDesc) this.dispDesc else null
                    }
                )

                BoriApplication.getInstance().run {
                    bundle.putString(
                        "partner_id",
                        if (mnmCode == null || "" == mnmCode) "b_hybrid_m" else mnmCode
                    )
                    bundle.putString("platform_type", "Mobile_Android")
                }
                logD(bundle.toString())

                this@ToastPopupBigDialogFragment.analytics!!.logEvent(
                    "click_popup",
                    bundle
                )
            } catch (e: Exception) {
                CrashLogger.logException(
                    "DisplayPopupDialogFragment close firebaseAnalytics Exception",
                    e
                )
            }
        }
        // Runs whether or not the event was logged.
        super.onDismiss(dialog)
    }


    @SuppressLint("SetTextI18n")
    fun setupViewPager() {
        binding.vpBanner.apply {
            adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            currentItem = 0
            // Counter text is (currentItem mod maxCount) + 1, with "0" prefixed below 10. With 12
            // items at position 0 it shows "01" of "12". With 5 items the total shows "05". With 0
            // items it shows "0" of "00".
            val maxCount = vpAdapter.getDataSize()
            val count =
                if (maxCount != 0) {
                    if (binding.vpBanner.currentItem % maxCount + 1 < 10) {
                        "0".plus(binding.vpBanner.currentItem % maxCount + 1)
                    } else {
                        (binding.vpBanner.currentItem % maxCount + 1).toString()
                    }
                } else "0"
            val maxLengthCount: Any = if (maxCount < 10) "0".plus(maxCount) else maxCount

            binding.tvSelectCount.text = count
            binding.tvTotalCount.text = maxLengthCount.toString()
            // Keeps two pages on each side of the current one attached.
            offscreenPageLimit = 2

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    // Repeats the setup formatting, reading vpBanner.currentItem rather than
                    // position, so the counter wraps through the data size.
                    val maxCount = vpAdapter.getDataSize()
                    val count =
                        if (maxCount != 0) {
                            if (binding.vpBanner.currentItem % maxCount + 1 < 10) {
                                "0".plus(binding.vpBanner.currentItem % maxCount + 1)
                            } else {
                                (binding.vpBanner.currentItem % maxCount + 1).toString()
                            }
                        } else "0"
                    val maxLengthCount: Any = if (maxCount < 10) "0".plus(maxCount) else maxCount

                    binding.tvSelectCount.text = count
                    binding.tvTotalCount.text = maxLengthCount.toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // Each job advances only once. The chain continues because the animated
                        // scroll ends in IDLE, which launches the next job. The isActive check
                        // avoids stacking a second job while one is still waiting.
                        ViewPager2.SCROLL_STATE_DRAGGING -> autoScrollJob.cancel()
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // 스크롤이 멈출 때 재시작
                            if (!autoScrollJob.isActive) {
                                startAutoScroll()
                            }
                        }
                    }
                }
            })

            clipToOutline = true
        }
    }

    fun startAutoScroll() {
        // A one-shot job on the fragment's lifecycleScope. It waits 5000 ms, then sets the pager
        // to currentItem + 1 with smooth scrolling.
        autoScrollJob = this@ToastPopupBigDialogFragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(5000)
            binding.vpBanner.setCurrentItem(++binding.vpBanner.currentItem, true)
        }
    }


    override fun dismissPopup() {
        dismiss()
    }

    /**
     * Adds the fragment through its own transaction and commits it. Because commit is
     * asynchronous, the dialog appears once the FragmentManager executes the transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@ToastPopupBigDialogFragment, tag)
            commit()
        }
    }

    companion object {
        /**
         * The only place popupList and analytics are set, so instances meant to show content
         * should be created here.
         */
        fun newInstance(toastBigPopupList: ArrayList<PopupItem>, analytics: FirebaseAnalytics?) =
            ToastPopupBigDialogFragment().apply {
                arguments = Bundle()
                this.popupList = toastBigPopupList
                this.analytics = analytics
            }
    }
}
