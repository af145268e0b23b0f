/*
 * Pauses the preview's video when invoked as a no-argument function value.
 */
package cloud.ixmerio.sdk.shorts

/**
 * preview 영상을 일시정지한다.
 */
internal class IxmeRioShortformPreviewPopupPauseAction(
    private val preview: IxmeRioShortformPreview
) : () -> Unit {
    override fun invoke() {
        preview.pauseVideo()
    }
}
