package com.ixrerex.boribori

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Runs the app as a user would (README): starts the launcher, or the intent given by -Dintent (a URL, or an activity
 * class), performs the -Dsteps separated by ';' (tap:ID-or-text, type:ID=text, back, wait:MS), and after the start
 * and each step prints the screen's visible view tree and saves target/run/step-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        com.ixrerex.boribori.server.ApiServer.startForApp() // the replacement API server (stubs/), the app's base URLs on it
        // Android installs the manifest's providers at start (androidx.startup, the live-commerce SDK's); Robolectric doesn't
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Each manifest provider is created and attached under its own authority, and a class
            // that cannot be loaded throws and fails the run.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val given = System.getProperty("intent", "")
        val intent = when {
            // A URL becomes a VIEW intent limited to this package, so only the app's own handlers
            // can resolve it.
            given.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(given)).setPackage(app.packageName)
            // Any other non-empty value must be a fully qualified activity class name.
            given.isNotEmpty() -> Intent().setClassName(app, given)
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        }
        // An intent that nothing resolves fails here with a NullPointerException.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // For an activity-alias, name is the alias and targetActivity is the real class to build.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.targetActivity ?: info.name) as Class<out Activity>
        Robolectric.buildActivity(cls, intent).setup()
        // The first screen gets three seconds to load its data from the API server.
        settle(3000)
        show(0, "start ${cls.name}")
        // Blank entries, such as one after a trailing ';', are dropped before indexing, so
        // screenshots are numbered 1, 2, ... without gaps.
        System.getProperty("steps", "").split(';').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val top = (app as BoriApplication).lastActivity!!
            // The split is at the first ':' only: "type:q=a:b" gives the verb "type" and the
            // argument "q=a:b". A verb without ':' gets "".
            val (verb, arg) = step.trim().split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            // An unknown verb does nothing, but the step is still settled and shown.
            when (verb) {
                "tap" -> generateSequence(roots(top).firstNotNullOf { find(it, arg) }) { it.parent as? View }.first { it.isClickable }.performClick() // a touch goes to the clickable view under it
                "type" -> (roots(top).firstNotNullOf { find(it, arg.substringBefore('=')) } as EditText).setText(arg.substringAfter('='))
                "back" -> @Suppress("DEPRECATION") top.onBackPressed()
                "wait" -> settle(arg.toLong())
            }
            // Every step gets one second to settle before the screen is captured.
            settle(1000)
            show(i + 1, step)
        }
    }

    /** Lets [ms] pass on the main looper's clock and in real time, so that the API server's answers arrive. */
    private fun settle(ms: Long) {
        // Only whole 50 ms slices run: "wait:120" runs 2 slices (100 ms), and anything under 50
        // runs none.
        repeat((ms / 50).toInt()) {
            looper.idleFor(Duration.ofMillis(50))
            // The real sleep lets answers produced on other threads arrive, since the looper clock
            // does not drive them.
            Thread.sleep(50)
            follow()
        }
    }

    /** Starts the activities the app asked for (Robolectric only records them), as Android would. */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Drains every recorded start, including ones made by activities built within this
            // loop.
            val next = shadowOf(app).nextStartedActivity ?: return
            val info = app.packageManager.resolveActivity(next, 0)?.activityInfo
            // Intents that do not resolve, or that resolve into another package, are logged and
            // skipped.
            if (info == null || info.packageName != app.packageName) { println("=== started outside the app: $next"); continue }
            println("=== starting ${info.name}")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(info.targetActivity ?: info.name) as Class<out Activity>, next).setup()
        }
    }

    /** The windows on screen, the top one first: the dialogs shown over the activity, then the activity. */
    private fun roots(top: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + top.window.decorView

    /**
     * The search is depth-first by child index, so the first visible match wins, and an invisible
     * parent hides its whole subtree.
     */
    private fun find(v: View, key: String): View? {
        if (v.visibility != View.VISIBLE) return null
        // getResourceEntryName throws for ids not found in resources, and those views are treated
        // as no match.
        if (v.id > 0 && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == key) return v
        if (v is TextView && v.text.toString() == key) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), key)?.let { return it }
        return null
    }

    private fun show(n: Int, what: String) {
        val top = (RuntimeEnvironment.getApplication() as BoriApplication).lastActivity ?: return println("=== $n $what: no activity")
        val root = top.window.decorView
        println("=== $n $what: ${top.javaClass.simpleName}")
        // Windows are printed bottom first, so the activity comes before the dialogs over it.
        roots(top).reversed().forEach { dump(it, 0) }
        // A window that is not laid out yet has no size, so only its tree is printed.
        if (root.width == 0 || root.height == 0) return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path is relative to the working directory, and a step-N.png from an earlier run is
        // overwritten.
        val out = File("target/run/step-$n.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== saved ${out.path}")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + " [${v.width}x${v.height}]" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
