/*
 * Inclusive integer range from first to last with step 1, built on Kotlin's IntProgression. Any
 * two empty ranges are equal and both hash to -1, whatever their bounds.
 */
package garteto;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange NONE = null;
    /**
     * First 1 above last 0 makes this range empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

@Override
public boolean equals(Object obj) {
    if (obj instanceof IntRange) {
        // Equality of bounds is checked only when at least one range is non-empty. Two empty
        // ranges fall through to true.
        if (!isEmpty() || !((IntRange) obj).isEmpty()) {
            if (getFirst() == ((IntRange) obj).getFirst()) {
                if (getLast() == ((IntRange) obj).getLast()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 2*31+5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
