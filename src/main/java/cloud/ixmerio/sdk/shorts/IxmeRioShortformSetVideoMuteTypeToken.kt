/*
 * Gson type token capturing IxmeRioShortformReceiveSetVideoMute, used to parse JSON into it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformSetVideoMuteTypeToken :
    TypeToken<IxmeRioShortformReceiveSetVideoMute>()
