/*
 * Exception that carries a numeric error code with its message and an optional cause.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
class IxmeRioCommonError(
    @IxmeRioCommonErrorCode val code: Int,
    override val message: String?,
    override val cause: Throwable? = null,
) : Exception(message) {

    /**
     * Takes the code and message from the data object.
     */
    constructor(data: IxmeRioCommonErrorData, cause: Throwable? = null) : this(data.code, data.message, cause)
}
