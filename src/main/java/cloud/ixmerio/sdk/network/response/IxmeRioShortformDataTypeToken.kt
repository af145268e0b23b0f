package cloud.ixmerio.sdk.network.response

import com.google.gson.reflect.TypeToken

/**
 * Named subclass captures the generic type for Gson, so shortsList can parse each entry into
 * IxmeRioShortformData.
 */
class IxmeRioShortformDataTypeToken : TypeToken<IxmeRioShortformData>()
