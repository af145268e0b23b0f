package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

/**
 * 음소거 리스너입니다.
 */
@Keep
public interface OnAudioMuteListener {
    /**
     * 음소거가 된 상태입니다.
     */
    void onMute();

    /** 음소거가 해제된 상태입니다. */
    void onUnmute();
}
