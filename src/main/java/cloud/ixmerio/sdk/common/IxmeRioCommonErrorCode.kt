package cloud.ixmerio.sdk.common

/**
 * Marks an Int that holds an IxmeRioCommonErrorData code or an HTTP status.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class IxmeRioCommonErrorCode
