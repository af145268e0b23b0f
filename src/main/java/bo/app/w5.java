package bo.app;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this class, a line ends with
 * "\n" or "\r\n". Input is decoded using the given charset.
 */
class w5 implements Closeable {

    private final InputStream a;
    private final Charset b;
    /*
     * Buffered data is stored in {@code c}. As long as no exception occurs, 0 <= d <= e
     * and the data in the range [d, e) is buffered for reading. At end of input, if there is
     * an unterminated line, we set e == -1, otherwise e == d. If the underlying
     * {@code InputStream} throws an {@code IOException}, e may remain as either d or -1.
     */
    private byte[] c;
    private int d;
    private int e;

    /**
     * Creates a new reader.
     *
     * @param inputStream the input stream to wrap
     * @param charset the charset used to decode the input stream; see {@link x6#a}
     */
    public w5(InputStream inputStream, Charset charset) {
        // Wraps the stream with an 8192-byte buffer; the charset must still equal x6.a or the
        // other constructor rejects it.
        this(inputStream, 8192, charset);
    }

    /**
     * Creates a new reader.
     *
     * @param inputStream the input stream to wrap
     * @param capacity the capacity of the buffer
     * @param charset the charset used to decode the input stream
     */
    public w5(InputStream inputStream, int capacity, Charset charset) {
        // Throwing null raises a NullPointerException, so either argument being null fails here.
        if (inputStream == null || charset == null) throw null;
        // Only negative capacities are refused; a capacity of zero passes this check.
        if (capacity < 0) throw new IllegalArgumentException("capacity <= 0");
        // Only the single charset x6.a is accepted, which is what lets the anonymous toString
        // treat an encoding failure as impossible.
        if (!(charset.equals(x6.a))) throw new IllegalArgumentException("Unsupported encoding");

        this.a = inputStream;
        this.b = charset;
        c = new byte[capacity];
    }

    /**
     * Closes the reader.
     *
     * <p>This will close the underlying input stream and release any system resources associated
     * with the reader.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        // Locks on the wrapped stream so close cannot run in the middle of a read in c(); a null
        // buffer marks the reader as closed, so a second close does nothing.
        synchronized (a) {
            if (c != null) {
                c = null;
                a.close();
            }
        }
    }

    /**
     * Returns the next line in the stream.
     *
     * @return the next line in the stream
     * @throws EOFException if the end of the stream is reached
     * @throws IOException if an I/O error occurs
     */
    public String c() throws IOException {
        synchronized (a) {
            if (c == null) {
                throw new IOException("LineReader is closed");
            }
            // Refill only once every buffered byte has been consumed; a() throws EOFException at
            // end of stream.
            if (d >= e) {
                a();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = d; i != e; ++i) {
                if (c[i] == '\n') {
                    // A CR right before the LF is dropped, so "ab\r\n" yields "ab"; a CR at
                    // position d is kept because it may belong to a previous buffer.
                    int lineEnd = (i != d && c[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(c, d, lineEnd - d, b.name());
                    // Consume the line together with its LF so the next call starts after it.
                    d = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(e - d + 80) {
                @Override
                public String toString() {
                    // Strips one trailing CR, covering a CR LF pair split across two buffer fills.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, w5.a(w5.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(c, d, e - d);
                // Mark unterminated line in case a() throws EOFException or IOException.
                e = -1;
                // a() overwrites the buffer from index 0, so the pending bytes must be copied into
                // out before this call.
                a();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = d; i != e; ++i) {
                    if (c[i] == '\n') {
                        if (i != d) {
                            out.write(c, d, i - d);
                        }
                        d = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Accessor used by the anonymous output stream to get the charset.
     */
    public static Charset a(w5 reader) {
        return reader.b;
    }

    /** Reads new input data into the buffer. */
    private void a() throws IOException {
        // read may return fewer bytes than requested; zero bytes makes the search loop find
        // nothing and read again.
        int result = a.read(c, 0, c.length);
        if (result == -1) {
            throw new EOFException();
        }
        d = 0;
        e = result;
    }

    /**
     * Returns true if the end of input was reached while reading an unterminated line.
     */
    public boolean b() {
        // True only after end of input or an I/O error hit while a partial line was pending.
        return e == -1;
    }
}
