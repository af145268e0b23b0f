/*
 * Internal Gson type token capturing IxmeRioShortformMetaDataList, used to parse JSON into it.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

internal class IxmeRioShortformMetaDataListTypeToken :
    TypeToken<IxmeRioShortformMetaDataList>()
