package com.ixrerex.boribori.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.server.RepositoryEntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/**
 * Screens' requests through MainViewModel, made as Hilt makes it (the Application and the activity-retained
 * Repository), answered by the replacement server into the LiveData and flows the screens observe.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var server: ApiServer
    private lateinit var viewModel: MainViewModel
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Before
    fun start() {
        server = ApiServer.startForApp()
        // the activity-retained component, as a ComponentActivity gets it from the application's component
        val singleton = (app as GeneratedComponentManager<*>).generatedComponent()
        val builderEntryPoint = Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$" +
            "ActivityRetainedComponentBuilderEntryPoint")
        val builder = builderEntryPoint.getMethod("retainedComponentBuilder").invoke(singleton) as ActivityRetainedComponentBuilder
        val retained = builder.savedStateHandleHolder(SavedStateHandleHolder(null)).build()
        viewModel = MainViewModel_Factory.newInstance(app, EntryPoints.get(retained, RepositoryEntryPoint::class.java).repository())
    }

    @After
    fun stop() = server.stop()

    private fun login(jwt: String) = runBlocking {
        app.dataStoreRepository.putString("key_user_data", "{\"jwt\":\"$jwt\",\"isAutoLogin\":true}")
    }

    /** Runs the main looper until [done] holds (the answer travels over the loopback network). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun query() = URLDecoder.decode(server.lastQuery, "UTF-8")

    private fun <T> LiveData<NetworkResult<T>>.success(): T {
        until { value != null }
        val result = value!!
        assertTrue(result.message ?: "", result is NetworkResult.Success)
        return result.data!!
    }

    @Test
    fun searchScreensPopularKeywordsArriveWhereItObserves() {
        // SearchActivity asks for the popular keywords ("3", "30") and observes popularKeywordResultLive
        viewModel.fetchPopularKeywordResponse("3", "30")
        val keywords = viewModel.popularKeywordResultLive.success().popularDTOList
        assertEquals(listOf("plush bear", "jacket", "dress", "sneakers", "rain boots"), keywords.map { it.keyword })
        // the brand's keywords replace them in the same holder
        viewModel.fetchPopularBrandKeywordResponse("B003")
        until { viewModel.popularKeywordResultLive.value!!.data!!.popularDTOList.size == 1 }
        assertEquals("rain boots", viewModel.popularKeywordResultLive.value!!.data!!.popularDTOList.single().keyword)
    }

    @Test
    fun searchListPagesByHundredsAndStopsAfterAnEmptyPage() {
        viewModel.filterMap["keyword"] = "jacket"
        viewModel.getSearchList(false)
        until { viewModel.mutableSearchListState.value != null }
        val first = viewModel.mutableSearchListState.value!!
        assertEquals(false, first.first)
        assertEquals(listOf(102, 112), first.second!!.data.result.hits.hitList!!.map { it.source!!.prdNo })
        assertEquals("12", viewModel.filterMap["sortSeq"])
        assertTrue(server.lastQuery, query().contains("limit=0,100"))

        // scrolling asks for the next hundred
        viewModel.getSearchList(true)
        until { viewModel.mutableSearchListState.value!!.first }
        assertTrue(server.lastQuery, query().contains("limit=100,100"))

        // a search that finds nothing marks the end: a further scroll sends nothing
        viewModel.resetSearchFlow(false, "")
        assertNull(viewModel.mutableSearchListState.value)
        viewModel.filterMap["keyword"] = "no such thing"
        viewModel.getSearchList(false)
        until { viewModel.mutableSearchListState.value != null }
        assertTrue(viewModel.mutableSearchListState.value!!.second!!.data.result.hits.hitList.isNullOrEmpty())
        val sent = server.lastQuery
        viewModel.getSearchList(true)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(sent, server.lastQuery)
        assertEquals(false, viewModel.mutableSearchListState.value!!.first)
    }

    @Test
    fun wishTogglesAndEachSettingLandsInItsSwitchsHolder() {
        login("jwt-joon-1002")
        // the corners' heart: the first request adds the product, the second removes it
        viewModel.putWishesResponse(Wish(103))
        assertEquals(1, viewModel.wish.success().data!!.message)
        assertEquals("103", viewModel.stringData.value)
        viewModel.putWishesResponse(Wish(103))
        until { viewModel.wish.value!!.data!!.data!!.message == 2 }

        // SettingActivity's switches: an untyped answer reaches the push observer, the SMS answer the SMS observer only
        val device = AlarmInfo("device-1", "push-key", 1, "isDevicePushOnOff", "1002", null, "", "", "", "", "joon", "1.0.0", "")
        viewModel.fetchPutPushV2Response(device, "")
        assertEquals(1, viewModel.alarmInfoResult3.success().data!!.isAlarm)
        val pushAnswer = viewModel.alarmInfoResult3.value
        val sms = AlarmInfo("device-1", "push-key", 1, "", "1002", null, "N", "Y", "", "", "", "", "")
        viewModel.fetchPutPushV2Response(sms, "sms")
        assertEquals("Y", viewModel.alarmDeleteResultLive.success().data!!.smsYn)
        assertSame(pushAnswer, viewModel.alarmInfoResult3.value)
        // the current settings as read back
        viewModel.fetchGetPushV3Response("1002")
        val kept = viewModel.alarmHistoryResult.success().data!!
        assertEquals("Y", kept.smsYn)
        assertEquals("Y", kept.pushYn)
    }
}
