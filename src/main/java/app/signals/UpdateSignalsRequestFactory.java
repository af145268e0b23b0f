/*
 * Starts building an ad-services update-signals request, giving the builder its URI when it is
 * created.
 */
package app.signals;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public final class UpdateSignalsRequestFactory {
    public static UpdateSignalsRequest.Builder createUpdateSignalsBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
}
