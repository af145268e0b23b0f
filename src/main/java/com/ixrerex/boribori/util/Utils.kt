/*
 * Gathers the app's shared helpers: unit and screen-size conversion, routing URLs to the in-app
 * web screen, to other apps or to the live player, binding section headers and collapsible tag
 * rows, formatting prices, counts and dates, device checks, and building analytics events. Login
 * state is read from the JSON string returned by DataStoreViewModel.getUserData and parsed with
 * Gson into UserData whenever it is needed. isLoggedIn and isMemberLoggedIn also write
 * LocalLoginData flags, and the flexbox helpers write SingletonData.scrollOffset. The flexbox
 * helpers run as a chain after layout: layoutFlexboxAsync posts layoutFlexTags, which posts
 * updateFlexRows, which calls collapseFlexItems. Each analytics sender logs a Firebase bundle or
 * builds a RequestData from user, platform and event parts, then hands it to MainViewModel.
 */
package com.ixrerex.boribori.util

import android.webkit.URLUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.OvershootInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.EventInfoMl
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.IndexModel
import com.ixrerex.boribori.data.model.RecommendHomeItem
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.localdb.Event
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.data.model.localdb.PlatformInfo
import com.ixrerex.boribori.data.model.localdb.RequestData
import com.ixrerex.boribori.data.model.localdb.UserInfo
import com.ixrerex.boribori.databinding.LayoutHeaderTitleBinding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.WebActivity
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.bundleToJson
import com.ixderex.common.logD
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A Kotlin object with no properties of its own, so every helper is called as Utils.name and any
 * state it keeps lives in other singletons such as LocalLoginData, SingletonData and
 * IxmeRioKeyValue.
 */
object Utils {

