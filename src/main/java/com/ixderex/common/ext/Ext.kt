/*
 * Collects top-level Kotlin extension helpers used across the app: null and emptiness checks that
 * choose between callbacks, index-aware list filtering and rotation, comma-joined map values,
 * density-based dp and px conversion, date parsing, cache copies of content URIs, and LiveData
 * observers that route a NetworkResult to separate callbacks. The functions keep no shared state.
 * The conversions and isBori read CommonUtils.appContext. ifNullOrElse, isNotNullOrEmpty and
 * isNullOrEmpty all delegate to isNullOrEmptyCheck, which uses isDataClassSafe for its data-class
 * branch.
 */
package com.ixderex.common.ext

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ixderex.common.CommonUtils
import com.ixrerex.boribori.api.NetworkResult
import com.ixderex.common.logD
import com.ixderex.common.logE
import com.ixderex.common.`object`.DateFormatType
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Keeps the value as a comma-separated set, and blank entries are dropped on every update. For
 * example, "a,b" plus "b" stays "a,b", and plus "c" becomes "a,b,c". A missing key splits to one
 * blank entry, which the filter removes, so the key ends up holding just the new value.
 */
fun MutableMap<String, String>.addMapValue(key: String, value: String) {
    this[key] = (this[key] ?: "")
        .split(",")
        .filter { it.isNotBlank() }
        .toMutableList().apply {
            if (!contains(value)) add(value)
        }
        .joinToString(",")
}

/**
 * onNull runs only for a null receiver. Unlike a ?.let ?: chain, onNull never runs when onValue
 * itself returns null.
 */
fun <T, R> T?.checkNull(onValue: (T) -> R, onNull: () -> R): R {
    return if (this == null) onNull() else onValue(this)
}

