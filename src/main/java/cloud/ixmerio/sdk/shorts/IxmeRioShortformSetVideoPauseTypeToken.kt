/*
 * Gson type token capturing IxmeRioShortformReceiveSetVideoPause, used to parse JSON into it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformSetVideoPauseTypeToken :
    TypeToken<IxmeRioShortformReceiveSetVideoPause>()
