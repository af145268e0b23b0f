/*
 * Navigation handler that ignores every URL it receives.
 */
package cloud.ixmerio.sdk

import android.content.Context

class IxmeRioNoOpNavigationHandler: IxmeRioHandler() {

    override fun handleNavigation(context: Context, url: String) {
    }
}
