/*
 * Hosts the chat input view in a full-screen, transparent, non-dimming dialog and reports keyboard
 * and input-size changes to a Listener. show() attaches a layout-change listener to the window's
 * decor view, and dismiss() removes it. Keyboard height is derived from the display height once
 * onCreate's global-layout callback has set screenHeight. Touches and back presses close the
 * keyboard before anything else.
 */
package cloud.ixmerio.sdk.common.chat

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import cloud.ixmerio.sdk.common.ResourceIds
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioCommentInputDialog(
    private val context: Context,
    private val listener: Listener
) : IxmeRioBaseDialog(context)
{

    /**
     * Looked up on first use, so it must not be read before setContentView in init has run.
     */
    private val inputView: IxmeRioChatInputView by lazy {
        findViewById<IxmeRioChatInputView>(ResourceIds.id.inputView)!!
    }

    private var screenHeight = 0
    private var isShownKeyboard = false
    private var keyboardHeight = 0
    private var isLandscapeVideo = false

    /**
     * Dismisses the dialog when whatever owner this observer is added to reaches ON_DESTROY.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dismiss()
            }
            else -> {}
        }
    }
    init {
        setCancelable(false)
        setContentView(ResourceIds.layout.dialog_chat_input_ixmerio)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window?.attributes?.windowAnimations = ResourceIds.style.ixmerio_chat_input_dialog_popup_style
    }

    /**
     * Runs on every decor-view layout. A shrinking bottom after screenHeight is known counts as
     * the keyboard opening; any other change, including no change in bottom, reports it closed.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Holds the display height in pixels, not a density.
        val currentDensityDpi = displayMetrics.heightPixels
        if (bottom < oldBottom && screenHeight != 0 && oldBottom != 0)
        {
            isShownKeyboard = true
            // For example, a height of 2400 and a new bottom of 1500 give a keyboardHeight of 900.
            keyboardHeight = currentDensityDpi - bottom
            listener.onShowKeyboard(keyboardHeight)
        }
        else
        {
            isShownKeyboard = false
            listener.onHideKeyboard()
        }
    }

    fun clear() {
        inputView.clear()
    }

    override fun dismiss() {
        try {
            super.dismiss()
            listener.dismiss()
            // The listener is added again by every show(), so it must be removed here to avoid
            // stacking duplicates.
            window?.decorView?.removeOnLayoutChangeListener(layoutChangeListener)
            inputView.visibility = View.GONE
        }
        catch (e : Exception)
        {
            // Failures while dismissing are logged and not rethrown.
            errorIxmeRioLog(e)
        }
    }

    fun getInputHeight() : Int {
        return inputView.height
    }

    override fun onBackPressed() {
        // While the keyboard is up, the first back press only hides it and leaves the dialog open.
        if (isShownKeyboard)
        {
            val imm = inputView.inputMethodManager
            imm.hideSoftInputFromWindow(inputView.windowToken, 0)
        }
        else
        {
            cancel()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputView.setOnSendMessageListener(listener.getMessageCallback())
        // When the input view's height changes, the last measured keyboard height is sent again so
        // the host can relayout.
        inputView.setOnHeightChangeListener {
            listener.onShowKeyboard(keyboardHeight)
        }
        // Waits for the first layout that gives the input view a non-zero height, reports it once
        // and then unregisters itself.
        inputView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                screenHeight = context.resources.displayMetrics.heightPixels
                if (screenHeight != 0 && getInputHeight() != 0)
                {
                    listener.onGetInputHeight(getInputHeight())
                    inputView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && isShownKeyboard) {
            val imm = inputView.inputMethodManager
            imm.hideSoftInputFromWindow(inputView.windowToken, 0)
        }
        (context as? Activity)?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun requestFocus() {
        inputView.requestFocus()
        // 키보드 활성화 (포커스 되어있지 않는 상태면 무시됨)
        val imm = inputView.inputMethodManager
        imm.showSoftInput(inputView, 0)
    }

    fun setHint(hint : String) {
        inputView.setHint(hint)
    }

    fun setLandscapeVideo(isLandVideo : Boolean = false) {
        // Takes effect on the next show(), which passes it to inputView.update.
        isLandscapeVideo = isLandVideo
    }

    fun setMaxLength(length : Int) {
        inputView.setMaxLength(length)
    }

    fun setSendBtnText(text : String) {
        inputView.setSendBtnText(text)
    }

    override fun show() {
        try {
            super.show()
            listener.show()
            inputView.show()
            inputView.update(isLandscapeVideo)

            window?.decorView?.addOnLayoutChangeListener(layoutChangeListener)

            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                delay(200L)
                val transition = TransitionSet()
                transition.addTransition(Fade())
                transition.addTransition(Slide(Gravity.TOP))
                transition.addTarget(inputView)
                inputView.visibility = View.VISIBLE
            }
        }
        catch (e : Exception)
        {
            errorIxmeRioLog(e)
        }
    }

    /**
     * Callbacks the host implements to follow the dialog's visibility, keyboard height and input
     * height, and to receive sent messages.
     */
    interface Listener {

        fun show()

        fun dismiss()

        fun onShowKeyboard(height : Int)

        fun onGetInputHeight(inputHeight : Int)

        fun onHideKeyboard()

        fun getMessageCallback(): (String) -> Unit
    }
}
