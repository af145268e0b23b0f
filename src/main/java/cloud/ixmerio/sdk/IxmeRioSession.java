package cloud.ixmerio.sdk;

/**
 * Has no members.
 */
public final class IxmeRioSession {
}
