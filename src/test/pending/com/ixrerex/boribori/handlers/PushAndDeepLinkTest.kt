package com.ixrerex.boribori.handlers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import android.app.Activity
import android.view.ViewGroup
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.InAppMessageSlideup
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.databinding.ActivityNoticeBinding
import com.ixrerex.boribori.databinding.ActivitySettingBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.SearchActivity
import com.ixrerex.boribori.ui.view.SplashActivity
import com.ixrerex.boribori.ui.view.WebActivity
import com.ixrerex.boribori.ui.view.notice.NoticeActivity
import com.ixrerex.boribori.ui.view.setting.SettingActivity
import com.ixrerex.boribori.util.BrazeUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search, the notice box, the settings and the link handlers, run as the app starts them against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val member = """{"memNo":"1001","userId":"mina","jwt":"jwt-mina-1001"}"""

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixrerex.boribori.firebaseinitprovider")
        server = ApiServer.startForApp()
        org.robolectric.shadows.ShadowLog.stream = System.out // DEBUG
    }

    @After
    fun stop() = server.stop()

    private fun settle() = repeat(6) { Thread.sleep(300); looper.idleFor(Duration.ofMillis(500)) }

    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /** Follows the screens started (Robolectric only records them: the main screen is started here as Android would) to the web page opened. */
    private fun webPageOpened(): String? {
        println("DEBUG dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " alert=" + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }))
        println("DEBUG last=" + app.lastActivity)
        var started = nextStarted()
        println("DEBUG started=$started")
        while (started != null && started.component?.className != WebActivity::class.java.name) {
            if (started.component?.className == MainActivity::class.java.name) {
                Robolectric.buildActivity(MainActivity::class.java, started).setup()
                settle()
            }
            started = nextStarted()
        }
        return started?.getStringExtra("WebActivity")
    }

    /** The screen's content view: the layouts carry shrunk ids, so views are found through the bindings. */
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun pushWithDataLinkOpensItsWebPage() {
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra("pushType", "braze").putExtra("DATA_LINK", "https://m.shop.example/plan/1?partnerid=p_push")
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        settle(); looper.idleFor(Duration.ofSeconds(3)); settle()
        assertEquals("p_push", app.mnmCode)
        assertEquals("https://m.shop.example/plan/1?partnerid=p_push", webPageOpened())
    }

    @Test
    fun deepLinkOpensItsWebPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("boribori://open?url=https%3A%2F%2Fm.shop.example%2Fproduct%2F7"))
            .setPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        settle(); looper.idleFor(Duration.ofSeconds(3)); settle()
        assertEquals("https://m.shop.example/product/7", webPageOpened())
    }

}
