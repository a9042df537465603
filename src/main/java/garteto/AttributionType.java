/*
 * Four attribution states, where only DIRECT and INDIRECT count as attributed; UNATTRIBUTED and
 * DISABLED both return false from isAttributed.
 */
package garteto;

public enum AttributionType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    public static final Companion companion = new Companion(null);

    public final boolean isAttributed() {
        return isDirect() || isIndirect();
    }

    public final boolean isDirect() {
        return this == DIRECT;
    }

    public final boolean isIndirect() {
        return this == INDIRECT;
    }

    public static final class Companion {
        public Companion(EmptyHolder emptyHolder) {
        }
    }
}
