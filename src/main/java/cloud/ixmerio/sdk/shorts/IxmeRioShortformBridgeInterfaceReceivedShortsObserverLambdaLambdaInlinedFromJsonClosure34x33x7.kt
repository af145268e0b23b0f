package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for parsing the seek time message.
 */
class IxmeRioShortformBridgeInterfaceReceivedShortsObserverLambdaLambdaInlinedFromJsonClosure34x33x7 :
    TypeToken<IxmeRioShortformReceiveSetVideoSeekTime>()
