/*
 * Wraps a view's platform AutofillId, returning null instead of an empty holder when the view has
 * none.
 */
package ui.delegate;

import android.view.View;
import android.view.autofill.AutofillId;

public final class AutofillIdLookup {
    public static AutofillIdHolder getAutofillId(View view) {
        AutofillId id = view.getAutofillId();
        return id == null ? null : new AutofillIdHolder(id);
    }
}
