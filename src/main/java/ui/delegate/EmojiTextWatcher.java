/*
 * Adds emoji spans to an EditText as text is typed, and applyEmojis makes a one-time pass over the
 * whole text.
 */
package ui.delegate;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitCallback initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void applyEmojis(EditText editText, int loadState) {
        // Does nothing unless the given state is LOADED.
        if (loadState == EmojiRegistry.LOADED) {
            Editable text = editText.getEditableText();
            EmojiRegistry.get().process(text, 0, text.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the inserted range start..start+count is scanned, so a pure deletion (count 0)
        // scans nothing; a disabled watcher or non-Spannable text is skipped.
        if (enabled && s instanceof Spannable && EmojiRegistry.get().getLoadState() == EmojiRegistry.LOADED) {
            EmojiRegistry.get().process((Spannable) s, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
