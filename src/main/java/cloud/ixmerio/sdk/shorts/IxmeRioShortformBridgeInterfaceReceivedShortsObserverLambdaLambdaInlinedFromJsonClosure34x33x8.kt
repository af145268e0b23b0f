package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for parsing the mute message.
 */
class IxmeRioShortformBridgeInterfaceReceivedShortsObserverLambdaLambdaInlinedFromJsonClosure34x33x8 :
    TypeToken<IxmeRioShortformReceiveSetVideoMute>()
