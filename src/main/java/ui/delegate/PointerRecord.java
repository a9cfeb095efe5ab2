/*
 * One pointer's id and whether it is pressed.
 */
package ui.delegate;

public class PointerRecord {
    public long id;
    public boolean pressed;

    public PointerRecord(long id, boolean pressed) {
        this.id = id;
        this.pressed = pressed;
    }
}
