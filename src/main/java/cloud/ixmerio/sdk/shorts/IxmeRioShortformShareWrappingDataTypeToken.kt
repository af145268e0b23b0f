/*
 * Internal Gson type token capturing IxmeRioShortformShareWrappingData, used to parse JSON into
 * it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

internal class IxmeRioShortformShareWrappingDataTypeToken :
    TypeToken<IxmeRioShortformShareWrappingData>()
