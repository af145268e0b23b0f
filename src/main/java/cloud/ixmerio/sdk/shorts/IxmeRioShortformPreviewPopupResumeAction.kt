/*
 * Starts the preview's video through playVideo when invoked as a function value.
 */
package cloud.ixmerio.sdk.shorts

/**
 * preview 영상을 재생한다.
 */
internal class IxmeRioShortformPreviewPopupResumeAction(private val preview: IxmeRioShortformPreview) : () -> Unit {
    override fun invoke() {
        preview.playVideo()
    }
}