    /**
     * 입력 문자열이 지정된 호스트를 호출하는지 확인
     * @param urlString 확인할 문자열
     * @param host 유효성을 검사하려는 호스트 이름 (예: "example.com")
     * @return true: 문자열이 URL이고, 그 호스트가 주어진 host와 일치하는 경우
     *         false: URL 파싱에 실패하거나 호스트가 일치하지 않는 경우
     */
    @JvmStatic
    /** True when the URL's scheme is one the web view does not open (intent:, market:, tel: ...): not http(s) or javascript. */
    fun isExternalScheme(url: String): Boolean = !URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)

    /**
     * The host check is plain string equality, so a subdomain, a port-only difference in the
     * authority or a host in different letter case gives false. Only MalformedURLException is
     * caught, for example for text with no protocol such as "abc".
     */
    fun isUrlHostMatch(urlString: String, host: String = "links.shop.example"): Boolean {
        return try {
            URL(urlString).host == host
        } catch (e: MalformedURLException) {
            false
        }
    }

    /**
     * Each of the 32 digest bytes is formatted as two lowercase hex digits; a negative byte such
     * as -1 prints as "ff", because the formatter treats a Byte as unsigned for %x.
     */
    fun sha256Hex(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.joinToString("") { "%02x".format(it) } // 64 hex
    }

    /**
     * Returns true once some activity has been started: first the target parsed from an intent:
     * URI, otherwise that target's store page. A URI that cannot be parsed, or a missing activity
     * with no package to fall back on, gives false.
     */
    fun startIntentUrl(context: Context, _url: String): Boolean {
        val intent = try {
            Intent.parseUri(_url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        }
        // BROWSABLE, together with clearing the component and the selector, lets the parsed intent
        // resolve only through its action, data and categories. An explicit class name written
        // into the URI therefore cannot pick the receiving activity.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // The package comes from the URI's own package field. Without one there is no store
            // page to open, so the method returns false.
            val pkg = intent.`package`
            if (!pkg.isNullOrBlank()) {
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pkg")
                )
                try {
                    context.startActivity(marketIntent)
                    true
                } catch (e: ActivityNotFoundException) {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Gson returns null for a null or empty string, so an absent login counts as not a member.
     * Only loginYn == 1 counts as member login, and the same result is also written to
     * LocalLoginData.autoLogin.
     */
    fun isMemberLoggedIn(dataStoreViewModel: DataStoreViewModel): Boolean {
        val userInfo = dataStoreViewModel.getUserData()
        val user = Gson().fromJson(userInfo, UserData::class.java)
        LocalLoginData.autoLogin = !userInfo.isNullOrEmpty() && (user != null) && (user.loginYn == 1)

        return !userInfo.isNullOrEmpty() && (user != null) && (user.loginYn == 1)
    }

    /**
     * A null url or title is sent as an empty string. createChooser with a null title makes the
     * system show its default chooser heading.
     */
    fun shareText(context: Context, url: String?, title: String?) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, url ?: "")
        share.putExtra(Intent.EXTRA_SUBJECT, title ?: "")
        val shareIntent = Intent.createChooser(share, null)
        context.startActivity(shareIntent)
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates; 10dp at density 2.75
     * gives 27.5 and then 27 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
    }

    fun dpToPxFloat(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /**
     * Reports only whether the system has a current default network; it does not check that the
     * network can reach any server.
     */
    fun isNetworkConnected(activity: Activity): Boolean {
        val connMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetwork
        return networkInfo != null
    }

    /**
     * Dividing by density and truncating inverts dpToPx; 100 px at density 2.75 gives 36.36 and
     * then 36 dp.
     */
    fun pxToDp(context: Context, px: Int): Int {
        return (px / context.resources.displayMetrics.density).toInt()
    }

    fun areNotificationsEnabled2(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * A null title leaves the header exactly as it was. An empty title hides the title row and
     * applies the no-title bottom padding. Any other title is split on <br> into up to two rows by
     * bindHeaderTitles.
     */
    fun bindHeaderTitle(context:Context, title:String?, headerLayout: LayoutHeaderTitleBinding, moreUrl: String, isDarkTheme: Boolean, dsCode: String?) {
        if (title != null) {
            if (title.isNotEmpty()) {
                headerLayout.rlTitle.visibility = View.VISIBLE
                bindHeaderTitles(context, title, moreUrl, isDarkTheme, headerLayout, dsCode)
                setHeaderPadding(context, headerLayout.clHeader, true, isDarkTheme)
            } else {
                headerLayout.rlTitle.visibility = View.GONE
                setHeaderPadding(context, headerLayout.clHeader, false, isDarkTheme)
            }
        }
    }

    /**
     * Same three cases as bindHeaderTitle, except that a non-empty title is flattened onto one row
     * by bindSingleHeaderTitle.
     */
    fun bindHeaderTitleSingle(context: Context, title: String?, headerLayout:LayoutHeaderTitleBinding, moreUrl: String, isDarkTheme: Boolean, dsCode: String?) {
        if (title != null) {
            if (title.isNotEmpty()) {
                headerLayout.rlTitle.visibility = View.VISIBLE
                bindSingleHeaderTitle(context, title, moreUrl, isDarkTheme, headerLayout, dsCode)
                setHeaderPadding(context, headerLayout.clHeader, true, isDarkTheme)
            } else {
                headerLayout.rlTitle.visibility = View.GONE
                setHeaderPadding(context, headerLayout.clHeader, false, isDarkTheme)
            }
        }
    }

    /**
     * The cases are checked in order: digits only, then anything Double parsing accepts, then 0.
     * For example, "42" gives 42, "12.7" is cut to 12, "abc" gives 0 and "-5" parses as a double
     * to -5.
     */
    fun parseIntSafe(value: String?): Int {
        val result =
            when {
                value.isNullOrEmpty() -> 0
                isNumeric(value) -> value.toInt()
                isDoubleString(value) -> value.toDouble().toInt()
                else -> 0
            }
        // Negative results are clamped, so "-5" becomes 0 and the method never returns a negative
        // number.
        return if (result >= 0) result else 0
    }

    /**
     * True when PackageManager returns info for the name. A missing package is logged and recorded
     * to Crashlytics before returning false, and any other exception goes to CrashLogger and also
     * gives false.
     */
    fun isPackageInstalled(_context: Context, _pkgName: String): Boolean {
        return try {
            _context.packageManager.getPackageInfo(_pkgName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().log("isPackageInstalled NameNotFoundException error _pkgName=" + _pkgName)
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        } catch (ex: Exception) {
            CrashLogger.logException("isPackageInstalled Exception error", ex)
            false
        }
    }

    /**
     * Returns "" for a null context or a null versionName. On API 33 and above the
     * PackageInfoFlags overload is used, and below that the deprecated int-flags overload.
     */
    fun getAppVersionName(context: Context?): String {
        var versionName = ""
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                versionName = it.packageManager.getPackageInfo(it.packageName, PackageManager.PackageInfoFlags.of(0)).versionName ?: ""
            } else {
                @Suppress("DEPRECATION")
                versionName = it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
            }
        }

        return versionName
    }

    /**
     * The top padding depends only on the theme and the bottom padding only on whether a title is
     * shown. Left and right padding are forced to 0, so any horizontal padding set on clHeader is
     * replaced.
     */
    fun setHeaderPadding(context: Context, clHeader: View, hasTitle: Boolean, isDarkTheme: Boolean) {
        val topPadding = if (isDarkTheme) context.resources.getDimension(R.dimen.header_top_padding_dark).toInt()
        else context.resources.getDimension(R.dimen.header_top_padding).toInt()
        val bottomPadding = if (hasTitle) context.resources.getDimension(R.dimen.header_bottom_padding_title).toInt()
        else context.resources.getDimension(R.dimen.header_bottom_padding).toInt()

        clHeader.setPadding(0, topPadding, 0, bottomPadding)
    }

    /**
     * Only for the product type codes "03", "S" and "05" does this append " ~" (a space, then a
     * tilde), and only when the text does not already end in "~". For example "10,000" becomes
     * "10,000 ~", while "10,000~" and any other code are returned unchanged.
     */
    fun appendTilde(text: String, prdTypCd: String): String {
        return if (prdTypCd == "03" || prdTypCd == "S" || prdTypCd == "05") {
            val lastChar = text.substring(text.length - 1, text.length)
            if (lastChar != "~") {
                "$text ~"
            } else {
                text
            }
        } else {
            text
        }
    }

    /**
     * Returns true as soon as any one of the listed paths exists. An exception from File.exists
     * counts as absent for that path, so a check that fails does not stop the scan.
     */
    fun isRooted(): Boolean {
        val paths = listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/usr/we-need-root/",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/su/bin",
            "/system/xbin/daemonsu"
        )

        // 파일 존재 여부 체크
        if (paths.any {
                try {
                    File(it).exists()
                } catch (e: Exception) {
                    false
                }
            }) {
            return true
        }
        return false
    }

    /**
     * Strips every <br> and newline so the whole title sits in tvTitle1, and always hides the
     * second row. The arrow on row one is shown only when moreUrl is non-empty, and in that case a
     * tap on the title row opens moreUrl in WebActivity with the given dsCode.
     */
    fun bindSingleHeaderTitle(context: Context, title: String?, moreUrl: String, isDarkTheme: Boolean, headerLayout: LayoutHeaderTitleBinding, dsCode: String?) {
        // 줄바꿈 제거하기
        val singleTitle = title?.let { removeBrTags(it) }

        // 더보기 링크 여부
        val isLink: Boolean = if (moreUrl.isNotEmpty()) {
            true
        } else {
            false
        }

        // 테마여부에 따라
        if(isDarkTheme) {
            headerLayout.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.header_title_dark))
            headerLayout.ivMore1.setColorFilter(Color.WHITE)
        } else {
            headerLayout.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.header_title))
            headerLayout.ivMore1.setColorFilter(Color.BLACK)
        }

        if (singleTitle != null) {
            headerLayout.tvTitle1.text = singleTitle
            headerLayout.llTitle2.visibility = View.GONE
            if (isLink) {
                headerLayout.llMore1.visibility = View.VISIBLE
            } else {
                headerLayout.llMore1.visibility = View.GONE
            }
        } else {
            headerLayout.rlTitle.visibility = View.GONE
        }

        if (isLink) {
            headerLayout.rlTitle.setOnSingleClickListener {
                startWebActivity(context, moreUrl, "", "", dsCode)
            }
        }
    }

    /**
     * The match is case-insensitive but only for the exact form "<br>", so "<br/>" stays. For
     * example "New<BR>Arrivals\nNow" becomes "NewArrivalsNow".
     */
    fun removeBrTags(text: String): String {
        return text.replace("(?i)<br>".toRegex(), "").replace("\n","")
    }

    /**
     * Kotlin's split always returns at least one piece, so a non-null title reaches either the
     * one-row or the two-or-more-row branch. Pieces after the second are not shown; "A<br>B<br>C"
     * fills only A and B. With two rows the arrow goes on row two only; with one row it goes on
     * row one.
     */
    fun bindHeaderTitles(context: Context, title: String?, moreUrl: String, isDarkTheme: Boolean, headerLayout: LayoutHeaderTitleBinding, dsCode: String?) {
        // 줄바꿈 구분하기
        val splitTitles = title?.split("(?i)<br>".toRegex())

        // 더보기 링크 여부
        val isLink: Boolean = if (moreUrl.isNotEmpty()) {
            true
        } else {
            false
        }

        // 테마여부에 따라
        if(isDarkTheme) {
            headerLayout.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.header_title_dark))
            headerLayout.tvTitle2.setTextColor(context.getColor(R.color.header_title_dark))
            headerLayout.ivMore1.setColorFilter(Color.WHITE)
            headerLayout.ivMore2.setColorFilter(Color.WHITE)
        } else {
            headerLayout.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.header_title))
            headerLayout.tvTitle2.setTextColor(context.getColor(R.color.header_title))
            headerLayout.ivMore1.setColorFilter(Color.BLACK)
            headerLayout.ivMore2.setColorFilter(Color.BLACK)
        }

        // 타이틀이 2개 이상일 경우 2개 표출, 1개일경우 1개만 표출, 없으면 타이틀 영역 숨김
        if (splitTitles != null) {
            if (splitTitles.size >= 2) {
                headerLayout.tvTitle1.text = splitTitles[0]
                headerLayout.tvTitle2.text = splitTitles[1]
                headerLayout.llTitle2.visibility = View.VISIBLE

                // 화살표 표출
                if (isLink) {
                    headerLayout.llMore1.visibility = View.GONE
                    headerLayout.llMore2.visibility = View.VISIBLE
                } else {
                    headerLayout.llMore1.visibility = View.GONE
                    headerLayout.llMore2.visibility = View.GONE
                }
            } else if (splitTitles.size == 1) {
                headerLayout.tvTitle1.text = splitTitles[0]
                headerLayout.llTitle2.visibility = View.GONE

                // 화살표 표출
                if (isLink) {
                    headerLayout.llMore1.visibility = View.VISIBLE
                } else {
                    headerLayout.llMore1.visibility = View.GONE
                }
            } else {
                headerLayout.rlTitle.visibility = View.GONE
            }
        } else {
            headerLayout.rlTitle.visibility = View.GONE
        }

        // 타이틀 클릭 리스너
        if (isLink) {
            headerLayout.rlTitle.setOnSingleClickListener {
                startWebActivity(context, moreUrl, "", "", dsCode)
            }
        }
    }

    /**
     * The callback is called before any dialog appears. No stored user gives false and the login
     * prompt. A stored user that is not a member (loginYn other than 1) gives false and the
     * register prompt. Only a member login gives true with no dialog.
     */
    fun checkMemberLogin(context: Context, dataStoreViewModel: DataStoreViewModel, isMemberLogin: (Boolean) -> Unit) {
        if (isLoggedIn(dataStoreViewModel)) {
            if (isMemberLoggedIn(dataStoreViewModel)) {
                isMemberLogin(true)
            } else {
                isMemberLogin(false)
                showLoginRequiredDialog(context, "register")
            }
        } else {
            isMemberLogin(false)
            showLoginRequiredDialog(context, "login")
        }
    }

    /**
     * Success means Runtime.exec found and started an executable named su. The started process's
     * output and exit status are not read.
     */
    fun canExecSu(): Boolean {
        return try {
            Runtime.getRuntime().exec("su")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * chunkSize must be positive, since a step of 0 or less makes the range throw
     * IllegalArgumentException. The chunks are subList views of inputList. For example 7 items
     * with size 3 give index ranges 0–2, 3–5 and 6.
     */
    fun <T> chunkList(inputList: List<T>, chunkSize: Int): List<List<T>> {
        val result = mutableListOf<List<T>>()
        for (i in inputList.indices step chunkSize) {
            val end = minOf(i + chunkSize, inputList.size)
            result.add(inputList.subList(i, end))
        }
        return result
    }

    /**
     * Same chunking as chunkList, specialised to Hits. A null input gives an empty list rather
     * than throwing.
     */
    fun chunkHits(inputHits: List<Hits>?, chunkSize: Int): List<List<Hits>> {
        val result = mutableListOf<List<Hits>>()
        if (inputHits != null) {
            for (i in inputHits.indices step chunkSize) {
                val end = minOf(i + chunkSize, inputHits.size)
                result.add(inputHits.subList(i, end))
            }
        }
        return result
    }

    /**
     * deleteDir removes the cache directory's contents and then tries the directory itself. Any
     * exception is only printed, so a partial clear is not reported to the caller.
     */
    fun clearCacheDir(context: Context) {
        try {
            deleteDir(context.cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Below API 33 this returns true without asking the system. Only from API 33 on is the
     * permission actually checked against PERMISSION_GRANTED.
     */
    fun hasPermission(context: Context, permissionName: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * The view is pinned to the parent's top, start and end, and only its top margin differs:
     * itemNoDP for the first item (itemNo 0) and itemNoNextDP for every later one, both converted
     * from dp.
     */
    fun createConstraintParams(context: Context, width: Int, height: Int, itemCount: Int, itemNo: Int, itemNoDP: Float, itemNoNextDP: Float): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        layoutParams.topToTop = ConstraintSet.PARENT_ID
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID

        if (itemNo == 0) {
            // 첫 번째 View
            layoutParams.setMargins(0, dpToPx(context, itemNoDP), 0, 0)
        } else {
            layoutParams.setMargins(0, dpToPx(context, itemNoNextDP), 0, 0)
        }

        return layoutParams
    }

    /**
     * On API 31 and 32 the view animates down to 0.8 over 100 ms, then overshoots back to full
     * size over 500 ms. On other versions it jumps straight to 0.8 and only the 500 ms overshoot
     * runs.
     */
    fun animateButtonPress(view: View) {
        val osSDK = Build.VERSION.SDK_INT
        if ((osSDK == Build.VERSION_CODES.S) || (osSDK == Build.VERSION_CODES.S_V2)) {
            // Android 12 (API 31, 32)에서는 축소 후 다시 확대
            view.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(100)
                .withEndAction {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .setInterpolator(OvershootInterpolator(0.5f))
                        .start()
                }
                .start()
        } else {
            // 그 외 버전
            view.scaleX = 0.8f
            view.scaleY = 0.8f
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setInterpolator(OvershootInterpolator(0.5f))
                .start()
        }
    }

    /**
     * Returns true when the text is rejected. A single character passes only if it is a complete
     * Hangul syllable, and 2 to 50 characters pass on length. The character test needs just one
     * English letter, digit or Korean letter somewhere, so "ab!" passes while "!!", "  " or a
     * 51-character string fail.
     */
    fun isInvalidText(text: String): Boolean {
        // 문자 길이 2자 이상 50자 이하
        val isLengthInvalid = when {
            text.length == 1 -> {
                // 1글자일 경우 완성형 한글만 허용
                text[0] !in '\uAC00'..'\uD7A3'
            }

            text.length > 1 -> {
                // 2글자 이상
                false
            }

            else -> {
                // 문자열이 비어있을 경우
                true
            }
        }

        // 문자열이 공백으로만 이루어져 있는지 확인
        val isBlank = text.replace(" ", "") == ""

        // 특수문자와 이모티콘 사용 불가 (영문, 숫자, 한국어 포함 여부 검사)
        val isInvalidCharacter = Regex("[a-zA-Z0-9가-힣ㄱ-ㅎㅏ-ㅣ]").containsMatchIn(text)

        // 글자 길이
        val isLengthOverLimit = text.length > 50

        // The four checks are combined with OR, so failing any single one makes the text invalid.
        return isLengthInvalid || isBlank || !isInvalidCharacter || isLengthOverLimit
    }


    // 하나의 행의 높이를 기준으로 오버플로우 되었는지 검토 > 체크 되었으면 더보기 버튼 나타나도록 하는 메소드
    fun layoutFlexboxAsync(context: Context, flexbox: FlexboxLayout, moreBtn: TextView) {
        // INVISIBLE rather than GONE keeps the flexbox in layout, so its children are measured
        // before the posted pass reads their widths.
        flexbox.visibility = View.INVISIBLE // 아직 레이아웃 전이므로 숨김
        // post runs layoutFlexTags after the current layout pass, when width and each child's
        // measuredWidth are known.
        flexbox.post { layoutFlexTags(flexbox, context, moreBtn) }
    }

    // 보이는 항목들의 margin을 행 단위로 다시 계산
    fun layoutFlexTags(flexbox: FlexboxLayout, context: Context, moreBtn: TextView) {
        // The available row width excludes the flexbox's own left and right padding, matching the
        // space FlexboxLayout wraps children into.
        val maxWidth = flexbox.width - flexbox.paddingLeft - flexbox.paddingRight
        val visibleChildren = flexbox.children.filter { it.visibility == View.VISIBLE }.toList()

        // Margins are cleared first so that values from an earlier pass do not carry over when the
        // tags or the width have changed.
        for (child in visibleChildren) {
            val params = child.layoutParams as FlexboxLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            child.layoutParams = params
        }

        var rowWidth = 0
        var rowIndex = 0
        for (child in visibleChildren) {
            // measuredWidth excludes margins, so the gap is added separately when deciding whether
            // the child still fits on the current row.
            val childWidth = child.measuredWidth
            val gap = if (rowWidth == 0) 0f else 6f
            if (dpToPx(context, gap) + childWidth + rowWidth > maxWidth) {
                rowIndex++
                rowWidth = 0
            }
            val params = child.layoutParams as FlexboxLayout.LayoutParams
            val startMargin = if (rowWidth == 0) 0f else 6f
            val topMargin = if (rowIndex != 0) 10f else 0f
            params.setMargins(dpToPx(context, startMargin), dpToPx(context, topMargin), 0, 0)
            child.layoutParams = params
            rowWidth += dpToPx(context, startMargin) + childWidth
        }

        // A second post waits for the new margins to be laid out, so updateFlexRows sees
        // children's final top positions.
        flexbox.post { updateFlexRows(flexbox, context, moreBtn) }
    }

    /**
     * Returns early when isFinishingContext() is true for the context, and the later !! relies on
     * that check. Only the exact empty string skips the negative button; a null label still
     * reaches setNegativeButton. The title is set only when it is non-null.
     */
    fun showAlertDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        positiveAction: DialogInterface.OnClickListener?,
        negativeButtonText: String?,
        negativeAction: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ) {
        if (context.isFinishingContext()) return

        val builder = AlertDialog.Builder(context!!)
        title?.let { builder.setTitle(it) }
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonText, positiveAction)
        if (negativeButtonText != "") {
            builder.setNegativeButton(negativeButtonText, negativeAction)
        }

        Log.d("Utils", "showAlert, cancelable: $cancelable")
        builder.setCancelable(cancelable)
        builder.show()
    }

    /**
     * True only when the end time is strictly after now and strictly before now plus
     * hoursThreshold hours. For example, with a threshold of 24, an end 10 hours ahead gives true
     * and one 30 hours ahead gives false. Blank text parses to the epoch and so gives false.
     */
    fun isDateWithinHours(endDate: String, hoursThreshold: Long): Boolean {
        val date = parseDate(endDate, "yyyy-MM-dd HH:mm:ss")
        val now = Date()
        val threshold = Date(TimeUnit.HOURS.toMillis(hoursThreshold) + now.time)
        return date.after(now) && date.before(threshold)
    }

    /**
     * The type picks both the message and the page the confirm button opens. An unknown type
     * leaves the message and URL empty, and startWebActivity ignores a URL of four characters or
     * fewer, so confirm then only closes the dialog.
     */
    fun showLoginRequiredDialog(context: Context, requireType: String) {
        val title = context.resources.getString(R.string.alert_title)
        var linkUrl = ""

        if (context.isFinishingContext()) return

        val message: String
        when (requireType) {
            "register" -> {
                message = context.resources.getString(R.string.msg_register_required)
                linkUrl = "https://m.shop.example/member"
            }

            "login" -> {
                message = context.resources.getString(R.string.msg_login_required)
                linkUrl = "https://m.shop.example/member/login?prePage=appHome"
            }
            else -> {
                linkUrl = ""
                message = ""
            }
        }

        // The dialog is not cancelable, so it closes only through the confirm button, which opens
        // the page and then cancels the dialog, or through the cancel button, which does nothing
        // else.
        showAlertDialog(context, title, message, context.resources.getString(R.string.btn_confirm),
            { dialog, _ ->
                startWebActivity(context, linkUrl, null, null, null)
                dialog.cancel()
            }, context.resources.getString(R.string.btn_cancel), { _, _ -> }, false)
    }


    /**
     * Keeps the first two characters and stars the rest, so the result has the same length as the
     * input; "hello" becomes "he***".
     */
    fun maskString(originString: String?): String {
        val safeString = originString.orEmpty() // null일 경우 빈 문자열 처리

        return when (safeString.length) {
            0 -> "" // 빈 문자열일 경우 바로 반환
            1 -> safeString // 한 글자일 경우 그대로 반환
            2 -> safeString.take(1) + "*" // 두 글자일 경우 첫 글자 + "*"
            else -> safeString.take(2) + "*".repeat(safeString.length - 2) // 3글자 이상일 경우 처리
        }
    }


    // 제품 공유 > 텍스트 보내기
    fun shareTextIntent(context: Context, shareText: String?) {
        // The text is sent unchanged, even when it is null, with empty title and subject extras,
        // through the system chooser.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, shareText)
        share.putExtra(Intent.EXTRA_TITLE, "")
        share.putExtra(Intent.EXTRA_SUBJECT, "")
        val shareIntent = Intent.createChooser(share, null)
        context.startActivity(shareIntent)
    }

    /**
     * Counts rows as distinct top values among children that are not GONE, so INVISIBLE children
     * still count. This relies on children of one row sharing a top, which layoutFlexTags ensures
     * by giving every child in a row the same top margin.
     */
    fun countFlexRows(flexboxLayout: FlexboxLayout): Int {
        val rowTops = mutableSetOf<Int>()
        for (i in 0 until flexboxLayout.childCount) {
            val child = flexboxLayout.getChildAt(i)
            if (child.visibility != View.GONE) {
                rowTops.add(child.top)
            }
        }
        return rowTops.size
    }

    // FlexboxLayout의 전체 row 수 체크, 더보기 버튼 제어
    fun updateFlexRows(flexBoxLayout: FlexboxLayout, context: Context, moreBtn: TextView) {
        // Flexbox에 하위뷰 중 top값을 센다
        val flexRows = countFlexRows(flexBoxLayout)
        // The row count is taken before collapseFlexItems hides anything, so scrollOffset holds
        // the full number of rows.
        SingletonData.scrollOffset = flexRows

        // 3줄 초과일 경우 3줄로 항목 제어
        collapseFlexItems(context, flexBoxLayout, moreBtn)

        // 3줄 초과일 경우 펼치기 메뉴 넣기 (더보기 ~ 접기)
        flexBoxLayout.visibility = View.VISIBLE
        // Because scrollOffset was stored before collapsing, the button still appears after rows
        // beyond the third have been hidden.
        moreBtn.visibility = if (SingletonData.scrollOffset > 3) View.VISIBLE else View.GONE
        // An unselected button matches the collapsed state that collapseFlexItems just set, along
        // with its "more" label.
        moreBtn.isSelected = false

        // 강제 UI 갱신
        flexBoxLayout.requestLayout()
    }

    /**
     * The expand half of the toggle: every child becomes visible, including ones hidden by
     * collapseFlexItems, and the button label switches to the fold text.
     */
    fun showAllFlexItems(context: Context, flexbox: FlexboxLayout, moreBtn: TextView) {
        flexbox.children.forEach {
            it.visibility = View.VISIBLE
        }
        moreBtn.text = context.getString(R.string.btn_fold)
    }

    /**
     * Visible rows are identified by their distinct top values from the last layout. When there
     * are more than three, every child whose top lies below the third row's top is set GONE. For
     * example, tops 0, 40, 80 and 120 keep the rows at 0, 40 and 80 and hide the row at 120.
     */
    fun collapseFlexItems(context: Context, flexbox: FlexboxLayout, moreBtn: TextView) {
        // 먼저 모든 아이템 다시 visible
        flexbox.children.forEach {
            it.visibility = View.VISIBLE
        }

        // 보이는 아이템들의 행(top) 위치 목록
        val visibleItemTops = flexbox.children
            .filter { it.visibility == View.VISIBLE } // 보여지는 것만
            .map { it.top } // top 값 리스트화 (줄 위치)
            .distinct()
            .toList()
            .sorted()

        if (visibleItemTops.size > 3) {
            // Index 2 of the sorted distinct tops is the top of the third row, so the comparison
            // that follows keeps rows one to three.
            val first3ScrollOffset = visibleItemTops[2]

            flexbox.children.forEach {
                if (it.top > first3ScrollOffset) {
                    // 3줄까지만 남기고, 그보다 아래 줄은 숨김
                    it.visibility = View.GONE
                }
            }
        }
        moreBtn.text = context.getString(R.string.btn_more)
    }

    /**
     * Starts an ACTION_VIEW intent without first checking that any app can handle it, so
     * ActivityNotFoundException reaches the caller.
     */
    fun openUrlInBrowser(context: Context, url: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE are API 26 constants, which is why
     * the method is limited to API 26. The dialog can only be left through its two buttons.
     */
    @RequiresApi(26)
    fun showNotificationSettingsDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.resources.getString(R.string.msg_notification_permission))
        builder.setCancelable(false)
        builder.setPositiveButton(context.resources.getString(R.string.btn_settings)) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
        }
            .setNegativeButton(context.resources.getString(R.string.btn_close)) { dialog, _ ->
                dialog.cancel()
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * "order" selects the order-notification message, and any other type uses the general
     * permission message. The callback receives true before the settings screen is opened and
     * false before the dialog is cancelled.
     */
    @RequiresApi(26)
    fun showOrderConfirmDialog(context: Context, type: String, isOk: (Boolean) -> Unit) {
        val msgId = when(type) {
            "order" -> R.string.msg_order_notification
            else -> R.string.msg_notification_permission
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.resources.getString(R.string.alert_title))
            .setMessage(context.resources.getString(msgId))
            .setCancelable(false)
            .setPositiveButton(context.resources.getString(R.string.btn_settings)) { _, _ ->
                isOk(true)
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
            }

            .setNegativeButton(context.resources.getString(R.string.btn_close)) { dialog, _ ->
                isOk(false)
                dialog.cancel()
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Null URLs and URLs of four characters or fewer are ignored without any feedback. The URL
     * goes in the "WebActivity" extra, and null title, slot name or dsCode values are passed
     * through as null extras.
     */
    fun startWebActivity(context: Context, url: String?, title: String? = null, slotName: String? = null, dsCode: String? = null) {
        if (!url.isNullOrEmpty() && url.length > 4) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("WebActivity", url)
                putExtra("KEY_SLOT_TITLE", title)
                putExtra("KEY_SLOT_NAME", slotName)
                putExtra("KEY_DS_CODE", dsCode)
            }
            try {
                // Tracing starts before startActivity so the measured span covers the web screen's
                // startup. URLs containing "product" or "cart" also get the second trace. A
                // failure here is reported and does not stop the launch.
                if (getBaseBoolean("avaliable_performance")) {
                    PerformanceTraceManager.startWebTrace(url)
                    if (url.contains("product") || url.contains("cart")) {
                        PerformanceTraceManager.startSelvedexTrace(url)
                    }
                }
            } catch (e:Exception) {
                CrashReporter.reportException(e, "Utils startWebView FirebaseAnalytics PerformanceTraceManager Exception", e)
            }

            context.startActivity(intent)
        }
    }

    /**
     * The same launch as startWebActivity, with refName and refValue added under KEY_REF_KEY and
     * KEY_REF_VALUE.
     */
    fun startWebActivityWithRef(
        context: Context,
        url: String?,
        title: String?,
        slotName: String?,
        refName: String?,
        refValue: String?,
        dsCode: String?
    ) {
        if (!url.isNullOrEmpty() && url.length > 4) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("WebActivity", url)
                putExtra("KEY_SLOT_TITLE", title)
                putExtra("KEY_SLOT_NAME", slotName)
                putExtra("KEY_REF_KEY", refName)
                putExtra("KEY_REF_VALUE", refValue)
                putExtra("KEY_DS_CODE", dsCode)
            }
            try {
                if (getBaseBoolean("avaliable_performance")) {
                    PerformanceTraceManager.startWebTrace(url)
                    if (url.contains("product") || url.contains("cart")) {
                        PerformanceTraceManager.startSelvedexTrace(url)
                    }
                }
            } catch (e:Exception) {
                CrashReporter.reportException(e, "Utils startWebView FirebaseAnalytics PerformanceTraceManager Exception", e)
            }

            context.startActivity(intent)
        }
    }

    /**
     * Colors every non-overlapping occurrence by searching again from the end of each match;
     * "abcab" with target "ab" gets spans at 0–2 and 3–5. color is hex without "#", such as
     * "FF0000". An empty target leaves the text uncolored. If parsing the color throws, the catch
     * skips the text assignment.
     */
    fun highlightText(textView: TextView, fullText: String, targetText: String, color: String?) {
        try {
            val spannable = SpannableString(fullText)
            var startIndex = if (targetText.isEmpty()) -1 else fullText.indexOf(targetText)

            while (startIndex != -1) {
                val endIndex = startIndex + targetText.length
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#$color")),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = fullText.indexOf(targetText, endIndex)
            }

            textView.text = spannable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * start and end must satisfy 0 ≤ start ≤ end ≤ text.length, or setSpan throws.
     * Exclusive-exclusive means text inserted at either edge later is not bolded.
     */
    fun boldSpan(text: String, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Form encoding turns a space into "+" and reserved characters into %XX; "a b&c" becomes
     * "a+b%26c".
     */
    @Throws(UnsupportedEncodingException::class)
    fun urlEncode(url: String): String{
        return URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
    }

    // URL에서 지정한 쿼리 파라미터 제거 (키 비교는 대소문자 무시)
    fun removeQueryParameter(urlString: String, keyToRemove: String): String {
        return try {
            val url = URL(urlString)
            val baseUrl = url.protocol + "://" + url.host + url.path
            val params = url.query?.split("&")?.filter {
                !it.substringBefore("=").equals(keyToRemove, ignoreCase = true)
            } ?: emptyList()

            // When every parameter was removed, or there was no query at all, no trailing "?" is
            // added.
            if (params.isEmpty()) {
                baseUrl
            } else {
                baseUrl + "?" + params.joinToString("&")
            }
        } catch (e: MalformedURLException) {
            urlString
        }
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline; "hi" encodes to "aGk=". Any
     * exception is printed and yields "".
     */
    fun encodeBase64(text: String?): String {
        return try {
            Base64.encodeToString(text?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The calendar uses the device's default time zone and locale.
     */
    fun getCurrentCalendar(): Calendar {
        // 현재 시간을 가져오기 위해 Calendar 인스턴스 생성
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        return calendar
    }

    // 두 날짜 사이의 밀리초 계산
    fun getMillisDiff(currentDate: Calendar, endDate: Calendar): Long {
        return endDate.time.time - currentDate.time.time
    }

    /**
     * Goes negative once the end time has passed. Blank or unparseable text becomes the epoch
     * through parseDate, which gives a large negative value.
     */
    fun getMillisUntil(endDate: String): Long {
        val currentCalendar = getCurrentCalendar()

        // 목표 날짜 설정
        val targetCalendar = Calendar.getInstance()
        targetCalendar.time = parseDate(endDate, "yyyy-MM-dd HH:mm:ss")

        return getMillisDiff(currentCalendar, targetCalendar)
    }

    /**
     * Returns -1 for null, empty or unparseable input, and 0 once the target is reached. Otherwise
     * it returns whole days, truncated, so 36 hours ahead gives 1. The text is read in the
     * device's default time zone.
     */
    fun getDaysUntil(targetDate: String?): Int {
        if (targetDate.isNullOrEmpty()) return -1
        return try {
            val target = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA)
                .parse(targetDate) ?: return -1
            val now = java.util.Date()
            val diffMillis = target.time - now.time
            if (diffMillis <= 0) return 0
            (diffMillis / (1000 * 60 * 60 * 24)).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    // 문자열에서 줄바꿈(<br>)를 줄바꿈(\n)으로 치환
    fun replaceBrWithBs(input: String?): String {
        // "<br>" is matched in any letter case and a null input gives ""; "a<BR>b" becomes "a"
        // followed by a newline and "b".
        return input?.replace("(?i)<br>".toRegex(), "\n") ?: ""
    }

    // 문자열에서 줄바꿈(<br>) 제거
    fun replaceBrWithBl(input: String?): String {
        return input?.replace("(?i)<br>".toRegex(), "") ?: ""
    }

    // 문자열에서 쉼표를 제거하고 Long 으로 변환 (, 가 없을 경우에도 처리)
    fun parseStringToLong(value: String?): Long {
        // " 1,234 " gives 1234. Text with a decimal point such as "12.5" is not a valid Long and
        // gives 0, as do null and blank text.
        return value?.let {
            val cleanedValue = it.trim().replace(",", "")
            cleanedValue.toLongOrNull() ?: 0L  // 변환 실패 시 0L 반환
        } ?: 0L
    }

    // 날짜(Date) > String 으로 변환
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date, stringFormat: String): String {
        // The pattern is applied with the device's default locale and time zone. println also
        // writes the result to standard output.
        val dateFormat = SimpleDateFormat(stringFormat)
        val dateString = dateFormat.format(date)

        println(dateString)

        return dateString
    }


    // isApply: 원 표출 여부
    fun formatWon(value: Int, isApply: Boolean): String {
        // 숫자 형식 설정 (세 자리마다 쉼표 추가)
        val numberFormat = DecimalFormat("#,###")
        // 포맷된 문자열 반환
        return if (isApply) "${numberFormat.format(value)}원" else numberFormat.format(value)
    }

    /**
     * Long version of formatWon, so amounts beyond Int range format the same way: 1234567 gives
     * "1,234,567" and, with isApply, "1,234,567원".
     */
    fun formatWonLong(value: Long, isApply: Boolean): String {
        // 숫자 형식 설정 (세 자리마다 쉼표 추가)
        val numberFormat = DecimalFormat("#,###")
        // 포맷된 문자열 반환
        return if (isApply) "${numberFormat.format(value)}원" else numberFormat.format(value)
    }

    // 9999 이하는 쉼표 포맷, 그 이상은 "만" 단위로 표시
    fun formatCount(count: Int): String {
        // Example: 12345 gives 1.2345, which "%.1f" rounds to "1.2만". 20000 is whole, so it gives
        // "2만". 99999 gives 9.9999, which rounds to "10.0만". Counts up to 9999, including
        // negatives, get thousands separators, and the default locale sets the decimal mark.
        return if (count <= 9999) {
            "%,d".format(count)
        } else {
            val value = count / 10000.0
            val text = if (value % 1 == 0.0) {
                value.toInt().toString()
            } else {
                "%.1f".format(value)
            }
            text + "만"
        }
    }

    // ISO8601 + 레거시 포맷을 모두 지원하는 날짜 파서
    @SuppressLint("SimpleDateFormat")
    @RequiresApi(26)
    fun parseDate(dateStr: String, formatType: String): Date {
        // Blank text and any text that neither parser accepts become Date(0), the epoch, so
        // callers see such dates as far in the past. The first attempt needs ISO-8601 text with an
        // offset, and any throwable from it falls through to formatType read in the device's
        // default time zone.
        if (dateStr.isBlank()) return Date(0)
        // ISO8601 (OffsetDateTime) 먼저 시도, 실패하면 지정된 포맷으로 파싱
        return try {
            Date.from(OffsetDateTime.parse(dateStr).toInstant())
        } catch (e: Throwable) {
            try {
                java.text.SimpleDateFormat(formatType, java.util.Locale.KOREA)
                    .parse(dateStr) ?: Date(0)
            } catch (e: Exception) {
                e.printStackTrace()
                Date(0)
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap. Its only button moves the task
     * to the background and then kills the app's own process.
     */
    fun showRootedDeviceDialog(activity: Activity) {
        val builder = android.app.AlertDialog.Builder(activity)
        builder.setMessage("루팅된 기기에서는 " + activity.getString(R.string.app_name) + " 앱을 이용 하실 수 없습니다.")
            .setPositiveButton("확인") { _, _ ->
                activity.moveTaskToBack(true)
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // isApply: 원 표출 여부
    fun formatWonString(numericValue: String?, isApply: Boolean): String {
        // 숫자 형식 설정 (세 자리마다 쉼표 추가)
        val numberFormat = DecimalFormat("#,###")
        // String을 Long으로 변환 후 포맷
        val formattedValue = numberFormat.format(numericValue?.trim()?.replace(",", "")?.toDoubleOrNull() ?: 0L)

        return if (isApply) "${formattedValue}원" else formattedValue
    }

    // PC 주소를 모바일 주소로 변환
    fun toMobileUrl(url: String): String {
        return if (url.contains("www.shop")) url.replace("www.shop", "m.shop") else url
    }

    fun isNumeric(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        // Only ASCII digits count, so a sign, a decimal point or whitespace gives false, and "-5"
        // is left to isDoubleString.
        return str.all { it in '0'..'9' }
    }

    // Double 형식 체크 (Double 형식인지 확인)
    fun isDoubleString(value: String?): Boolean {
        // Only NumberFormatException is caught, so callers must pass non-null text, as
        // parseIntSafe does by testing for empty first. Double parsing trims whitespace and also
        // accepts forms such as "1e3".
        return try {
            value!!.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Counts UTF-16 chars rather than visible characters, and no ellipsis is added when text is
     * cut.
     */
    fun truncateTo15(input: String): String {
        return if (input.length <= 15) {
            input // 15자 이하인 경우 그대로 반환
        } else {
            input.substring(0, 15) // 15자까지 자르기
        }
    }

    // 버전 문자열 비교 (앞 버전이 크면 1, 같으면 0, 작으면 -1)
    fun compareVersions(version1: String?, version2: String?): Int {
        // Compares the first differing dotted part as an integer: "1.2.10" against "1.2.9" gives
        // 1. When one list is a prefix of the other the longer wins, so "1.2" against "1.2.0"
        // gives -1. A null or literal "null" on either side, or an empty first version, gives 0.
        if (version1 != null && version1 != "null" && version1.isNotEmpty() && version2 != null && version2 != "null") {
            val parts1 = version1.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val parts2 = version2.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

            var i = 0
            while (i < parts1.size && i < parts2.size && parts1[i] == parts2[i]) {
                i++
            }

            // If the differing part is not numeric, the exception is swallowed and the result
            // falls back to comparing part counts.
            if (i < parts1.size && i < parts2.size) {
                try {
                    val diff = Integer.valueOf(parts1[i]).compareTo(Integer.valueOf(parts2[i]))
                    return Integer.signum(diff)
                } catch (e: NumberFormatException) {
                }
            }
            return Integer.signum(parts1.size - parts2.size)
        }
        return 0
    }

    // gtm 체크 1 배너터깅
    fun sendGA4LocalDBBannerTagging(
        firebaseAnalytics: FirebaseAnalytics?,
        contentTitle: String?,
        content_type: String,
        contentSlotName: String?,
        contentSlotIndex: Int,
        clickIndex: Int,
        clickCategory: String?,
        eventPlanId: String?,
        eventPlanName: String?,
        clickLocation: String?,
        clickLabel: String?,
        activity: Context,
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "",
    ) {
        // Starts as "" so sendClickEvent below still gets a title value when the tag-stripping
        // step throws before assigning it.
        var cleanedString: String? = ""
        try {
            // Removes HTML-like tags together with their simple attributes, so "<b>Sale</b>"
            // becomes "Sale", and then removes newlines.
            cleanedString = contentTitle?.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
            cleanedString = cleanedString?.replace("\n", "")

            val params = Bundle().apply {
                putString("content_title", cleanedString)
                putString("content_type", content_type)
                putString("content_slot_name", contentSlotName)
                putString("content_slot_index", contentSlotIndex.toString())
                putString("click_index", clickIndex.toString())
                // toString on a null clickCategory yields the text "null" rather than leaving the
                // parameter out.
                putString("click_category", clickCategory.toString())
                putString("event_plan_id", eventPlanId)
                putString("event_plan_name", eventPlanName)
                putString("click_location", clickLocation)
                putString("click_label", clickLabel)
                val mnmCode = BoriApplication.getInstance().mnmCode
                // An absent or empty partner code from the application falls back to the fixed
                // "b_hybrid_m" id. The same rule is used by every event sender here.
                putString("partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                putString("platform_type", "Mobile_Android")
            }
            logD("firebaseAnalytics: ${params.bundleToJson()}")
            firebaseAnalytics?.logEvent("select_content", params)
        } catch (e: Exception) {
            // Handle any exceptions gracefully
            CrashReporter.reportException(e, "Utils setGA4LocalDBBannerTagging", e)
        }

        // Runs outside the try, so the local event is still sent when Firebase logging failed. It
        // passes "" as click category, null product fields and an empty search keyword.
        sendClickEvent(activity,
            "select_content",
            cleanedString,
            content_type,
            contentSlotName,
            contentSlotIndex.toString(),
            clickLocation,
            clickLabel,
            clickIndex.toString(),
            "",
            eventPlanId,
            eventPlanName,
            null,
            null,
            "",
            dataStoreViewModel,
            mainViewModel,
            ref,
            now)
    }

    /**
     * Same flow as sendGA4LocalDBBannerTagging: strip tags and newlines, log "select_content" to
     * Firebase, then send the local click event. This variant has no click_category in the bundle
     * and sends "" for it locally.
     */
    fun sendGA4LocalDBBrandTagging(
        firebaseAnalytics: FirebaseAnalytics?,
        contentTitle: String?,
        content_type: String,
        contentSlotName: String?,
        contentSlotIndex: Int,
        clickIndex: Int,
        eventPlanId: String?,
        eventPlanName: String?,
        clickLocation: String?,
        clickLabel: String?,
        activity: Context,
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "") {
        var cleanedString: String? = ""

        try {
            cleanedString = contentTitle?.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
            cleanedString = cleanedString?.replace("\n", "")

            val params = Bundle().apply {
                putString("content_title", cleanedString)
                putString("content_type", content_type)
                putString("content_slot_name", contentSlotName)
                putString("content_slot_index", contentSlotIndex.toString())
                putString("click_index", clickIndex.toString())
                putString("event_plan_id", eventPlanId)
                putString("event_plan_name", eventPlanName)
                putString("click_location", clickLocation)
                putString("click_label", clickLabel)
                val mnmCode = BoriApplication.getInstance().mnmCode
                putString("partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                putString("platform_type", "Mobile_Android")
            }

            logD("firebaseAnalytics: ${params.bundleToJson()}")

            firebaseAnalytics?.logEvent("select_content", params)
        } catch (e: Exception) {
            // Handle any exceptions gracefully
            CrashReporter.reportException(e, "Utils setGA4LocalDBBannerTagging", e)
        }

        sendClickEvent(activity,
            "select_content",
            cleanedString,
            content_type,
            contentSlotName,
            contentSlotIndex.toString(),
            clickLocation,
            clickLabel,
            clickIndex.toString(),
            "",
            eventPlanId,
            eventPlanName,
            null,
            null,
            "",
            dataStoreViewModel,
            mainViewModel,
            ref,
            now)
    }


    /**
     * The product id and name go into event_item_id and event_item_name instead of the plan
     * fields. The click category goes unchanged into both the bundle and the local event, where a
     * null stays null.
     */
    fun sendGA4LocalDBProductCategoryTagging(
        firebaseAnalytics: FirebaseAnalytics?,
        contentTitle: String?,
        content_type: String,
        contentSlotName: String?,
        contentSlotIndex: Int,
        clickIndex: Int,
        clickCategory: String?,
        productId: String?,
        productName: String?,
        clickLocation: String?,
        clickLabel: String?,
        context: Context?,
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "") {
        var cleanedString: String? = ""

        try {
            cleanedString = contentTitle?.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
            cleanedString = cleanedString?.replace("\n", "")

            val params = Bundle().apply {
                putString("content_title", cleanedString)
                putString("content_type", content_type)
                putString("content_slot_name", contentSlotName)
                putString("content_slot_index", contentSlotIndex.toString())
                putString("click_index", clickIndex.toString())
                putString("click_category", clickCategory)
                putString("event_item_id", productId)
                putString("event_item_name", productName)
                putString("click_location", clickLocation)
                putString("click_label", clickLabel)
                val mnmCode = BoriApplication.getInstance().mnmCode
                putString("partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                putString("platform_type", "Mobile_Android")
            }
            logD("firebaseAnalytics: ${params.bundleToJson()}")
            firebaseAnalytics?.logEvent("select_content", params)
        } catch (e: Exception) {
            // Handle any exceptions gracefully
            CrashReporter.reportException(e, "Utils setGA4LocalDBProductCategoryTagging", e)
        }

        sendClickEvent(context,
            "select_content",
            cleanedString,
            content_type,
            contentSlotName,
            contentSlotIndex.toString(),
            clickLocation,
            clickLabel,
            clickIndex.toString(),
            clickCategory,
            null,
            null,
            productId,
            productName,
            "",
            dataStoreViewModel,
            mainViewModel,
            ref, now)
    }

    /**
     * Like the product-category variant without a click category. Here the local click event is
     * sent only when both view models are present.
     */
    fun sendGA4LocalDBProductTagging(
        firebaseAnalytics: FirebaseAnalytics?,
        contentTitle: String?,
        content_type: String,
        contentSlotName: String?,
        contentSlotIndex: Int,
        clickIndex: Int,
        productId: String?,
        productName: String?,
        clickLocation: String?,
        clickLabel: String?,
        context: Context?,
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "") {
        var cleanedString: String? = ""

        try {
            cleanedString = contentTitle?.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
            cleanedString = cleanedString?.replace("\n", "")

            val params = Bundle().apply {
                putString("content_title", cleanedString)
                putString("content_type", content_type)
                putString("content_slot_name", contentSlotName)
                putString("content_slot_index", contentSlotIndex.toString())
                putString("click_index", clickIndex.toString())
                putString("event_item_id", productId)
                putString("event_item_name", productName)
                putString("click_location", clickLocation)
                putString("click_label", clickLabel)
                val mnmCode = BoriApplication.getInstance().mnmCode
                putString("partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                putString("platform_type", "Mobile_Android")
            }

            logD("firebaseAnalytics: ${params.bundleToJson()}")

            firebaseAnalytics?.logEvent("select_content", params)
        } catch (e: Exception) {
            // Handle any exceptions gracefully
            CrashReporter.reportException(e, "Utils setGA4LocalDBProductTagging", e)
        }

        // sendClickEvent itself accepts null view models. This guard just skips building a request
        // that could not be posted.
        if((mainViewModel != null) && (dataStoreViewModel != null)) {
            sendClickEvent(context,
                "select_content",
                cleanedString,
                content_type,
                contentSlotName,
                contentSlotIndex.toString(),
                clickLocation,
                clickLabel,
                clickIndex.toString(),
                "",
                null,
                null,
                productId,
                productName,
                "",
                dataStoreViewModel,
                mainViewModel,
                ref, now)
        }
    }

    /**
     * Upsert keyed by the (categoryNo, listIndex) pair. A match has its itemIndex overwritten,
     * otherwise a new entry is appended. A null catNo or listIndex changes nothing, while a null
     * itemIndex is stored as given.
     */
    fun MutableList<IndexModel.IndexListItem>.setIndexListItem(catNo: String?, listIndex: Int?, itemIndex: Int?) {
        if (catNo == null) return

        listIndex?.let {
            val existingIndex = this.indexOfFirst {
                it.categoryNo == catNo && it.listIndex == listIndex
            }

            if (existingIndex >= 0) {
                this[existingIndex].itemIndex = itemIndex
            } else {
                this.add(IndexModel.IndexListItem(catNo, listIndex, itemIndex))
            }
        }
    }

    /**
     * Returns the itemIndex saved by setIndexListItem for the same pair, or null when either key
     * is null or no entry matches.
     */
    fun List<IndexModel.IndexListItem>.getIndexListItem(catNo: String?, listIndex: Int?): Int? {
        if (catNo == null || listIndex == null) return null

        return this.firstOrNull {
            it.categoryNo == catNo && it.listIndex == listIndex
        }?.itemIndex
    }

    // 화면 높이 (세로 픽셀)
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    // 화면 너비 (가로 픽셀)
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    // 화면 높이(dp)를 units50 등분했을 때 units25 만큼의 크기(px)
    fun calcWidthUnits(context: Context, units25: Float, units50: Float): Int {
        val density = context.resources.displayMetrics.density
        // The density divides out, so the result is heightPixels / units50 * units25, computed
        // from the screen height; 2000 px with 25 and 50 gives 1000.
        return (getScreenHeight(context) / density / units50 * units25 * density).toInt()
    }

    // 화면 너비(dp)를 units50 등분했을 때 units25 만큼의 크기(px)
    fun calcWidthUnitsByScreenWidth(context: Context, units25: Float, units50: Float): Int {
        val density = context.resources.displayMetrics.density
        // Same calculation as calcWidthUnits but based on widthPixels; 1080 px with 25 and 50
        // gives 540.
        return (getScreenWidth(context) / density / units50 * units25 * density).toInt()
    }

    /**
     * Wraps the text with StaticLayout at the given pixel width and font to predict its line count
     * without a view. Results above 2 are reported as 2, and an empty text gives 0.
     */
    fun countTextLines(typeface: Typeface?, textSizePx: Float, width: Int, text: String): Int {
        // 빈 문자열일 경우 0을 반환
        if (text.isEmpty()) return 0

        // TextPaint 설정
        val textPaint = TextPaint().apply {
            isAntiAlias = false
            this.typeface = typeface
            textSize = textSizePx
        }

        // StaticLayout 생성
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()

        // 줄 수 계산 (최대 2줄로 제한)
        return minOf(staticLayout.lineCount, 2)
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        var deviceId = ""
        try {
            deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Utils", "getDeviceId error")
        }
        return deviceId
    }

    /**
     * Joins the model name and the device id with "_", removes all whitespace and keeps at most
     * 100 characters, so model "AB C" with id "x1" gives "ABC_x1". An exception leaves "".
     */
    fun getDeviceModelId(context: Context): String {
        var modelId = ""
        try {
            modelId = "${Build.MODEL ?: "UnknownModel"}_${getDeviceId(context)}"
                .replace("\\s".toRegex(), "")  // 공백 제거
                .take(100) // 최대 100자 제한
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Utils", "getDeviceModelId error")
        }
        return modelId
    }

    /**
     * Shortens only the part before fixedSuffix so the suffix always stays visible. Room is
     * reserved for the suffix and "...", then characters are dropped from the end until the prefix
     * fits. Text without that suffix, or a non-positive width, is returned as is; if nothing fits
     * the result is "..." plus the suffix.
     */
    fun truncateWithEllipsisFit(
        paint: TextPaint,
        maxAllowedWidth: Int,
        fullText: String,
        fixedSuffix: String
    ): String {
        if (maxAllowedWidth <= 0) return fullText // 최대 너비가 0 이하면 전체 반환

        if (!fullText.endsWith(fixedSuffix)) return fullText
        val input = fullText.removeSuffix(fixedSuffix)

        val availableWidth = maxAllowedWidth - paint.measureText(fixedSuffix) - paint.measureText("...")

        if (availableWidth <= 0f) return "..." + fixedSuffix

        // 남은 너비 안에 들어가는 최대 길이를 뒤에서부터 탐색
        var length = input.length
        // Linear search from the full length downward, one measureText call per length, stopping
        // at the first prefix that fits.
        while (length > 0) {
            if (paint.measureText(input.substring(0, length)) <= availableWidth) break
            length--
        }

        return if (length < input.length) {
            input.substring(0, length) + "..." + fixedSuffix
        } else {
            fullText
        }
    }

    /**
     * Maps three fixed codes to their page type names. Any other code, including null, becomes
     * "gnb_dynamic".
     */
    fun getGnbPageType(code: String?): String {
        return when (code) {
            "28678" -> "home"
            "28681" -> "gnb_event"
            "29176" -> "gnb_deal"
            else -> "gnb_dynamic"
        }
    }

    /**
     * Builds a "custom_page_view" event with no event info and posts it through
     * fetchLocalDBPageView. Any exception is logged to CrashLogger and never reaches the caller.
     */
    fun sendAnalyticsPageView(
        context: Context?,
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "") {
        try {
            val mnmCode = BoriApplication.getInstance().mnmCode
            var memberNo = ""
            val partnerId = if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode
            val userInfo: UserInfo

            // Only a member login, which requires loginYn == 1, fills UserInfo and memberNo from
            // the stored user. Every other case sends a UserInfo of 19 empty strings and an empty
            // member number.
            if (dataStoreViewModel != null) {
                if(isMemberLoggedIn(dataStoreViewModel)) {
                    val userString = dataStoreViewModel.getUserData()
                    val gson = Gson()
                    val user = gson.fromJson(userString, UserData::class.java)

                    if(user != null) {
                        memberNo = user.memNo.toString()

                        userInfo = UserInfo(
                            login_status = user.login_status,
                            user_id = user.userId,
                            sign_up_date = user.sign_up_date,
                            sign_method = user.sign_method,
                            days_from_sign_up = user.days_from_sign_up,
                            days_from_last_visit = user.days_from_last_visit,
                            total_purchases_count = user.total_purchases_count,
                            total_purchases_revenue = user.total_purchases_revenue,
                            sms_consent_status = user.sms_consent_status,
                            push_consent_status = user.push_consent_status,
                            member_gender = user.gender,
                            ems_consent_status = user.ems_consent_status,
                            children_info_status = user.children_info_status,
                            member_grade = user.member_grade,
                            member_age = user.member_age,
                            marketing_consent_status = user.marketing_consent_status,
                            children_count = user.children_registered_count,
                            night_consent_status = user.night_consent_status,
                            favorite_brands = user.favorite_brands
                        )
                    } else {
                        userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                    }
                } else {
                    userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                }
            } else {
                userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
            }

            val platformInfo = PlatformInfo("쇼핑몰", "Mobile_Android")

            val contentsInfo = Event("custom_page_view", userInfo, platformInfo, null)

            // ref becomes a full page URL only when non-empty, and fills two fields with the same
            // value. now is always prefixed, so an empty now still yields the site root.
            val requestData = RequestData(
                BoriApplication.getInstance().accessToken,
                partnerId,
                "004",
                BoriApplication.getInstance().channel,
                memberNo,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                "https://m.shop.example/${now}",
                contentsInfo,
                getAppVersionName(context)
            )

            // With a null mainViewModel the request is built but never sent.
            mainViewModel?.fetchLocalDBPageView(requestData)
        } catch (ex: Exception) {
            CrashLogger.logException("Utils setLocalDBPageView Exception", ex)
        }
    }

    /**
     * Every click-event sender funnels into this method. It resolves partner and user data exactly
     * as sendAnalyticsPageView does, adds an EventInfo built from the click fields and posts the
     * request through fetchLocalDBClickEvent. Exceptions are logged to CrashLogger and never reach
     * the caller.
     */
    fun sendClickEvent(
        context: Context?,
        eventType: String = "",
        contentTitle: String? = "",
        contentType: String? = "",
        contentSlotName: String? = "",
        contentSlotIndex: String? = "",
        clickLocation: String? = "",
        clickLabel: String? = "",
        clickIndex: String = "",
        clickCategory: String? = "",
        eventPlanId: String? = "",
        eventPlanName: String? = "",
        eventItemId: String? = "",
        eventItemName: String? = "",
        searchKeyword: String? = "",
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "") {
        try {
            val mnmCode = BoriApplication.getInstance().mnmCode
            var memberNo = ""
            val partnerId = if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode
            val userInfo: UserInfo

            if (dataStoreViewModel != null) {
                if(isMemberLoggedIn(dataStoreViewModel)) {
                    val userString = dataStoreViewModel.getUserData()
                    val gson = Gson()
                    val user = gson.fromJson(userString, UserData::class.java)

                    if (user != null) {
                        memberNo = user.memNo.toString()

                        userInfo = UserInfo(
                            login_status = user.login_status,
                            user_id = user.userId,
                            sign_up_date = user.sign_up_date,
                            sign_method = user.sign_method,
                            days_from_sign_up = user.days_from_sign_up,
                            days_from_last_visit = user.days_from_last_visit,
                            total_purchases_count = user.total_purchases_count,
                            total_purchases_revenue = user.total_purchases_revenue,
                            sms_consent_status = user.sms_consent_status,
                            push_consent_status = user.push_consent_status,
                            member_gender = user.gender,
                            ems_consent_status = user.ems_consent_status,
                            children_info_status = user.children_info_status,
                            member_grade = user.member_grade,
                            member_age = user.member_age,
                            marketing_consent_status = user.marketing_consent_status,
                            children_count = user.children_registered_count,
                            night_consent_status = user.night_consent_status,
                            favorite_brands = user.favorite_brands
                        )
                    } else {
                        userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                    }
                } else {
                    userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                }
            } else {
                userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
            }

            val platformInfo = PlatformInfo("쇼핑몰", "Mobile_Android")

            // The arguments are positional, so their order must match EventInfo's constructor.
            // That order differs from this method's parameters, with clickIndex before
            // clickCategory and clickLabel before clickLocation.
            val eventInfo = EventInfo(
                contentTitle,
                contentType,
                contentSlotName,
                contentSlotIndex,
                clickIndex,
                clickCategory,
                clickLabel,
                clickLocation,
                eventPlanId,
                eventPlanName,
                eventItemId,
                eventItemName,
                searchKeyword
            )

            val contentsInfo = Event(eventType, userInfo, platformInfo, eventInfo)

            val requestData = RequestData(
                BoriApplication.getInstance().accessToken,
                partnerId,
                "004",
                BoriApplication.getInstance().channel,
                memberNo,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                "https://m.shop.example/${now}",
                contentsInfo,
                getAppVersionName(context)
            )

            mainViewModel?.fetchLocalDBClickEvent(requestData)
        } catch (ex: Exception) {
            CrashLogger.logException("Utils setLocalDBClickEvent Exception", ex)
        }
    }

    /**
     * Unlike sendClickEvent, the caller supplies the finished EventInfo. An EventInfoMl built from
     * the tab and item lists and the selected tab is attached, and the platform name is read from
     * the app_name string resource.
     */
    fun sendMlClickEvent(
        activity: Context,
        eventType: String = "",
        contentTitle: String? = "",
        contentType: String? = "",
        contentSlotName: String? = "",
        clickIndex: String = "",
        clickLocation: String? = "",
        clickLabel: String? = "",
        dataStoreViewModel: DataStoreViewModel?,
        mainViewModel: MainViewModel?,
        ref: String = "",
        now: String = "",
        tabList: List<String>,
        itemList: List<String>,
        itemMdList: List<String>,
        selectTab: String,
        eventInfo: EventInfo) {
        try {
            val mnmCode = BoriApplication.getInstance().mnmCode
            val partnerId = if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode
            val memberNo: String
            val userInfo: UserInfo

            if (dataStoreViewModel != null) {
                if (isMemberLoggedIn(dataStoreViewModel)) {
                    val userString = dataStoreViewModel.getUserData()
                    // The stored user is used directly without a null check. A null from Gson
                    // would throw here, and the catch below would log it and skip sending.
                    val user: UserData = Gson().fromJson(userString, UserData::class.java)
                    memberNo = user.memNo.toString()

                    userInfo = UserInfo(
                        login_status = user.login_status,
                        user_id = user.userId,
                        sign_up_date = user.sign_up_date,
                        sign_method = user.sign_method,
                        days_from_sign_up = user.days_from_sign_up,
                        days_from_last_visit = user.days_from_last_visit,
                        total_purchases_count = user.total_purchases_count,
                        total_purchases_revenue = user.total_purchases_revenue,
                        sms_consent_status = user.sms_consent_status,
                        push_consent_status = user.push_consent_status,
                        member_gender = user.gender,
                        ems_consent_status = user.ems_consent_status,
                        children_info_status = user.children_info_status,
                        member_grade = user.member_grade,
                        member_age = user.member_age,
                        marketing_consent_status = user.marketing_consent_status,
                        children_count = user.children_registered_count,
                        night_consent_status = user.night_consent_status,
                        favorite_brands = user.favorite_brands
                    )
                } else {
                    userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                    memberNo = ""
                }
            } else {
                userInfo = UserInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                memberNo = ""
            }

            val platformInfo = PlatformInfo(activity.getString(R.string.app_name), "Mobile_Android")
            val aiRecommendation = EventInfoMl(tabList, itemList, itemMdList, selectTab)
            val event = Event(eventType, userInfo, platformInfo, eventInfo, aiRecommendation)

            val requestData = RequestData(
                BoriApplication.getInstance().accessToken,
                partnerId,
                "004",
                BoriApplication.getInstance().channel,
                memberNo,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                if (ref.isNotEmpty()) "https://m.shop.example/${ref}" else ref,
                "https://m.shop.example/${now}",
                event,
                getAppVersionName(activity)
            )

            logD("dev api/event/shop event: $event")

            mainViewModel?.fetchLocalDBClickEvent(requestData)
        } catch (ex: Exception) {
            CrashLogger.logException("Utils setLocalDBClickEvent Exception", ex)
        }
    }

    /**
     * Protects two characters before decoding. A "%" without two hex digits after it becomes "%25"
     * and "+" becomes "%2B", so "100%+off" decodes back to "100%+off" instead of throwing or
     * turning "+" into a space. Any other failure returns null.
     */
    fun urlDecode(content: String) : String? {
        try {
            // 1. 뒤에 16진수 두 자리가 없는 % 부호 -> `%25`로 변환 처리
            // 2. 디코딩시 `+` 부호가 공백으로 적용되는 이슈를 수정 -> `%2B`로 변환 처리
            val newUrl = content.replace(Regex("%(?![0-9a-fA-F]{2})") , "%25").replace(Regex("\\+"), "%2B")

            return URLDecoder.decode(newUrl, "utf-8")
        } catch (e: Exception){
            e.printStackTrace()

            return null
        }
    }

    /**
     * URLs containing "ixmeRioPlayer" do not open a web screen. Their campaignKey query parameter,
     * trimmed and "" when absent, is stored in IxmeRioKeyValue, and the player starts only when a
     * dataStoreViewModel is given. Other URLs open WebActivity with ref extras and performance
     * traces, as in startWebActivityWithRef.
     */
    fun startWebViewWithRef(
        context: Context,
        url: String?,
        title: String?,
        slotName: String?,
        dataStoreViewModel: DataStoreViewModel?,
        refName: String?,
        refValue: String?,
        dsCode: String?
    ) {
        if (!url.isNullOrEmpty() && url.length > 4) {
            if (url.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(url)
                // Access the query parameters
                val campaignKey = uri.getQueryParameter("campaignKey") ?: ""
                IxmeRioKeyValue.ixmeRioValue = campaignKey.trim()
                if (dataStoreViewModel != null) {
                    initIxmeRio(context, dataStoreViewModel, null)
                }
            } else {
                val intent = Intent(context, WebActivity::class.java).apply {
                    putExtra("WebActivity", url)
                    putExtra("KEY_SLOT_TITLE", title)
                    putExtra("KEY_SLOT_NAME", slotName)
                    putExtra("KEY_REF_KEY", refName)
                    putExtra("KEY_REF_VALUE", refValue)
                    putExtra("KEY_DS_CODE", dsCode)
                }
                try {
                    if (getBaseBoolean("avaliable_performance")) {
                        PerformanceTraceManager.startWebTrace(url)
                        if (url.contains("product") || url.contains("cart")) {
                            PerformanceTraceManager.startSelvedexTrace(url)
                        }
                    }
                } catch (e:Exception) {
                    CrashReporter.reportException(e, "Utils startWebView FirebaseAnalytics PerformanceTraceManager Exception", e)
                }

                context.startActivity(intent)
            }
        }
    }

    /**
     * Same split as startWebViewWithRef between the live player and WebActivity, without the ref
     * extras.
     */
    fun startWebViewOrIxmeRio(
        context: Context,
        url: String?,
        title: String?,
        slotName: String?,
        dataStoreViewModel: DataStoreViewModel?,
        dsCode: String?
    ) {
        if (!url.isNullOrEmpty() && url.length > 4) {
            if (url.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(url)
                // Access the query parameters
                val campaignKey = uri.getQueryParameter("campaignKey") ?: ""
                IxmeRioKeyValue.ixmeRioValue = campaignKey.trim()
                if (dataStoreViewModel != null) {
                    initIxmeRio(context, dataStoreViewModel, null)
                }
            } else {
                val intent = Intent(context, WebActivity::class.java).apply {
                    putExtra("WebActivity", url)
                    putExtra("KEY_SLOT_TITLE", title)
                    putExtra("KEY_SLOT_NAME", slotName)
                    putExtra("KEY_DS_CODE", dsCode)
                }
                try {
                    if (getBaseBoolean("avaliable_performance")) {
                        PerformanceTraceManager.startWebTrace(url)
                        if (url.contains("product") || url.contains("cart")) {
                            PerformanceTraceManager.startSelvedexTrace(url)
                        }
                    }
                } catch (e:Exception) {
                    CrashReporter.reportException(e, "Utils startWebView FirebaseAnalytics PerformanceTraceManager Exception", e)
                }

                context.startActivity(intent)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadImageUrl(context: Context, imageView: ImageView, imageUrl: String, useCenterCrop: Boolean) {
        val imageDrawable = R.drawable.img_placeholder

        try {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(context.resources.getDrawable(imageDrawable))
                .error(ContextCompat.getDrawable(context, imageDrawable))
                .into(imageView)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Utils setImageURL3 error imageUrl=" + imageUrl)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (error: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().log("Utils setImageURL3 OutOfMemoryError imageUrl=" + imageUrl)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * Deletes depth-first: the children first, then the item itself, so a directory is empty when
     * its own delete runs. The first failure stops the walk and returns false, leaving later
     * siblings in place. A plain file is deleted directly, and null gives false.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            dir.list()?.forEach { child ->
                // 하위 항목부터 삭제, 실패하면 중단
                if (!deleteDir(File(dir, child))) return false
            }
        }
        val deleted = dir != null && dir.delete()
        Log.d("devlog", "Utils deleteDir, $deleted")
        return deleted
    }

    /**
     * The result depends on the size of base. Up to 4 items it is returned unchanged, with 5–6 the
     * md items are appended, and with 7–22 they are inserted at random. At 23 one item is replaced
     * and one inserted, and from 24 up the list is cut to 24 and up to two items replaced. So the
     * first six items are kept and the result never exceeds 24.
     */
    fun mergeRecommendList(
        base: List<RecommendHomeItem>,
        mdList: List<RecommendHomeItem>
    ): List<RecommendHomeItem> {
        // 최대 2개만 사용
        val limitedMdList = mdList.take(2)

        if (limitedMdList.isEmpty()) return base

        var resultList: List<RecommendHomeItem> = base

        if (base.size > 4) {
            if (base.size in 5..6) {
                // 5~6개인 경우 뒤에 단순 추가
                resultList = base + limitedMdList
            } else if (base.size in 7..22) {
                // 7~22개인 경우, 6 ~ 끝 사이의 랜덤한 위치에 삽입
                resultList = insertRandomItems(limitedMdList, base)
            } else if (base.size == 23) {
                // 정확히 23개일 경우, 6 ~ 끝 사이의 랜덤 위치 항목을 교체하고 하나는 삽입
                val mutableList = base.toMutableList()
                val random = Random.Default

                // 첫 번째 랜덤 위치의 항목을 교체
                val randomIndex1 = random.nextInt(6, mutableList.size)
                mutableList[randomIndex1] = limitedMdList[0]

                if (limitedMdList.size >= 2) {
                    // 두 번째 랜덤한 위치에 삽입
                    val randomIndex2 =
                        random.nextInt(if (6 > mutableList.size) mutableList.size else 6, mutableList.size + 1)
                    mutableList.add(randomIndex2, limitedMdList[1])
                }
                resultList = mutableList
            } else {
                // 24개 이상인 경우, 최대 24개 유지 후 6번 index 이후 random 위치의 항목을 교체
                val mutableList = base.take(24).toMutableList()

                // Shuffling the index range and taking from it gives distinct positions, so two md
                // items never overwrite the same slot.
                val candidateIndices = (6 until mutableList.size).shuffled(Random).take(limitedMdList.size)

                candidateIndices.zip(limitedMdList).forEach { (pos, item) ->
                    mutableList[pos] = item
                }
                resultList = mutableList
            }
        }

        return resultList
    }

    /**
     * Each item goes to a random index from min(6, size) to size inclusive, chosen against the
     * list as it grows. A later item may land before an earlier one, and positions 0–5 of base
     * keep their items.
     */
    fun insertRandomItems(items: List<RecommendHomeItem>, base: List<RecommendHomeItem>): List<RecommendHomeItem> {
        val insertionPoint = 6
        val result = base.toMutableList()

        items.forEach { item ->
            // 6번 index부터 최대 새 리스트 크기 기준 범위로 제한
            val lowerBound = minOf(insertionPoint, result.size)
            val upperBound = result.size + 1 // add()는 exclusive upper bound
            val randomIndex = Random.nextInt(lowerBound, upperBound)
            result.add(randomIndex, item)
        }
        return result
    }

    // 쇼라이브 재생에 필요한 함수
    fun initIxmeRio(context: Context, dataStoreViewModel: DataStoreViewModel, webView: WebView?) {
        // 1. ixmerio user 셋팅
        IxmeRioUtils.configurePlayer()

        // 2. viewModel 셋팅
        IxmeRioUtils.setUserFromViewModel(dataStoreViewModel)
        // Comes right after setUserFromViewModel and before the handler is set. This method reads
        // no campaign key itself, so callers such as startWebViewWithRef store
        // IxmeRioKeyValue.ixmeRioValue beforehand.
        IxmeRioUtils.resetUser()

        // 3. ixmerio Handler 설정
        IxmeRioUtils.setIxmeRioHandler(dataStoreViewModel, webView)

        // 4.  ixmerio Play
        IxmeRioUtils.playLive(context)
    }

    /**
     * Unlike initIxmeRio, this stores the given campaign key itself, passes no web view to the
     * handler and ends with showPreview for that key instead of playLive.
     */
    fun startIxmeRioCampaign(activity: Activity, dataStoreViewModel: DataStoreViewModel, campaignKey: String) {
        IxmeRioKeyValue.ixmeRioValue = campaignKey
        // 1. ixmerio user 셋팅
        IxmeRioUtils.configurePlayer()
        // 2. viewModel 셋팅
        IxmeRioUtils.setUserFromViewModel(dataStoreViewModel)
        IxmeRioUtils.resetUser()

        // 3. ixmerio Handler 설정
        IxmeRioUtils.setIxmeRioHandler(dataStoreViewModel, null)

        // 4. ixmerio Preview
        IxmeRioUtils.showPreview(activity, campaignKey)
    }

    /**
     * Opens this app's own store page and finishes the activity. When no store app can handle
     * market: links, a non-cancelable dialog is shown instead and its confirm button finishes the
     * activity.
     */
    fun openPlayStore(activity: Activity) {
        val uri = Uri.parse("market://details?id=${activity.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(goToMarket)
            activity.finish()

        } catch (e: ActivityNotFoundException) {
            // 예외 발생 시 PlayStore 앱을 찾지 못했다는 안내문 처리
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setMessage("일시적인 오류로 플레이 스토어 앱을 찾을 수 없습니다.\\n계속 문제가 발생 할 경우 플레이 스토어 앱 설치 여부 확인 해주세요.\\n설치되어 있다면 플레이 스토어 앱에서 직접 업데이트 해주세요.")
                .setPositiveButton("확인"){ _, _ -> activity.finish() }
            builder.setCancelable(false)
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Dashes are removed and the first 8 characters are read as yyyyMMdd, then compared against
     * what TimeUtil.getTimeRemaining returns. Any exception, including text shorter than 8
     * characters, gives false.
     */
    fun isOverSixDays(date: String): Boolean {
        return try {
            // "yyyy-MM-dd..." 형식에서 날짜 8자리만 사용
            val dateText = date.replace("-", "").substring(0, 8)
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.KOREA)

            // 6일 초과 여부 판단
            TimeUtil.getTimeRemaining(dateText, formatter) > 6L
        } catch (e: Exception) {
            e.printStackTrace()
            false // 유효하지 않은 포맷일 경우 false 반환
        }
    }

    /**
     * Only the start margin varies for most items; the last item also gets an end margin. Example
     * with 3 items: item 0 has start margin paddingStart, item 1 has start margin paddingEnd, and
     * item 2 has start margin paddingEnd and end margin paddingStart.
     */
    fun createSpacedLayoutParams(
        context: Context,
        width: Int,
        height: Int,
        itemCount: Int,
        itemNo: Int,
        paddingStart: Float,
        paddingEnd: Float
    ): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        layoutParams.topToTop = ConstraintSet.PARENT_ID
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID

        // A non-positive itemCount gives 0. In that case, or with a single item, itemNo 0 matches
        // the first branch before this one, so no end margin is added.
        val lastIndex = (itemCount - 1).coerceAtLeast(0).takeIf { itemCount > 0 } ?: 0
        when (itemNo) {
            0 -> { // 첫 번째 Item → 왼쪽 margin 추가
                layoutParams.setMargins(dpToPx(context, paddingStart), 0, 0, 0)
            }
            lastIndex -> { // 마지막 Item → 양쪽 margin 추가
                layoutParams.setMargins(dpToPx(context, paddingEnd), 0, dpToPx(context, paddingStart), 0)
            }
            else -> { // 중간 Item → 왼쪽 margin 추가
                layoutParams.setMargins(dpToPx(context, paddingEnd), 0, 0, 0)
            }
        }

        return layoutParams
    }

    /**
     * Reads "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" as UTC and writes "yyyy-MM-dd HH:mm" in Asia/Seoul,
     * nine hours ahead, so 15:30 UTC prints as 00:30 on the following day. Text that does not
     * match the pattern gives "".
     */
    fun convertUtcToSeoulTime(dateStr: String): String {
        return try {
            // UTC 형식의 문자열을 파싱하기 위한 포맷
            val utcInputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            utcInputFormat.timeZone = TimeZone.getTimeZone("UTC") // 입력은 UTC 시간대

            // 서울 시간으로 변환할 출력 포맷
            val seoulOutputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            seoulOutputFormat.timeZone = TimeZone.getTimeZone("Asia/Seoul")

            // UTC -> 서울 시간 변환
            utcInputFormat.parse(dateStr)?.let {
                seoulOutputFormat.format(it)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }.toString()
    }

    /**
     * The current epoch milliseconds followed by length random digits, 0–9 each. Two calls in the
     * same millisecond can differ only in their digit part.
     */
    fun generateRandomId(length: Int = 10): String {
        val timestamp = System.currentTimeMillis().toString() // 현재 시간을 밀리초로 추가
        val random = Random(System.nanoTime()) // 정밀한 시드값 제공
        val randomDigits = StringBuilder()

        repeat(length) {
            randomDigits.append(random.nextInt(10)) // 0~9 숫자 랜덤 생성
        }

        return timestamp + randomDigits.toString() // 타임스탬프와 랜덤 숫자 연결
    }

    /**
     * Marks the first score stars selected and the rest unselected, so 3 selects stars 1–3. null,
     * 0, a negative score or anything above 5 leaves every star unselected.
     */
    fun setRatingStars(
        score: Int?,
        ivStar1: ImageView,
        ivStar2: ImageView,
        ivStar3: ImageView,
        ivStar4: ImageView,
        ivStar5: ImageView

    ) {
        val stars = listOf(
            ivStar1,
            ivStar2,
            ivStar3,
            ivStar4,
            ivStar5
        )

        val fullCount = when (score) {
            5 -> 5
            4 -> 4
            3 -> 3
            2 -> 2
            1 -> 1
            else -> 0
        }

        stars.forEachIndexed { index, star ->
            star.isSelected = index < fullCount
        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing MainActivity
     * and delivers this intent to that instance through onNewIntent instead of creating a new one.
     */
    fun openMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * The positive button, labelled with the exit-cancel text, only closes the dialog. The
     * negative close button moves the task back and kills the app's process. The dialog cannot be
     * dismissed otherwise, and failures to build or show it are only printed.
     */
    fun showExitDialog(activity : Activity) {
        try {
            val dialog = android.app.AlertDialog.Builder(activity)
            dialog.setMessage(activity.getString(R.string.msg_exit_app))
                .setPositiveButton(R.string.btn_exit_cancel) { dialogInterface, _ -> dialogInterface.cancel() }
                .setNegativeButton(R.string.btn_close) { _, _ ->
                    activity.moveTaskToBack(true)
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            val alert = dialog.create()
            alert.setCancelable(false)
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same strict window test as isDateWithinHours, for a Date that has already been parsed.
     */
    fun isDateWithinHoursOf(endDate: Date, hoursThreshold: Long): Boolean {
        val now = Date()
        val threshold = Date(TimeUnit.HOURS.toMillis(hoursThreshold) + now.time)
        return endDate.after(now) && endDate.before(threshold)
    }

    /**
     * The web-login flag is cleared synchronously. The rest runs in a coroutine on the main
     * dispatcher, so it happens after this method has returned.
     */
    fun setLogoutData(context: Context, autoPlaySettingsHelper: AutoPlaySettingsHelper?) {
        // 웹 로그인 상태 초기화
        SingletonData.isWebLoggedIn = false

        // 자동재생 설정 초기화, 로그인 정보 삭제, SIGNAL_LOGOUT
        CoroutineScope(Dispatchers.Main).launch(block = UtilsSetLogoutDataClosure(autoPlaySettingsHelper))
    }

    /**
     * Stored user data is parsed into UserData. Without it, a default UserData is returned with
     * userId, name and login_status set to "". isLoggedIn also updates LocalLoginData.loggedIn
     * along the way.
     */
    fun getUserDataOrEmpty(dataStoreViewModel: DataStoreViewModel): UserData {
        var userData = UserData()
        if (isLoggedIn(dataStoreViewModel)) {
            val userString = dataStoreViewModel.getUserData()
            if (userString != null) {
                userData = Gson().fromJson(userString, UserData::class.java)
            } else {
                userData.userId = ""
                userData.name = ""
                userData.login_status = ""
            }
        } else {
            userData.userId = ""
            userData.name = ""
            userData.login_status = ""
        }
        return userData
    }

    /**
     * Returns "" when nothing is stored, since Gson gives null for null or empty text; a stored
     * user may still carry a null userId.
     */
    fun getUserId(dataStoreViewModel: DataStoreViewModel): String? {
        val user = Gson().fromJson(dataStoreViewModel.getUserData(), UserData::class.java)
        return if (user != null) user.userId else ""
    }

    /**
     * Same lookup as getUserId, returning the stored name, or "" when no user is stored.
     */
    fun getUserName(dataStoreViewModel: DataStoreViewModel): String? {
        val user = Gson().fromJson(dataStoreViewModel.getUserData(), UserData::class.java)
        return if (user != null) user.name else ""
    }

    /**
     * Any non-empty stored string counts as logged in without being parsed, which is weaker than
     * isMemberLoggedIn's loginYn == 1 test. The result is mirrored into LocalLoginData.loggedIn.
     */
    fun isLoggedIn(dataStoreViewModel: DataStoreViewModel): Boolean {
        val userString = dataStoreViewModel.getUserData()
        if (!userString.isNullOrEmpty()) {
            LocalLoginData.loggedIn = true
            return true
        }
        LocalLoginData.loggedIn = false
        return false
    }

    /** True once a notice sent at [sendDt] ("yyyy-MM-dd…") is more than six days old. */
    fun isAlarmExpired(sendDt: String): Boolean {
        // Only the first 10 characters are parsed. Date-only text fails the ISO-with-offset
        // attempt in parseDate and is read with the "yyyy-MM-dd" pattern. Blank or unreadable text
        // becomes the epoch, which counts as expired.
        val sent = parseDate(sendDt.take(10), "yyyy-MM-dd")
        // Whole days since midnight of the send date, truncated, must exceed 6, so expiry starts
        // at 7 full days.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - sent.time) > 6
    }
}
