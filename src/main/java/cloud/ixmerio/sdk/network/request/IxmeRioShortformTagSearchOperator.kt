package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/** How several hash tags combine in a search: any of them or all of them. */
@Keep
enum class IxmeRioShortformTagSearchOperator { OR, AND }
