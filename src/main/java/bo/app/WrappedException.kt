package bo.app

/**
 * A simple implementation of the [Exception] class that wraps
 * another [Throwable].
 *
 * @param message The message of this [Exception].
 * @param innerException The inner [Throwable].
 */
class WrappedException(message: String, innerException: Throwable): Exception(message, innerException)
