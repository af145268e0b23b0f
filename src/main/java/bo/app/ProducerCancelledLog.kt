package bo.app

/**
 * A wrapper class for the log message used when the stream producer
 * coroutine is cancelled.
 *
 * @param exception The exception associated with the cancellation.
 */
internal class ProducerCancelledLog(private val exception: Exception): () -> String {
    /**
     * The exception's toString is appended after a single space.
     */
    override fun invoke(): String {
        return "Stream producer job cancelled $exception"
    }
}
