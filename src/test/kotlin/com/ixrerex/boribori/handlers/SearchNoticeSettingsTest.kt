/*
 * Robolectric tests drive the search, notice box, settings and in-app-message click paths through
 * the app's own activities, against an ApiServer started fresh for each test. Each test first
 * stores the member's login JSON in the DataStore, then builds an activity. It then alternates
 * real sleeps with main-looper idling so that answers produced on other threads are delivered.
 * Finally it checks views, the intents the activity started or the stored values.
 */
package com.ixrerex.boribori.handlers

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
import com.ixrerex.boribori.ui.view.SearchActivity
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
class SearchNoticeSettingsTest {
    /**
     * Assigned in start and stopped in stop, so no test sees another test's server.
     */
    private lateinit var server: ApiServer
    /**
     * The cast assumes the running application is BoriApplication, which is what makes
     * dataStoreRepository reachable.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * memNo 1001 matches the mem_no that pushSentToday writes, so the pushes it adds belong to
     * this member.
     */
    private val member = """{"memNo":"1001","userId":"mina","jwt":"jwt-mina-1001"}"""

    @Before
    fun start() {
        // Both providers are set up under their authorities before the server starts, so their
        // libraries are initialised before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixrerex.boribori.firebaseinitprovider")
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    /**
     * Six rounds of a 300 ms real sleep plus 500 ms of looper time come to about 1.8 s of wall
     * time and 3 s of looper time. Work that finishes later than that is not seen by the
     * assertions that follow.
     */
    private fun settle() = repeat(6) { Thread.sleep(300); looper.idleFor(Duration.ofMillis(500)) }

    /**
     * Each call removes one intent from the shadow's queue and returns null once the queue is
     * empty.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /** The screen's content view: the layouts carry shrunk ids, so views are found through the bindings. */
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Adds to the server's data a push of the given type that member 1001 was sent today. */
    private fun pushSentToday(type: String, seq: String) {
        // This reads the server's private field by its name and changes the JsonObject in place.
        // The added push is served only if the server answers from this same object.
        val shop = ApiServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(server) as JsonObject
        // send_dt is LocalDate's yyyy-MM-dd text followed by 09:00:00, so the push always falls on
        // the day the test runs.
        shop.getAsJsonArray("pushes").add(JsonParser.parseString("""{"push_type":"$type","title":"Sent today","message":"m",
            "link":"https://m.shop.example/plan/1","send_dt":"${java.time.LocalDate.now()} 09:00:00","site_cd":"2","isopen":"N",
            "seqno":"$seq","image":"","mem_no":"1001"}"""))
    }

    @Test
    fun searchShowsTheServersSuggestionsAndRemembersTheKeyword() {
        // runBlocking makes the write finish before the activity is created and reads it.
        runBlocking { app.dataStoreRepository.putString("key_user_data", member) }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.bindingView.etInputText.setText("jacket")
        settle()
        val results = search.bindingView.rvSearchResult
        assertEquals(View.VISIBLE, results.visibility)
        // A non-empty, visible list shows that the typed text reached the server and its answer
        // was bound.
        assertTrue(results.adapter!!.itemCount > 0)

        search.bindingView.ivSearch.performClick()
        // The search click starts WebActivity with the target URL under the extra key
        // "WebActivity", and the keyword ends that URL.
        assertTrue(nextStarted().getStringExtra("WebActivity")!!.endsWith("jacket"))
        settle() // the keyword is written asynchronously
        runBlocking {
            // Recent keywords are stored as a JSON array string, so a single search gives
            // ["jacket"].
            assertEquals("[\"jacket\"]", app.dataStoreRepository.getString("recent_keyword"))
            // the login data stays as it was
            assertEquals(member, app.dataStoreRepository.getString("key_user_data"))
        }
    }

    @Test
    fun noticeBoxListsTheMembersPushes() {
        runBlocking {
            app.dataStoreRepository.putString("key_user_data", member)
            // The event-push setting is switched on before the screen reads the settings.
            app.dataStoreRepository.putBoolean("key_event_push", true)
        }
        // one push sent today, so the week's window holds it whatever the date
        pushSentToday("2", "9")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        settle()
        val list = ActivityNoticeBinding.bind(notice.content()).rvNoticeList
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(list.adapter!!.itemCount >= 1)
    }

    @Test
    fun aTabPickedBeforeThePushesArriveListsOnlyItsKind() {
        runBlocking {
            app.dataStoreRepository.putString("key_user_data", member)
            app.dataStoreRepository.putBoolean("key_event_push", true)
        }
        // an order push and an event push sent today
        pushSentToday("1", "10")
        // seqno differs from the other push so the two entries stay distinct.
        pushSentToday("2", "11")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val binding = ActivityNoticeBinding.bind(notice.content())
        binding.tvEventCategory.performClick() // before the list arrives
        settle()
        val adapter = binding.rvNoticeList.adapter!!
        // The adapter is read again on each call, because its item count changes when the list
        // arrives or a tab is picked.
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        val early = types()
        // the same tab picked again once the list is there
        binding.tvAllCategory.performClick()
        binding.tvEventCategory.performClick()
        assertTrue(types().isNotEmpty())
        // The view types from the early pick must equal those after picking the tab again, so the
        // filter is applied the same way whichever comes first.
        assertEquals(types(), early)
    }

    @Test
    fun eachSettingTogglesAndSurvivesARestart() {
        runBlocking { app.dataStoreRepository.putString("key_user_data", member) }
        // Each pair maps a binding to one toggle view and names the DataStore key for that toggle;
        // the key is used only as the assertion message.
        val toggles = listOf<Pair<(ActivitySettingBinding) -> View, String>>(
            { b: ActivitySettingBinding -> b.tbOrderPush } to "key_order_push", { b: ActivitySettingBinding -> b.tbEventPush } to "key_event_push",
            { b: ActivitySettingBinding -> b.tbMarketing } to "key_marketing", { b: ActivitySettingBinding -> b.tbEventSms } to "key_sms_push",
            { b: ActivitySettingBinding -> b.tbEventEmail } to "key_email_push", { b: ActivitySettingBinding -> b.tbNightPush } to "key_night_push")
        // A new binding is made over the content view on each call, so a fresh activity is never
        // read through an old binding.
        fun Activity.toggle(of: (ActivitySettingBinding) -> View) = of(ActivitySettingBinding.bind(content()))
        // Each iteration starts from whatever earlier iterations stored, and expects only this
        // toggle's state to flip.
        for ((id, key) in toggles) {
            val first = Robolectric.buildActivity(SettingActivity::class.java).setup()
            settle()
            val before = first.get().toggle(id).isSelected
            first.get().toggle(id).performClick()
            settle()
            // The first screen is destroyed before the second is built, so the second can only
            // read the state from storage.
            first.pause().stop().destroy()
            val again = Robolectric.buildActivity(SettingActivity::class.java).setup()
            settle()
            assertEquals(key, !before, again.get().toggle(id).isSelected)
            again.pause().stop().destroy()
        }
    }

    @Test
    fun inAppMessageClickOpensItsPageWithoutThePartnerCode() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The click URI carries a partnerid parameter that the handler is expected to drop.
        val message = InAppMessageSlideup().apply { setClickBehavior(ClickAction.URI, Uri.parse("https://m.shop.example/event/3?partnerid=iam")) }
        BrazeUtils.getInAppMessageListener(search).onInAppMessageClicked(message)
        looper.idleFor(Duration.ofMillis(400))
        var started = nextStarted()
        // Intents for other activities are skipped until the WebActivity one is found; the loop
        // ends at null if none was started.
        while (started != null && started.component?.className != WebActivity::class.java.name) started = nextStarted()
        assertEquals("https://m.shop.example/event/3", started!!.getStringExtra("WebActivity"))
    }
}
