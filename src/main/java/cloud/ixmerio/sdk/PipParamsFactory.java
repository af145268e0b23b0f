/*
 * Returns a new, unconfigured PictureInPictureParams.Builder on each call; the class requires
 * Android API 26.
 */
package cloud.ixmerio.sdk;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {
    public static PictureInPictureParams.Builder newPipParamsBuilder(){
        return new PictureInPictureParams.Builder();
    }
}
