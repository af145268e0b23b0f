package cloud.ixmerio.sdk

/**
 * Unlike the player callbacks, which forward to the internal log, this one drops everything.
 */
internal object IxmeRioPlayerPreviewWebViewWebLogCallback : (String)->Unit  {
    /**
     * Intentionally a no-op, so no preview web log messages are recorded.
     */
    override fun invoke(message: String) {
        // Web logs are ignored in the preview
    }
}
