/*
 * Singleton that finds emoji by code point and deletes emoji spans as single units;
 * EmojiTextWatcher, EmojiKeyListener and EmojiInputConnection call into it. The load state is read
 * under a read lock, though the field is final and always LOADED.
 */
package ui.delegate;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Emoji data come from the platform's Unicode tables, so the registry is loaded from the start. */
public class EmojiRegistry {
    public static final int LOADED = 1;
    private static final EmojiRegistry INSTANCE = new EmojiRegistry();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Set<InitCallback> initCallbacks = new HashSet<>();
    private final int loadState = LOADED;

    public static EmojiRegistry get() {
        return INSTANCE;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void process(Spannable text, int start, int end) {
        ViewDelegate processor = new ViewDelegate(null, 2, new SpanFactory());
        // Steps by code point, so a surrogate pair such as U+1F600 at index 1 covers 1..3 and i
        // jumps by 2; each code point of a multi-point sequence is checked on its own.
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            // Code points already under an EmojiSpanImpl are skipped.
            if (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION)
                    && text.getSpans(i, next, EmojiSpanImpl.class).length == 0) {
                processor.applySpan(text, i, next, new EmojiMetadata(0));
            }
            i = next;
        }
    }

    /** Deletes the whole emoji span that ends at a collapsed cursor; false when there is none. */
    public static boolean deleteEmojiBefore(Editable text) {
        int cursor = Selection.getSelectionStart(text);
        // Selection gives -1 when there is no selection, which <= 0 catches; a non-empty selection
        // returns false so the caller deletes normally.
        if (cursor <= 0 || cursor != Selection.getSelectionEnd(text)) {
            return false;
        }
        for (EmojiSpanImpl span : text.getSpans(cursor, cursor, EmojiSpanImpl.class)) {
            // getSpans over an empty range also returns spans that end there; with "hi" plus an
            // emoji spanning 2..4 and the cursor at 4, chars 2..4 are deleted.
            if (text.getSpanEnd(span) == cursor) {
                text.delete(text.getSpanStart(span), cursor);
                return true;
            }
        }
        return false;
    }
}
