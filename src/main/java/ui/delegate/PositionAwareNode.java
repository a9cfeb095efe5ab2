/*
 * Chain node that is told its coordinates through onPositioned.
 */
package ui.delegate;

public abstract class PositionAwareNode extends ChainNode {
    public abstract void onPositioned(RootCoordinates coordinates);
}
