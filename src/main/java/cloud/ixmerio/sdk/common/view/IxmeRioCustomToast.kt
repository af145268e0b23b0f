/*
 * Shows a short message in a dialog pinned to the top of the window, with a transparent background
 * and no dimming behind it. Each show starts a coroutine in the given lifecycle owner's scope that
 * closes the dialog two seconds later, so the timer stops if that owner is destroyed first. A tap
 * outside or an earlier dismiss also closes it, and dismiss cancels the pending timer.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.ResourceIds
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IxmeRioCustomToast(
    context: Context, private val lifecycleOwner: LifecycleOwner
) : IxmeRioBaseDialog(context) {

    /**
     * Resolved on first access, after init has set the content view; the non-null assertion throws
     * if the layout lacks that id.
     */
    private val text: TextView by lazy {
        findViewById<TextView>(ResourceIds.id.alertText)!!
    }
    private var job: Job? = null

    init {
        this.setContentView(ResourceIds.layout.dialog_toast_message_ixmerio)
        this.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.window?.setGravity(Gravity.TOP)

        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    fun setText(@StringRes resId: Int) {
        text.setText(resId)
    }

    fun setText(text: String) {
        this.text.text = text
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops a pending timer from calling dismiss again after an early close.
        job?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        super.show()
        // Hides the toast automatically after two seconds
        job = lifecycleOwner.lifecycleScope.launch {
            delay(2000)
            dismiss()
        }
    }
}
