package bo.app

import com.braze.support.BrazeLogger

import java.io.BufferedReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

/**
 * A simple task for sending lines read from the stream to a channel.
 *
 * @param reader The reader that is used for obtaining new lines.
 * @param channel The channel to which newly obtained lines are sent.
 */
internal class LineSendingTask(private val reader: BufferedReader, private val channel: SendChannel<String>) {
    /**
     * Handles at most one line per call, and the caller loops. Exceptions are logged, not
     * rethrown, so the loop keeps running.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // A null line means the end of the stream has been reached
            val line = reader.readLine() ?: run {
                channel.close()
                return
            }
            channel.send(line)
        } catch (e: Exception) {
            // Once the scope is inactive, a failure counts as cancellation and is logged without
            // error priority.
            if (scope.isActive) {
                BrazeLogger.brazelog(DustStreamClient.logTag(), BrazeLogger.Priority.E, e, ProducerUnexpectedErrorLog)
            } else {
                BrazeLogger.brazelog(DustStreamClient.logTag(), message = ProducerCancelledLog(e))
            }
        }
    }
}
