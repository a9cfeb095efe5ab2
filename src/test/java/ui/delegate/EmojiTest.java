/*
 * Runs under Robolectric against a real EditText wrapped by a ViewDelegate and checks emoji
 * handling end to end. Typed text gets spans, and the emojiEnabled attribute and setActive toggle
 * both span processing and init-callback registration. A span processor creates its wrapper once,
 * and the input-connection and key-listener wrappers delete a whole emoji on one backspace. EMOJI
 * is a surrogate pair, so one emoji takes two chars of the text.
 */
package ui.delegate;

import static org.junit.Assert.*;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    private static final String EMOJI = "\uD83D\uDE00";
    private final EditText editText = new EditText(RuntimeEnvironment.getApplication());
    /**
     * JUnit creates a new instance for each test method, so every test starts with a fresh text
     * field and delegate.
     */
    private final ViewDelegate emoji = new ViewDelegate(editText, 14);

    private static EmojiSpanImpl[] spans(Spanned text) {
        return text.getSpans(0, text.length(), EmojiSpanImpl.class);
    }

    @Test
    public void typedEmojiGetsOneSpan() {
        editText.setText("ab");
        var text = editText.getText();
        // Inserting at index 1 of "ab" puts the pair at chars 1 and 2, so the single span must
        // cover 1 to 3.
        text.insert(1, EMOJI);
        var found = spans(text);
        assertEquals(1, found.length);
        assertEquals("1 3", text.getSpanStart(found[0]) + " " + text.getSpanEnd(found[0]));
    }

    @Test
    public void emojiEnabledAttribute() {
        var callback = new InitCallback() {};
        ((EmojiTextWatcher) ((ViewDelegate) ((HelperHolder) emoji.secondary).delegate).secondary).initCallback = callback;
        var callbacks = EmojiRegistry.get().initCallbacks;
        callbacks.add(callback);
        // emojiEnabled set to false must remove the callback from the registry and stop newly set
        // text from getting spans.
        emoji.loadAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.emojiEnabled, "false").build(), 0);
        assertFalse(callbacks.contains(callback));
        editText.setText("a" + EMOJI);
        assertEquals(0, spans(editText.getText()).length);
        callbacks.add(callback);
        // With processing already off, setActive(false) leaves the re-added callback in the
        // registry.
        emoji.setActive(false);
        assertTrue(callbacks.contains(callback));
        // An attribute set without emojiEnabled turns processing back on. The callback leaves the
        // registry and the text already present is given its span.
        emoji.loadAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertFalse(callbacks.contains(callback));
        assertEquals(1, spans(editText.getText()).length);
    }

    @Test
    public void spanProcessorWrapsOnce() {
        // The processor starts with no spannable, and its first applySpan on a plain String
        // creates one.
        var processor = new ViewDelegate(null, 2, new SpanFactory());
        assertNull(processor.getSpannable());
        var text = EMOJI + EMOJI;
        processor.applySpan(text, 0, 2, new EmojiMetadata(0));
        var wrapper = processor.getSpannable();
        processor.applySpan(text, 2, 4, new EmojiMetadata(0));
        // The second applySpan reuses the same wrapper, which then holds both spans.
        assertSame(wrapper, processor.getSpannable());
        assertEquals(2, spans((SpannableWrapper) wrapper).length);
        var spannable = new SpannableString(text);
        processor = new ViewDelegate(null, 2, new SpanFactory());
        processor.applySpan(spannable, 0, 2, new EmojiMetadata(0));
        // On a SpannableString the spans go straight into it. The call with EmojiMetadata(4) still
        // returns true, while the text ends with a single span.
        assertTrue(processor.applySpan(spannable, 2, 4, new EmojiMetadata(4)));
        assertEquals(1, spans(spannable).length);
    }

    @Test
    public void inputConnectionDeletesEmoji() {
        var info = new EditorInfo();
        // A null base connection gives null rather than a wrapper.
        assertNull(emoji.createInputConnection(null, info));
        var connection = emoji.createInputConnection(editText.onCreateInputConnection(info), info);
        // Wrapping a connection that is already wrapped returns it unchanged.
        assertSame(connection, emoji.createInputConnection(connection, info));
        editText.setText("a" + EMOJI);
        editText.setSelection(3);
        // With the cursor after the pair at 3, deleting one char before it removes both chars of
        // the emoji, leaving "a".
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("a", editText.getText().toString());
    }

    @Test
    public void keyListenerDeletesEmoji() {
        // Null stays null and a DigitsKeyListener is returned unwrapped, while a TextKeyListener
        // is wrapped.
        assertNull(emoji.wrapKeyListener(null));
        var digits = DigitsKeyListener.getInstance();
        assertSame(digits, emoji.wrapKeyListener(digits));
        int[] key = {0};
        var wrapped = emoji.wrapKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false) {
            @Override
            public boolean onKeyDown(View v, Editable t, int code, KeyEvent e) {
                key[0] = code;
                return true;
            }
        });
        assertSame(wrapped, emoji.wrapKeyListener(wrapped));
        editText.setText("a" + EMOJI);
        editText.setSelection(3);
        var text = editText.getText();
        // The wrapper handles KEYCODE_DEL by removing the whole emoji before the cursor.
        assertTrue(wrapped.onKeyDown(editText, text, KeyEvent.KEYCODE_DEL, null));
        assertEquals("a", text.toString());
        // Other keys pass through to the wrapped listener's onKeyDown, which records the code in
        // key.
        wrapped.onKeyDown(editText, text, KeyEvent.KEYCODE_B, null);
        assertEquals(KeyEvent.KEYCODE_B, key[0]);
    }
}
