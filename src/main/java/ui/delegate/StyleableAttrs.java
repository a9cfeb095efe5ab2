package ui.delegate;

public final class StyleableAttrs {
    /** TextView's text attributes, then emojiEnabled at index 14. */
    public static final int[] TEXT_VIEW = R.styleable.TextView;
}
