package bo.app

/**
 * A wrapper class for the log message used when the stream connection
 * job is cancelled.
 */
internal object ConnectionCancelledLog: () -> String {
    /**
     * Shared stateless instance; unlike ProducerCancelledLog, it takes no exception.
     */
    override fun invoke(): String {
        return "Stream connection job cancelled"
    }
}
