/*
 * Receives either the retrieved Typeface or a failure code.
 */
package ui.delegate;

import android.graphics.Typeface;

public interface FontResultCallback {
    void onRetrieved(Typeface typeface);

    void onFailed(int code);
}
