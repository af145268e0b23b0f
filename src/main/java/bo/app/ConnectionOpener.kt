package bo.app

import java.net.URL
import java.net.URLConnection

/**
 * A simple task for opening stream connections.
 *
 * @param url The URL to which the listener will connect.
 */
internal class ConnectionOpener(private val url: String) {
    suspend fun open(): URLConnection {
        val connection = URL(url).openConnection()
        // Requests a server-sent event stream.
        connection.setRequestProperty("Accept", "text/event-stream")
        connection.doInput = true
        // Blocks, and throws to the caller on failure.
        connection.connect()
        return connection
    }
}
