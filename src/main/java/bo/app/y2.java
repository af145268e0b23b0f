/*
 * Extends x2 with three operations on a z2 message, one also taking a timestamp.
 */
package bo.app;

public interface y2 extends x2 {
    boolean b(z2 message);

    void c(z2 message);

    void a(z2 message, long timestamp);
}
