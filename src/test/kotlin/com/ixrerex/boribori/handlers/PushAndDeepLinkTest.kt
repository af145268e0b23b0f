package com.ixrerex.boribori.handlers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.SplashActivity
import com.ixrerex.boribori.ui.view.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A push with DATA_LINK and a deep link, from the splash through the main screen to the web page their link names. */
@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        // Sets up the androidx-startup and Firebase init providers under their manifest
        // authorities, so their initializers have run before any screen starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixrerex.boribori.firebaseinitprovider")
        // Started before each test and stopped after it by stop().
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    /** Starts the splash with [intent], waits out its minimum time, and follows the screens started (Robolectric only
     *  records them: the main screen is created here as Android would; it handles the links in onCreate) to the web page. */
    private fun webPageOpenedFrom(intent: Intent): String? {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // Each of 12 rounds sleeps 300 ms of real time and runs 500 ms of looper time: about 3.6 s
        // and 6 s in all. The splash's minimum wait and its background work must finish inside
        // this.
        repeat(12) { Thread.sleep(300); looper.idleFor(Duration.ofMillis(500)) }
        var started = shadowOf(app).nextStartedActivity
        // Skips started screens that aren't the web page. If none was started, started ends up
        // null and the assertion fails.
        while (started != null && started.component?.className != WebActivity::class.java.name) {
            // Creating the main screen is what starts the web page, which lands on the same list
            // this loop reads.
            if (started.component?.className == MainActivity::class.java.name) Robolectric.buildActivity(MainActivity::class.java, started).create()
            started = shadowOf(app).nextStartedActivity
        }
        // The URL is carried in the extra keyed "WebActivity".
        return started?.getStringExtra("WebActivity")
    }

    @Test
    fun pushWithDataLinkOpensItsWebPage() {
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra("pushType", "braze").putExtra("DATA_LINK", "https://m.shop.example/plan/1?partnerid=p_push")
        assertEquals("https://m.shop.example/plan/1?partnerid=p_push", webPageOpenedFrom(intent))
        // The link's partnerid value becomes the app's mnmCode, while the page still opens with
        // the full link.
        assertEquals("p_push", app.mnmCode)
    }

    @Test
    fun deepLinkOpensItsWebPage() {
        // The url parameter is percent-encoded. The page opens with it decoded.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("boribori://open?url=https%3A%2F%2Fm.shop.example%2Fproduct%2F7"))
            .setPackage(app.packageName)
        assertEquals("https://m.shop.example/product/7", webPageOpenedFrom(intent))
    }
}
