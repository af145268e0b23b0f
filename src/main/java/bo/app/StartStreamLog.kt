package bo.app

/**
 * A wrapper class for the log message to be printed when a
 * stream start has been requested.
 *
 * @param url the URL to which the stream is connecting.
 */
internal class StartStreamLog(private val url: String) : () -> String {
    /**
     * The URL is embedded unchanged, including any query string it carries.
     */
    override fun invoke(): String {
        return "Got call to startStream() for url $url"
    }
}
