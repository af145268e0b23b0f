/*
 * Resumes the popup preview by calling play, and does nothing when there is no preview.
 */
package cloud.ixmerio.sdk

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupResumeAction(private val preview: IxmeRioPreview?): () -> Unit {
    override fun invoke() {
        preview?.play()
    }
}
