package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

/**
 * PIP(Picture In Picture) 비율 타입입니다.
 */
@Keep
public enum IxmeRioPIPRatio {
    /**
     * 1:1 비율입니다.
     */
    RATIO_1X1,          //(1.0)
    /**
     * 1:2 비율입니다.
     */
    RATIO_1X2,          //(0.5)
    /**
     * 2:3 비율입니다.
     */
    RATIO_2X3,          //(0.667)
    /**
     * 3:4 비율입니다.
     */
    RATIO_3X4,          //(0.75)
    /**
     * 9:16 비율입니다.
     */
    RATIO_9X16,         //(0.5625)
}
