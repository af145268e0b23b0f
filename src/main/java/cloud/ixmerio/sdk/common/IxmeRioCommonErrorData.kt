/*
 * Fixed table of SDK error codes and their messages. Codes group by their leading digit: the 1000s
 * for missing setup, 2000s for network and parsing, 3000 for playback, and 9999 as the catch-all.
 * @Keep keeps the entries when the code is shrunk.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * The errors the SDK reports itself, each with the code and message that IxmeRioCommonError carries.
 */
@Keep
enum class IxmeRioCommonErrorData(@IxmeRioCommonErrorCode val code: Int, val message: String) {
    NOT_INITIALIZED_ACCESS_KEY(1000, "The access key is not set."),
    NOT_INITIALIZED_CAMPAIGN_KEY(1001, "The campaign key is not set."),
    NOT_INITIALIZED_CONFIG(1002, "The configuration could not be loaded."),
    NOT_INITIALIZED_SHARE_URL(1003, "The share url is not set."),
    REQUIRED_COMPONENT_ACTIVITY(1004, "A ComponentActivity is required."),
    FAILED_NETWORK(2000, "The network request failed."),
    FAILED_JSON_PARSING(2001, "The response could not be parsed."),
    FAILED_PLAYER(3000, "The video could not be played."),
    UNEXPECTED_ERROR(9999, "An unexpected error occurred."),
}
