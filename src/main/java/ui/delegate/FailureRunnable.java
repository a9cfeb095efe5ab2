/*
 * Defers a font failure: run reports the stored code to the callback's onFailed.
 */
package ui.delegate;

public class FailureRunnable implements Runnable {
    private final FontResultCallback callback;
    private final int code;

    public FailureRunnable(FontResultCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onFailed(code);
    }
}
