/*
 * Marks the Menu type handed to ActionModeCallback when a mode is prepared.
 */
package ui.delegate;

import android.view.Menu;

public interface ActionMenu extends Menu {
}
