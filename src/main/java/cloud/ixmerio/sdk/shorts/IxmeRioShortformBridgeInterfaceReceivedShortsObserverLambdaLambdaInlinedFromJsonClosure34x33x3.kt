package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

/**
 * Same target type as IxmeRioShortformMetaDataTypeToken, kept as a separate subclass.
 */
class IxmeRioShortformBridgeInterfaceReceivedShortsObserverLambdaLambdaInlinedFromJsonClosure34x33x3 :
    TypeToken<IxmeRioShortformMetaData>()
