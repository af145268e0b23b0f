/*
 * Shows modal message dialogs on an Activity, with either a single confirm button or both confirm
 * and cancel buttons.
 */
package cloud.ixmerio.sdk.extension

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import cloud.ixmerio.sdk.R

internal fun Activity.showAlertDialog(message : String?, callback : (()->Unit)? = null ) {
    // A finishing Activity gets no dialog, so no callback runs.
    if (isFinishing) return
    AlertDialog.Builder(this).apply {
        setMessage(message)
        setPositiveButton(R.string.ixmerio_player_dialog_confirm) { it, v ->
            callback?.invoke()
            it.dismiss()
        }
        // Back presses and outside taps cannot close it, which leaves the button as the way out.
        setCancelable(false)
    }.show()
}

internal fun Activity.showConfirmDialog(message : String?, confirmCallback : (()->Unit)? = null, cancelCallback : (()->Unit)? = null) {
    if (isFinishing) return
    AlertDialog.Builder(this).apply {
        setMessage(message)
        setPositiveButton(R.string.ixmerio_player_dialog_confirm) { it, v ->
            confirmCallback?.invoke()
            it.dismiss()
        }
        // Cancel runs its own callback and then dismisses the dialog, the same way confirm does.
        setNegativeButton(R.string.ixmerio_player_dialog_cancel) { it, v ->
            cancelCallback?.invoke()
            it.dismiss()
        }
        setCancelable(false)
    }.show()
}
