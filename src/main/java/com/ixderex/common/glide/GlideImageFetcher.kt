/*
 * Downloads an image over HTTP for Glide and fails the load when it exceeds the model's byte
 * limit. loadData runs on an IO coroutine: a HEAD request reads Content-Length, and a body known
 * to be too large fails early. Otherwise a GET opens the body, which is counted into memory when
 * its length is unknown. Results go to Glide's callback on the main thread, and the shared stream
 * and job fields let cleanup and cancel act on that work.
 */
package com.ixderex.common.glide

import android.os.Build
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.ixderex.common.data.GlideImageModel
import com.ixderex.common.logD
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlideImageFetcher(
    private val model: GlideImageModel
) : DataFetcher<InputStream> {
    /**
     * Written on the IO coroutine and read by cleanup, which may run on another thread, so the
     * write must be visible across threads.
     */
    @Volatile
    private var stream: InputStream? = null
    private var job: Job? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource = DataSource.REMOTE

    /**
     * Copies the stream into memory in 8 KB chunks and returns null, after closing the input, once
     * the running total passes maxBytes; with maxBytes 10000, two full reads total 16384 and give
     * null, while a 9000-byte body gives a 9000-byte array.
     */
    private fun readAndCount(input: InputStream, maxBytes: Long): ByteArray? {
        val byteStream = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        var totalBytes = 0L
        
        while (true) {
            val bytesRead = input.read(buffer)
            if (bytesRead == -1) break
            
            totalBytes += bytesRead
            if (totalBytes > maxBytes) {
                input.close()
                return null
            }
            
            byteStream.write(buffer, 0, bytesRead)
        }
        
        return byteStream.toByteArray()
    }
    override fun loadData(
        priority: Priority, 
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val url = URL(model.url)
                
                // First do a HEAD request to check Content-Length
                val con = url.openConnection() as HttpURLConnection
                con.requestMethod = "HEAD"
                con.connect()
                
                // The Long getter exists only from API 24, so older devices use the Int one; both
                // give -1 when the length is unknown.
                val contentLength = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> con.contentLengthLong
                    else -> con.contentLength.toLong()
                }
                con.disconnect()
                
                // Check if we already know the size exceeds limit
                if (contentLength > 0 && contentLength > model.maxSizeBytes) {
                    // Lengths of 0 or -1 skip this early rejection; when it fires, the reported
                    // length is stored in model.originByte before failing.
                    withContext(Dispatchers.Main) {
                        model.originByte = contentLength
                        callback.onLoadFailed(
                            GlideException("Image too large: ${contentLength} > ${model.maxSizeBytes}, from url: $url")
                        )
                    }
                    return@launch
                }

                logD("GlideImageFetcher", "Content-Length: $contentLength")

                val downloadCon = url.openConnection() as HttpURLConnection
                downloadCon.connect()
                val rawStream = BufferedInputStream(downloadCon.inputStream)

                // Only the -1 case is counted; any other length at or below the limit, including
                // 0, hands the live body stream over without a size check.
                if (contentLength == -1L) {
                    // No Content-Length, need to read while counting
                    val byteArray = readAndCount(rawStream, model.maxSizeBytes)
                    if (byteArray == null) {
                        withContext(Dispatchers.Main) {
                            model.originByte = null
                            callback.onLoadFailed(
                                GlideException("Image too large (Content-Length unavailable, read over limit) from: $url")
                            )
                        }
                        return@launch
                    }
                    stream = ByteArrayInputStream(byteArray)
                } else {
                    stream = rawStream
                }

                withContext(Dispatchers.Main) {
                    // The stream is read back from the field, so cleanup later closes whichever
                    // stream Glide received.
                    callback.onDataReady(stream)
                }

            } catch (e: Exception) {
                // Errors from parsing the URL, opening either connection or reading the body all
                // end here as a load failure.
                withContext(Dispatchers.Main) {
                    callback.onLoadFailed(e)
                }
            }
        }
    }


    override fun cleanup() {
        // Does nothing if loadData never set a stream.
        stream?.close()
    }

    override fun cancel() {
        // Cancellation is cooperative, so it takes effect at the coroutine's next suspension
        // point, such as a withContext switch.
        job?.cancel()
    }
}
