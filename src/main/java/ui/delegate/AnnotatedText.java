/*
 * Immutable text paired with an integer kind tag.
 */
package ui.delegate;

public class AnnotatedText {
    public final String text;
    public final int kind;

    public AnnotatedText(String text, Object spans, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
