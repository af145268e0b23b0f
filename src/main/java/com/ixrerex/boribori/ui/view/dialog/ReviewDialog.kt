/*
 * Shows a full-screen review prompt. It sends view_review when its view is created, and it sends
 * click_review with the label of the tapped button before it either opens the Play Store or just
 * closes. If the analytics instance cannot be obtained, events are still built and written to logD
 * but not sent.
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.databinding.DialogReviewPopupBinding
import com.ixderex.common.ext.bundleToJson
import com.ixderex.common.ext.openPlayStore
import com.ixderex.common.ext.setOnSingleClickListener
import com.ixderex.common.logD

class ReviewDialog : AppCompatDialogFragment() {
    private lateinit var binding: DialogReviewPopupBinding
    private var analytics: FirebaseAnalytics? = null

    fun logEvent(event: String, bottomTxt: String? = null) {
        val firebaseAnalytics = Bundle()

        // view_review and any other unmatched event name carry only the common fields.
        when (event) {
            "view_review" -> {
            }
            "click_review" -> {
                firebaseAnalytics.putString("click_index", if (bottomTxt == "다음에") "1" else "2")
                // putString accepts null, so click_label is stored as null when no label is
                // passed.
                firebaseAnalytics.putString("click_label", bottomTxt)
            }
        }
        // partner_id falls back to b_hybrid_m when mnmCode is null or empty.
        firebaseAnalytics.putString("partner_id",
            BoriApplication.getInstance().mnmCode.let {
                if (it.isNullOrEmpty())
                    "b_hybrid_m"
                else it
            }
        )
        firebaseAnalytics.putString("platform_type", "Mobile_Android")
        logD("firebaseAnalytics: " + firebaseAnalytics.bundleToJson())
        analytics?.logEvent(event, firebaseAnalytics)
    }

    // == "다음에"일때 1, 아닐때 2

    // Dialog 설정
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any failure to get the instance is swallowed and leaves analytics null, so later events
        // are not sent.
        try {
            analytics = FirebaseAnalytics.getInstance(requireContext())
        } catch (e: Exception) {
        }

        // This is logged before inflation, so view_review is sent every time the view is created,
        // recreation included.
        logEvent("view_review")

        binding = DialogReviewPopupBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog exists: the window fills the screen with a transparent
        // background, and touches outside may close it.
        dialog?.let { m ->
            m.window?.let { w ->
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            m.setCanceledOnTouchOutside(true)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvReviewGo.setOnSingleClickListener { onReviewClick(it) }
            tvLater.setOnSingleClickListener { onLaterClick(it) }
        }
    }

    // 버튼 눌렸을 때의 값 처리
    private fun onReviewClick(view: View) {
        // The label comes from the button text, so changing that text changes click_label and can
        // change click_index.
        logEvent("click_review", binding.tvReviewGo.text.toString())
        BoriApplication.getInstance().openPlayStore()
        dismiss()
    }

    private fun onLaterClick(view: View) {
        logEvent("click_review", binding.tvLater.text.toString())
        dismiss()
    }

}
