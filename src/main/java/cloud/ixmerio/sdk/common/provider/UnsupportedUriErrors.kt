package cloud.ixmerio.sdk.common.provider

import android.net.Uri
import kotlin.jvm.internal.Intrinsics

object UnsupportedUriErrors {
    // Null-checks the uri under the given parameter name, then returns the exception for the caller to throw
    @JvmStatic
    fun unsupportedOperation(uri: Uri?, operation: String): UnsupportedOperationException {
        // Throws NullPointerException naming the operation when uri is null; otherwise the uri is
        // not inspected.
        Intrinsics.checkNotNullParameter(uri, operation)
        return UnsupportedOperationException()
    }
}
