/*
 * Wraps another RequestBody so that uploading it reports progress. The length and type are passed
 * through, and writeTo routes the bytes through a counting sink that calls the listener after each
 * write.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

@Keep
class IxmeRioNetworkMultipartRequestBody(
    private val requestBody: RequestBody,
    private val listener: Listener,
) : RequestBody() {

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Without this flush, the last buffered bytes would reach neither the counting sink nor
        // the real sink.
        bufferedSink.flush()
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The count is cumulative within one writeTo call, since a new CountingSink is made
            // each time. For example, writes of 8192 and then 1808 bytes report 8192 and then
            // 10000.
            bytesWritten += byteCount

            // contentLength() is the wrapped body's value and can be -1 when the length is
            // unknown.
            this@IxmeRioNetworkMultipartRequestBody.listener.onRequestProgress(
                bytesWritten,
                contentLength(),
            )
        }

    }

    @Keep
    interface Listener{
        fun onRequestProgress(
            bytesWritten: Long,
            contentLength: Long,
        )
    }
}
