package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

/**
 * IxmeRio Analytics
 */
@Keep
public final class IxmeRioAnalytics {

    /**
     * Identifies which screen an analytics event came from.
     */
    @Keep
    public enum From {
        /**
         * IxmeRio Campaign 프리뷰 송출 화면입니다.
         */
        SDK_PREVIEW,
        /**
         * IxmeRio Campaign 송출 화면입니다.
         */
        SDK_DIRECT
    }

}
