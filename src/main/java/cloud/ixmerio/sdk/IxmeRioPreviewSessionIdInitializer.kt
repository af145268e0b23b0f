/*
 * Supplies a preview session id by calling IxmeRioCommon's helper on each invocation.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.common.IxmeRioCommon

internal object IxmeRioPreviewSessionIdInitializer : () -> String {

    override fun invoke(): String = IxmeRioCommon.makeIxmerioSeesionId()
}
