/*
 * Mutable layout state: a state code and two pending flags.
 */
package ui.delegate;

public class LayoutNodeStateHolder {
    public int layoutState;
    public boolean layoutPending, measurePending;
}
