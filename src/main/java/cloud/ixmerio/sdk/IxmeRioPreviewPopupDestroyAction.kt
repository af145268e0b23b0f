/*
 * Destroys the popup preview: it resets the global status to None, then destroys the preview and
 * signals that it has detached.
 */
package cloud.ixmerio.sdk

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupDestroyAction(private val preview: IxmeRioPreview?): () -> Unit {
    override fun invoke() {
        IxmeRio.setStatus(IxmeRio.Status.None)
        preview?.destroy()
        preview?.onPreviewDetachedFromWindow()
    }
}
