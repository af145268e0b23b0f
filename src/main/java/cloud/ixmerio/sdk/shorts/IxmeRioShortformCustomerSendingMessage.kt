package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * The names of the messages the app sends to the shortform web player; the name is the message's
 * first argument on the web side.
 */
@Keep
enum class IxmeRioShortformCustomerSendingMessage {
    /**
     * The web side receives these constant names, so renaming one breaks that message.
     */
    REQUEST_SHORTFORM_PREVIEW,
    ON_CLICK_SHORTFORM_PREVIEW,
    ON_CLICK_SHORTFORM_PREVIEW_CLOSE,
    ON_SHORTFORM_PREVIEW_SHOWN,
    ON_SHORTFORM_PREVIEW_HIDDEN,
    ON_CHANGED_SHORTFORM_DETAIL_PLAYER_SHOWN,
    ON_CHANGED_USER_AUTH_SDK,
}
