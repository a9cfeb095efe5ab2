/*
 * Lifecycle callbacks of an action mode, each given the mode: create with a Menu, prepare with an
 * ActionMenu, item click, and destroy.
 */
package ui.delegate;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(SupportActionMode actionMode, Menu menu);

    boolean onPrepareActionMode(SupportActionMode actionMode, ActionMenu menu);

    boolean onActionItemClicked(SupportActionMode actionMode, MenuItem menuItem);

    void onDestroyActionMode(SupportActionMode actionMode);
}
