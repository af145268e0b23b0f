/*
 * Shows a full-screen dialog with a transparent background for one product taken from a
 * CornerList. It lets the user open that product, dismiss the popup, or leave through the close
 * button. newInstance puts the list, analytics and view model into fields, and show adds the
 * fragment. onViewCreated then either dismisses at once when the list is missing or calls
 * bindCornerList, which sets up the click listeners and fills in the image, name, brand, price and
 * discount. Both product click paths open prdDtlUrl, log a click_popup event and dismiss.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerList
import com.ixrerex.boribori.databinding.DialogEndPopupBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.clearBundlePrefs
import com.ixrerex.boribori.util.currentWindowAspectRatio
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenter
import com.ixrerex.boribori.util.moveToSelectedBrand
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixderex.common.logD

class EndPopupDialogFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView, so bindCornerList works only after that; onViewCreated is its only
     * caller here and keeps that order.
     */
    private lateinit var binding: DialogEndPopupBinding
    /**
     * Set through the private setters, which only newInstance calls, before the fragment is
     * attached.
     */
    private var cornerList: CornerList? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var dataStoreViewModel: DataStoreViewModel? = null

    companion object {
        fun newInstance(
            cornerList: CornerList,
            firebaseAnalytics: FirebaseAnalytics?,
            dataStoreViewModel: DataStoreViewModel?
        ): EndPopupDialogFragment {
            val fragment = EndPopupDialogFragment()
            // The arguments Bundle stays empty. It only has to be non-null so the check in
            // onViewCreated lets binding run. The data itself lives in instance fields, which are
            // not in the Bundle, so a fragment recreated by the system sees null fields and closes
            // itself.
            fragment.arguments = Bundle()
            fragment.setCornerList(cornerList)
            fragment.setFirebaseAnalytics(firebaseAnalytics)
            fragment.setDataStoreViewModel(dataStoreViewModel)
            return fragment
        }
    }
    /**
     * commitAllowingStateLoss lets the add go through even after the host has saved its state,
     * where commit would throw; the add can then be lost if that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
    @SuppressLint("SetTextI18n")
    fun bindCornerList(cornerList: CornerList?) {
        // Each list is read at index 0, so the first group, content and detail are always the ones
        // shown. A null or an empty list anywhere leaves product null and nothing is bound.
        val product = cornerList?.cornerGroupList?.getOrNull(0)?.cornerContentList?.getOrNull(0)?.detailList?.getOrNull(0)?.productSummary
        // A tap on clContainer only dismisses, with no navigation and no analytics event.
        binding.clContainer.setOnClickListener {
            dismiss()
        }
        // Clears the bundle prefs and calls moveToSelectedBrand with SingletonData.selectedBrand,
        // then finishAffinity finishes this activity and the ones below it that share its
        // affinity.
        binding.tvDialogClose.setOnClickListener { view ->
            clearBundlePrefs()
            requireActivity().moveToSelectedBrand(SingletonData.selectedBrand)
            ActivityCompat.finishAffinity(requireActivity())
        }
        product?.let {
            val imageUrl = it.basicExtUrl

            when {
                // Below a ratio of 1.3 the image is loaded fit-center into a square half the
                // screen width; a 1080 px wide screen gives 540 by 540. Otherwise loadImage is
                // called with no size.
                activity.currentWindowAspectRatio() < 1.3 -> {
                    ( Utils.getScreenWidth(binding.root.context)/2)?.let{size->
                        logD("activity.currentWindowAspectRatio(): ${activity.currentWindowAspectRatio()}, size: $size")
                        binding.ivProductImage.setGlideImageFitCenter(imageUrl, size, size)
                    }
                }

                else -> {
                    binding.ivProductImage.loadImage(imageUrl)
                }
            }

            binding.tvProductName.text = it.prdNm
            binding.tvBrandName.text = it.brandNm
            // selPrc wins unless it is 0, in which case normPrc is shown; selPrc 0 and normPrc
            // 15000 show the formatted 15000.
            if(it.selPrc == 0){
                binding.tvProductPrice.text = Utils.formatWon(it.normPrc, false)
            }else{
                binding.tvProductPrice.text = Utils.formatWon(it.selPrc, false)
            }
            val dscRt = Utils.parseIntSafe(it.dscRt)
            // The badge is hidden when the parsed dscRt is 0 or selPrc is 0; dscRt "20" with
            // selPrc 12000 binds 20 with the "%" prefix and shows it.
            if(dscRt == 0|| it.selPrc == 0){
                binding.tvProductPercent.visibility = View.GONE
            }else{
                TextPrefixBinder.bindPrefixedText(dscRt, "%", binding.tvProductPercent)
                binding.tvProductPercent.visibility = View.VISIBLE
            }

            // The lambda captures the product as it, so a click uses the item that was bound here.
            binding.clEndPopupProduct.setOnClickListener { productView ->
                Utils.startWebViewOrIxmeRio(
                    requireContext(),
                    it.prdDtlUrl,
                    cornerList!!.cornerDesc,
                    cornerList.dispCornerNm,
                    dataStoreViewModel,
                    "home",
                )

                // Errors from building or sending the event go to CrashReporter instead of leaving
                // the click handler, so dismiss below still runs.
                try {
                    val cityNameLog = Bundle()
                    cityNameLog.putString("click_category", "실시간 특가 소식이 도착했습니다!")
                    cityNameLog.putString("click_location", "Close")
                    cityNameLog.putString("event_item_id", "${it.prdNo}")
                    cityNameLog.putString("event_item_name", it.prdNm)
                    // Falls back to the fixed partner id when mnmCode is null or empty.
                    cityNameLog.putString("partner_id", BoriApplication.instance.mnmCode.let {
                        if (it.isNullOrEmpty()) "b_hybrid_m" else it
                    })
                    cityNameLog.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_popup", cityNameLog)
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e, "EndPopupDialogFragment FirebaseAnalytics Exception", e
                    )
                }
                dismiss()
            }
            // Takes the same steps and logs the same event fields as the product area above, so a
            // change to one should match the other.
            binding.tvDialogPurchase.setOnClickListener { purchaseView->
                Utils.startWebViewOrIxmeRio(
                    requireContext(),
                    it.prdDtlUrl,
                    cornerList!!.cornerDesc,
                    cornerList.dispCornerNm,
                    dataStoreViewModel,
                    "home",
                )

                try {
                    val cityNameLog = Bundle()
                    cityNameLog.putString("click_category", "실시간 특가 소식이 도착했습니다!")
                    cityNameLog.putString("click_location", "Close")
                    cityNameLog.putString("event_item_id", "${it.prdNo}")
                    cityNameLog.putString("event_item_name", it.prdNm)
                    cityNameLog.putString("partner_id", BoriApplication.instance.mnmCode.let {
                        if (it.isNullOrEmpty()) "b_hybrid_m" else it
                    })
                    cityNameLog.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_popup", cityNameLog)
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e, "EndPopupDialogFragment FirebaseAnalytics Exception", e
                    )
                }
                dismiss()
            }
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
        // The binding has to exist before onViewCreated calls bindCornerList.
        binding = DialogEndPopupBinding.inflate(inflater)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The dialog exists by onStart, so its window can be stretched to full size here with a
     * transparent background, and the layout itself draws what is visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Touches outside the dialog cancel it.
        dialog?.setCanceledOnTouchOutside(true)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns right after dismiss so that bindCornerList never touches a null list.
        if (cornerList == null) {
            dismiss()
            return
        }
        if (arguments != null) {
            bindCornerList(cornerList)
        }
    }
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Private, so newInstance is the only place that sets the data.
     */
    private fun setCornerList(cornerList: CornerList?) {
        this.cornerList = cornerList
    }

    private fun setFirebaseAnalytics(firebaseAnalytics: FirebaseAnalytics?) {
        this.firebaseAnalytics = firebaseAnalytics
    }
    private fun setDataStoreViewModel(dataStoreViewModel: DataStoreViewModel?) {
        this.dataStoreViewModel = dataStoreViewModel
    }

}
