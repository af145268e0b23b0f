/*
 * Runs the app's data jobs end to end: a Repository obtained from Hilt's activity-retained
 * component calls an ApiServer started for each test. Each test checks the parsed NetworkResult
 * and what the server recorded: its last query, last Authorization value and logged events. Login
 * state is written to the data store under key_user_data before the calls, because the requests
 * carry its jwt. Flows are collected with runBlocking and single(), so each repository call must
 * emit exactly one result. The last test checks that Moshi-parsed models keep their fields through
 * a Parcel.
 */
package com.ixrerex.boribori.data

import android.os.Parcel
import android.os.Parcelable
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.BestCtgrWithRecmPrdResponse
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.EventInfoMl
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.RecommendMLProductDTO
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.localdb.Event
import com.ixrerex.boribori.data.model.localdb.PlatformInfo
import com.ixrerex.boribori.data.model.localdb.RequestData
import com.ixrerex.boribori.data.model.localdb.UserInfo
import com.ixrerex.boribori.data.repository.Repository
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.server.RepositoryEntryPoint
import com.squareup.moshi.Moshi
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data jobs, through Repository and RemoteDataSource as Hilt joins them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private lateinit var server: ApiServer
    private lateinit var repository: Repository
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Before
    fun start() {
        server = ApiServer.startForApp()
        // the activity-retained component, built from the app's singleton component as Hilt activities build it
        val singleton = (app as GeneratedComponentManager<*>).generatedComponent()
        // The builder method is reached by reflection on the generated singleton component's
        // class; isAccessible lets the call go through even if the method is not public.
        val builder = singleton.javaClass.getMethod("retainedComponentBuilder").apply { isAccessible = true }
            .invoke(singleton) as ActivityRetainedComponentBuilder
        // The builder takes a SavedStateHandleHolder before build(); here it is made from null,
        // with no activity behind it.
        val retained = builder.savedStateHandleHolder(SavedStateHandleHolder(null)).build()
        // Taking Repository through RepositoryEntryPoint on this component wires it with the same
        // dependencies a Hilt activity would get.
        repository = EntryPoints.get(retained, RepositoryEntryPoint::class.java).repository()
    }

    @After
    fun stop() = server.stop()

    /**
     * A null jwt clears the stored user data. Otherwise a JSON object holding the jwt, with
     * isAutoLogin true, is stored.
     */
    private fun login(jwt: String?) = runBlocking {
        app.dataStoreRepository.putString("key_user_data", if (jwt == null) "" else "{\"jwt\":\"$jwt\",\"isAutoLogin\":true}")
    }

    /**
     * single() throws if the flow emits no value or more than one.
     */
    private fun <T> Flow<NetworkResult<T>>.result(): NetworkResult<T> = runBlocking { single() }
    /**
     * Fails with the result's message when the result is not Success, then returns its data.
     */
    private fun <T> Flow<NetworkResult<T>>.data(): T = result().let { assertTrue(it.message ?: "", it is NetworkResult.Success); it.data!! }

    @Test
    fun mainInfoAndTemplatesComeFromTheServersTemplates() {
        // The repository call is run in runBlocking to get the Flow, .data() unwraps the
        // NetworkResult, and the final data is the response body's own payload.
        val info = runBlocking { repository.getMobile() }.data().data!!
        assertEquals("1.0.0", info.versionInfo.aosCurrentVersion)
        assertEquals(listOf("홈", "베스트", "이벤트"), info.gnbList.map { it.menuNm })
        assertEquals(listOf("BM_FM_034", "BM_FM_039", "BM_FM_027", "BM_BF_039"), info.appTemplate.cornerList.map { it.dispCornerCd })
        // home template for girls: the best-seller corner holds girls' and everyone's products by sales (after its banner)
        val corners = runBlocking { repository.getTemplate("28678", "2147", "02") }.data().data!!.cornerList
        val best = corners.single { it.dispCornerCd == "BM_GS_057" }
        // single() at each level asserts one group and one content; drop(1) leaves out the first
        // detail entry.
        val prdNos = best.cornerGroupList.single().cornerContentList.single().detailList.drop(1).map { it.prdNo }
        assertEquals(listOf("109", "101", "103", "105", "108", "104"), prdNos)
        // The three arguments reach the server as adjacent query parameters in this order; the
        // query is shown if the check fails.
        assertTrue(server.lastQuery, server.lastQuery.contains("categoryNo=28678&templateNo=2147&gndCd=02"))
    }

    @Test
    fun searchFiltersSortsAndPages() {
        // Sorting by lowPrice puts 102 before 112.
        val jackets = runBlocking { repository.getGnbSearchList(mapOf("keyword" to "jacket", "sortSeq" to "lowPrice")) }.data()
        val hits = jackets.data!!.result!!.hitsData!!
        assertEquals(2, hits.total!!.value)
        assertEquals(listOf(102, 112), hits.hitList!!.map { it.source!!.prdNo })
        // siteCd and device are added on the way, since the map passed in holds neither.
        assertTrue(server.lastQuery.contains("siteCd=2") && server.lastQuery.contains("device=mc"))
        // brand and minimum discount, second page of one
        val shoes = runBlocking { repository.getGnbSearchList(mapOf("brandCd" to "B003", "dscRt" to "20", "limit" to "1", "offset" to "1")) }.data()
        assertEquals(2, shoes.data!!.result!!.hitsData!!.total!!.value)
        assertEquals(listOf(107), shoes.data!!.result!!.hitsData!!.hitList!!.map { it.source!!.prdNo })
    }

    @Test
    fun wishTogglesForTheLoggedInMemberOnly() {
        login("jwt-joon-1002")
        // Sending the same wish twice gives message 1 the first time and 2 the second.
        assertEquals(1, runBlocking { repository.putWishes(Wish(103)) }.data().data!!.message)
        assertEquals(2, runBlocking { repository.putWishes(Wish(103)) }.data().data!!.message)
        login(null)
        val anonymous = runBlocking { repository.putWishes(Wish(103)) }.result()
        // With no jwt the server answers 401, which reaches the caller as an Error whose message
        // contains the code.
        assertTrue(anonymous is NetworkResult.Error && anonymous.message!!.contains("401"))
    }

    @Test
    fun pushSettingsRoundTrip() {
        login("jwt-joon-1002")
        // Before any save, member 1002's isAlarm reads 0.
        assertEquals(0, runBlocking { repository.getPushV3("1002") }.data().data!!.isAlarm)
        val sent = AlarmInfo("device-1", "push-key", 1, "A", "1002", null, "Y", "N", "N", "Y", "joon", "1.0.0", "Y")
        // setPushV3 answers with the saved settings, and getPushV3 then reads the same values
        // back.
        val saved = runBlocking { repository.setPushV3(sent) }.data().data!!
        assertEquals(1, saved.isAlarm)
        assertEquals("Y", saved.mktNightYn)
        val read = runBlocking { repository.getPushV3("1002") }.data().data!!
        assertEquals("Y", read.pushYn)
        assertEquals("Y", read.mktYn)
    }

    @Test
    fun requestsCarryTheJwtFromKeyUserData() {
        login("jwt-mina-1001")
        assertEquals("1001", runBlocking { repository.getUserInfo() }.data().data!!.memNo)
        // The server receives the stored jwt as the whole Authorization value, with nothing in
        // front of it.
        assertEquals("jwt-mina-1001", server.lastAuthorization)
        // This call's query begins with a cacheDt parameter.
        assertTrue(server.lastQuery.startsWith("cacheDt="))
        assertEquals(2, runBlocking { repository.getCart() }.data().data!!.count)
        login(null)
        assertTrue(runBlocking { repository.getUserInfo() }.result() is NetworkResult.Error)
        // Logged out, the call fails and the Authorization sent is empty.
        assertEquals("", server.lastAuthorization)
    }

    @Test
    fun favouriteBrandsAreAddedAndRemovedPerMember() {
        login("jwt-mina-1001")
        // Member 1001 starts with B002 as the only favourite brand.
        assertEquals(listOf("B002"), runBlocking { repository.getFavoriteBrandList("0", 1000) }.data().data!!.map { it.brandCd })
        assertEquals("success", runBlocking { repository.postFavoriteBrand(FavoriteBrandInfo("003", "B004", "001", "001")) }.data().status)
        // The added brand follows the existing one in the list.
        assertEquals(listOf("B002", "B004"), runBlocking { repository.getFavoriteBrandList("0", 1000) }.data().data!!.map { it.brandCd })
        assertEquals("success", runBlocking { repository.deleteFavoriteBrand("B002", "1001", "1") }.data().status)
        // Only the removed brand is gone; B004 stays.
        assertEquals(listOf("B004"), runBlocking { repository.getFavoriteBrandList("0", 1000) }.data().data!!.map { it.brandCd })
    }

    @Test
    fun clickEventsReachTheLogServerWithTheirMlPart() {
        // The ML part lists product 109, which the logged copy must still carry.
        val event = Event("select_content", UserInfo(login_status = "N"), PlatformInfo("app", "Mobile_Android"), null,
            EventInfoMl(listOf("best"), listOf("109"), listOf(), "best"))
        // .data() asserts the call succeeded; the result itself is not used.
        runBlocking { repository.setLocalDBClickEvent(RequestData("pc", "p", "004", "s", "", "", "", "home", event, "1.0.0")) }.data()
        // single() asserts that this one call logged exactly one event.
        val logged = server.loggedEvents.single()
        assertEquals("click", logged.get("kind").asString)
        assertEquals("109", logged.getAsJsonObject("event").getAsJsonObject("event_info_ml").getAsJsonArray("item_list")[0].asString)
    }

    /**
     * Writes the object, rewinds to position 0 so the read starts at the written bytes, reads with
     * the class's loader, then recycles the Parcel.
     */
    private inline fun <reified T : Parcelable> T.throughParcel(): T = Parcel.obtain().run {
        writeParcelable(this@throughParcel, 0)
        setDataPosition(0)
        readParcelable<T>(T::class.java.classLoader)!!.also { recycle() }
    }

    @Test
    fun parsedItemsKeepTheirFieldsThroughAParcel() {
        val moshi = Moshi.Builder().build()
        // The nested planProductList must survive along with the outer fields.
        val detail = moshi.adapter(DetailList::class.java).fromJson("""{"prdNo":"101","planProductList":[{"prdNm":"jacket","prdNo":7}]}""")!!.throughParcel()
        assertEquals("101", detail.prdNo)
        assertEquals("jacket", detail.planProductList!!.single().prdNm)
        val plan = moshi.adapter(PlanProductList::class.java).fromJson("""{"prdNm":"jacket","prdNo":7,"totRateMc":12.5}""")!!.throughParcel()
        // prdNo is compared as an Int and totRateMc as a Double, since list equality needs
        // matching boxed types.
        assertEquals(listOf("jacket", 7, 12.5), listOf(plan.prdNm, plan.prdNo, plan.totRateMc))
        // position is set after parsing and not taken from the JSON, yet it must still come back
        // through the Parcel.
        val recommended = moshi.adapter(RecommendMLProductDTO::class.java).fromJson("""{"prdNm":"jacket","prdNo":7,"dcPrcApp":9000}""")!!
            .apply { position = 3 }.throughParcel()
        // prdNo and dcPrcApp come back as Long, hence 7L and 9000L.
        assertEquals(listOf("jacket", 7L, 9000L, 3), listOf(recommended.prdNm, recommended.prdNo, recommended.dcPrcApp, recommended.position))
        val best = moshi.adapter(BestCtgrWithRecmPrdResponse::class.java).fromJson("""{"data":{"dispDesc":"Best of the week"},"errorCode":"0"}""")!!.throughParcel()
        assertEquals(listOf("Best of the week", "0"), listOf(best.data?.dispDesc, best.errorCode))
    }
}
