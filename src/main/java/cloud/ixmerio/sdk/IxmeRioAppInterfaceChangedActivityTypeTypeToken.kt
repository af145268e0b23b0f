/*
 * Subclassing Gson's TypeToken keeps ParsingChangedActivityType's full type readable at runtime.
 */
package cloud.ixmerio.sdk

import com.google.gson.reflect.TypeToken

internal class IxmeRioAppInterfaceChangedActivityTypeTypeToken: TypeToken<IxmeRioAppInterface.ParsingChangedActivityType>()
