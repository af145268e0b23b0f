package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

/**
 * Preview 진입 시 리소스(영상) 타입
 */
@Keep
public enum IxmeRioPreviewResolutionType {
    /**
     * LIVE 진입 시 송출되고 있는 리소스 사용
     */
    LIVE,

    /**
     * Preview 영상 별도 지정 사용
     */
    PREVIEW
}
