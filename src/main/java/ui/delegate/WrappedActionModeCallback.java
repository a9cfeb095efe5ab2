/*
 * An ActionModeCallback type with no added members.
 */
package ui.delegate;

public interface WrappedActionModeCallback extends ActionModeCallback {
}
