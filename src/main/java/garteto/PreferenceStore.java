package garteto;

/**
 * The store PreferencesHolder keeps; it calls nothing on it.
 */
public interface PreferenceStore
{
}
