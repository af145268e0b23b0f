/*
 * Plays sounds by alias through one SoundPool, downloading and loading any alias not yet cached. A
 * new file goes from SoundDownloader to onDownloadComplete, which loads it and records its sample
 * id. The pool's load listener then completes the deferred that a waiting play coroutine suspends
 * on. Playback runs only when the context is a LifecycleOwner.
 */
package cloud.ixmerio.sdk.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.network.IxmeRioNetworkDownloaderServiceImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IxmeRioSoundManager(val context: Context) {
    private var job: Job? = null
    /**
     * Maps an alias to its SoundPool sample id; an entry here lets play skip downloading.
     */
    private val soundMap = hashMapOf<String, Int>()
    /**
     * Holds pending loads keyed by sample id; the load listener removes each one and completes it
     * with the load status.
     */
    private val loadResults = hashMapOf<Int, CompletableDeferred<Int>>()
    /**
     * Holds the latest stream id per alias, which stop uses to halt playback.
     */
    internal val streamIdMap = hashMapOf<String, Int>()
    private val ixmeRioSoundDataList = arrayListOf<IxmeRioSoundData>()
    internal val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
            AudioAttributes.CONTENT_TYPE_MUSIC).build())
        .setMaxStreams(10).build()

    private var downloader: SoundDownloader? = null

    init {
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            loadResults.remove(sampleId)?.complete(status)
        }
        // Preloads whatever is in the sound list and caches each file's sample id as it arrives.
        downloader = SoundDownloader(context, IxmeRioNetworkDownloaderServiceImpl()).apply {
            download(ixmeRioSoundDataList) { alias, localPath ->
                onDownloadComplete(alias, localPath)
            }
        }
    }

    private fun onDownloadComplete(alias: String, localPath: String): Int {
        // Passes 1 as the load priority; the returned id is only playable after the load-complete
        // callback fires.
        val loadedId = soundPool.load(localPath, 1)
        soundMap[alias] = loadedId
        return loadedId
    }

    fun play(alias: String, url: String) {
        debugIxmeRioLog("playSound >> alias=$alias, url=$url")
        val sound = soundMap[alias]
        if (sound != null) {
            // Waits 300 ms, then plays at half volume on both channels with priority 1, no loop
            // and normal rate; job keeps only the latest launch.
            job = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                delay(300)
                val streamId = soundPool.play(sound, 0.5f, 0.5f, 1, 0, 1.0f)
                streamIdMap[alias] = streamId
            }
        } else {
            downloader?.download(listOf(IxmeRioSoundData(alias, url))) { alias, localPath ->
                job = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    val loadedId = onDownloadComplete(alias, localPath)
                    val loaded = CompletableDeferred<Int>().also { loadResults[loadedId] = it }
                    delay(300)
                    // Suspends until the load listener reports the sample ready, so play never
                    // targets a sample that is still loading.
                    loaded.await()
                    val streamId = soundPool.play(loadedId, 0.5f, 0.5f, 1, 0, 1.0f)
                    streamIdMap[alias] = streamId
                }
            }
        }
    }

    fun release() {
        // After release the pool cannot be used, so this must be the last call.
        job?.cancel()
        soundPool.release()
    }

    fun stop(alias: String) {
        // Cancels only the most recent play coroutine, then stops the alias's stream and forgets
        // it.
        job?.cancel()
        streamIdMap[alias]?.let { streamId ->
            soundPool.stop(streamId)
            streamIdMap.remove(alias)
        }
    }
    companion object {
        const val TAG = "IxmeRioSoundManager"
    }
}
