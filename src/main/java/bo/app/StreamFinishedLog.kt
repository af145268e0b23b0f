package bo.app

/**
 * A wrapper class for the log message to be printed when the
 * stream job has finished.
 */
internal object StreamFinishedLog: () -> String {
    /**
     * Stateless, so one object is shared rather than allocated per log.
     */
    override fun invoke(): String {
        return "Stream job finished"
    }
}
