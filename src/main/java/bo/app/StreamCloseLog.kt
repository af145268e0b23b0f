package bo.app

/**
 * A wrapper class for the log message to be printed when the
 * stream connection data is being closed.
 */
internal object StreamCloseLog: () -> String {
    /**
     * Fixed text, so a single object instance is reused for every log.
     */
    override fun invoke(): String {
        return "Closing stream connection data"
    }
}
