package garteto;

import java.util.Arrays;

/**
 * Kotlin's stack-trace trim for thrown cast failures (the library keeps its own copy private).
 */
public final class NullChecks
{
    /**
     * Drops every frame up to and including the last one of the named class, so the trace starts
     * at that class's caller.
     */
    public static <T extends Throwable> T sanitizeStackTrace(final T throwable, final String className) {
        final StackTraceElement[] trace = throwable.getStackTrace();
        // Stays -1 when the class is absent; copyOfRange then starts at 0 and keeps the whole
        // trace.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // For example, a match at index 2 of 5 frames leaves frames 3 and 4.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
