/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package app.signals;

public final class EmptyHelper {
    public static void doNothing() {}
}
