package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for parsing the share wrapping payload.
 */
internal class IxmeRioShortformBridgeInterfaceReceivedShortsObserverLambdaLambdaInlinedFromJsonClosure34x33x12 :
    TypeToken<IxmeRioShortformShareWrappingData>()
