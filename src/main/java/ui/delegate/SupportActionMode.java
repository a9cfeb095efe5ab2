/*
 * Marker type for an action mode handed to ActionModeCallback.
 */
package ui.delegate;

public interface SupportActionMode {
}
