/*
 * A full-screen, transparent dialog hosts a chat input view and tracks the soft keyboard by
 * reading the visible window frame on each global layout pass. It reports the screen height and
 * the derived keyboard height to its Listener. show registers the layout listener and makes the
 * input view visible after a 200 ms delay; dismiss removes the listener and hides the view again.
 * When cancelable, a touch or back press dismisses the dialog, and pausing a host lifecycle always
 * dismisses it.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import cloud.ixmerio.sdk.common.R
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.screenHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioChatInputDialog (
    private val context: Context,
    private val listener: Listener
): IxmeRioBaseDialog(context) {

    interface Listener {
        fun onShowKeyboard(
            screenHeight:Int,
            keyboardHeight:Int
        )
        /**
         * Receives each message sent from the input view; it is attached in onCreate.
         */
        val messageCallback: (String) -> Unit
    }

    /**
     * Resolved lazily, after init has set the content view; the !! throws if the layout has no
     * R.id.inputView.
     */
    private val inputView : IxmeRioChatInputView by lazy { findViewById<IxmeRioChatInputView>(R.id.inputView)!! }

    private val rootView: View? by lazy { window?.decorView?.findViewById<View>(android.R.id.content) }

    private var isCancelable: Boolean = true

    private fun inputHeight(): Int {
        return inputView.height
    }

    /**
     * Dismisses the dialog whenever the host pauses; it is registered in init only when the
     * context is a LifecycleOwner.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                dismiss()
            }
            else -> {}
        }
    }

    private var keyboardState = KeyboardState()
    /**
     * Runs on every layout pass of the decor view while the dialog is shown, because it is
     * attached in show and removed in dismiss.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {

        val rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)

        val screenHeight = rootView?.rootView?.height
        // Despite its name, this holds the bottom edge of the visible frame, which is where the
        // keyboard begins.
        val heightDiff = rect.bottom

        screenHeight?.let {
            handleKeyboardStateChange(screenHeight, heightDiff)
        }
    }

    private fun handleKeyboardStateChange(screenHeight: Int, heightDiff: Int) {
        // A zero value means the root view or the frame has not been measured yet, so no state is
        // updated and no callback is sent.
        if (screenHeight != 0 && heightDiff != 0) {
            keyboardState = KeyboardState.fromVisibleArea(
                KeyboardState(
                    isShown = heightDiff < context.screenHeight(),
                    keyboardTop = heightDiff
                )
            )
            listener.onShowKeyboard(
                screenHeight = context.screenHeight(),
                keyboardHeight = keyboardState.getKeyboardHeight(inputHeight())
            )
        }
    }

    private var isLandscapeVideo = false

    fun setLandscapeVideo(isLandVideo: Boolean = false) {
        isLandscapeVideo = isLandVideo
    }

    fun setSendBtnText(text:String) {
        inputView.setSendBtnText(text)
    }

    fun setHint(hint:String) {
        inputView.setHint(hint)
    }

    fun setMaxLength(length:Int) {
        inputView.setMaxLength(length)
    }

    init {
        setContentView(R.layout.dialog_chat_input_ixmerio)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Asks the system to show the keyboard when the dialog's window takes focus.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            it.attributes?.windowAnimations = R.style.ixmerio_chat_input_dialog_popup_style
        }
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun show() {
        try {
            super.show()
            inputView.show()
            inputView.update(isLandscapeVideo)
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
                globalLayoutListener
            )
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // The input view stays hidden for 200 ms and then becomes visible; this only
                // happens when the context is a LifecycleOwner.
                delay(200)
                TransitionSet().apply {
                    addTransition(Fade(Fade.IN)) //나타날때의 View 변환을 Fade로 설정
                    addTransition(Slide(Gravity.TOP))
                    addTarget(inputView) //트랜지션을 적용할 뷰 설정
                }
                inputView.visibility = View.VISIBLE
            }

        } catch (e:Exception) {
            errorIxmeRioLog(e)
        }

    }

    override fun onBackPressed() {
        // Back dismisses the dialog when it is cancelable or when no keyboard is recorded as
        // visible; super.onBackPressed then runs in every case.
        if(isCancelable || !keyboardState.isKeyboardVisible()) {
            dismiss()
        }
        super.onBackPressed()
    }

    fun clear() {
        inputView.clear()
    }

    override fun dismiss() {
        try {
            super.dismiss()
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            // Hiding the view here means the next show reveals it again only after the delay.
            inputView.visibility = View.GONE
        } catch (e:Exception) {
            errorIxmeRioLog(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputView.setOnSendMessageListener(listener.messageCallback)
        // Recomputes the keyboard height from the last recorded keyboard top and the input view's
        // new height.
        inputView.setOnHeightChangeListener{
            val keyboardHeight = keyboardState.getKeyboardHeight(it)
            listener.onShowKeyboard(
                screenHeight = context.screenHeight(),
                keyboardHeight = keyboardHeight
            )
        }
    }

    /**
     * Any touch event that reaches the dialog dismisses it while cancelable.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(isCancelable) {
            dismiss()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Keeps a local copy of the flag because onBackPressed and onTouchEvent read it.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        isCancelable = flag
    }

    @Keep
    internal data class KeyboardState(
        val isShown:Boolean = false,
        val keyboardTop:Int = 0
    ) {
        /**
         * The result is the keyboard top minus the input height, clamped at zero; for example,
         * 1200 - 150 = 1050, and 100 - 150 gives 0.
         */
        fun getKeyboardHeight(inputHeight: Int): Int {
            val diff = keyboardTop - inputHeight
            return if(diff < 0) 0 else diff
        }


        /**
         * Needs both the shown flag and a positive top, so the default state counts as not
         * visible.
         */
        fun isKeyboardVisible(): Boolean {
            return isShown && keyboardTop>0
        }

        companion object {
            /**
             * Builds a new state with the same two fields as other.
             */
            fun fromVisibleArea(other: KeyboardState): KeyboardState {
                return KeyboardState(
                    isShown = other.isShown,
                    keyboardTop = other.keyboardTop
                )
            }
        }
    }
}
