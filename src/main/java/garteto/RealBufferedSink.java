/*
 * Buffers writes in an okio Buffer placed in front of a Sink. Each typed write appends to the
 * buffer and then calls emitCompleteSegments, which passes only full segments on to the sink and
 * keeps the partial tail. emit passes on everything, and flush does the same and then flushes the
 * sink. The closed flag is shared state: once close has run, every write, emit and flush throws
 * IllegalStateException("closed"), while a later close does nothing.
 */
package garteto;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Timeout;

public final class RealBufferedSink implements SinkWriter
{
    /**
     * Holds bytes written but not yet passed to the sink; buffer() and getBuffer() hand it out
     * directly, so writes made through it skip the closed check and are not emitted.
     */
    public final Buffer buffer;
    /**
     * Set by close, even when close fails, and checked by every write, emit and flush.
     */
    public boolean closed;
    public final Sink sink;
    
    public RealBufferedSink(final Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer();
    }
    
    @Override
    public Buffer buffer() {
        return this.buffer;
    }
    
    public Buffer getBuffer() {
        return this.buffer;
    }
    
    @Override
    public void close() {
        // Any throwable, checked or not, leaves through sneakyThrow, so close needs no throws
        // clause.
        try {
            if (!this.closed) {
                Throwable error = null;
                // Remaining bytes are written before the sink is closed; a failure here is held
                // instead of thrown, so the sink still gets closed.
                try {
                    final Buffer buffer = this.buffer;
                    final long size = buffer.size();
                    if (size > 0L) {
                        this.sink.write(buffer, size);
                    }
                }
                catch (Throwable t) {
                    error = t;
                }
                try {
                    this.sink.close();
                }
                catch (Throwable t) {
                    // When both the final write and the close fail, the write error is the one
                    // thrown and the close error is dropped.
                    if (error == null) {
                        error = t;
                    }
                }
                // Marked closed before rethrowing, so calling close again after a failure does
                // nothing.
                this.closed = true;
                if (error != null) {
                    throw error;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Passes on the whole buffer, partial segment included, without flushing the sink; for
     * example, with 10 buffered bytes, all 10 are written.
     */
    public SinkWriter emit() throws IOException {
        if (!this.closed) {
            final Buffer buffer = this.buffer;
            final long size = buffer.size();
            if (size > 0L) {
                this.sink.write(buffer, size);
            }
            return this;
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter emitCompleteSegments() throws IOException {
        if (!this.closed) {
            // Counts only bytes in full segments; with okio's 8192-byte segments and 10000
            // buffered bytes, 8192 are written and 1808 stay buffered.
            final long count = this.buffer.completeSegmentByteCount();
            if (count > 0L) {
                this.sink.write(this.buffer, count);
            }
            return this;
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public void flush() throws IOException {
        final boolean closed = this.closed;
        // n is 1 only while open, and the closed case falls through to the throw.
        int n = 0;
        if (!closed) {
            n = 1;
        }
        // Everything buffered is written first, so the sink's own flush covers it.
        if (n != 0) {
            final Buffer buffer = this.buffer;
            final long size = buffer.size();
            if (size > 0L) {
                this.sink.write(buffer, size);
            }
            this.sink.flush();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public boolean isOpen() {
        // Open means close has not run yet.
        return this.closed ^ true;
    }
    
    @Override
    public Timeout timeout() {
        // The sink's own timeout is returned, since this class keeps none of its own.
        return this.sink.timeout();
    }
    
    @Override
    public void write(final Buffer source, final long n) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (!this.closed) {
            // Moves n bytes out of source into this buffer, so n must not be more than source
            // holds.
            this.buffer.write(source, n);
            this.emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeByteString(final ByteString byteString) throws IOException {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        final boolean closed = this.closed;
        int n = 0;
        if (!closed) {
            n = 1;
        }
        if (n != 0) {
            this.buffer.write(byteString);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeDecimalLong(final long n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // Writes the number as ASCII digits, with a leading '-' when negative; for example,
            // -42 becomes the three bytes '-', '4', '2'.
            this.buffer.writeDecimalLong(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeInt(final int n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // Four bytes, big-endian; for example, 1 becomes 00 00 00 01.
            this.buffer.writeInt(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeLong(final long n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // Eight bytes, big-endian.
            this.buffer.writeLong(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeShort(final int n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // Only the low 16 bits of n are written, big-endian; for example, 0x12345 becomes the
            // bytes 23 45.
            this.buffer.writeShort(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter writeUtf8(final String s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "string");
        final boolean closed = this.closed;
        int n = 0;
        if (!closed) {
            n = 1;
        }
        if (n != 0) {
            // The string is encoded as UTF-8 into the buffer.
            this.buffer.writeUtf8(s);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    public SinkWriter writeUtf8CodePoint(final int n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // The code point is appended as UTF-8, one to four bytes.
            this.buffer.writeUtf8CodePoint(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public int write(final ByteBuffer byteBuffer) throws IOException {
        Intrinsics.checkNotNullParameter(byteBuffer, "source");
        final boolean closed = this.closed;
        int n = 0;
        if (!closed) {
            n = 1;
        }
        if (n != 0) {
            // Takes all of byteBuffer's remaining bytes, moving its position forward, and returns
            // how many were taken.
            final int write = this.buffer.write(byteBuffer);
            this.emitCompleteSegments();
            return write;
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public SinkWriter write(final byte[] array) throws IOException {
        Intrinsics.checkNotNullParameter(array, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(array);
        this.emitCompleteSegments();
        return this;
    }
    
    @Override
    public SinkWriter write(final byte[] array, final int n, final int n2) throws IOException {
        Intrinsics.checkNotNullParameter(array, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // n is the start offset in the array and n2 the number of bytes; both must stay within the
        // array.
        this.buffer.write(array, n, n2);
        this.emitCompleteSegments();
        return this;
    }
    
    @Override
    public SinkWriter writeByte(final int n) throws IOException {
        final boolean closed = this.closed;
        int n2 = 0;
        if (!closed) {
            n2 = 1;
        }
        if (n2 != 0) {
            // Only the low 8 bits of n are kept; for example, 300 is written as 44.
            this.buffer.writeByte(n);
            return this.emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }
    
    @Override
    public String toString() {
        // Shows only the wrapped sink, not the bytes still buffered.
        return new StringBuilder("buffer(").append(this.sink).append(')').toString();
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as itself and the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
