/*
 * Sends each web log message to IxmeRio.logInternal under a fixed web-type label.
 */
package cloud.ixmerio.sdk

internal object IxmeRioPlayerViewModelWebLogCallback : (String)->Unit  {
    override fun invoke(message: String) {
        IxmeRio.logInternal("IxmeRioLogType.WEB", message)
    }
}
