/*
 * Tracks the transport of the device's default network and pushes changes into a shared live data
 * stream. isConnect and isConnectWifi classify the active network on demand.
 * registerDefaultNetworkCallback installs a single process-wide callback, replacing any earlier
 * one, that rereads the type after link changes and posts NONE on loss. These updates happen only
 * while the context is a LifecycleOwner that is not destroyed. The callback and its debounced task
 * live in companion state until unregisterNetworkCallback clears both.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IxmeRioNetworkChecker {

    companion object {
        val networkTypeLiveData = IxmeRioStaticLiveData<IxmeRioNetworkType>()
        private var callback: ConnectivityManager.NetworkCallback? = null
        private var networkTask: ((Unit) -> Unit)? = null

        fun isConnect(context: Context): Boolean {
            // A null type (no service, no active network or no capabilities) returns true, so an
            // unknown state counts as connected; only NONE yields false.
            val networkType = getConnectedType(context) ?: return true
            return when (networkType) {
                IxmeRioNetworkType.NONE -> false
                else -> true
            }
        }

        fun isConnectWifi(context: Context): Boolean {
            // The same null rule applies here, so an unreadable state is reported as Wi-Fi.
            val networkType = getConnectedType(context) ?: return true
            return when (networkType) {
                IxmeRioNetworkType.WIFI -> true
                else -> false
            }
        }

        private fun getConnectedType(context: Context): IxmeRioNetworkType? {
            val cm = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) ?: return null
            val activeNetwork: Network = cm.activeNetwork ?: return null
            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return null
            // Order decides ties: a network with both Wi-Fi and cellular transports is reported as
            // WIFI, and any other transport gives NONE.
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> IxmeRioNetworkType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> IxmeRioNetworkType.CELLULAR
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> IxmeRioNetworkType.ETHERNET
                else -> IxmeRioNetworkType.NONE
            }
        }

        fun registerDefaultNetworkCallback(context: Context) {
            // Below API 24 this does nothing, so networkTypeLiveData is never updated.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                val cm = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?: return

                // Link changes are debounced before the connected type is re-read
                networkTask = if(context is LifecycleOwner)debounce(500L, context.lifecycleScope) { _: Unit ->
                    if(context.lifecycle.currentState==Lifecycle.State.DESTROYED)return@debounce
                    // The reread runs on the main dispatcher in the owner's scope, and a null type
                    // skips the update instead of posting NONE.
                    context.lifecycleScope.launch(Dispatchers.Main) {
                        val networkType = getConnectedType(context) ?: return@launch
                        networkTypeLiveData.value = networkType
                    }
                } else null

                // Unregistering the previous callback first keeps only one registration alive. The
                // new context's ConnectivityManager performs the removal.
                if(callback!=null)cm.unregisterNetworkCallback(callback!!)
                callback = object: ConnectivityManager.NetworkCallback() {
                    override fun onLinkPropertiesChanged(
                        network: Network,
                        linkProperties: LinkProperties
                    ) {
                        super.onLinkPropertiesChanged(network, linkProperties)
                        // networkTask is null when the context is not a LifecycleOwner, so link
                        // changes then produce no update.
                        networkTask?.invoke(Unit)
                    }
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        val lifecycleOwner = context as? LifecycleOwner
                        if(lifecycleOwner==null)return
                        if(lifecycleOwner.lifecycle.currentState==Lifecycle.State.DESTROYED)return

                        // Loss skips the debounce and sets NONE straight away. setValue must run
                        // on the main thread, so the write is launched on Dispatchers.Main.
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            networkTypeLiveData.value = IxmeRioNetworkType.NONE
                        }
                    }
                }
                cm.registerDefaultNetworkCallback(callback!!)
            }
        }

        fun unregisterNetworkCallback(context: Context) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                val cm = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?: return
                // With nothing registered there is nothing to clear. Otherwise both the task and
                // the callback are nulled, so a later register starts fresh.
                if(callback==null)return
                cm.unregisterNetworkCallback(callback!!)
                networkTask = null
                callback = null
            }
        }
    }
}
