/*
 * One edit applied in place to an EditBuffer.
 */
package ui.delegate;

public interface EditCommand {
    void applyTo(EditBuffer buffer);
}
