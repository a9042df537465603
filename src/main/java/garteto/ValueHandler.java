package garteto;

import java.io.IOException;

import androidx.annotation.Nullable;

/**
 * Writes one value into a request.
 */
public abstract class ValueHandler {
    /**
     * value may be null; each subclass decides what a null writes.
     */
    public abstract void write(RequestTarget target, @Nullable Object value) throws IOException;
}
