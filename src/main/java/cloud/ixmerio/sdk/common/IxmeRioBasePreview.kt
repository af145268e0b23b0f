/*
 * Shows one floating preview window over an activity, keyed by a list of video URLs, and tears it
 * down again. innerShowPopup replaces any current window and builds a PopupWindow whose show and
 * dismiss calls run on the activity's lifecycle scope. It registers a lifecycle observer that
 * forwards resume and pause and hides the window on destroy, rebuilds the keyboard listener,
 * places the window in a corner and installs a touch listener that shares mutable position
 * holders. All state sits in the companion object, which holds at most one window reference;
 * innerHidePopup and isShowing work on that same state.
 */
package cloud.ixmerio.sdk.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewWidth
import cloud.ixmerio.sdk.common.utils.IxmeRioKeyboardVisibilityUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
class IxmeRioBasePreview {
    /**
     * Every field here is static and is overwritten by each innerShowPopup call.
     */
    companion object {
        @JvmStatic
        var fixedHeight = 0
        @JvmStatic
        var fixedWidth = 0
        /**
         * Always set to the bottom-right x, whatever position the caller chose.
         */
        @JvmStatic
        var positionX = 0
        /**
         * Always set to the bottom-right y, whatever position the caller chose.
         */
        @JvmStatic
        var positionY = 0

        /**
         * Cancelled when a popup is replaced and in innerHidePopup; nothing here starts it.
         */
        internal var pastedSidePreviewJob: Job? = null
        private var keyboardUtil: IxmeRioKeyboardVisibilityUtil? = null
        internal var popupWindow: PopupWindow? = null
        /**
         * Holds a copy of the URLs, so later changes to the caller's list do not affect the
         * duplicate check below.
         */
        internal val currentVideoUrls = ArrayList<String>()
        /**
         * Kept so it can be removed from the activity before the next observer is added.
         */
        private var lifecycleObserver: LifecycleObserver? = null
        @JvmStatic
        fun innerShowPopup(
            activity: Activity,
            @IntRange(1) height: Int,
            @IntRange(1) width: Int,
            videoUrls: List<String>,
            marginTop: Int,
            marginBottom: Int,
            marginLeft: Int,
            marginRight: Int,
            isAutoClosed: Boolean = true,
            canVibrated: Boolean = true,
            disableSwipeOut: Boolean = true,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT,
            onClickListener: View.OnClickListener? = null,

            _innerView: View,
            _innerInitialize: (PopupWindow?) -> Unit,
            _innerOnResumeAction: () -> Unit,
            _innerOnPauseAction: () -> Unit,
            _innerClickAction: () -> Unit,
            _innerDismissAction: () -> Unit,
            _innerDestroyAction: () -> Unit,
        ) {

            // ArrayList equality compares elements in order, so ["a","b"] matches ["a","b"] but
            // not ["b","a"]. On a match only _innerDestroyAction runs and the current window
            // stays. An empty list also matches the initially empty holder, so nothing is shown
            // for it.
            if (currentVideoUrls == videoUrls) {
                _innerDestroyAction()
                return
            } else {
                // The old window's dismiss clears currentVideoUrls, and the new URLs are copied in
                // only after that.
                pastedSidePreviewJob?.cancel()
                popupWindow?.dismiss()
                currentVideoUrls.clear()
                currentVideoUrls.addAll(videoUrls)
            }
            // Showing runs on the activity's lifecycle scope and is skipped once it is finishing;
            // dismissing runs there too until the activity is finishing.
            popupWindow = object: PopupWindow(_innerView, width, height, false) {
                override fun dismiss() {
                    // Cleared at once, even when the real dismissal is deferred to the lifecycle
                    // scope.
                    currentVideoUrls.clear()
                    // Once the activity is finishing its lifecycle scope may already be cancelled,
                    // so the window is dismissed directly and any exception is ignored. When the
                    // activity is not a LifecycleOwner and not finishing, nothing is dismissed.
                    if (activity.isFinishing) {
                        try {
                            super.dismiss()
                        } catch (e: Exception) {

                        }
                        return
                    }
                    if (activity is LifecycleOwner) {
                        // The dismiss listener fires only when this deferred super.dismiss runs.
                        activity.lifecycleScope.launch {
                            try {
                                super.dismiss()
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

                override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
                    if (activity.isFinishing) return
                    if (activity is LifecycleOwner) {
                        activity.lifecycleScope.launch {
                            try {
                                super.showAtLocation(parent, gravity, x, y)
                            } catch (e: Exception) {

                            }
                        }
                    }
                }


            }.apply {
                // Without this, PopupWindow would keep the window inside the screen bounds and
                // could shift the coordinates computed below.
                isClippingEnabled = false
                // Runs after the underlying dismissal, direct or deferred.
                setOnDismissListener {
                    _innerDismissAction()
                }
            }

            // Removes the previous observer from this activity only; an observer added to another
            // activity is not removed here.
            lifecycleObserver?.let {
                if (activity is LifecycleOwner) {
                    activity.lifecycle.removeObserver(it)
                }

            }

            // On destroy the observer hides the popup and then unregisters itself through the
            // source lifecycle.
            lifecycleObserver = LifecycleEventObserver { source, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        _innerOnResumeAction()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        _innerOnPauseAction()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        innerHidePopup()
                        lifecycleObserver?.let { source.lifecycle.removeObserver(it) }
                        lifecycleObserver = null
                    }

                    else -> {}
                }
            }.also { observer ->
                if (activity is LifecycleOwner) {
                    activity.lifecycle.addObserver(observer)
                }
            }
            // These mutable boxes start at -1 and are handed to the touch listener, which keeps
            // state in them between touch events.
            val oldX = AtomicReference<Int?>(-1)
            val oldY = AtomicReference<Int?>(-1)
            val oldPosition = AtomicReference<Int?>(-1)
            val prevX = AtomicReference<Float?>(-1f)
            val prevY = AtomicReference<Float?>(-1f)
            fixedWidth = width
            fixedHeight = height
            // Example: usable width 1080, width 300 and marginRight 20 give 760. With usable
            // height 2200, height 400, notch 80 and marginBottom 40, positionY is 1840.
            positionX =
                activity.getUsableViewWidth() - fixedWidth - marginRight
            positionY = activity.getUsableViewHeight() - fixedHeight + activity.getNotchHeight() - marginBottom
            // Shared by the keyboard-shown and keyboard-hidden callbacks and the touch listener,
            // and starts at 0.
            val marginBottomFix = AtomicReference<Int?>(0)
            val isDuplicated = AtomicReference<Boolean?>(false)
            // Read once and reused for the top positions, the keyboard callback and the touch
            // listener.
            val statusBarHeight = activity.getStatusBarHeight()

            // The keyboard listener is rebuilt on each call, replacing the previous one, so it
            // uses the status bar height, margins and offset holder of this call.
            keyboardUtil?.detachKeyboardListeners()
            keyboardUtil = null
            if (keyboardUtil == null) {
                keyboardUtil =
                    IxmeRioKeyboardVisibilityUtil(
                        activity.window,
                        onShowKeyboard = IxmeRioBasePreviewKeyboardShownCallback(
                            statusBarHeight,
                            marginBottom,
                            marginBottomFix
                        ),
                        onHideKeyboard = IxmeRioBasePreviewKeyboardHiddenCallback(marginBottomFix)
                    ).apply {
                        val observer = lifecycleObserver
                        if (activity is LifecycleOwner) {
                            activity.lifecycle.addObserver(observer)
                        }
                        // Listeners are attached only after both callbacks and the observer are in
                        // place.
                        attachKeyboardListeners()
                    }
            }

            // Coordinates are absolute in decor-view space because gravity is NO_GRAVITY. Example
            // for TOP_LEFT: status bar 60 and marginTop 16 give y = 76. Any other config value
            // shows nothing, but the touch listener and _innerInitialize are still set up.
            when (position) {
                IxmeRioPreviewPositionConfig.TOP_LEFT -> popupWindow?.showAtLocation(
                    activity.window.decorView,
                    Gravity.NO_GRAVITY,
                    marginLeft,
                    statusBarHeight + marginTop
                )

                IxmeRioPreviewPositionConfig.TOP_RIGHT -> popupWindow?.showAtLocation(
                    activity.window.decorView,
                    Gravity.NO_GRAVITY,
                    activity.getUsableViewWidth() - fixedWidth - marginRight,
                    statusBarHeight + marginTop
                )

                IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        marginLeft,
                        activity.getUsableViewHeight() - fixedHeight + activity.getNotchHeight() - marginBottom
                    )
                }

                IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        activity.getUsableViewWidth() - fixedWidth - marginRight,
                        activity.getUsableViewHeight() - fixedHeight + activity.getNotchHeight() - marginBottom
                    )
                }

