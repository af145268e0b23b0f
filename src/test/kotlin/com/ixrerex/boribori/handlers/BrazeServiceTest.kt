/*
 * Hands a built FCM message straight to BrazeService and counts the notifications recorded by the
 * NotificationManager shadow. It does this once with the key_event_push setting stored as false
 * and once with it stored as true.
 */
package com.ixrerex.boribori.handlers

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.BrazeService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The FCM receiver: a Braze push is shown only while the member's event push setting is on. */
@RunWith(RobolectricTestRunner::class)
class BrazeServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The data keys are those the service's push handling reads; the title goes into the body text
     * and the link as well.
     */
    private fun brazePush(title: String) = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .setData(mapOf("_ab" to "true", "t" to title, "a" to "$title body", "uri" to "https://m.shop.example/plan/1"))
        .build()

    private fun receive(message: RemoteMessage) {
        Robolectric.buildService(BrazeService::class.java).create().get().onMessageReceived(message)
        Thread.sleep(1500) // the service reads the setting on Dispatchers.IO
        // Once the IO work has had time to finish, idling the main looper runs whatever it posted
        // back, such as showing the notification.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun pushReachesBrazeOnlyWhenEventPushIsOn() {
        runBlocking { app.dataStoreRepository.putBoolean("key_event_push", false) }
        receive(brazePush("off"))
        assertEquals(0, notifications.size)

        runBlocking { app.dataStoreRepository.putBoolean("key_event_push", true) }
        receive(brazePush("on"))
        // The count is cumulative across both pushes, so 1 means only the push received while the
        // setting was on was shown.
        assertEquals(1, notifications.size)
    }
}
