/*
 * Builds and shows a one-off confirmation dialog whose title, message, button labels and callbacks
 * are all passed to configure. The class subclasses AlertDialog but puts its inflated layout into
 * a separate Dialog that it owns. Nothing appears until configure is called, and both button
 * handlers dismiss that inner dialog.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.DialogCustomBinding

class CustomDialog(private val activity: Activity) : AlertDialog(activity) {

    private lateinit var binding: DialogCustomBinding
    /**
     * This is the dialog actually shown. Every configure call inflates a fresh layout into this
     * same instance.
     */
    private val dialog: Dialog = Dialog(activity)

    fun configure(
        title: String,
        content: String,
        okText: String,
        cancelText: String,
        cancelYN: Boolean,
        onOkClick: (() -> Unit)?,
        onCancelClick: (() -> Unit)?
    ) {
        binding = DialogCustomBinding.inflate(activity.layoutInflater).also { dialog.setContentView(it.root) }
        dialog.setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.apply {
            // A blank title or message (empty or whitespace only) hides its text view, so "  "
            // hides the title while "Notice" shows it.
            val emptyTitle = title.isBlank()
            val emptyContent = content.isBlank()
            this@apply.tvTitle.isVisible = !emptyTitle
            this@apply.tvContent.isVisible = !emptyContent
            this@apply.tvTitle.text = title
            this@apply.tvContent.text = content

            this@apply.tvOk.apply {
                text = okText
                setTextColor(ContextCompat.getColor(context, R.color.dialog_ok_text))
                setOnClickListener { view -> this@CustomDialog.onOkClick(onOkClick, view) }
            }
            this@apply.tvCancel.apply {
                text = cancelText
                setTextColor(context.getColor(R.color.dialog_cancel_text))
                // When cancelYN is false only the OK button is visible, and since the dialog is
                // not cancelable, OK is then the only way to close it.
                isVisible = cancelYN
                setOnClickListener { view -> this@CustomDialog.onCancelClick(onCancelClick, view) }
            }
        }
        dialog.show()
    }

    /**
     * Runs the caller's callback first, if there is one, and then dismisses, so the callback runs
     * while the dialog is still showing. A null callback just closes the dialog.
     */
    private fun onOkClick(onOkClick: (() -> Unit)?, view: View) {
        onOkClick?.invoke()
        dialog.dismiss()
    }

    private fun onCancelClick(onCancelClick: (() -> Unit)?, view: View) {
        onCancelClick?.invoke()
        dialog.dismiss()
    }
}
