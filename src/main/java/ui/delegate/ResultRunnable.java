/*
 * Posts a retrieved Typeface to a FontResultCallback; run casts both target and value, so any
 * other types throw ClassCastException.
 */
package ui.delegate;

import android.graphics.Typeface;

public class ResultRunnable implements Runnable {
    public final int kind;
    private final Object target;
    private final Object value;

    public ResultRunnable(int kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    // Kind 9: hands the retrieved Typeface to the FontResultCallback.
    @Override
    public void run() {
        ((FontResultCallback) target).onRetrieved((Typeface) value);
    }
}
