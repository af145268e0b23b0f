/*
 * Looks up one named header on an OkHttp response, giving null when absent.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call
import okhttp3.Response

internal fun getResponseHeader(call : Call, response : Response, name : String): String? = response.headers[name]
