package bo.app

/**
 * A wrapper class for the log message to be printed when an exception
 * has been caught while listening to the DUST stream.
 */
internal object StreamListenErrorLog: () -> String {
    /**
     * Fixed text with no exception detail; one shared instance serves every call.
     */
    override fun invoke(): String {
        return "Caught unexpected exception listening to DUST stream"
    }
}
