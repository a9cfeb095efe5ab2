/*
 * Forwards to ContentCaptureSession.newAutofillId to make an id for a virtual child under a parent
 * id.
 */
package ui.delegate;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureHelper {
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parent, long virtualChildId) {
        return session.newAutofillId(parent, virtualChildId);
    }
}
