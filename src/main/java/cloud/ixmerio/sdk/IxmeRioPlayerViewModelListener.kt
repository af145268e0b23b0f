/*
 * Declares the operations a player view model can call on its listener. These cover playback and
 * mute state, video and audio control, picture-in-picture, the chat input view, aspect ratio and
 * video position, screen orientation, and the status and navigation bars. As an interface it holds
 * no state and enforces no call order. Default arguments declared here apply to calls made through
 * this type, and overriding implementations inherit them without restating them.
 */
package cloud.ixmerio.sdk

interface IxmeRioPlayerViewModelListener {
    fun isPlaying(): Boolean
    fun isMuted(): Boolean

    fun stopVideo()
    fun pauseVideo()
    fun playVideo()
    fun deviceMute()
    fun gainAudio()
    fun initializeWeb()
    /**
     * Callers may omit isPip, in which case it is false.
     */
    fun enterPIP(isPip: Boolean = false)
    fun checkAccessibility()
    fun isChatInputViewShown(): Boolean
    fun isPlayerInit(): Boolean
    /**
     * Calling with no arguments means isReplay and handleAudioFocus are both false. The quality
     * durations default to 2,000, 25,000 and 12,000 ms, the fractions to 0.55 and 0.375, the buffer
     * to 2,000 ms minimum, 6,000 ms maximum, 2,000 ms before playback and 1,000 ms after a rebuffer.
     */
    fun initializePlayer(isReplay: Boolean = false,
        handleAudioFocus: Boolean = false,
        minDurationForQualityIncreaseMs: Int = 2_000,
        maxDurationForQualityDecreaseMs: Int = 25_000,
        minDurationToRetainAfterDiscardMs: Int = 12_000,
        bandwidthFraction: Float = 0.55f,
        bufferedFractionToLiveEdgeForQualityIncrease: Float = 0.375f,
        minBufferMs: Int = 2_000,
        maxBufferMs: Int = 6_000,
        bufferForPlaybackMs: Int = 2_000,
        bufferForPlaybackAfterRebufferMs: Int = 1_000,                     )
    /**
     * An omitted rotation arrives as 0.
     */
    fun sendSafeAreaOnRotationChanged(rotation: Int = 0)
    fun releasePlayer()
    fun close()
    fun mute(mute: Boolean)
    fun showShareSheet(shareData: IxmeRioPlayerShareData)
    /**
     * Every parameter is nullable, so implementations must accept null for any of them.
     */
    fun setChatInputViewInfo(
        placeholder: String?,
        message: String?,
        maxLength: Int?
    )


    fun duration(): Long
    fun seekTo(position:Long)
    fun setPlaybackSpeed(speed:Float)

    fun resetInternalProperty()
    fun setAspectRatio(ratio: String, applyWithAnimate: Boolean)

    /**
     * This overload of the string-based setAspectRatio takes the ratio as separate integer width
     * and height parts.
     */
    fun setAspectRatio(widthAspectRatio: Int, heightAspectRatio: Int, applyWithAnimate: Boolean)
    fun setVideoPosition(top: Int, left: Int, width: Int, height: Int, applyWithAnimate: Boolean)
    fun showPosterImage(posterUrl:String?, postWithAnimation: Boolean)

    fun setScreenOrientation(value: String?)
    fun clearChatInput()
    fun setLandscapeMode()
    fun setFixedPortrait()

    fun setVideoExpanded(expanded: Boolean)

    fun resetPlayer()
    fun setStatusBarOption()
    fun resetStatusBarOption()
    fun setNavigationBarOption()
    fun resetNavigationBarOption()
    fun moveToFront()

    /**
     * videoUrl is nullable, so implementations must accept a null URL.
     */
    fun prepareVideo(videoUrl: String?)
    fun showPlayerView()
    fun hidePlayerView()
    fun showChatInputView()
    fun enterPipOrSkip()
}
