/*
 * Turns tracker objects into JSON strings, queues them through DataDispatchQueue and posts each
 * payload to a fixed HTTPS endpoint. track enqueues a producer lambda and asks the queue to fetch.
 * The queue passes entries to handleEvent, which sends on a background thread, tells
 * BatchScheduler when to fetch again and marks the entry as sent or failed. Any failure of the
 * POST reaches handleEvent as false from trySend, not as an exception.
 */
package com.kakao.ad.dispatch

import com.kakao.ad.common.json.Tracker
import com.kakao.ad.report.LogFileWriter
import com.kakao.ad.logging.Logger
import com.kakao.ad.util.AppEnvironment
import com.kakao.ad.util.MainThread
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection

/**
 * HTTP message sender
 *
 */
internal class EventSender {

    private val userAgent = System.getProperty("http.agent") + " AdKit/0.3.6"

    /**
     * Used as both the connect timeout and the read timeout.
     */
    private val timeoutMillis = 5000

    private val queue = DataDispatchQueue(AppEnvironment.instance.appContext) { entry -> handleEvent(entry) }

    private val scheduler = BatchScheduler { queue.fetchAsync() }

    fun track(tracker: Tracker) {
        // The lambda yields null when JSON export fails; the error is logged and written to the
        // log file instead of being thrown out of track.
        queue.enqueue {
            try {
                tracker.toJson().toString()
            }
            catch (e: Exception) {
                Logger.instance.error("Failed to export to JSON", e)
                val e1 = RuntimeException("Failed to export to JSON", e)
                LogFileWriter.instance.write(e1)
                null
            }
        }
        queue.fetchAsync()
    }

    private fun handleEvent(entry: DataDispatchQueue.Entry) {
        MainThread.instance.runInBackground {
            if (trySend(entry.payload())) {
                // On success, schedule receives whether queue.size() exceeds this payload's
                // length; on failure, schedule() is called with no argument. Scheduling happens
                // before the entry is marked.
                scheduler.schedule(queue.size() > entry.payload().length)
                entry.markSent()
            }
            else {
                scheduler.schedule()
                entry.markFailed()
            }
        }
    }

    private fun trySend(payload: String): Boolean {
        try {
            postPayload(payload)
            return true
        }
        catch (e: UnknownHostException) {
            Logger.instance.warn("Failed to send a event :: Unknown Host")
        }
        catch (e: SocketTimeoutException) {
            Logger.instance.warn("Failed to send a event :: Socket Timeout")
        }
        catch (e: SocketException) {
            Logger.instance.error("Failed to send a event :: $e")
        }
        catch (e: Exception) {
            Logger.instance.error("Failed to send a event", e)
        }

        return false
    }

    private fun postPayload(payload: String) {
        val url = URL("https://events.example/bc")

        val connection = url.openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) {
            connection.sslSocketFactory = TlsConfig.socketFactory
        }
        connection.setRequestProperty("User-Agent", userAgent)
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.connectTimeout = timeoutMillis
        connection.readTimeout = timeoutMillis
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.doInput = false

        try {
            val bytes = payload.toByteArray(Charsets.UTF_8)
            // Fixed-length mode needs the UTF-8 byte count, not the character count: "é" is one
            // character but two bytes.
            connection.setFixedLengthStreamingMode(bytes.size)
            connection.outputStream.use { os -> os.write(bytes) }

            val code = connection.responseCode
            // Any code outside 200–299 throws: 204 passes, while 302 or 500 raise IOException,
            // which trySend turns into false.
            if (200 != code && (200 > code || 299 < code)) {
                throw IOException("Invalid HTTP response [$code, ${connection.responseMessage}]")
            }
        }
        finally {
            // Runs whether the request succeeded or threw.
            connection.disconnect()
        }
    }
}
