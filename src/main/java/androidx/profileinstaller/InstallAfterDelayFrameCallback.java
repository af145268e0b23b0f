package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

/**
 * Frame callback that hands the stored context to the initializer's installAfterDelay on the next frame; the frame
 * timestamp is ignored.
 */
public final class InstallAfterDelayFrameCallback implements Choreographer.FrameCallback {
    public final Context context;
    public final ProfileInstallerInitializer initializer;

    public InstallAfterDelayFrameCallback(ProfileInstallerInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Choreographer frame callbacks run once per posting, so the initializer is reached once
        // each time this callback is posted.
        this.initializer.installAfterDelay(this.context);
    }
}
