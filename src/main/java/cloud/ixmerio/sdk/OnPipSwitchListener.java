package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 사용자가 PIP 컨트롤러나 매크로를 통해 PIP 돌입에 대한 시그널입니다.
 */
@Keep
public interface OnPipSwitchListener {

    void onSwitch();

    final class DefaultImpls {
        /**
         * Default body for onSwitch that does nothing, for Kotlin interop.
         */
        public static void onSwitch(@NotNull OnPipSwitchListener $this) {
        }
    }

}
