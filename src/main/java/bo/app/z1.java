/*
 * Declares operations that take two boolean switches, user id strings, x1 content, trigger and
 * event data, throwables, a purchase, a location and session timing values, plus feature-flag
 * refresh and session open and close with an Activity.
 */
package bo.app;

import android.app.Activity;

import com.braze.models.IBrazeLocation;

public interface z1 {
    void a(boolean enabled);

    void b(boolean enabled);

    void a(String userId);

    void b(String userId);

    boolean a(x1 content);

    void a(a6 triggerName, u2 eventData);

    void a(long startTimeInMillis);

    void a(long sessionDuration, long sessionStartTimestamp, int sessionHandlingStrategy, boolean clampRecordedSession);

    void a(a2 eventName);

    void a(Throwable throwable);

    void b(Throwable t);

    void b(x1 card);

    void a(u2 eventData);

    void a(y3.a_2 purchase);

    void a(IBrazeLocation location);

    void c();

    void d();

    void e();

    void refreshFeatureFlags();

    void openSession(Activity activity);

    void closeSession(Activity activity);

    void f();

    boolean b();

    String a();

    void g();

}