                else -> Unit
            }

            // Receives every shared holder, so drag state, keyboard offset and margins belong to
            // this call.
            _innerView.setOnTouchListener(
                IxmeRioBasePreviewPopupTouchListener(
                    oldX,
                    oldY,
                    activity,
                    oldPosition,
                    statusBarHeight,
                    prevX,
                    prevY,
                    isDuplicated,
                    _innerClickAction,
                    _innerView,
                    onClickListener,
                    disableSwipeOut,
                    marginBottomFix,
                    canVibrated,
                    isAutoClosed,
                    marginLeft,
                    marginRight,
                    marginTop,
                    marginBottom
                )
            )
            // Called last with the new window, after its show has been requested.
            _innerInitialize(popupWindow)
        }

        /**
         * Produces one short pulse for feedback.
         */
        internal fun vibrate(context: Context) {
            val vibrateInterval = longArrayOf(15)
            // The safe cast yields null when the service is missing, and then neither vibrate call
            // runs.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // On O and later this plays one 15 ms step at amplitude 50; repeat -1 plays it once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                    VibrationEffect.createWaveform(
                        vibrateInterval, intArrayOf(50), -1
                    )
                )
            } else {
                // Older releases take the same timings array as a pattern, with no amplitude.
                vibrator?.vibrate(vibrateInterval, -1)
            }
        }

        @JvmStatic
        fun innerHidePopup() {
            keyboardUtil?.detachKeyboardListeners()
            keyboardUtil = null
            pastedSidePreviewJob?.cancel()
            popupWindow?.dismiss()
            popupWindow = null
        }

        @JvmStatic
        fun isShowing(): Boolean {
            // Returns false once the field is nulled, even while a deferred dismissal is still
            // pending.
            return popupWindow?.isShowing ?: false
        }
    }
}
