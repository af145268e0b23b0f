/*
 * Fetches sound files concurrently into the SDK's file directory and reports each alias with its
 * local path. Work starts only when the context is a LifecycleOwner and runs in its lifecycle
 * scope. Downloads run on the IO dispatcher, and results are delivered once all of them have
 * settled.
 */
package cloud.ixmerio.sdk.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.network.IxmeRioNetworkDownloaderService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SoundDownloader(private val context: Context, internal val service: IxmeRioNetworkDownloaderService) {

    fun download(sounds: List<IxmeRioSoundData>, callback : (String, String) -> Unit) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            val directory = IxmeRioCommon.getFileDirectory(context)
            val downloadJobs = sounds.map { sound ->
                debugIxmeRioLog("sound=${sound}")
                val url = sound.url
                // Slashes become underscores so each alias names a single file, e.g. "fx/click" is
                // saved as "fx_click".
                val fileName = sound.alias.replace("/", "_")
                async(Dispatchers.IO) {
                    try {
                        val file = File(directory, fileName)
                        // An existing file is reused without contacting the service.
                        if (file.exists()) {
                            sound.alias to file.path
                        } else {
                            val loadedFile = service.download(url, file)
                            sound.alias to loadedFile.path
                        }
                    } catch (e: Exception) {
                        errorIxmeRioLog(e)
                        null
                    }
                }
            }
            // Invokes the callback once per successful sound, only after every download has
            // finished, back on the lifecycle scope's dispatcher.
            downloadJobs.awaitAll().filterNotNull().forEach { (alias, localPath) -> callback.invoke(alias, localPath) }
        }
    }
}
