/*
 * Exercises the shared view helpers under Robolectric: the per-view click debounce, the looping
 * list adapter, the emptiness and colour fallbacks, the segmented line indicator, and the pager
 * adapter after activity recreation. Each test builds its views on the application context and
 * moves time by running the paused main looper. The list-diff test and the indicator test also
 * wait through settle(), which sleeps and drains the looper in turns because their work finishes
 * off the main thread.
 */
package com.ixrerex.boribori.common

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.adapter.MainViewPagerAdapter
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.setOnSingleClickListener
import com.ixderex.common.ext.setTextColorHexOrDefault
import com.ixderex.common.ext.toSafeColor
import com.ixderex.common.ext.visible
import com.ixrerex.boribori.ui.view.common.LineIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import java.time.Duration

/** The in-house module's view helpers that the display corners use. */
@RunWith(RobolectricTestRunner::class)
class CommonViewHelpersTest {

    /**
     * Both fields are nullable, so the emptiness check can be tried on an object whose fields are
     * all null or empty and on one with a title set.
     */
    data class Banner(val title: String?, val url: String?)

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * idle runs what is queued on the main thread, and idleFor also moves the clock forward, which
     * is how the tests pass the half-second click gap.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun aSecondClickWithinHalfASecondIsDroppedPerView() {
        /**
         * Moves the clock forward first, so the first click below lies well past half a second
         * from the clock's start.
         */
        looper.idleFor(Duration.ofSeconds(1))
        var clicks = 0
        val view = View(app).apply { setOnSingleClickListener { clicks++ } }
        view.performClick()
        /**
         * This click comes at the same instant as the first, inside the half-second window, so
         * clicks stays at 1.
         */
        view.performClick()
        assertEquals(1, clicks)
        /**
         * A second view clicking at that same instant is still counted, so the window is kept per
         * view and not shared between views.
         */
        View(app).apply { setOnSingleClickListener { clicks++ } }.performClick()
        assertEquals(2, clicks)
        /**
         * 501 ms is just past the half-second window, so the first view takes a click again.
         */
        looper.idleFor(Duration.ofMillis(501))
        view.performClick()
        assertEquals(3, clicks)
    }

