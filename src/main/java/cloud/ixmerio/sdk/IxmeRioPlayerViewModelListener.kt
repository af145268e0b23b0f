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
     * With no argument, isPip is passed as false.
     */
    fun enterPIP(isPip: Boolean = false)
    fun checkAccessibility()
    fun isChatInputViewShown(): Boolean
    fun isPlayerInit(): Boolean
    /**
     * Calling with no arguments means playWhenReady and muted are both false. The buffer defaults
     * are 2,000 ms minimum, 25,000 ms maximum and 12,000 ms before playback. The ratios default to
     * 0.55 and 0.375.
     */
    fun initializePlayer(playWhenReady: Boolean = false ,
        muted: Boolean = false,
        minBufferMs: Int = 2_000,
        maxBufferMs: Int = 25_000,
        bufferForPlaybackMs: Int = 12_000,
        startRatio: Float = 0.55f,
        endRatio: Float = 0.375f,
        backBufferMs: Int = 2_000,
        targetBufferMs: Int = 6_000,
        switchBufferMs: Int = 2_000,
        retryDelayMs: Int = 1_000,                     )
    /**
     * With no argument, rotation is passed as 0.
     */
    fun sendSafeAreaOnRotationChanged(rotation: Int = 0)
    fun releasePlayer()
    fun close()
    fun mute(mute: Boolean)
    fun showShareSheet(shareData: IxmeRioPlayerShareData)
    /**
     * Each of the three values may be null.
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
     * Integer overload of the string form above: the ratio is given as separate width and height
     * parts.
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

    fun prepareVideo(videoUrl: String?)
    fun showPlayerView()
    fun hidePlayerView()
    fun showChatInputView()
    fun enterPipOrSkip()
}
