/*
 * Static holder for a process-wide Context, null until assigned.
 */
package ui.delegate;

import android.content.Context;

public final class AppGlobals {
    /** Set by the host app before use. */
    public static Context context;
}
