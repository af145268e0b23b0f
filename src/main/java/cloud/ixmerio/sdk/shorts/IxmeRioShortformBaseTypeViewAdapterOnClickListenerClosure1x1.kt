package cloud.ixmerio.sdk.shorts

import android.content.Context
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * Handles item clicks by sending the click to the host handler and then logging a trace.
 */
internal class IxmeRioShortformBaseTypeViewAdapterOnClickListenerClosure1x1(
    private val view: IxmeRioShortformBaseTypeView,
    private val context: Context
) : (IxmeRioShortformData?, Int, String) -> Unit {

    override fun invoke(shortformData: IxmeRioShortformData?, position: Int, ixmerioSessionId:String) {
        // A null item sends neither the handler event nor the trace.
        shortformData?.let {
            // The handler gets no second context argument, only the item and its position as a
            // map.
            view.shortformHandler.onEvent(context, null, "COLLECTION_CLICK_ITEM", IxmeRioShortformMessageShortsInNative(it,position).toMap())
            view.getViewModel().let {
                // The collection srn is null until initialization has succeeded, and the trace is
                // still sent then.
                it.sendEventTrace(
                    collectionSrn = view.getViewModel().initializeSuccess.value?.srn,
                    traceType = "COLLECTION_CLICK_ITEM",
                    domain = "UI",
                    category = "COLLECTION",
                    ixmerioSessionId = ixmerioSessionId,
                    shortsSrnList = listOf(shortformData.srn)
                )
            }
        }
    }

}
