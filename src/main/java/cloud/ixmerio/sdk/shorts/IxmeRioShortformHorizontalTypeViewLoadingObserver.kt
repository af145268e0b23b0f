/*
 * A loading-state observer that ignores every value it receives.
 */
package cloud.ixmerio.sdk.shorts

internal object IxmeRioShortformHorizontalTypeViewLoadingObserver: (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        //do nothing
    }

}
