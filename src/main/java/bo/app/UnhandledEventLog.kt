package bo.app

/**
 * A wrapper class for the log message to be printed when an event
 * has been received but the given event type isn't supported.
 *
 * @param eventName The name of the received event.
 * @param data The payload of the event.
 */
internal class UnhandledEventLog(private val eventName: String, private val data: String): () -> String {
    /**
     * Name and data are quoted so empty or whitespace values stay visible in the log.
     */
    override fun invoke(): String {
        return "Not handling event: '$eventName' and data: '$data'"
    }
}
