/*
 * Outcome of a font request: a result code and its value.
 */
package ui.delegate;

public class FontRequestResult {
    /** 0 on success, when value is the Typeface. */
    public final int code;
    public final Object value;

    public FontRequestResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
