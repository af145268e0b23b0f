package bo.app

/**
 * A wrapper class for the log message to be printed when the
 * stream is starting.
 *
 * @param url the URL to which the stream is connecting.
 */
internal class StreamStartingLog(private val url: String) : () -> String {
    /**
     * The URL appears exactly as passed in, with no encoding or trimming.
     */
    override fun invoke(): String {
        return "Starting DUST stream to $url"
    }
}
