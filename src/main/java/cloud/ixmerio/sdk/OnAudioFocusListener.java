package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

/**
 * AudioFocus 리스너입니다.
 */
@Keep
public interface OnAudioFocusListener {
    /**
     * 외부 오디오 이벤트가 발생하여 IxmeRio 의 오디오 포커스를 더이상 보장할 수 없는 상태입니다.
     */
    void onLoss();

    /**
     * 외부 오디오 이벤트가 종료되어 IxmeRio 의 오디오 포커스가 보장된 상태입니다.
     */
    void onGain();
}
