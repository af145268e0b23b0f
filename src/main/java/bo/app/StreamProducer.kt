package bo.app

import java.io.BufferedReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope

/**
 * A simple producer for reading data from the Dust event stream.
 *
 * Reads data from the input stream and emits it to the listener
 * via a channel.
 *
 * @param reader The reader that provides access to the input stream.
 */
internal class StreamProducer(private val reader: BufferedReader) {
    /**
     * The producer scope itself is the channel that lines are sent to. The loop ends once the
     * task closes it at the end of the stream.
     */
    suspend fun ProducerScope<String>.produce() {
        while(isActive && !isClosedForSend) {
            // Blocking reads run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                LineSendingTask(reader, this@produce).run(this)
            }
        }
    }
}
