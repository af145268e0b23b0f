package bo.app

/**
 * A wrapper class for the log message to be printed when an incoming
 * Dust event's data could not be parsed into a json object.
 *
 * @param line The data whose parsing failed.
 */
internal class ParseFailureLog(private val line: String): () -> String {
    /**
     * The failed line goes after a newline, apart from the message text.
     */
    override fun invoke(): String {
        return "Failed to parse data line:\n$line"
    }
}
