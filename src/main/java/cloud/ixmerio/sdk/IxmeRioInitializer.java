/*
 * Exposes one static initialize method whose body does nothing.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioInitializer {
    public static void initialize(){
    }
}
