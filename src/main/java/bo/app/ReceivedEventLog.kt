package bo.app

/**
 * A wrapper class for the log message to be printed when an event
 * has been received.
 *
 * @param eventName The name of the received event.
 * @param data The payload of the event.
 */
internal class ReceivedEventLog(private val eventName: String, private val data: String): () -> String {
    /**
     * The message is built on each invoke, not when the object is constructed.
     */
    override fun invoke(): String {
        return "Got event '$eventName' and data: '$data'"
    }
}
