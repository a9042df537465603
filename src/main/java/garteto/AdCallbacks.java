/*
 * Deprecated callback contract with one completion hook and one cancellation hook.
 */
package garteto;

@Deprecated
public interface AdCallbacks {
    void onComplete();

    void onCancel();
}
