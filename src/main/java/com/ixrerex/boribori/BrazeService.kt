/*
 * Receives Firebase push messages and hands each one to Braze's push handling only when the stored
 * event-push flag is true. The flag is read on an IO coroutine so that the stored-settings lookup
 * stays off the calling thread. New tokens are only logged.
 */
package com.ixrerex.boribori

import android.util.Log
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrazeService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("BrazeService", "onMessageReceived, remoteMessage: $remoteMessage")

        // Forward to Braze only when event push is enabled in the stored settings
        CoroutineScope(Dispatchers.IO).launch {
            val isEventPush = BoriApplication.getInstance().dataStoreRepository.getBoolean("key_event_push")
            Log.d("BrazeService", "onMessageReceived, isEventPush11: $isEventPush")
            // The explicit comparison with true means any other result, including null, skips
            // Braze.
            if (isEventPush == true) {
                Log.d("BrazeService", "onMessageReceived, isEventPush22: $isEventPush")
                // this@BrazeService passes the service as the Context, because a plain this inside
                // launch would refer to the coroutine scope.
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this@BrazeService, remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d("BrazeService", "onNewToken, token: $token")
    }
}
