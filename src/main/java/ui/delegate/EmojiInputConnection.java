/*
 * Wraps an input connection for an EditText so that IME deletions remove whole emoji spans.
 */
package ui.delegate;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class EmojiInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection connection, EditorInfo info) {
        super(connection, false);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // When an emoji span ends at the cursor, the whole span is removed, the wrapped connection
        // is not called, and afterLength is ignored.
        return beforeLength > 0 && EmojiRegistry.deleteEmojiBefore(editText.getEditableText())
                || super.deleteSurroundingText(beforeLength, afterLength);
    }
}
