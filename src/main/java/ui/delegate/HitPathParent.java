/*
 * Base of the hit path tree: holds child HitPathNodes and passes prepare and finish down to them.
 */
package ui.delegate;

public class HitPathParent {
    public final int kind;
    public final ArrayVector children = new ArrayVector(new Object[16]);

    public HitPathParent(int kind) {
        this.kind = kind;
    }

    /** Gives each node the changes of its own pointer ids; true when any node has one. */
    public boolean prepare(PointerChangeMap changes, RootCoordinates coordinates, ViewDelegate event, boolean isInBounds) {
        boolean any = false;
        for (int i = 0; i < children.size; i++) {
            // prepare is called before || any so that every child is prepared even after one has
            // returned true.
            any = ((HitPathNode) children.content[i]).prepare(changes, coordinates, event, isInBounds) || any;
        }
        return any;
    }

    /** Drops the pointer ids that the event no longer reports pressed, then the nodes left with none. */
    public void finish(ViewDelegate event) {
        // Walks backwards so that removeAt's left shift never skips a child: removing index 2 of
        // [A, B, C] still leaves A and B to visit.
        for (int i = children.size - 1; i >= 0; i--) {
            HitPathNode child = (HitPathNode) children.content[i];
            child.finish(event);
            if (child.pointerIds.isEmpty()) {
                children.removeAt(i);
            }
        }
    }
}
