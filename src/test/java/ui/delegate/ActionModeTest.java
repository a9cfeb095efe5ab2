/*
 * Robolectric tests in which the test object is the host delegate, the client callback and the
 * action mode at once, so a ViewDelegate wrapping it can be checked through the log string.
 */
package ui.delegate;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest extends AppCompatDelegateBase implements WrappedActionModeCallback, SupportActionMode {
    String log = "";
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewDelegate wrapper = new ViewDelegate(this, this);

    {
        // requestApplyInsets is overridden to log, recording each insets refresh the wrapper
        // makes.
        activity.setContentView(subDecor = new FrameLayout(activity) {
            public void requestApplyInsets() {
                log += "insets,";
            }
        });
    }

    public boolean onCreateActionMode(SupportActionMode m, Menu u) {
        return m == this;
    }

    public boolean onPrepareActionMode(SupportActionMode m, ActionMenu u) {
        return m == this;
    }

    public boolean onActionItemClicked(SupportActionMode m, MenuItem i) {
        return m == this;
    }

    public void onDestroyActionMode(SupportActionMode m) {
        log += "client,";
    }

    public void onActionModeFinished() {
        log += actionMode + "," + fadeAnimation;
    }

    @Test
    public void callbacksPassThrough() {
        assertTrue(wrapper.onCreateActionMode(this, null));
        assertEquals("insets,", log);
        assertTrue(wrapper.onPrepareActionMode(this, null));
        // A null mode makes the client return false, which shows the result passes through
        // unchanged.
        assertFalse(wrapper.onActionItemClicked(null, null));
    }

    @Test
    public void destroyFadesOut() {
        subDecor.addView(actionModeView = new View(activity));
        window = activity.getWindow();
        actionModePopup = new PopupWindow();
        // The posted popup runnable would log "shown"; its absence from the expected log means
        // destroying the mode keeps it from running.
        window.getDecorView().post(showActionModePopup = () -> log += "shown");
        actionMode = this;
        wrapper.onDestroyActionMode(this);
        ShadowLooper.idleMainLooper();
        // Checks the order: client destroy, insets refresh, then onActionModeFinished seeing
        // actionMode null and fadeAnimation equal to the view's cached animation.
        assertEquals("client,insets,null," + ViewCompatSupport.animate(actionModeView), log);
        assertEquals(View.GONE, actionModeView.getVisibility());
        assertNull(fadeAnimation);
    }
}
