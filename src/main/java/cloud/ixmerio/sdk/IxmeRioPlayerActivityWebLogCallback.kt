/*
 * Forwards each web log message to the internal logger, tagged as web.
 */
package cloud.ixmerio.sdk

internal object IxmeRioPlayerActivityWebLogCallback : (String) -> Unit {
    override fun invoke(message: String) {
        IxmeRio.logInternal("IxmeRioLogType.WEB", message)
    }
}
