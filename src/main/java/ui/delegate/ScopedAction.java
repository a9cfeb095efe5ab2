/*
 * A function of a scope and a value that returns a result.
 */
package ui.delegate;

public interface ScopedAction {
    Object invoke(ActionScope scope, Object value);
}