    @Test
    fun theInfiniteListRepeatsThriceAndBindsTheIndexInTheOriginalList() {
        // Records each (item, index) pair the bind lambda receives.
        val bound = mutableListOf<Pair<String, Int>>()
        val adapter = BasicListAdapter<String, ViewBinding>(
            { _, parent, _ -> TextView(parent.context).let { tv -> ViewBinding { tv } } },
            { item, index -> (root as TextView).text = item; bound += item to index },
            isInfinity = true
        )
        // With isInfinity, three items give 9 rows: the list is laid out three times.
        adapter.submitList(listOf("a", "b", "c"))
        assertEquals(9, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Row 7 maps back to 7 mod 3 = 1, so the bind lambda gets "b" with index 1 in the original
        // list.
        adapter.onBindViewHolder(holder, 7)
        assertEquals("b" to 1, bound.last())
        assertEquals("b", (holder.itemView as TextView).text)
        assertEquals("b", adapter.getOriginalItem(7))
        // getPosition looks in the original list, so "c" gives 2 and not a tripled row.
        assertEquals(2, adapter.getPosition("c"))
    }

    @Test
    fun listsSubmittedDuringADiffKeepTheShownRowsBindingAndAreTripledOnce() {
        val adapter = BasicListAdapter<String, ViewBinding>(
            { _, parent, _ -> TextView(parent.context).let { tv -> ViewBinding { tv } } }, { _, _ -> }, isInfinity = true
        )
        adapter.submitList(listOf("a", "b"))
        // Starts a diff from the tripled two-item list to an empty one.
        adapter.submitList(emptyList())
        // the rows shown until that diff ends still bind
        adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(app), 0), 4)
        adapter.submitList(listOf("e", "f")) // waits for the diff of the list before it
        settle()
        // Six rows: the last list is tripled once, not on top of an earlier tripling, and the
        // empty list in between leaves nothing behind.
        assertEquals(listOf("e", "f", "e", "f", "e", "f"), adapter.currentList)
    }

    @Test
    fun emptinessAndColoursFallBackAsTheCornersExpect() {
        listOf(null, "", " ", JSONObject.NULL, emptyList<Int>(), emptyMap<Int, Int>(), Banner(null, "")).forEach {
            // The message names the value that failed the check.
            assertTrue("$it", it.isNullOrEmptyCheck())
        }
        // One non-empty field is enough for the object to count as non-empty.
        assertFalse(Banner("Sale", null).isNullOrEmptyCheck())
        assertEquals(Color.RED, "#FF0000".toSafeColor())
        // A string that does not parse as a colour falls back to black.
        assertEquals(Color.BLACK, "red-ish".toSafeColor())
        val text = TextView(app)
        // The hex is accepted without a leading #.
        text.setTextColorHexOrDefault("00FF00", Color.GRAY)
        assertEquals(Color.GREEN, text.currentTextColor)
        var failed = false
        // On a bad hex the default colour is applied and the trailing lambda is called.
        text.setTextColorHexOrDefault("zz", Color.GRAY) { failed = true }
        assertEquals(Color.GRAY, text.currentTextColor)
        assertTrue(failed)
        text.gone()
        assertEquals(View.GONE, text.visibility)
        text.visible()
        assertEquals(View.VISIBLE, text.visibility)
    }

    @Test
    fun theLineIndicatorMovesToTheEndOfTheSelectedSegment() {
        // The horizontal progress-bar style gives the indicator a determinate bar; the assertions
        // read its progress on a 0 to 100 scale.
        val indicator = LineIndicatorView(app, Robolectric.buildAttributeSet().setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal").build())
        // Four segments with index 1 selected: the bar ends at segment 2 of 4, (1 + 1) / 4 = 50.
        indicator.setSelection(4, 1)
        settle()
        assertEquals(50, indicator.progress)
        // Index 0 of four ends the bar at 1 / 4 = 25.
        indicator.setSelection(4, 0)
        settle()
        assertEquals(25, indicator.progress)
        // A count of zero leaves the bar at its last value, 25.
        indicator.setSelection(0, 3)
        settle()
        assertEquals(25, indicator.progress)
    }

    /**
     * An empty fragment used as each pager page.
     */
    class Page : Fragment()
    private val PAGER = 0x7e0a0001 // apart from the ids the views generate

    @Test
    fun afterRecreationThePagerAdapterGivesThePagesThePagerShows() {
        // Each host builds a fresh adapter with two new Page objects, as an activity's creation
        // would, so after recreation the adapter's own list holds pages that were never attached.
        fun host(state: Bundle?) = Robolectric.buildActivity(FragmentActivity::class.java).create(state).also {
            val adapter = MainViewPagerAdapter(it.get(), arrayListOf(Page(), Page()))
            it.get().setContentView(ViewPager2(it.get()).apply { id = PAGER; this.adapter = adapter })
        }
        val first = host(null).start().postCreate(null).resume().visible()
        // Lets the pager add its pages before the state is saved.
        looper.idle()
        // The saved bundle includes the fragment manager's state, with the pages the pager added.
        val state = Bundle().also { first.saveInstanceState(it) }
        first.pause().stop().destroy()
        // The second host is restored from that bundle, so the fragment manager brings back the
        // saved pages.
        val second = host(state).start().restoreInstanceState(state).postCreate(state).resume().visible()
        looper.idle()
        val adapter = (second.get().findViewById<ViewPager2>(PAGER).adapter as MainViewPagerAdapter)
        // getCurrentFragment(0) must give the page the pager actually shows, which is added to the
        // activity.
        assertTrue(adapter.getCurrentFragment(0).isAdded)
    }

    /** The indicator counts on a background thread and posts each step to the main thread. */
    private fun settle() {
        // Twenty rounds of 100 ms give background work about two seconds, and each round runs what
        // it has posted so far.
        repeat(20) {
            Thread.sleep(100)
            looper.idle()
        }
    }
}
