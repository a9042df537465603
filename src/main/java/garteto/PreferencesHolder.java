/*
 * Wraps a PreferenceStore, and the constructor fails at once through a Kotlin null check if
 * preferences is null.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesHolder
{
    public final PreferenceStore preferences;
    
    public PreferencesHolder(final PreferenceStore preferences) {
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        this.preferences = preferences;
    }
}
