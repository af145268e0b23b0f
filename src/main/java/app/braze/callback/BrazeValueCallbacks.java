package app.braze.callback;

import com.braze.events.IValueCallback;

/**
 * publishValue never invokes the callback, so passing null is also accepted.
 */
public final class BrazeValueCallbacks {

    /** Does nothing with the callback. */
    public static void publishValue(IValueCallback callback) {}
}
