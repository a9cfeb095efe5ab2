/*
 * Editable factory with static slots for a shared volatile instance, its lock and a watcher class.
 */
package ui.delegate;

import android.text.Editable;

public class EmojiEditableFactory extends Editable.Factory {
    public static volatile EmojiEditableFactory instance;
    public static final Object LOCK = new Object();
    public static Class<?> watcherClass;
}
