/*
 * Handles touch input for a draggable floating preview popup, turning each press, drag and release
 * into either a click or a reposition. Limits and start points live in AtomicReference holders
 * passed in from outside and in static fields on IxmeRioBasePreview, so this listener and the
 * coroutine tasks it launches share the same values. A press prepares bounds and cancels any
 * pending snap, each move is handed to a move task, and a release runs either the click path or a
 * stored snap job.
 */
package cloud.ixmerio.sdk.common

import android.app.Activity
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewWidth
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class IxmeRioBasePreviewPopupTouchListener(
    private val maxX: AtomicReference<Int?>,
    private val maxY: AtomicReference<Int?>,
    private val activity: Activity,
    private val minY: AtomicReference<Int?>,
    private val statusBarHeight: Int,
    private val startX: AtomicReference<Float?>,
    private val startY: AtomicReference<Float?>,
    private val isMoving: AtomicReference<Boolean?>,
    private val innerClickAction: () -> Unit,
    private val innerView: View,
    private val onClickListener: View.OnClickListener?,
    private val disableSwipeOut: Boolean,
    private val keyboardHeight: AtomicReference<Int?>,
    private val canVibrated: Boolean,
    private val isAutoClosed: Boolean,
    private val marginLeft: Int,
    private val marginRight: Int,
    private val marginTop: Int,
    private val marginBottom: Int,
) : View.OnTouchListener {

    /**
     * Only ever set false in the code shown, so a release takes the click path unless another
     * holder of this listener, such as the move task, sets it to true.
     */
    var canClicked = false
    var isCanceledFlag = false
    var startEventX = 0f
    var startEventY = 0f
    private var dx = 0f
    private var dy = 0f

    // Keeps a vertical position between the top limit and the bottom edge above the keyboard.
    fun Int.adjustPositionWith(maxY: Int): Int {
        // A null top limit counts as 0. Example: minY 50 and marginTop 8 turn 20 into 58; maxY
        // 1000, notch 30, keyboard 300 and marginBottom 10 turn 1200 into 720.
        val minYValue = minY.get() ?: 0
        return when {
            this > maxY -> maxY + activity.getNotchHeight() - (keyboardHeight.get() ?: 0) - marginBottom
            this < minYValue -> minYValue + marginTop
            else -> this
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A missing view or event is still reported as consumed.
        if (v == null) return true
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A negative limit means it is not yet computed; null reads as 0, so it is not
                // recomputed. Example: usable width 1080 and fixedWidth 200 give maxX 880.
                if (((maxX.get() ?: 0) < 0) || ((maxY.get() ?: 0) < 0)) {
                    maxX.set(activity.getUsableViewWidth() - IxmeRioBasePreview.fixedWidth)
                    maxY.set(activity.getUsableViewHeight() - IxmeRioBasePreview.fixedHeight)
                }

                if ((minY.get() ?: 0) < 0) {
                    minY.set(statusBarHeight)
                }

                startEventX = event.x
                startEventY = event.y
                startX.set(event.rawX)
                startY.set(event.rawY)

                // The first press of a drag stores the raw screen point; if a drag is still marked
                // active, the offset from the stored point is kept instead.
                if (isMoving.get() != true) {
                    IxmeRioBasePreview.positionX = event.rawX.toInt()
                    IxmeRioBasePreview.positionY = event.rawY.toInt()
                    isMoving.set(true)
                } else {
                    dx = IxmeRioBasePreview.positionX - event.rawX
                    dy = IxmeRioBasePreview.positionY - event.rawY
                }
                canClicked = false
                // Stops a snap from the previous release so it cannot move the popup during the
                // new gesture.
                IxmeRioBasePreview.pastedSidePreviewJob?.cancel()
                IxmeRioBasePreview.pastedSidePreviewJob = null
            }

            MotionEvent.ACTION_MOVE -> {
                // In multi-window mode, drags are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (activity.isInMultiWindowMode) return true
                }
                (activity as? LifecycleOwner)?.lifecycleScope?.launch(
                    block = IxmeRioBasePreviewPopupMoveTask(
                        event, this, disableSwipeOut, maxX, statusBarHeight, maxY, activity,
                        keyboardHeight, canVibrated, innerView, startX, startY
                    )
                )
            }

            MotionEvent.ACTION_UP -> {
                isMoving.set(false)

                // The click path runs the inner action, snaps the popup into place, restores full
                // opacity and then calls the optional listener.
                if (!canClicked) {
                    innerClickAction.invoke()
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch(
                        block = IxmeRioBasePreviewPopupClickSnapTask(
                            isAutoClosed, maxX, marginLeft, marginRight, statusBarHeight, marginTop,
                            maxY, activity, keyboardHeight, marginBottom
                        )
                    )
                    innerView.alpha = 1f
                    isCanceledFlag = false
                    canClicked = false
                    onClickListener?.onClick(innerView)
                    return true
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (activity.isInMultiWindowMode) return true
                }
                // Any earlier snap is cancelled first, so at most one stored snap job exists.
                IxmeRioBasePreview.pastedSidePreviewJob?.cancel()
                IxmeRioBasePreview.pastedSidePreviewJob = (activity as? LifecycleOwner)?.lifecycleScope?.launch(
                    block = IxmeRioBasePreviewPopupDragSnapTask(
                        maxX, marginLeft, marginRight, this, maxY
                    )
                )
                // The hide call comes after the snap job is launched.
                if (isCanceledFlag) {
                    IxmeRioBasePreview.innerHidePopup()
                }
                canClicked = false
            }
        }
        // Every action, handled or not, is consumed, so the view keeps receiving the rest of the
        // gesture.
        return true
    }
}
