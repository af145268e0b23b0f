/*
 * Loading-state observer that ignores every value it receives.
 */
package cloud.ixmerio.sdk.shorts

internal object IxmeRioShortformCardTypeViewLoadingObserver: (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // NO-OP
    }

}