// Copies each content URI into the app cache directory and returns file URIs for the copies.
fun Context?.copyToLocalCacheList(uris: Array<Uri>?): Array<Uri> {
    // A null context or array gives an empty array. A URI whose stream is null, or whose copy
    // throws, is skipped, so the result can be shorter than the input.
    if (this == null || uris == null) return arrayOf()

    val list = ArrayList<Uri>()
    logD("copyToLocalCacheList uris size: ${uris.size}")
    for (uri in uris) {
        try {
            val input = contentResolver.openInputStream(uri) ?: continue
            input.use {
                val mime = contentResolver.getType(uri) ?: "application/octet-stream"
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "bin"
                // The name starts with the current millisecond and gets a part that no other file
                // in the cache directory has, so each URI is copied to its own file.
                val out = File.createTempFile("upload_${System.currentTimeMillis()}_", ".$ext", cacheDir)
                FileOutputStream(out).use { output -> input.copyTo(output) }
                list.add(Uri.fromFile(out))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    logD("copyToLocalCacheList result size: ${list.size}")
    return list.toTypedArray()
}

/**
 * The result is truncated toward zero: 10 dp at density 2.625 is 26.25, which returns 26.
 */
fun dpToPx(dp: Int): Int =
    (dp * CommonUtils.appContext.resources.displayMetrics.density).toInt()

fun <T> Iterable<T>.filteringDoIndex(
    predicate: (T) -> Boolean,
    action: (Int, T) -> Unit,
    notFound: (Int, T) -> Unit = FilteringDoIndexDefaultNotFound
) {
    // Every item goes to exactly one of action or notFound, along with its position in the whole
    // iterable.
    forEachIndexed { index, item ->
        if (predicate(item)) action(index, item) else notFound(index, item)
    }
}

/**
 * Indices stay those of the original iterable: [5, 8, 9] with an even test gives [(1, 8)].
 */
fun <T> Iterable<T>.filteringGetIndex(predicate: (T) -> Boolean): List<IndexedValue<T>> =
    withIndex().filter { (_, item) -> predicate(item) }

val Context.appVersion: String
    get() = try {
        // Any lookup exception, or a null versionName, yields an empty string.
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

/**
 * Integer division drops partial days and absoluteValue drops the sign, so a time 36 hours ahead
 * and one 36 hours behind both give 1. If parse returns null or throws ParseException, the result
 * is 0.
 */
fun getRemainedDay(time: String, dateFormat: SimpleDateFormat): Long {
    return try {
        @Suppress("SameParameterValue")
        val networkDate = dateFormat.parse(time)
        val calendar = Calendar.getInstance()

        val day = networkDate?.let {
            (networkDate.time - calendar.time.time)
        }?.let {
            it / (24 * 60 * 60 * 1000)
        } ?: 0

        return day.absoluteValue
    } catch (e: ParseException) {
        e.printStackTrace()
        0
    }
}

/**
 * A null receiver (the !! throws) or an empty one goes to onFailure, and a run with no matches
 * succeeds with an empty list; each of these calls ifException once. thenAction runs only when at
 * least one item matched. Null items are skipped before the predicate. The returned list holds
 * whatever matched before any failure.
 */
fun <T> Iterable<T>?.ifFilterThen(
    predicate: (T) -> Boolean,
    thenAction: (List<T>) -> Unit = IfFilterThenDefaultThenAction,
    ifException: () -> Unit = IfFilterThenDefaultIfException
): List<T> {
    val filteredList = mutableListOf<T>()

    kotlin.runCatching {
        this!!.let {
            if (it.none()) {
                throw NoSuchElementException("Empty list")
            }

            it.forEach { item ->
                if (item != null && predicate(item)) {
                    filteredList.add(item)
                }
            }
        }
    }.onSuccess {
        if (filteredList.isNotEmpty()) {
            thenAction(filteredList)
        } else {
            ifException()
        }
    }.onFailure {
        ifException()
    }

    return filteredList
}

/**
 * Only the first non-null match reaches thenAction. A null or empty receiver, no match, or a
 * throwing predicate all call ifException and return null.
 */
fun <T> Iterable<T>?.ifFirst(
    predicate: (T) -> Boolean,
    thenAction: (T) -> Unit = IfFirstDefaultThenAction,
    ifException: () -> Unit = IfFirstDefaultIfException
): T? {
    var foundItem: T? = null

    kotlin.runCatching {
        if (this == null) throw NoSuchElementException("List is null")

        if (this.none()) {
            throw NoSuchElementException("List is empty")
        }

        foundItem = this.firstOrNull { it != null && predicate(it) }
    }.onSuccess {
        foundItem?.let {
            thenAction(it)
        } ?: ifException()
    }.onFailure {
        ifException()
    }

    return foundItem
}

/**
 * elseValue is used only for a null receiver. A non-null receiver always returns action's result,
 * even when that result is null.
 */
fun <T, R> T?.ifNotNullWith(elseValue: R? = null, action: (T) -> R): R? {
    return if (this != null) action(this) else elseValue
}

fun <T, R> T?.ifNullOrElse(ifNull: () -> R, ifNotNull: (T) -> R): R {
    // Uses the wider emptiness test, so an empty list or a blank string also takes ifNull. The !!
    // is reached only for non-null values.
    return if (this.isNullOrEmptyCheck()) ifNull() else ifNotNull(this!!)
}

/**
 * This is a substring test, so it is true for any package name that contains the text anywhere.
 */
val isBori: Boolean
    get() = CommonUtils.appContext.packageName.contains("boribori")

/**
 * A null receiver gives false, and exceptions thrown while reading the class are turned into
 * false.
 */
fun Any?.isDataClassSafe(): Boolean {
    return try {
        this?.javaClass?.kotlin?.isData == true
    } catch (_: Exception) {
        false
    }
}

/**
 * The Boolean result tells the caller whether block ran.
 */
fun <T: Any> T?.isNotNull(block: (T) -> Unit): Boolean {
    return if (this != null) {
        block(this)
        true
    } else false
}

/**
 * Returns the receiver unchanged so calls can be chained. action runs only when isNullOrEmptyCheck
 * is false.
 */
fun <T: Any?> T.isNotNullOrEmpty(action: (T) -> Unit): T {
    if (!this.isNullOrEmptyCheck()) action(this!!)
    return this
}

fun <T: Any?> T?.isNull(action: () -> Unit): T? {
    if (this == null) action()
    return this
}

fun Any?.isNullOrEmpty(action: () -> Unit): Any? {
    if (isNullOrEmptyCheck()) action()
    return this
}

// Treats null, empty containers, blank strings, empty data classes and "null" text as empty.
fun Any?.isNullOrEmptyCheck(): Boolean {
    // Branch order matters. A String is judged only by isBlank, so the String "null" counts as
    // non-empty. Only other objects whose toString is blank or equals "null" are treated as empty
    // there.
    return when {
        this == null -> true
        this is Collection<*> -> this.isEmpty()
        this is Array<*> -> this.isEmpty()
        this is Map<*, *> -> this.isEmpty()
        this is String -> this.isBlank()
        this.isDataClassSafe() -> this.isDataNullOrEmpty()
        else -> this.toString().isBlank() || this.toString().equals("null", ignoreCase = true)
    }
}

fun Int.isOneOf(vararg values: Int): Boolean {
    return this in values
}

/**
 * Existence here means a stream could be opened. Any exception, such as a missing file or a
 * SecurityException, gives false, while a null stream still gives true.
 */
fun isUriExists(resolver: ContentResolver, uri: Uri): Boolean {
    return try {
        resolver.openInputStream(uri)?.close()
        true
    } catch (e: Exception) {
        false
    }
}

fun <T, R> T?.mapIfNotNull(transform: (T) -> R): R? {
    return this?.let { transform(it) }
}

/**
 * Uses wall-clock milliseconds. If block throws or returns from the caller, which inlining allows,
 * nothing is logged.
 */
inline fun measureTime(tag: String = "Tricycle", block: () -> Unit) {
    val start = System.currentTimeMillis()
    block()
    val elapsed = System.currentTimeMillis() - start
    logD(tag, "실행 시간: $elapsed ms")
}

// Dispatches each network result to the matching callback; onFinish runs only for success or error.
fun <T> LifecycleOwner.observe(
    liveData: LiveData<NetworkResult<T>>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((T?, String?) -> Unit)? = null,
    onLoading: () -> Unit = {},
    onFinish: ((Boolean, String) -> Unit)? = null
) {
    liveData.observe(this) { result ->
        val isSuccess = result is NetworkResult.Success
        // A Success with null data skips onSuccess but still reaches onFinish with "Successful".
        when (result) {
            is NetworkResult.Success -> { result.data?.let { onSuccess?.invoke(it) } }
            is NetworkResult.Loading -> onLoading()
            is NetworkResult.Error -> { onError?.invoke(result.data, result.message) }
        }
        val isError = result is NetworkResult.Error
        // Loading produces a null message, so the message?.let below skips onFinish for it.
        val message = when (result) {
            is NetworkResult.Success -> "Successful"
            is NetworkResult.Error -> result.message.toSafe()
            else -> null
        }

        message?.let { if (isSuccess || isError) onFinish?.invoke(isSuccess, it) }
    }
}

/**
 * An activity observes with its own lifecycle.
 */
fun <T> AppCompatActivity.observeSuccess(
    liveData: LiveData<NetworkResult<T>>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((T?, String?) -> Unit)? = null,
    onLoading: () -> Unit = {},
    onFinish: ((Boolean, String) -> Unit)? = null
) = observe(liveData, onSuccess, onError, onLoading, onFinish)

/**
 * The observer follows the fragment's view lifecycle, so it is removed when the view is destroyed.
 * Call this only while the view exists.
 */
fun <T> Fragment.observeSuccess(
    liveData: LiveData<NetworkResult<T>>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((T?, String?) -> Unit)? = null,
    onLoading: () -> Unit = {},
    onFinish: ((Boolean, String) -> Unit)? = null
) = viewLifecycleOwner.observe(liveData, onSuccess, onError, onLoading, onFinish)

fun Float.pxToDp(): Int = (this / CommonUtils.appContext.resources.displayMetrics.density).toInt()

fun Float.dpToPx(): Int = (this * CommonUtils.appContext.resources.displayMetrics.density).toInt()

fun Int.pxToDp(): Int = (this / CommonUtils.appContext.resources.displayMetrics.density).toInt()

// Opens the store app, falling back to the web store page if no store app handles the intent.
fun Context.openPlayStore(appPackageName: String = packageName) {
    // A non-Activity context has no task to launch into, so both intents get
    // FLAG_ACTIVITY_NEW_TASK.
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
    if (this !is Activity) marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // kotlin.runCatching is qualified so the standard version is used instead of this file's
    // logging runCatching. An ActivityNotFoundException when no store app exists makes it fail and
    // triggers the web fallback, whose own failure is swallowed.
    val success = kotlin.runCatching { startActivity(marketIntent) }.isSuccess
    if (!success) {
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
        if (this !is Activity) webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        kotlin.runCatching { startActivity(webIntent) }
    }
}

/**
 * Removes every exact match of value. Removing "a" from "a" leaves nothing, so the key is removed.
 * A missing key splits to one blank entry, so it is stored as an empty string instead.
 */
fun MutableMap<String, String>.removeMapValue(key: String, value: String) {
    val updated = (this[key] ?: "")
        .split(",")
        .filter { it != value }
        .toMutableList()

    if (updated.isEmpty()) {
        this.remove(key)
    } else {
        this[key] = updated.joinToString(",")
    }
}

/**
 * Only the exact lowercase "<br>" is replaced.
 */
fun String?.replaceLineBreak(): String = this.toSafe().replace("<br>", "\n")

// Rotates the list around a randomly chosen split index.
fun <T> rotateList(list: List<T>): List<T> {
    if (list.size <= 1) return list

    // With [a,b,c,d], a split at 2 gives [c,d,a,b]. A split at 0 keeps the original order, so the
    // output can equal the input.
    val splitIndex = (0 until list.size).random()
    return list.subList(splitIndex, list.size) + list.subList(0, splitIndex)
}

/**
 * Inside this package, this declaration takes priority over kotlin.runCatching for unqualified
 * calls. It catches every Throwable, logs the stack trace and returns null, so a block that
 * returns null cannot be told apart from a failure.
 */
inline fun <T> runCatching(block: () -> T): T? {
    return try {
        block()
    } catch (t: Throwable) {
        logE("Error: ${t.stackTraceToString()}")
        null
    }
}

fun String.toDateOrNow(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    // The DateFormatType formatters are tried first, in declaration order, and then the strict
    // pattern. The first one that parses wins. DateFormat.parse accepts a matching prefix, so an
    // earlier, shorter format can win over a later exact one. When nothing parses, the current
    // time is returned.
    val formatters: List<DateFormat> =
        DateFormatType.values().map { it.formatter() } +
                SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }

    for (f in formatters) {
        val date: Date? = try { f.parse(this) } catch (_: Exception) { null }
        if (date != null) return date
    }
    return Date()
}

inline fun <T> updateIfDifferent(current: T?, newValue: T?, update: (T?) -> Unit) {
    // The comparison uses equals, so equal but distinct objects skip update, and null to null also
    // skips it.
    if (current != newValue) update(newValue)
}
