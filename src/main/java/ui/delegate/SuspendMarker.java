/*
 * Sentinel that callers compare by identity against call results.
 */
package ui.delegate;

public final class SuspendMarker {
    /** Returned by a call that suspended instead of finishing. */
    public static final Object COROUTINE_SUSPENDED = new Object();
}
