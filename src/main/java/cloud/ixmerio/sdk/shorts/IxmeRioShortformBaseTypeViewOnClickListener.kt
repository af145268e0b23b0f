/*
 * Turns an adapter item click into two reports. The first is a COLLECTION_CLICK_ITEM event to the
 * view's handler, carrying the item and position as a map. The second is an event trace on the
 * view model tagged with the session ID and the item's srn. A null item reports nothing.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

internal class IxmeRioShortformBaseTypeViewOnClickListener(
    private val view: IxmeRioShortformBaseTypeView,
    private val context: Context
) : (IxmeRioShortformData?, Int, String) -> Unit {

    override fun invoke(shortformData: IxmeRioShortformData?, position: Int, ixmerioSessionId:String) {
        shortformData?.let {
            view.handler.onEvent(context, null, "COLLECTION_CLICK_ITEM", IxmeRioShortformMessageShortsInNative(it,position).toMap())
            view.viewModel.let {
                it.sendEventTrace(
                    srn = view.viewModel.initializeSuccess.value?.srn,
                    eventName = "COLLECTION_CLICK_ITEM",
                    eventType = "UI",
                    eventCategory = "COLLECTION",
                    ixmerioSessionId = ixmerioSessionId,
                    values = listOfNotNull(shortformData.srn)
                )
            }
        }
    }

}
