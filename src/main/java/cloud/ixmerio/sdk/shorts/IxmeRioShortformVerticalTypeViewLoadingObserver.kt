/*
 * Takes a loading flag and does nothing with it, for callers that need a (Boolean) -> Unit.
 */
package cloud.ixmerio.sdk.shorts

// No-op callback
internal object IxmeRioShortformVerticalTypeViewLoadingObserver : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
    }
}
