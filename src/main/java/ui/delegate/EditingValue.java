/*
 * Immutable snapshot of text, a selection stored as a long, and a composition range.
 */
package ui.delegate;

public class EditingValue {
    public final AnnotatedText text;
    public final long selection;
    public final TextRangeValue composition;

    public EditingValue(AnnotatedText text, long selection, TextRangeValue composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
