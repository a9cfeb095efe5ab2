/*
 * Creates a MutableStateHolder around the given value.
 */
package ui.delegate;

public final class StateFactory {
    public static MutableStateHolder create(Object value) {
        return new MutableStateHolder(value);
    }
}
