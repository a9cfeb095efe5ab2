/*
 * Puts a span over a text range and exposes the resulting spannable.
 */
package ui.delegate;

public interface EmojiSpanProcessor {
    boolean applySpan(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object getSpannable();
}
