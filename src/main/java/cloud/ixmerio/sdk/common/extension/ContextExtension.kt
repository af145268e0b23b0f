/*
 * Extension functions and properties on Context and Activity that measure the screen and system
 * bars, set window and system-UI flags for transparent, hidden or shown bars, read package and
 * device settings, and open a share chooser. Most branch on Build.VERSION.SDK_INT: newer levels
 * read WindowMetrics, WindowInsets or an insets controller, while older ones use
 * systemUiVisibility flags and the decor view's visible frame. The functions keep no state of
 * their own and act only on the given Activity's window and decor view, so a later call overwrites
 * flags set by an earlier one.
 */
package cloud.ixmerio.sdk.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

@Suppress("DEPRECATION")
fun Activity.getUsableViewHeight(): Int {
    // On R and newer, the usable height is the window bounds minus the top and bottom insets of
    // system bars and display cutout; for example, bounds of 2400 with an 80 status inset and a 48
    // navigation inset give 2272.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = windowManager
        val metrics = wm.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(
            WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        )

        metrics.bounds.height() - insets.top - insets.bottom
    } else {
        // Below R, the decor view's visible display frame is measured instead.
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        rect.height()
    }
}

@Suppress("DEPRECATION")
fun Activity.getUsableViewWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = windowManager
        val metrics = wm.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(
            WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        )

        // Only the side insets are subtracted, which matter for cutouts or a navigation bar placed
        // on the left or right in landscape.
        metrics.bounds.width() - insets.left - insets.right
    } else {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        rect.width()
    }
}

fun Context.showShareDialog(
    shareUrl: String
) {
    // A finishing Activity returns early, so no chooser is started from it.
    if (this is Activity && this.isFinishing) {
        return
    }
    Intent(Intent.ACTION_SEND).also { shareIntent ->
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(shareIntent, null)
        )
    }
}

/**
 * Returns true when FLAG_TRANSLUCENT_NAVIGATION is set. It also returns true when the window draws
 * bar backgrounds, navigationBarColor is transparent and the content is judged to reach under the
 * bars. On UPSIDE_DOWN_CAKE and newer that judgement compares view heights with the inset sizes;
 * on older levels it reads SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.
 */
@Suppress("DEPRECATION")
@get:RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
val Activity.isNavigationBarTransparentOrTranslucent: Boolean
    get() {
        val nav = window.attributes.flags
        val sysUI = window.decorView.systemUiVisibility
        var systemShouldTransparent = false
        val navTransFlagSet = nav.hasFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val navTransBitSet = nav.hasFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The !! throws if the decor view holds no android.R.id.content view.
            val contentView = window.decorView.findViewById<View>(android.R.id.content)!!
            // When the root insets are null, the getter returns false at once rather than falling
            // back to the flag check.
            systemShouldTransparent = window.decorView.rootWindowInsets?.let { rootWI ->
                val ni = rootWI.getInsets(WindowInsets.Type.navigationBars())
                val si = rootWI.getInsets(WindowInsets.Type.statusBars())

                val nvb = rootWI.isVisible(WindowInsets.Type.navigationBars())
                val stb = rootWI.isVisible(WindowInsets.Type.statusBars())

                // A bar that is not visible counts as 0 height.
                val nEH = if(nvb) ni.bottom else 0
                val sEH = if(stb) si.top else 0

                val resolutionBarH = sEH + nEH

                val accH = contentView.height
                val decorH = window.decorView.height
                // This is the height the content would have if it were fitted between the visible
                // bars.
                val normalResolutionH = (decorH - resolutionBarH)
                // how far the content view reaches past the area left free by the visible system bars
                val overflowH = accH - normalResolutionH
                val isTripleButtonNavOrLowAccessibilitySizeNavbar = (overflowH < resolutionBarH) && overflowH >= Math.max(sEH, nEH)
                val isSoftwareButtonNav = (overflowH < resolutionBarH) && overflowH < Math.min(sEH, nEH)
                // This is true whenever both heights are equal, including when both are 0.
                val isNoNavigationBar = (sEH == nEH)
                var changeBottomSEH = false
                var changeTopSEH = false
                // Worked cases with sEH 80 and nEH 48 (sum 128). Content filling the decor gives
                // overflow 128, so only nEH is subtracted and the result is true. Content fitted
                // between the bars gives overflow 0, so only sEH is added: decorH-48 >= decorH is
                // false. Content reaching under the navigation bar only gives overflow 48, so both
                // heights are adjusted and the result is true.
                if (overflowH < resolutionBarH) {
                    if (isTripleButtonNavOrLowAccessibilitySizeNavbar) {
                        changeTopSEH = sEH < nEH
                        changeBottomSEH = nEH < sEH
                    } else if (isSoftwareButtonNav || isNoNavigationBar) {
                        changeTopSEH = true
                        changeBottomSEH = false
                    } else {
                        changeTopSEH = sEH >= nEH
                        changeBottomSEH = nEH < sEH
                    }
                } else {
                    changeTopSEH = false
                    changeBottomSEH = true
                }

                (if(changeTopSEH) {
                    accH + sEH
                } else {
                    accH + 0
                }) >= decorH.let {
                    if(changeBottomSEH) {
                        it - nEH
                    } else {
                        it - 0
                    }
                }
            } ?: return false
        } else {
            systemShouldTransparent = sysUI.hasFlag(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
        // The translucent flag alone suffices; otherwise all three conditions must hold.
        val needTransparent = navTransFlagSet || (navTransBitSet && systemShouldTransparent && window.navigationBarColor == Color.TRANSPARENT)
        return needTransparent
    }

/**
 * ORs the layout flags onto the existing visibility, so flags set earlier are kept. Clearing the
 * translucent flag makes isNavigationBarTransparentOrTranslucent rely on its second condition. On
 * R and newer it also stops the decor from fitting system windows and clears the
 * light-navigation-bar appearance bit.
 */
@Suppress("DEPRECATION")
inline fun Activity.makeNavigationBarTransparent() {
    window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        navigationBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setDecorFitsSystemWindows(false)
            insetsController.also { windowInsetsController ->
                windowInsetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        }
    }
}

