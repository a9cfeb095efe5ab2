/*
 * Wraps an opaque autofill id value for callers.
 */
package ui.delegate;

public class AutofillIdHolder {
    public final Object value;

    public AutofillIdHolder(Object value) {
        this.value = value;
    }
}
