/*
 * Holds a value fixed at construction and returns it.
 */
package ui.delegate;

public class MutableStateHolder {
    private final Object value;

    public MutableStateHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
