/*
 * Gson type token capturing IxmeRioShortformReceiveSetVideoSeekTime, used to parse JSON into it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformSetVideoSeekTimeTypeToken :
    TypeToken<IxmeRioShortformReceiveSetVideoSeekTime>()
