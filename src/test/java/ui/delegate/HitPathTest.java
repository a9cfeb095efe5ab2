/*
 * Builds a pointer hit-path tree in a ViewDelegate from per-pointer lists of ChainNodes, then
 * checks its shape and event dispatch. Receiver nodes log their name, the pointer ids in each
 * change map and the pass flag into received, so the order of delivery can be asserted. event()
 * builds a change map holding one changed pointer, plus a second ViewDelegate holding the full
 * list of pointer records.
 */
package ui.delegate;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class HitPathTest {
    private final List<String> received = new ArrayList<>();
    /**
     * Node a is on both hit paths, so the tree should merge it into one shared node.
     */
    private final ChainNode a = new Receiver("A"), b = new Receiver("B"), c = new Receiver("C");

    private class Receiver extends ChainNode implements PointerInputNode {
        private final String name;

        Receiver(String name) {
            this.name = name;
        }

        @Override
        public void onPointerEvent(PointerChangeMap changes, boolean finalPass) {
            received.add(name + changes.keySet() + finalPass);
        }
    }

    private HitPathNode child(HitPathParent parent, int index) {
        // Reads the child vector's backing array directly; children appear in the order their
        // paths were added.
        return (HitPathNode) parent.children.content[index];
    }

    private ViewDelegate event(long changed, PointerRecord... records) {
        PointerChangeMap changes = new PointerChangeMap();
        changes.put(changed, new PointerRecord(changed, false));
        // The change map holds only the changed id, while the inner delegate holds every record
        // passed in.
        return new ViewDelegate(changes, 16, new ViewDelegate(17, List.of(records)));
    }

    private ViewDelegate tracker() {
        ViewDelegate tracker = new ViewDelegate(new RootCoordinates() {});
        tracker.addHitPath(1, List.of(a, b));
        tracker.addHitPath(2, List.of(a, c));
        return tracker;
    }

    @Test
    public void addHitPathMergesSharedPrefix() {
        HitPathParent root = (HitPathParent) tracker().secondary;
        assertEquals(1, root.children.size);
        HitPathNode nodeA = child(root, 0);
        assertSame(a, nodeA.modifierNode);
        assertTrue(nodeA.matched);
        // The shared node tracks both pointers, while the b and c nodes each track only the
        // pointer of their own path.
        assertEquals(Set.of(1L, 2L), nodeA.pointerIds);
        assertEquals(2, nodeA.children.size);
        assertSame(b, child(nodeA, 0).modifierNode);
        assertEquals(Set.of(1L), child(nodeA, 0).pointerIds);
        assertSame(c, child(nodeA, 1).modifierNode);
        assertEquals(Set.of(2L), child(nodeA, 1).pointerIds);
    }

    @Test
    public void dispatchDeliversOnlyToHitNodesThenDropsReleasedPointers() {
        ViewDelegate tracker = tracker();
        // Pointer 9 is on no path, so dispatch returns false and no receiver is called.
        assertFalse(tracker.dispatchChanges(event(9), true));
        assertTrue(received.isEmpty());

        ViewDelegate event = event(2, new PointerRecord(1, true), new PointerRecord(2, false));
        // isPressed for an id with no record, here 7, is false.
        assertFalse(event.isPressed(7));
        assertTrue(tracker.dispatchChanges(event, true));
        // Only nodes on pointer 2's path get the event, A before C. They get it once with false
        // and then again with true.
        assertEquals(List.of("A[2]false", "C[2]false", "A[2]true", "C[2]true"), received);

        HitPathNode nodeA = child((HitPathParent) tracker.secondary, 0);
        // Pointer 2, recorded with false in the event, is dropped from A. C's node, which held no
        // other pointer, leaves the tree, while pointer 1 and B remain.
        assertEquals(Set.of(1L), nodeA.pointerIds);
        assertEquals(1, nodeA.children.size);
        assertSame(b, child(nodeA, 0).modifierNode);
        assertEquals(Set.of(1L), child(nodeA, 0).pointerIds);
    }
}
