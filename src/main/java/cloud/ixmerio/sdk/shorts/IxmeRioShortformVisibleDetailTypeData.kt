/*
 * Holds four mutable visibility flags for the bookmark, share, comment and like buttons, all
 * visible by default. Each setter writes one flag, and @JvmField lets Java read the fields
 * directly.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformVisibleDetailTypeData(
    @JvmField
    var isBookmarkVisible: Boolean = true,
    @JvmField
    var isShareButtonVisible: Boolean = true,
    @JvmField
    var isCommentButtonVisible: Boolean = true,
    @JvmField
    var isLikeButtonVisible: Boolean = true
) {
    fun setBookmarkVisible(isVisible: Boolean) {
        isBookmarkVisible = isVisible
    }

    /**
     * Writes isCommentButtonVisible, although the name drops "Button", unlike
     * setLikeButtonVisible.
     */
    fun setCommentVisible(isVisible: Boolean) {
        isCommentButtonVisible = isVisible
    }

    fun setLikeButtonVisible(isVisible: Boolean) {
        isLikeButtonVisible = isVisible
    }

    fun setShareVisible(isVisible: Boolean) {
        isShareButtonVisible = isVisible
    }
}
