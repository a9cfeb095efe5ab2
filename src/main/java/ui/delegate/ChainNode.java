/*
 * child links to the next node; coordinator may be null, which CoreUtils.requireCoordinator
 * rejects.
 */
package ui.delegate;

/** A node of a layout node's modifier chain. */
public class ChainNode {
    public int kindSet, aggregateChildKindSet;
    public ChainNode child;
    public RootCoordinates coordinator;
}
