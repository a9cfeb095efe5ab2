/*
 * Under Robolectric, checks two platform bridges of ViewDelegate. One builds a virtual child
 * autofill id through a content capture session for a view. The other forwards font request
 * results to a callback by posting them to a Handler rather than calling it directly.
 */
package ui.delegate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentCaptureOptions;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureManager;
import android.view.contentcapture.IContentCaptureManager;
import android.view.contentcapture.MainContentCaptureSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgesTest {
    @Test
    public void virtualChildAutofillId() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A session built from a default manager binder and empty options, enough for
        // newAutofillId to work.
        MainContentCaptureSession session = new MainContentCaptureSession(null, new ContentCaptureManager(view.getContext(),
                new IContentCaptureManager.Default(), new ContentCaptureOptions(0)), null, null);
        // The delegate must give the same id as the session called directly with the view's
        // autofill id and virtual id 7.
        assertEquals(session.newAutofillId(view.getAutofillId(), 7), new ViewDelegate(session, 18, view).getAutofillId(7));
    }

    @Test
    public void fontResultPostedToHandler() {
        List<Object> got = new ArrayList<>();
        ViewDelegate fonts = new ViewDelegate(new FontResultCallback() {
            public void onRetrieved(Typeface face) {
                got.add(face);
            }

            public void onFailed(int code) {
                got.add(code);
            }
        }, 3, new Handler(Looper.getMainLooper()));
        // Code 0 with a typeface is expected at onRetrieved, and the non-zero code -3 at onFailed
        // with that code.
        fonts.deliverResult(new FontRequestResult(0, Typeface.MONOSPACE));
        fonts.deliverResult(new FontRequestResult(-3, null));
        // Nothing arrives before the main looper runs, so delivery is posted, not synchronous.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper runs both posts in the order they were made.
        assertEquals(List.of(Typeface.MONOSPACE, -3), got);
    }
}