/**
 * The listener is replaced with a no-op first, so a re-applying listener such as the one from
 * hideStatusBar cannot restore its flags after visibility is reset to 0.
 */
@Suppress("DEPRECATION")
fun Activity.showSystemBars() {
    window.apply {
        decorView.setOnSystemUiVisibilityChangeListener { _ -> }
        decorView.systemUiVisibility = 0
    }
}

/**
 * Both branches request no extra flags; TIRAMISU and newer need the PackageInfoFlags overload.
 */
val Context.packageInfo: PackageInfo
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
    }

/**
 * The size bits are masked out first; only LARGE and XLARGE count, so SMALL, NORMAL and UNDEFINED
 * give false.
 */
val Context.isTablet: Boolean
    get() {
        val screenLayout: Int = resources.configuration.screenLayout
        return screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

/**
 * Sets low-profile, full-screen layout and light-status-bar flags, replacing the whole visibility
 * value, with a transparent status bar. It does not set SYSTEM_UI_FLAG_FULLSCREEN.
 */
@Suppress("DEPRECATION")
fun Activity.hideStatusBar() {
    val window: Window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    val visibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.decorView.systemUiVisibility = visibility
    // Any change away from the exact value, such as the system showing bars again, is reverted;
    // this lasts until showSystemBars replaces the listener.
    window.decorView.setOnSystemUiVisibilityChangeListener { vis: Int ->
        if(vis != visibility) {
            window.decorView.systemUiVisibility = visibility
        }
    }
}

/**
 * Like hideStatusBar but without low profile or a listener. It overwrites the whole visibility
 * value, dropping flags such as those from makeNavigationBarTransparent.
 */
@Suppress("DEPRECATION")
fun Activity.makeStatusBarTransparent() {
    val window: Window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    var flags: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.decorView.systemUiVisibility = flags
}

fun Activity.isRotationScreenEnabled(): Boolean {
    // Called without a default, getInt throws SettingNotFoundException when the setting is absent;
    // the value 1 means auto-rotate is on.
    val currentLandscapeRotate = Settings.System.getInt(this.contentResolver, Settings.System.ACCELEROMETER_ROTATION)

    if (currentLandscapeRotate == 1) {
        return true
    }
    return false
}

@Suppress("DEPRECATION")
fun Context.getSoftNavigationHeight(): Int {
    var softNavigationBarHeight = 0
    // The framework's navigation-bar config flag is read first; only when it is true is the
    // framework height read, otherwise 0 is returned.
    val hasSystemNav = resources.getIdentifier("config_showNavigationBar", "bool", "android").let {
        resources.getBoolean(it)
    }
    if (hasSystemNav) {
        softNavigationBarHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android").let {
            resources.getDimensionPixelOffset(it)
        }
    }
    return softNavigationBarHeight
}

fun Context.getStatusBarHeight(): Int {
    var statusHeight = 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    // getIdentifier returns 0 when the resource is not found, in which case the height stays 0.
    if(resourceId > 0) {
        statusHeight = resources.getDimensionPixelSize(resourceId)
    }
    return statusHeight
}


/**
 * Returns the height of the first display-cutout rectangle. It returns 0 below P, and also when
 * insets or the cutout are null or the list is empty; return@getNotchHeight leaves the whole
 * function from inside the lambda.
 */
fun Activity.getNotchHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.decorView.rootWindowInsets?.also { insets ->
            insets.displayCutout?.boundingRects?.let {
                if (it.size > 0) {
                    return@getNotchHeight it[0].height()
                }
            }
        }
        0
    } else {
        0
    }
}

internal val Activity.rotation: Int
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Activity.display can be null here, which yields 0, the value of ROTATION_0.
            display?.rotation ?: return 0
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.rotation
        }
    }

private fun Int.hasFlag(flag: Int): Boolean {
    // Infix and binds tighter than !=, so this is true when any bit of flag is set.
    return this and flag != 0
}

/**
 * Below R, immersive-sticky flags are also set directly. On every level the decor stops fitting
 * system windows, and the compat controller, if there is one, hides the bars with swipe-to-show
 * behavior.
 */
@Suppress("DEPRECATION")
fun Activity.hideSystemUI() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.getWindowInsetsController(window.decorView).also { windowInsetsController ->
        if (windowInsetsController != null) {
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

@Suppress("DEPRECATION")
fun Activity.showSystemUI() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
    // Fitting is restored so content is inset below the bars again.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    ViewCompat.getWindowInsetsController(window.decorView).also { windowInsetsController ->
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
