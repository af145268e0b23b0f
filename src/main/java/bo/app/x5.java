/*
 * Enumerates two subscription states; forJsonPut gives each its lowercase name, and the default
 * branch throws only if a constant has no case.
 */
package bo.app;

import com.braze.models.IPutIntoJson;

import kotlin.NoWhenBranchMatchedException;

public enum x5 implements IPutIntoJson {
    SUBSCRIBED,
    UNSUBSCRIBED;

    @Override
    public String forJsonPut() {
        switch (this) {
            case SUBSCRIBED:
                return "subscribed";
            case UNSUBSCRIBED:
                return "unsubscribed";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
