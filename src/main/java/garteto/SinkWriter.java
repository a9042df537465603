/*
 * Declares a buffered okio sink that is also a java.nio WritableByteChannel. Each write method
 * returns the writer itself, so calls can be chained.
 */
package garteto;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;
import okio.Sink;

/**
 * The writes RealBufferedSink offers on top of an okio Sink.
 */
public interface SinkWriter extends Sink, WritableByteChannel
{
    /**
     * The in-memory buffer that writes land in before they reach the underlying sink.
     */
    okio.Buffer buffer();

    /**
     * Pushes only full segments to the underlying sink and keeps a partial last segment buffered.
     */
    SinkWriter emitCompleteSegments() throws IOException;

    SinkWriter writeByteString(ByteString byteString) throws IOException;

    /**
     * Writes the number as decimal ASCII text, not as binary bytes.
     */
    SinkWriter writeDecimalLong(long n) throws IOException;

    SinkWriter writeInt(int n) throws IOException;

    SinkWriter writeLong(long n) throws IOException;

    SinkWriter writeShort(int n) throws IOException;

    SinkWriter writeUtf8(String s) throws IOException;

    SinkWriter write(byte[] array) throws IOException;

    SinkWriter write(byte[] array, int n, int n2) throws IOException;

    SinkWriter writeByte(int n) throws IOException;
}
