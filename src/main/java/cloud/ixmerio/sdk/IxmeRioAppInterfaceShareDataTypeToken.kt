/*
 * Subclassing Gson's TypeToken keeps ParsingShareData's full type readable at runtime.
 */
package cloud.ixmerio.sdk

import com.google.gson.reflect.TypeToken

internal class IxmeRioAppInterfaceShareDataTypeToken: TypeToken<IxmeRioAppInterface.ParsingShareData>()
