/*
 * Shows a full-screen dialog with a transparent background that holds a horizontally paged banner
 * of popup items, and logs a "click_popup" analytics event when the popup closes. The factory puts
 * the list and the analytics handle into fields. onViewCreated then passes the list to initPopups,
 * which wraps each item, builds the adapter through setupBanner and wires three close targets.
 * Each close target sets closedByUser before dismissing, so onDismiss logs only dismissals that
 * come from elsewhere. Auto-scroll starts and stops through the adapter with lifecycleScope,
 * driven by onResume, onPause and the pager's drag state.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.annotation.SuppressLint
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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
import com.ixrerex.boribori.databinding.DialogDisplayPopupBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.currentWindowAspectRatio
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment::class)
class DisplayPopupDialogFragment : Hilt_DisplayPopupDialogFragment() {
    companion object {
        /**
         * The list and analytics handle go only into fields, not into the bundle. The empty Bundle
         * exists so that the non-null arguments check in onViewCreated passes. If the system
         * recreates the fragment, only the empty bundle returns, popupList is null, and initPopups
         * dismisses the dialog.
         */
        fun newInstance(displayPopupList: ArrayList<PopupItem>, firebaseAnalytics: FirebaseAnalytics?): DisplayPopupDialogFragment {
            val dialogFragment = DisplayPopupDialogFragment()
            dialogFragment.arguments = Bundle()
            dialogFragment.popupList = displayPopupList
            dialogFragment.analytics = firebaseAnalytics
            return dialogFragment
        }
    }

    /**
     * Assigned in onCreateView; getBinding and every listener read it afterwards.
     */
    internal lateinit var binding: DialogDisplayPopupBinding
    /**
     * Assigned only in setupBanner, which runs only when there is at least one popup, hence the
     * isInitialized checks in onPause and onResume.
     */
    internal lateinit var vpAdapter: DisplayVpAdapter
    internal var popupList: ArrayList<PopupItem>? = null
    internal var analytics: FirebaseAnalytics? = null

    // Set when the popup is closed through one of its own buttons, so onDismiss does not log the close again
    var closedByUser: Boolean = false

    /**
     * Both view models are scoped to this fragment and are only handed on to the adapter.
     */
    private val mainModel by viewModels<MainViewModel>()
    private val dataStoreModel by viewModels<DataStoreViewModel>()

    /**
     * Logs the close only when no button set closedByUser, for example after a cancel by back
     * press or outside touch. The modulo maps a looped pager index to a list index: with 3 items
     * and currentItem 7, position is 1 and click_index is "2". A null list, an empty list (modulo
     * by zero), an unset binding or a null analytics handle throws inside the try and is only
     * logged. A planNo of "0" or an empty dispDesc is sent as null, and partner_id falls back when
     * mnmCode is null or empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!closedByUser) {
            try {
                val position: Int = binding.vpBanner.currentItem % popupList!!.size
                val params = Bundle()
                params.putString("click_location", "Main")
                params.putString("click_label", "main_popup_x")
                params.putString("content_slot_name", popupList?.get(position)?.cornerDesc)
                params.putString("click_index", (position + 1).toString())
                params.putString("event_plan_id", if ("0" != popupList?.get(position)?.planNo) popupList?.get(position)?.planNo else null)
                params.putString("event_plan_name", if ("" != popupList?.get(position)?.dispDesc) popupList?.get(position)?.dispDesc else null)
                params.putString("partner_id", BoriApplication.getInstance().mnmCode.let { if (it.isNullOrEmpty()) "b_hybrid_m" else it })
                params.putString("platform_type", "Mobile_Android")

                logD(params)
                this.analytics!!.logEvent("click_popup", params)
            } catch (e: Exception) {
                CrashLogger.log("DisplayPopupDialogFragment close firebaseAnalytics Exception", e)
            }
        }

        // Runs whether or not logging succeeded, so the dismissal always completes.
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner timer while the dialog is not in the foreground; onResume restarts it.
        // Both are skipped when setupBanner has not created vpAdapter.
        if (::vpAdapter.isInitialized) vpAdapter.cancelAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        if (::vpAdapter.isInitialized) vpAdapter.startAutoScroll(lifecycleScope, binding.vpBanner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the dialog's size comes from the MATCH_PARENT window
        // layout set in onStart.
        binding = DialogDisplayPopupBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each item becomes a PopupListModel with the BM_FM_027 view type, and the pager loops only
     * with two or more items. An empty or null list dismisses at once. A setupBanner failure is
     * reported and swallowed, so the close listeners below are still attached in both cases.
     */
    @SuppressLint("SetTextI18n")
    fun initPopups(list: ArrayList<PopupItem>?) {
        val displayList: ArrayList<BaseModel> = ArrayList<BaseModel>()
        list?.forEach { item ->
            displayList.add(PopupListModel(item, ViewType.BM_FM_027.ordinal))
        }
        // One item gives false, so that single banner is not looped.
        val isLoop = displayList.size >= 2

        try {
            if (displayList.size > 0) {
                setupBanner(displayList, isLoop)
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            CrashReporter.report(e, "DisplayPopupDialogFragment initView Exception", e)
        }

        // A tap on the container logs the same "main_popup_x" label as the close button, then
        // dismisses, but launches no background work.
        binding.clContainer.setOnClickListener {
            try {
                // Set first inside the try, so onDismiss skips its own event even if the logging
                // below throws.
                closedByUser = true
                val position: Int = binding.vpBanner.currentItem % list!!.size
                val params = Bundle()
                params.putString("click_location", "Main")
                params.putString("click_label", "main_popup_x")
                params.putString("content_slot_name", list?.get(position)?.cornerDesc)
                params.putString("click_index", (position + 1).toString())
                params.putString("event_plan_id", if ("0" != list?.get(position)?.planNo) list?.get(position)?.planNo else null)
                params.putString("event_plan_name", if ("" != list?.get(position)?.dispDesc) list?.get(position)?.dispDesc else null)
                params.putString("partner_id", BoriApplication.getInstance().mnmCode.let { if (it.isNullOrEmpty()) "b_hybrid_m" else it })
                params.putString("platform_type", "Mobile_Android")

                logD(params)
                this.analytics!!.logEvent("click_popup", params)
            } catch (e: Exception) {
                CrashLogger.log("DisplayPopupDialogFragment close firebaseAnalytics Exception", e)
            }

            dismiss()
        }

        // Uses the same event fields as the other targets; unlike the container tap, it also
        // starts DisplayPopupCloseTimeReset before dismissing.
        binding.tvPopupClose.setOnClickListener {
            try {
                closedByUser = true
                val position: Int = binding.vpBanner.currentItem % list!!.size
                val params = Bundle()
                params.putString("click_location", "Main")
                params.putString("click_label", "main_popup_x")
                params.putString("content_slot_name", list[position]?.cornerDesc)
                params.putString("click_index", (position + 1).toString())
                params.putString("event_plan_id", if ("0" != list[position]?.planNo) list?.get(position)?.planNo else null)
                params.putString("event_plan_name", if ("" != list[position]?.dispDesc) list?.get(position)?.dispDesc else null)
                params.putString("partner_id", BoriApplication.getInstance().mnmCode.let { if (it.isNullOrEmpty()) "b_hybrid_m" else it })
                params.putString("platform_type", "Mobile_Android")

                logD(params)
                this.analytics!!.logEvent("click_popup", params)
            } catch (e: Exception) {
                CrashLogger.log("DisplayPopupDialogFragment close firebaseAnalytics Exception", e)
            }

            // Work done off the main thread in DisplayPopupCloseTimeReset; it is not tied to the fragment
            // lifecycle, so it keeps running after dismiss.
            CoroutineScope(Dispatchers.IO).launch(block = DisplayPopupCloseTimeReset())

            dismiss()
        }

        // Sends the distinct label "main_popup_xx" and launches DisplayPopupCloseTimeSave instead
        // of the reset work.
        binding.tvPopupTodayClose.setOnClickListener {
            try {
                closedByUser = true
                val position: Int = binding.vpBanner.currentItem % list!!.size
                val params = Bundle()
                params.putString("click_location", "Main")
                params.putString("click_label", "main_popup_xx")
                params.putString("content_slot_name", list[position]?.cornerDesc)
                params.putString("click_index", (position + 1).toString())
                params.putString("event_plan_id", if ("0" != list[position]?.planNo) list?.get(position)?.planNo else null)
                params.putString("event_plan_name", if ("" != list[position]?.dispDesc) list?.get(position)?.dispDesc else null)
                params.putString("partner_id", BoriApplication.getInstance().mnmCode.let { if (it.isNullOrEmpty()) "b_hybrid_m" else it })
                params.putString("platform_type", "Mobile_Android")

                logD(params)
                this.analytics!!.logEvent("click_popup", params)
            } catch (e: Exception) {
                CrashLogger.log("DisplayPopupDialogFragment onedayclosed firebaseAnalytics Exception", e)
            }

            CoroutineScope(Dispatchers.IO).launch(block = DisplayPopupCloseTimeSave())

            dismiss()
        }
    }

    /**
     * Builds the adapter from the wrapped list and loop flag, passing the view models, analytics,
     * the first popup's cornerDesc, 0 and "home". It then shows a zero-padded "current/total"
     * counter only when there are two or more items, and links drag state to auto-scroll.
     */
    @SuppressLint("SetTextI18n")
    fun setupBanner(list: ArrayList<BaseModel>, isLoop: Boolean) {
        val vpBanner = binding.vpBanner
        // On narrow aspect ratios the banner takes half of the screen width
        if (activity.currentWindowAspectRatio() < 1.3) {
            val screenWidth = (Utils.getScreenWidth(vpBanner.context) / 2)
            binding.clBanner.layoutParams.width = screenWidth
        }

        vpAdapter = DisplayVpAdapter(list, false, isLoop,
            mainModel,
            dataStoreModel,
            null,
            null,
            null,
            this.analytics,
            null,
            null,
            popupList?.firstOrNull()?.cornerDesc,
            0,
            "home")
        // The adapter must be attached before currentItem is set, so that index 0 exists.
        vpBanner.adapter = vpAdapter
        vpBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Starting at 0 makes the first counter read "01".
        vpBanner.currentItem = 0

        if (list.size < 2) {
            binding.llCount.visibility = View.GONE
        } else {
            // getDataSize is used as the real item count, so looped positions wrap around. With 3
            // items at position 0 this gives "01" of "03".
            val currentPage = vpBanner.currentItem % vpAdapter.getDataSize() + 1
            val totalCount = vpAdapter.getDataSize()
            if (currentPage < 10) {
                binding.tvSelectCount.text = "0" + currentPage.toString()
            } else {
                binding.tvSelectCount.text = currentPage.toString()
            }

            if (totalCount < 10) {
                binding.tvTotalCount.text = "0" + totalCount.toString()
            } else {
                binding.tvTotalCount.text = totalCount.toString()
            }
            binding.llCount.visibility = View.VISIBLE
        }

        // A drag stops the timer. Once the pager settles it restarts only if the adapter reports
        // no auto-scroll running, so a manual swipe pauses scrolling only during the drag.
        vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> vpAdapter.cancelAutoScroll()
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (vpAdapter.isAutoScrolling() == false) {
                            vpAdapter.startAutoScroll(lifecycleScope, binding.vpBanner)
                        }
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // For example, with 12 items and position 25, 25 % 12 + 1 = 2, which shows "02" of
                // "12". Counts of 10 or more are shown unpadded.
                val currentPage = position % vpAdapter.getDataSize() + 1
                val totalCount = vpAdapter.getDataSize()
                if (currentPage < 10) {
                    binding.tvSelectCount.text = "0" + currentPage.toString()
                } else {
                    binding.tvSelectCount.text = currentPage.toString()
                }

                if (totalCount < 10) {
                    binding.tvTotalCount.text = "0" + totalCount.toString()
                } else {
                    binding.tvTotalCount.text = totalCount.toString()
                }
            }
        })

        // Clips the pages to the pager's outline.
        vpBanner.clipToOutline = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Always true for instances made by newInstance, which sets an empty bundle.
        if (arguments != null) {
            initPopups(popupList)
        }
    }

    /**
     * Gives the base class the binding; it throws if called before onCreateView has assigned it.
     */
    override fun getBinding(): ViewBinding = binding

    /**
     * Makes the window full-screen with a transparent background, so only the layout's own content
     * is visible. A touch outside cancels the dialog, and onDismiss then logs that close because
     * closedByUser stays false.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog

        dialog?.window?.let { window ->
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Adds the fragment with a plain transaction instead of the superclass's show. commit throws
     * if the manager has already saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }

    /**
     * This override dismisses the dialog, tolerating state loss.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }
}
