/*
 * Captures IxmeRioShortformBannerWrappingData as a Gson type token for parsing JSON into it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformBannerWrappingDataTypeToken :
    TypeToken<IxmeRioShortformBannerWrappingData>()
