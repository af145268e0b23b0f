/*
 * Cancels the OkHttp call whenever its coroutine is cancelled, whatever the cause.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call

class ShortformEventTraceCancelHandler(private val call:Call): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
