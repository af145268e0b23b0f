/*
 * Drives the short-video SDK through its public calls under Robolectric. Each test seeds the SDK's
 * config server, registers its content provider and sets the access key before calling it. Screens
 * are opened by taking the Intent the host activity started and building that activity from it.
 * The first test polls the main looper until the feed fills, the second recreates a detail
 * activity, and the third checks the error given when the application context is passed instead of
 * an activity.
 */
package com.ixrerex.boribori.sdk

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.provider.IxmeRioContentProvider
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.shorts.IxmeRioShortform
import cloud.ixmerio.sdk.shorts.IxmeRioShortformCollectionData
import cloud.ixmerio.sdk.shorts.IxmeRioShortformCollectionListener
import cloud.ixmerio.sdk.shorts.IxmeRioShortformDetailTypeForIdsActivity
import cloud.ixmerio.sdk.shorts.IxmeRioShortformDetailTypeNormalActivity
import cloud.ixmerio.sdk.shorts.IxmeRioShortformIdsData
import cloud.ixmerio.sdk.shorts.IxmeRioShortformMoreSuspendListener
import cloud.ixmerio.server.IxmeRioConfigServer
import com.ixrerex.boribori.util.IxmeRioKeyValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The short-video part, opened through the SDK's own entry point (IxmeRioShortform.play): the detail screen starts
 * on the asked short and shows the shorts of the asked tag, as the SDK's server stand-in (stubs/) answers them.
 */
@RunWith(RobolectricTestRunner::class)
class IxmeRioShortformTest {

    @Test
    fun playOpensTheDetailScreenWithTheCollection() {
        val server = IxmeRioConfigServer.shared()
        // Two of the three shorts carry the spring tag, so only those should reach the feed.
        server.addShorts("s1", "Spring look", "spring")
        server.addShorts("s2", "Rain coat", "rain")
        server.addShorts("s3", "Spring shoes", "spring")
        Robolectric.setupContentProvider(IxmeRioContentProvider::class.java, "com.ixrerex.boribori.ixmerio-provider")
        IxmeRio.setAccessKey(IxmeRioKeyValue.ixmeRioKey)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IxmeRioShortform.play(host, IxmeRioShortformCollectionData(shortsId = "s1", tags = listOf("spring")))
        // play starts an activity, which Robolectric records on the host's shadow instead of
        // launching it.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(IxmeRioShortformDetailTypeNormalActivity::class.java.name, started.component?.className)

        // Built from that recorded Intent, so the detail screen receives what play put in it.
        val detail = Robolectric.buildActivity(IxmeRioShortformDetailTypeNormalActivity::class.java, started).setup().get()
        // The feed fills asynchronously, so the loop idles the looper in 50 ms steps with 20 ms
        // sleeps and gives up after ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (detail.fullSwipeFeedView.shortsList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Only the spring shorts appear: s1 first, as the asked short, then s3; s2 is left out.
        assertEquals(listOf("s1", "s3"), detail.fullSwipeFeedView.shortsList.map { it.shortsId })
    }

    @Test
    fun idsFeedKeepsItsDataWhenRecreated() {
        IxmeRioConfigServer.shared()
        Robolectric.setupContentProvider(IxmeRioContentProvider::class.java, "com.ixrerex.boribori.ixmerio-provider")
        IxmeRio.setAccessKey(IxmeRioKeyValue.ixmeRioKey)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With ids data, play also takes a more-listener; this one answers null.
        IxmeRioShortform.play(host, IxmeRioShortformIdsData(referrer = "home"), IxmeRioShortformMoreSuspendListener { null })
        val feed = Robolectric.buildActivity(IxmeRioShortformDetailTypeForIdsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // recreate() replaces the activity with a new instance, and the referrer "home" must still
        // be there afterwards.
        feed.recreate()
        assertEquals("home", feed.get().fullSwipeFeedView.referrerLiveData.value)
    }

    @Test
    fun getWithTheApplicationContextAnswersTheCallback() {
        IxmeRioConfigServer.shared()
        Robolectric.setupContentProvider(IxmeRioContentProvider::class.java, "com.ixrerex.boribori.ixmerio-provider")
        IxmeRio.setAccessKey(IxmeRioKeyValue.ixmeRioKey)

        var answer: Throwable? = null
        // The application context is passed where the SDK needs an activity.
        IxmeRioShortform.get(RuntimeEnvironment.getApplication(), null, object : IxmeRioShortformCollectionListener {
            override fun onData(data: IxmeRioShortformCollectionResponse) {}
            override fun onError(error: Throwable) { answer = error }
        })
        // The error reaches the listener only once the main looper runs what was posted.
        shadowOf(Looper.getMainLooper()).idle()
        // The as? cast gives null for any other Throwable, and the comparison then fails.
        assertEquals(IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY.code, (answer as? IxmeRioCommonError)?.code)
    }
}
