package com.ixrerex.boribori.viewmodel

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.DialogEndPopupBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.dialog.EndPopupDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Leaving the home screen: the first back press warns, the second asks for the end popup (MainViewModel), whose answer MainActivity shows. */
@RunWith(RobolectricTestRunner::class)
class EndPopupTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Before
    fun start() {
        // the manifest's providers, as Android installs them at start (Firebase, androidx.startup)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun backWarnsOnceThenTheEndPopupShowsAndItsCloseLeaves() {
        val gnb = """[{"dispCtgrNo":"28678","mcTmpltNo":"2147","menuNm":"home","dsCode":"home"}]"""
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("KEY_GNB", gnb)).setup().get()
        // the first press only warns
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.g), ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentByTag(EndPopupDialogFragment::class.java.name))
        main.onBackPressedDispatcher.onBackPressed()
        // the answer of display/mobile/endPopup: its first corner in the popup, the app still open
        var popup: EndPopupDialogFragment? = null
        until { (main.supportFragmentManager.findFragmentByTag(EndPopupDialogFragment::class.java.name) as EndPopupDialogFragment?)?.also { popup = it } != null }
        assertFalse(main.isFinishing)
        // its close button leaves the app
        DialogEndPopupBinding.bind(popup!!.requireView()).tvDialogClose.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theEndPopupRecreatedWithTheScreenClosesAndOnlyTheScreensOwnShows() {
        val gnb = """[{"dispCtgrNo":"28678","mcTmpltNo":"2147","menuNm":"home","dsCode":"home"}]"""
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("KEY_GNB", gnb)).setup()
        repeat(2) { screen.get().onBackPressedDispatcher.onBackPressed() }
        val popups = { screen.get().supportFragmentManager.fragments.filterIsInstance<EndPopupDialogFragment>() }
        until { popups().isNotEmpty() }
        // the recreated popup has lost its corner and closes; the screen shows the answer it keeps in a new one
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, popups().size)
    }
}
