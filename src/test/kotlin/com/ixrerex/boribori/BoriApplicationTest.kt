/*
 * Checks, under Robolectric, what BoriApplication sets up once the manifest has created it. The
 * first test reads back the singleton, the app context, and what the DataStore and preference
 * repositories store. The second drives one activity through its lifecycle. It watches the app
 * record that activity as lastActivity and clear it again, and it checks that a trace started
 * earlier stops once the activity is stopped.
 */
package com.ixrerex.boribori

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.perf.FirebasePerformance
import com.ixderex.common.datastore.DataStoreManager
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.PerformanceTraceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: BoriApplication made from the manifest, and what its onCreate sets up. */
@RunWith(RobolectricTestRunner::class)
class BoriApplicationTest {

    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Test
    fun startsAsTheHiltRootWithItsStores() {
        assertSame(app, BoriApplication.getInstance())
        assertSame(app.applicationContext, BoriApplication.getAppContext())
        // CommonUtils.init ran: the in-house module's DataStore is ready
        DataStoreManager.getInstance()
        runBlocking {
            app.dataStoreRepository.putString("key_user_data", "{\"memNo\":\"7\"}")
            assertEquals("{\"memNo\":\"7\"}", app.dataStoreRepository.getString("key_user_data"))
            // A Boolean key that was never written reads as false rather than null.
            assertEquals(false, app.dataStoreRepository.getBoolean("key_never_written"))
        }
        // The group category list is null until the preference holding it has been written.
        assertNull(app.getGroupCategoryList2())
        app.prefsRepository.putPreference(Constants.GROUP_CATEGORY_PREF, arrayListOf(GroupCategoryItem("Women", "01", arrayListOf(), "9")))
        // The list written through prefsRepository comes back through getGroupCategoryList2 with
        // its single item intact.
        assertEquals("01", app.getGroupCategoryList2()!!.single().groupCode)
    }

    @Test
    fun tracksTheResumedActivityAndStopsTracesWhenTheAppStops() {
        // Android installs the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        // The trace is started only after the startup provider has run. The last entry in the
        // traces list is taken as the trace that this call just started.
        PerformanceTraceManager.startAppTrace("appMain")
        val trace = FirebasePerformance.getInstance().traces.last()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), app.lastActivity)
        assertTrue(trace.isRunning)
        controller.pause().stop()
        // Stopping the only activity sends the app to the background. Idling the main looper for a
        // second lets the app's stop handling run before the trace is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(trace.isRunning)
        controller.destroy()
        // Destroying the activity clears lastActivity; pausing and stopping alone left it set.
        assertNull(app.lastActivity)
    }
}
