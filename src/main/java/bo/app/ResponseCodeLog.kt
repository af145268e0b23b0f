package bo.app

import java.net.HttpURLConnection

/**
 * A wrapper class for the log message to print the output of
 * the response code.
 *
 * @param connection The HTTP connection which has been established
 * with the Dust stream.
 */
internal class ResponseCodeLog(private val connection: HttpURLConnection): () -> String {
    /**
     * Reading responseCode may block or throw, but only when invoked.
     */
    override fun invoke(): String {
        return "DUST stream response code ${connection.responseCode}"
    }
}
