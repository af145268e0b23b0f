package bo.app

/**
 * A wrapper class for the log message used when an unexpected exception
 * is caught by the stream producer coroutine.
 */
internal object ProducerUnexpectedErrorLog: () -> String {
    /**
     * Logged with the caught exception while the scope is still active.
     */
    override fun invoke(): String {
        return "Caught unexpected exception in stream producer"
    }
}
