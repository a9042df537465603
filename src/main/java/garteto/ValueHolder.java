package garteto;

/**
 * Implementations return the held value; nothing here rules out null.
 */
public interface ValueHolder<T> {

    /**
     * Returns the held value.
     */
    T getValue();
}
