/*
 * Reports events without making the caller wait. Each companion function starts a new coroutine on
 * Dispatchers.Default and passes its request to a new IxmeRioEventServiceImpl. Any exception
 * thrown inside is caught by runCatching and never reaches the caller. The two enums carry
 * SerializedName values, so Gson writes them as the listed uppercase strings.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.network.request.IxmeRioEventRequest
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxmeRioEvent {
    /**
     * Keep stops code shrinking from removing or renaming these constants, so Gson can still find
     * them by reflection.
     */
    @Keep
    enum class EventType {
        @SerializedName("SYSTEM") SYSTEM,
        @SerializedName("USER") USER
    }

    @Keep
    enum class EventCategory {
        @SerializedName("DETAIL_PLAYER") DETAIL_PLAYER,
        @SerializedName("PREVIEW") PREVIEW,
        @SerializedName("PIP") PIP
    }

    companion object {
        /**
         * JvmStatic lets Java call IxmeRioEvent.sendConversionEvent directly, without going
         * through Companion.
         */
        @JvmStatic
        fun sendConversionEvent(data: IxmeRioConversionData) {
            CoroutineScope(Dispatchers.Default).launch {
                // The request mixes global identifiers from IxmeRioCommon with fields of data, and
                // also sends all of data serialized as one JSON string. The timestamp is read when
                // the coroutine runs, not when this function is called.
                runCatching {
                    IxmeRioEventServiceImpl().conversion(
                        IxmeRioEventRequest(
                            IxmeRioCommon.anonId,
                            Gson().toJson(data),
                            "SDK",
                            IxmeRioCommon.ceId,
                            IxmeRioCommon.adIdentifier,
                            "a",
                            data.products?.map { it.toRequest() },
                            data.referrer,
                            data.type,
                            IxmeRioCommon.userId,
                            data.orderId,
                            System.currentTimeMillis()
                        )
                    )
                }.onFailure {
                }
            }
        }

        @JvmStatic
        fun sendPlayerEventTrace(request: IxmeRioPlayerEventTraceRequest) {
            CoroutineScope(Dispatchers.Default).launch {
                kotlin.runCatching {
                    IxmeRioEventServiceImpl().sendPlayerEventTrace(request)
                }
            }
        }

        @JvmStatic
        fun sendShortformEventTrace(request: IxmeRioShortformEventTraceRequest) {
            CoroutineScope(Dispatchers.Default).launch {
                kotlin.runCatching {
                    IxmeRioEventServiceImpl().sendShortformEventTrace(request)
                }
            }
        }
    }
}
