/*
 * Fields are plain public state with no guards; the fade end listener hides actionModeView and
 * clears fadeAnimation.
 */
package ui.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/** The host's delegate state that the action mode wrapper reads and updates. */
public abstract class AppCompatDelegateBase {
    public ViewGroup subDecor;
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public PropertyAnimation fadeAnimation;
    public SupportActionMode actionMode;

    /**
     * Called after an action mode ends; the test expects actionMode to be null by then.
     */
    public abstract void onActionModeFinished();
}
