/*
 * Suspending contract that downloads path and returns the written file, using savedFile when one
 * is given.
 */
package cloud.ixmerio.sdk.network

import java.io.File

interface IxmeRioNetworkDownloaderService {
    suspend fun download(
        path: String,
        savedFile : File? = null
    ) : File
}
