package bo.app

/**
 * A wrapper class for the log message to be printed when the
 * stream job coroutine is no longer active.
 */
internal object StreamInactiveLog: () -> String {
    /**
     * Declared as an object because the message depends on no state.
     */
    override fun invoke(): String {
        return "Stream job coroutine no longer active"
    }
}
