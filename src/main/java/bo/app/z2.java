/*
 * Declares a JSON-serializable message with an id, a trigger-event check, a trigger action getter
 * and setter, an extras setter and a call taking a Context.
 */
package bo.app;

import android.content.Context;

import com.braze.models.IPutIntoJson;

import java.util.List;
import java.util.Map;

public interface z2 extends IPutIntoJson {
    void a(Context context, i2 stickyFetchHeader, u2 triggerEvent, long triggerId);

    boolean b(u2 triggerEvent);

    void a(Map inAppMessageExtras);

    String getId();

    n6 c();

    q2 n();

    List l();

    void a(n6 triggerAction);

    boolean d();
}
