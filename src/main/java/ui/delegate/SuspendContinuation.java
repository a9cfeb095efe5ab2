/*
 * Continuation token passed through suspending-style calls.
 */
package ui.delegate;

public interface SuspendContinuation {
}
