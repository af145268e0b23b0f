/*
 * Pauses the popup preview, and does nothing when there is no preview.
 */
package cloud.ixmerio.sdk

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupPauseAction(private val preview: IxmeRioPreview?): () -> Unit {
    override fun invoke() {
        preview?.pause()
    }
}
