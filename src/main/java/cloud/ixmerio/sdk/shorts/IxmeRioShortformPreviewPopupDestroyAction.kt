/*
 * Wraps the preview's destroy call as a no-argument function value that can be handed to other
 * code.
 */
package cloud.ixmerio.sdk.shorts

/**
 * 미리보기를 파기한다.
 */
internal class IxmeRioShortformPreviewPopupDestroyAction(
    private val preview: IxmeRioShortformPreview,
) : () -> Unit {
    override fun invoke() {
        destroyPreview()
    }

    private fun destroyPreview() {
        preview.destroy()
    }
}
