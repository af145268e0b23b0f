/*
 * Builds a full-width alert with a transparent, undimmed window and binds a title, content and two
 * buttons by id. The constructor sets the layout before calling init, and the lazy lookups depend
 * on that order. init can be called again before reuse: it blanks texts, shows every view, drops
 * click listeners and reapplies the shared colors, backgrounds and sizes.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import cloud.ixmerio.sdk.common.R.id
import cloud.ixmerio.sdk.common.R.layout
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.IxmeRioCommon

/**
 * Shared alert whose views are restyled from IxmeRioCommon.customizeData each time init runs.
 */
class IxmeRioCommonDialog(context: Context) : IxmeRioBaseDialog(context) {
    /**
     * Lazy, so findViewById runs only after setContentView; the !! throws if the layout lacks the
     * id.
     */
    private val parent by lazy { findViewById<View>(id.parent)!! }
    val titleView by lazy { findViewById<TextView>(id.dialogCommonTitle)!! }
    val contentView by lazy { findViewById<TextView>(id.dialogCommonContent)!! }
    val cancelButton by lazy { findViewById<Button>(id.dialogCommonCancel)!! }
    val confirmButton by lazy { findViewById<Button>(id.dialogCommonConfirm)!! }

    init {
        setContentView(layout.dialog_common_alert_ixmerio)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        init()
    }

    override fun dismiss() {
        // Any exception from the base dismiss is swallowed, so a failed dismiss returns silently.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun show() {
        try {
            // Same for show: a failure leaves the dialog hidden with no error passed on.
            super.show()
        } catch (e: Exception) {
        }
    }

    fun init() {
        titleView.text = ""
        contentView.text = ""
        confirmButton.text = ""
        cancelButton.text = ""
        titleView.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        confirmButton.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE
        confirmButton.setTextColor(IxmeRioCommon.customizeData.dialogData.confirmButtonTextColor)
        cancelButton.setTextColor(IxmeRioCommon.customizeData.dialogData.cancelButtonTextColor)
        confirmButton.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.confirmButtonBackgroundRes)
        cancelButton.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.cancelButtonBackgroundRes)
        // Stops handlers from an earlier use firing on a reused dialog; callers set new ones after
        // init.
        confirmButton.setOnClickListener(null)
        cancelButton.setOnClickListener(null)
        parent.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.backgroundRes)
        // Sizes use COMPLEX_UNIT_DIP, so a titleTextSize of 18 becomes 18 dp and ignores the
        // user's font scale.
        titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                IxmeRioCommon.customizeData.dialogData.titleTextSize.toFloat()
        )
        contentView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            IxmeRioCommon.customizeData.dialogData.contentTextSize.toFloat()
        )
        cancelButton.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            IxmeRioCommon.customizeData.dialogData.buttonTextSize.toFloat()
        )
        confirmButton.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            IxmeRioCommon.customizeData.dialogData.buttonTextSize.toFloat()
        )
    }

}
