/*
 * Asks the view to apply window insets again.
 */
package ui.delegate;

import android.view.View;

public final class ViewRefresher {
    public static void refresh(View view) {
        view.requestApplyInsets();
    }
}
