/*
 * Hit-test tree node bound to one modifier node and the pointer ids that hit it. For each event,
 * prepare filters the changes per node, dispatchMain and then dispatchFinal run parent before
 * child, and finish drops released pointers and emptied nodes.
 */
package ui.delegate;

import java.util.HashSet;
import java.util.Set;

public class HitPathNode extends HitPathParent {
    public final ChainNode modifierNode;
    public boolean matched;
    public final Set<Long> pointerIds = new HashSet<>();
    private final PointerChangeMap changes = new PointerChangeMap();

    public HitPathNode(ChainNode modifierNode) {
        super(0);
        this.modifierNode = modifierNode;
    }

    @Override
    public boolean prepare(PointerChangeMap all, RootCoordinates coordinates, ViewDelegate event, boolean isInBounds) {
        // Cleared first so that the previous event's changes never reach this node again.
        changes.clear();
        for (Long id : pointerIds) {
            PointerRecord change = all.get(id);
            if (change != null) {
                changes.put(id, change);
            }
        }
        // With no matching pointers the children are not prepared, and dispatch stops here because
        // deliver sees an empty map.
        if (changes.isEmpty()) {
            return false;
        }
        super.prepare(all, coordinates, event, isInBounds);
        return true;
    }

    public boolean dispatchMain(ViewDelegate event, boolean isInBounds) {
        if (!deliver(false)) {
            return false;
        }
        for (int i = 0; i < children.size; i++) {
            ((HitPathNode) children.content[i]).dispatchMain(event, isInBounds);
        }
        return true;
    }

    public boolean dispatchFinal(ViewDelegate event) {
        if (!deliver(true)) {
            return false;
        }
        for (int i = 0; i < children.size; i++) {
            ((HitPathNode) children.content[i]).dispatchFinal(event);
        }
        return true;
    }

    private boolean deliver(boolean finalPass) {
        if (changes.isEmpty()) {
            return false;
        }
        // Nodes that are not PointerInputNodes still pass the event on to their children.
        if (modifierNode instanceof PointerInputNode) {
            ((PointerInputNode) modifierNode).onPointerEvent(changes, finalPass);
        }
        return true;
    }

    @Override
    public void finish(ViewDelegate event) {
        // Drops ids the event no longer reports as pressed; super.finish then repeats this down
        // the subtree.
        pointerIds.removeIf(id -> !event.isPressed(id));
        super.finish(event);
    }
}
