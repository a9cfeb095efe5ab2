/*
 * Mutable box around one value, shared by reference.
 */
package ui.delegate;

public class ValueRef {
    public Object value;
}
