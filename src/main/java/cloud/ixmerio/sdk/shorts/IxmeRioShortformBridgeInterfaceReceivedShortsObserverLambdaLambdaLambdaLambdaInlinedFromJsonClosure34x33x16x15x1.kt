package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformBridgeInterfaceReceivedShortsObserverLambdaLambdaLambdaLambdaInlinedFromJsonClosure34x33x16x15x1 :
    TypeToken<Map<String, @JvmWildcard Any>>()
