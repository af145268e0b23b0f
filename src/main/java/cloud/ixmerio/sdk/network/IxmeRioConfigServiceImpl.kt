/*
 * Fetches two per-access-key JSON settings files from a config host, `hosts.json` and
 * `sdk_shorts_settings.json`, and returns each as a parsed object. Both methods take the same
 * path: build the URL, wrap an OkHttp GET in a cancellable coroutine on `Dispatchers.IO`, and let
 * the callback resume with the parsed body or an `IxmeRioCommonError`. A final check then rejects
 * configs whose required fields are null. Each response's `x-sl-guest-uid` header is written into
 * the shared `IxmeRioCommon.auth`, so a config fetch can change auth state that other code reads.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioHostConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Holds no fields; every call builds its own OkHttp client through `provideOkHttpClient` and a
 * fresh Gson instance, so concurrent calls share nothing but `IxmeRioCommon.auth`.
 */
internal class IxmeRioConfigServiceImpl: IxmeRioConfigService {

    /**
     * Returns the host config, or throws `IxmeRioCommonError` for network, HTTP, parse,
     * missing-body or missing-field failures.
     */
    override suspend fun host(accessKey: String): IxmeRioHostConfig {

        // The access key is inserted unencoded as a path segment, so each key maps to its own
        // hosts.json.
        // The system property "ixmerio.config.url" points the config at another host (a local server).
        val ngUrl = "${System.getProperty("ixmerio.config.url") ?: "https://config.ixmerio.cloud"}/${accessKey}/hosts.json"
        // Round-trips the string through `Uri` without adding parts, so the request uses `Uri`'s
        // string form of the same URL.
        val ngUri = Uri.parse(ngUrl)
            .buildUpon()
            .build()
            .toString()

        // A plain GET with no body, so `request.body` is null, and the interceptor below passes
        // that null back into `method()`.
        val request = Request.Builder()
            .url(ngUri)
            .get()
            .build()

        // The result comes back through the callback on OkHttp's own threads, because `enqueue` is
        // asynchronous; this context only covers building the client and the call.
        return withContext(Dispatchers.IO) {
            // Each branch of the callback resumes exactly once; a second resume on the same
            // continuation would throw.
            suspendCancellableCoroutine<IxmeRioHostConfig> { continuation ->

                val ngClient = provideOkHttpClient(Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                        .header("Content-Type", "application/json;charset=UTF-8")
                    // Rebuilds the request with the original method and body; `header()` replaces
                    // any earlier value, so setting Content-Type twice still sends a single
                    // header.
                    chain.proceed(
                        builder.method(request.method, request.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                })

                // Ties coroutine cancellation to the HTTP call. A cancelled call then reaches
                // `onFailure`, whose resume the already-cancelled continuation ignores.
                val call = ngClient.newCall(request).apply {
                    continuation.invokeOnCancellation {
                        cancel()
                    }
                }
                call.enqueue(object : Callback {
                    // Called for every HTTP status, including 4xx and 5xx, so success is decided
                    // below rather than here.
                    override fun onResponse(call: Call, response: Response) {
                        // Keep the guest uid issued by the server in the current auth
                        response.header("x-sl-guest-uid")?.trim()?.let {
                            // Only updates an existing auth; when IxmeRioCommon.auth is null the
                            // header is dropped and no auth object is created.
                            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = it)
                        }

                        // `use` closes the body after reading. The `when` yields Unit, never null,
                        // so the elvis branch runs only when the response has no body at all.
                        response.body?.use { body ->
                            when {
                                // True for status codes 200 through 299.
                                response.isSuccessful -> {
                                    try {
                                        // Gson returns null for an empty body; the forced
                                        // `NullPointerException` turns that into the
                                        // `FAILED_JSON_PARSING` error below instead of resuming
                                        // with null.
                                        continuation.resume(
                                            GsonBuilder()
                                                .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                                .serializeNulls()
                                                .create()
                                                .fromJson(body.string(), IxmeRioHostConfig::class.java)
                                                ?: throw NullPointerException()
                                        )
                                    } catch (exception: Exception) {
                                        // Catches malformed JSON, type mismatches and the
                                        // empty-body `NullPointerException` alike.
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(
                                                IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                                                exception
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    try {
                                        // Reads the server's error JSON so the error can carry its
                                        // message instead of the bare status line.
                                        val errorResponse = GsonBuilder()
                                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls()
                                            .create()
                                            .fromJson(body.string(), IxmeRioErrorResponse::class.java)
                                        // For example, a 403 whose body parses carries code 403
                                        // and the server's message.
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(response.code, errorResponse.message)
                                        )
                                    } catch (exception: Exception) {
                                        // Also reached when the error body is empty: Gson returns
                                        // null, reading `.message` throws, and the status code and
                                        // HTTP reason phrase are used instead.
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(response.code, response.message, exception)
                                        )
                                    }
                                }
                            }
                        } ?: continuation.resumeWithException(
                            IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException())
                        )
                    }

                    // Covers connection errors, timeouts and calls cancelled through
                    // `invokeOnCancellation`.
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(
                            IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)
                        )
                    }

                })
            }
        }.also {
            // Runs in the caller's coroutine after a successful parse. For example, a body with
            // `campaign` but no `shortform` still fails here with `NOT_INITIALIZED_CONFIG`.
            if (it.campaign == null || it.shortform == null) {
                throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CONFIG)
            }
        }
    }

    /**
     * Same request and error flow as `host`, but for the shorts settings; it requires
     * `shortformApiEndpoint` and `sdk.detailUrl` to be present.
     */
    override suspend fun shortsConfig(accessKey: String): IxmeRioShortformConfig {
        // The access key is inserted unencoded as a path segment, so each key maps to its own
        // sdk_shorts_settings.json.
        // The system property "ixmerio.config.url" points the config at another host (a local server).
        val url = "${System.getProperty("ixmerio.config.url") ?: "https://config.ixmerio.cloud"}/$accessKey/sdk_shorts_settings.json"
        // Same `Uri` round-trip as in `host`; the string is unchanged apart from `Uri`'s
        // normalization.
        val uri = Uri.parse(url)
            .buildUpon()
            .build()
            .toString()

        val request = Request.Builder()
            .url(uri)
            .get()
            .build()

        // As in `host`, the callbacks run on OkHttp's threads, not on this dispatcher.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<IxmeRioShortformConfig> { continuation ->
                val shortsClient = provideOkHttpClient(Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                        .header("Content-Type", "application/json;charset=UTF-8")
                    // Same header handling as in `host`: one Content-Type header is sent with the
                    // original GET and null body.
                    chain.proceed(
                        builder.method(request.method, request.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                })
                
                // Cancelling the caller's coroutine cancels this HTTP call.
                val call = shortsClient.newCall(request).apply {
                    continuation.invokeOnCancellation {
                        cancel()
                    }
                }
                call.enqueue(object : Callback {
                    // Like `host`, this can overwrite `guestUid` in the shared auth, so whichever
                    // config response arrives last wins.
                    override fun onResponse(call: Call, response: Response) {
                        // Keep the guest uid issued by the server in the current auth
                        response.header("x-sl-guest-uid")?.trim()?.let {
                            // Only updates an existing auth; when IxmeRioCommon.auth is null the
                            // header is dropped and no auth object is created.
                            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = it)
                        }

                        // A missing body resumes with `UNEXPECTED_ERROR`; a present body is closed
                        // after the branch.
                        response.body?.use { body ->
                            when {
                                response.isSuccessful -> {
                                    try {
                                        // An empty body parses to null and is reported as
                                        // `FAILED_JSON_PARSING`.
                                        continuation.resume(
                                            GsonBuilder()
                                                .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                                .serializeNulls()
                                                .create()
                                                .fromJson(body.string(), IxmeRioShortformConfig::class.java)
                                                ?: throw NullPointerException()
                                        )
                                    } catch (exception: Exception) {
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(
                                                IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                                                exception
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    // Server error bodies are parsed with the same Gson setup as
                                    // successful ones.
                                    try {
                                        val errorResponse = GsonBuilder()
                                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls()
                                            .create()
                                            .fromJson(body.string(), IxmeRioErrorResponse::class.java)
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(response.code, errorResponse.message)
                                        )
                                    } catch (exception: Exception) {
                                        // Fallback when the error body is empty or unparseable:
                                        // HTTP code plus reason phrase.
                                        continuation.resumeWithException(
                                            IxmeRioCommonError(response.code, response.message, exception)
                                        )
                                    }
                                }
                            }
                        } ?: continuation.resumeWithException(
                            IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException())
                        )
                    }

                    // Transport failures map to `FAILED_NETWORK` with the original `IOException`
                    // attached.
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(
                            IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)
                        )
                    }
                })
            }
        }.also {
            // Checks the nested field with a safe call: a missing `sdk` object and a present `sdk`
            // without `detailUrl` both end in `NOT_INITIALIZED_CONFIG`.
            if (it.shortformApiEndpoint == null || it.sdk?.detailUrl == null) {
                throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CONFIG)
            }
        }
    }
}
