/*
 * Hosts a full-screen shortform swipe feed. onCreate inflates the layout and, when
 * IxmeRioShortform holds a transition bitmap, shows it in transitionImageView before handing setup
 * to the subclass's init. Host callbacks live in the companion's handlers map, keyed by the
 * session id carried in the intent. fullSwipeFeedView gets a delegating handler that looks that
 * entry up on every call. Comment input, closing and player-shown reporting are driven by LiveData
 * from the view, plus one companion LiveData shared by all instances.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBaseActivity
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.chat.IxmeRioCommentInputDialog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.extension.observeForStatic
import cloud.ixmerio.sdk.common.extension.throttleFirst
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class IxmeRioShortformDetailTypeBaseActivity : IxmeRioBaseActivity() {

    /**
     * Called exactly once from onCreate: after a 100 ms delay when a transition bitmap was
     * present, otherwise right away before any other view wiring.
     */
    abstract fun init()

    companion object {
        const val EXTRA_IXMERIO_SESSION_ID = "extra_ixmerio_session_id"

        // Companion-level, so every live instance observing it in onCreate finishes when finish()
        // sets it.
        private val closeLiveData = IxmeRioStaticLiveData<Boolean>()

        // Keys may be null, matching a missing session extra. Insertion order is kept, and
        // re-putting an existing key does not move it to the end.
        internal val handlers = LinkedHashMap<String?, IxmeRioShortformHandler>()

        // setValue is only legal on the main thread, so other threads go through postValue, which
        // delivers on the main thread later.
        fun finish() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                closeLiveData.value = true
            } else {
                closeLiveData.postValue(true)
            }
        }
    }

    /**
     * Null when the intent lacks the extra; null is still a usable key into handlers.
     */
    internal val ixmerioSessionId: String? by lazy {
        intent.getStringExtra(EXTRA_IXMERIO_SESSION_ID)
    }
    internal val transitionImageView: ImageView by lazy { findViewById<ImageView>(R.id.activityShortsDetailSwipeFeedTransitionImage) }
    val fullSwipeFeedView: IxmeRioShortformDetailTypeView by lazy { findViewById<IxmeRioShortformDetailTypeView>(R.id.activityShortsDetailSwipeFeedView) }

    /**
     * Show requests arrive from showCommentInputLiveData and pass through throttleFirst bound to
     * lifecycleScope before the dialog opens.
     */
    private val showCommentInput =
        throttleFirst<Unit>(coroutineScope = lifecycleScope) {
            debugIxmeRioLog("SHOW_CHAT_INPUT")
            commentInputDialog.show()
        }

    internal val sendComment = throttleFirst<String>(coroutineScope = lifecycleScope) { message ->
        debugIxmeRioLog("SEND_COMMENT")
        fullSwipeFeedView.sendComment(message)
    }

    /**
     * First touched in onCreate when its lifecycle observer is added, so the dialog exists from
     * then on.
     */
    private val commentInputDialog by lazy {
        IxmeRioCommentInputDialog(this, IxmeRioShortformDetailTypeBaseActivityCommentInputListener(this))
            .apply {
                this.setOnDismissListener {
                    // Resets the feed's keyboard offset to 0 once the input dialog closes.
                    fullSwipeFeedView.setKeyboardHeight(0)
                }
                setHint(getString(R.string.ixmerio_short_form_comment_hint))
                setSendBtnText(getString(R.string.ixmerio_short_form_comment_send))
            }
    }

    // Falls back to the most recently registered handler when none matches this session
    internal val handler: IxmeRioShortformHandler
        get() = handlers[ixmerioSessionId] ?: handlers.keys.lastOrNull()?.let {
            handlers[it]
        } ?: IxmeRioShortformHandler()


    override fun onBackPressed() {
        // With no shorts loaded, back uses the default activity behaviour; otherwise the feed view
        // handles it.
        if(fullSwipeFeedView.shortsList.isEmpty()) {
            super.onBackPressed()
            return
        }
        fullSwipeFeedView.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_short_form_detail_swipe_ixmerio)

        window.setSoftInputMode(IxmeRioShortform.softInputMode.mode)

        // Lets the dialog follow this activity's lifecycle; this also forces the lazy dialog to be
        // built.
        lifecycle.addObserver(commentInputDialog.lifecycleObserver)

        IxmeRioShortform.transitionBitmap?.let {
            transitionImageView.apply {
                transitionName = getString(R.string.ixmerio_transition_preview)
                visibility = View.VISIBLE
                // On phones FIT maps to FIT_CENTER and any other mode to CENTER_CROP; tablets
                // always use FIT_CENTER. The Glide request below makes the same choice.
                scaleType = if (!isTablet) {
                    when (IxmeRioShortform.resizeMode) {
                        IxmeRioResizeMode.FIT -> ImageView.ScaleType.FIT_CENTER
                        else -> {
                            ImageView.ScaleType.CENTER_CROP
                        }
                    }
                } else ImageView.ScaleType.FIT_CENTER
            }
            Glide.with(this)
                .load(it)
                .let {
                    if (!isTablet) {
                        when (IxmeRioShortform.resizeMode) {
                            IxmeRioResizeMode.FIT -> it.optionalFitCenter()
                            else -> it.optionalCenterCrop()
                        }
                    } else
                        it.optionalFitCenter()
                }.into(transitionImageView)
            // Cleared after use so a later detail screen does not pick up the same bitmap.
            IxmeRioShortform.transitionBitmap = null
            // Timeline: init runs at about 100 ms, and the transition name is cleared and the
            // background turned black at about 700 ms.
            lifecycleScope.launch {
                delay(100)
                init()
                delay(600)
                transitionImageView.transitionName = null
                fullSwipeFeedView.setBackgroundColor(Color.BLACK)
            }

        } ?: also {
            init()
            transitionImageView.transitionName = null
            fullSwipeFeedView.setBackgroundColor(Color.BLACK)

        }


        // Each time the feed reports a video initialized, a task is launched that hides the
        // transition image.
        fullSwipeFeedView.setVideoInitializedListener {
            lifecycleScope.launch(block = IxmeRioShortformDetailTypeBaseActivityHideTransitionTask(this@IxmeRioShortformDetailTypeBaseActivity))
        }
        // -1 means no custom system bar color was configured
        IxmeRioShortform.systemBarColorData.let {
            if (it.statusBarColor != -1) window.statusBarColor = it.statusBarColor
            if (it.navigationBarColor != -1) window.navigationBarColor =
                it.navigationBarColor
        }

        fullSwipeFeedView.setVisibleBackButton(true)
        // Every member reads the handler property when called, so a handler registered for this
        // session after onCreate is still used.
        fullSwipeFeedView.handler = (object : IxmeRioShortformHandler() {
            override val onClickProductListener: IxmeRioShortformProductListener?
                get() = handler.onClickProductListener
            override val onClickBannerListener: IxmeRioShortformUrlListener?
                get() = handler.onClickBannerListener

            override fun onEvent(
                context: Context,
                messenger: IxmeRioShortformMessageListener?,
                command: String,
                payload: Map<String, Any>
            ) = handler.onEvent(context, messenger, command, payload)


            override fun onError(context: Context, error: IxmeRioCommonError) =
                handler.onError(context, error)


            override fun onShare(context: Context, data: IxmeRioShortformShareData) =
                handler.onShare(context, data)

            override fun onShare(context: Context, url: String) = handler.onShare(context, url)
            override fun onShortsDetached(data: IxmeRioShortformData) =
                handler.onShortsDetached(data)

            override fun onShortsAttached(data: IxmeRioShortformData) =
                handler.onShortsAttached(data)
        })
        // Reports the player as shown, using the first item's srn, which is null for an empty
        // list. With no shorts, the transition image is hidden here.
        fullSwipeFeedView.initializeSuccessLiveData.observe(this) {
            handler.onEvent(this, null, "DETAIL_ON_PLAYER_SHOW", IxmeRioShortformMessageEmpty().toMap())
            IxmeRioShortformBridgeInterface.sendMessage(IxmeRioShortformCustomerSendingMessage.ON_CHANGED_SHORTFORM_DETAIL_PLAYER_SHOWN, IxmeRioShortformMessagePlayerShown(it.shortsList?.firstOrNull()?.srn, true))
            if(it.shortsList.isNullOrEmpty()) {
                transitionImageView.visibility = View.GONE
            }
        }
        // Any initialization error closes the screen.
        fullSwipeFeedView.initializeErrorLiveData.observe(this) {
            finish()
        }

        closeLiveData.observeForStatic(this, 50) {
            finish()
        }

        fullSwipeFeedView.showCommentInputLiveData.observe(this) {
            if (it == true) {
                showCommentInput.invoke(Unit)
            }
        }

        fullSwipeFeedView.focusCommentInputLiveData.observe(this) {
            it?.let {
                // Any non-null value refocuses the input; the value itself is not used.
                commentInputDialog.requestFocus()
            }
        }
        fullSwipeFeedView.writeCommentLiveData.observe(this) {
            it?.let {
                commentInputDialog.clear()
            }
        }
        handler.onCreate()

        // An instance rebuilt from saved state closes itself instead of restoring its feed.
        if (savedInstanceState != null) {
            this.finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        handler.onEvent(this, null, "DETAIL_ON_PLAYER_DISMISS", IxmeRioShortformMessageEmpty().toMap())
        handler.onDestroy()
        // getOrNull yields null when currentIndex is outside the list, for example when the list
        // is empty, so the dismiss message then carries a null srn.
        val responseData = fullSwipeFeedView.shortsList.getOrNull(fullSwipeFeedView.currentIndex)
        IxmeRioShortformBridgeInterface.sendMessage(IxmeRioShortformCustomerSendingMessage.ON_CHANGED_SHORTFORM_DETAIL_PLAYER_SHOWN, IxmeRioShortformMessagePlayerShown(responseData?.srn, false))
        // Removing by session id leaves handlers of other sessions in place for later fallback.
        // Only a finishing activity removes it, so one recreated for the session keeps its handler.
        if (isFinishing) handlers.remove(ixmerioSessionId)
    }
}
