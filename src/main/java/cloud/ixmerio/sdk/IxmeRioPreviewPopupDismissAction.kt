/*
 * Dismisses the popup preview: it resets the global status to None, then releases the preview
 * before destroying it.
 */
package cloud.ixmerio.sdk

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupDismissAction(private val preview: IxmeRioPreview?): () -> Unit {
    override fun invoke() {
        IxmeRio.setStatus(IxmeRio.Status.None)
        preview?.release()
        preview?.destroy()
    }
}
