/*
 * Declares the suspend calls for short-form content: related items, lookup by a list of ids, a
 * queried collection, and the available filters. Each takes a nullable access key. The related and
 * collection calls default their query to a newly built request object.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformRelatedRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformFilterResponse

internal interface IxmeRioShortformService {
    suspend fun related(
        accessKey: String?,
        query: IxmeRioShortformRelatedRequest? = IxmeRioShortformRelatedRequest()
    ): IxmeRioShortformCollectionResponse

    suspend fun get(
        accessKey: String?,
        ids: List<String>
    ): IxmeRioShortformCollectionResponse

    suspend fun collection(
        accessKey: String?,
        query: IxmeRioShortformCollectionRequest? = IxmeRioShortformCollectionRequest()
    ): IxmeRioShortformCollectionResponse

    suspend fun filters(accessKey: String?): IxmeRioShortformFilterResponse
}
