/*
 * Mutable text copied from the given string, with selection bounds for EditCommand.applyTo to
 * change; composition stays null until assigned.
 */
package ui.delegate;

public class EditBuffer {
    public final StringBuilder text;
    public int selectionStart, selectionEnd;
    public TextRangeValue composition;

    public EditBuffer(String text, int selectionStart, int selectionEnd) {
        this.text = new StringBuilder(text);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public TextRangeValue getComposition() {
        return composition;
    }
}
