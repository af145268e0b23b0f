/*
 * Reads the install referrer string once through the Play Install Referrer library and passes it
 * to a callback. fetch builds a fresh client from the application context and starts a connection;
 * the listener reads the referrer when setup succeeds and then ends the connection. The callback
 * gets the referrer on success and null when the API is unsupported. When the service is
 * unavailable, another code comes back, the client is not ready or the read fails, the callback is
 * not called at all.
 */
package com.kakao.ad.dispatch

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.kakao.ad.report.LogFileWriter
import com.kakao.ad.logging.Logger
import com.kakao.ad.util.AppEnvironment

/**
 * Google Play Install Referrer Fetcher
 *
 */
internal class InstallReferrerFetcher private constructor(context: Context) {

    /**
     * Each fetch call creates a new fetcher, so every call uses its own client and connection.
     */
    private val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context.applicationContext).build()

    private fun connect(onFetched: (String?) -> Unit) {
        Logger.instance.verbose("Connect install referrer service.")

        referrerClient.startConnection(object : InstallReferrerStateListener {
            // Only logs: there is no reconnect, and the callback is not invoked.
            override fun onInstallReferrerServiceDisconnected() {
                Logger.instance.warn("Install referrer service is disconnected.")
            }

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                with(Logger.instance) {
                    verbose("Install referrer service connection setup is finished. responseCode = $responseCode")
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            debug("Install referrer service is connected.")
                            try {
                                // If the client is not ready, nothing is read and onFetched is
                                // never called.
                                if (referrerClient.isReady) {
                                    val response = referrerClient.installReferrer
                                    val referrer = response.installReferrer
                                    debug("Install referrer = $referrer")
                                    onFetched.invoke(referrer)
                                }
                            }
                            catch (e: Exception) {
                                val throwable = RuntimeException("Failed to get install referrer.", e)
                                LogFileWriter.instance.write(throwable)
                            }
                        }
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            warn("Install referrer API is not supported.")
                            // This is the only failure path that invokes the callback, and it
                            // passes null.
                            onFetched.invoke(null)
                        }
                        // No callback here; the connection is still ended below.
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            warn("Install referrer service is unavailable.")
                        }
                        else -> {
                            warn("Failed to connect install referrer service.")
                        }
                    }
                }

                // endConnection runs after every setup result, including after the callback
                // returns in the OK case; any exception it throws is ignored.
                Logger.instance.verbose("Disconnect install referrer service.")
                try {
                    referrerClient.endConnection()
                }
                catch (e: Exception) {
                }
            }
        })
    }

    companion object {

        /**
         * Builds a fetcher from AppEnvironment's application context and connects at once; the
         * result arrives only through onFetched.
         */
        fun fetch(onFetched: (String?) -> Unit) = InstallReferrerFetcher(AppEnvironment.instance.appContext).connect(onFetched)

    }

}
