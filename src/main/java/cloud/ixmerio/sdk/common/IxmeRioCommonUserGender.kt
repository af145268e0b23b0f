package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/** A user's gender; text is the one-letter value sent to the player. */
@Keep
enum class IxmeRioCommonUserGender(val text: String) {
    /**
     * The text letter, not the enum name, is the value sent to the player.
     */
    MALE("m"),
    FEMALE("f"),
    NEUTRAL("n"),
}
