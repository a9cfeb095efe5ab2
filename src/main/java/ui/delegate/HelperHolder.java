/*
 * Pairs a kind tag with a delegate; the EditText constructor uses kind 15 and a ViewDelegate built
 * with the same kind.
 */
package ui.delegate;

import android.widget.EditText;

public class HelperHolder {
    public final int kind;
    public final Object delegate;

    public HelperHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public HelperHolder(EditText editText) {
        this(15, new ViewDelegate(editText, 15));
    }
}
