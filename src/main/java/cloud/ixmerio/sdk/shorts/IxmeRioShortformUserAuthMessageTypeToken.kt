/*
 * Gson type token capturing IxmeRioShortformMessageOnChangedUserAuthSdk, used to parse JSON into
 * it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformUserAuthMessageTypeToken :
    TypeToken<IxmeRioShortformMessageOnChangedUserAuthSdk>()
