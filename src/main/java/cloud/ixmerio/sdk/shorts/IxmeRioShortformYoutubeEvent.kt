package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * The events the YouTube player page reports (IxmeRioShortformYoutubeEventData.name).
 */
@Keep
enum class IxmeRioShortformYoutubeEvent {
    /**
     * Gson matches these constant names to the page's event names, and an unknown name gives null.
     */
    INITIALIZED,
    DURATION,
    TIME_UPDATED,
    PLAYING,
    ENDED,
    ERROR,
}
