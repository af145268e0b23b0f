package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

/**
 * Frame callback that hands the stored context to the initializer's installAfterDelay on the next frame; the frame
 * timestamp is ignored.
 */
public final class e_2 implements Choreographer.FrameCallback {
    public final Context c;
    public final ProfileInstallerInitializer b;

    public e_2(ProfileInstallerInitializer initializer, Context context) {
        this.b = initializer;
        this.c = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.b.installAfterDelay(this.c);
    }
}
