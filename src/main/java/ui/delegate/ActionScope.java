/*
 * Marker type passed as the receiver scope to ScopedAction calls.
 */
package ui.delegate;

public interface ActionScope {
}
