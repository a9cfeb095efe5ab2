/*
 * Checks two layout-tree routines of ViewDelegate on bare layout nodes. propagateFlags walks a
 * node tree, notifies PositionAwareNodes on settled nodes with their coordinator, and clears J on
 * every node visited. The queue keeps two sets of nodes, each iterated by depth, and does not add
 * a node queued in one set to the other.
 */
package ui.delegate;

import static org.junit.Assert.*;

import androidx.compose.ui.node.a;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LayoutNodesTest {
    private final List<ChainNode> notified = new ArrayList<>();
    private final RootCoordinates coordinates = new RootCoordinates() {};

    private PositionAwareNode aware() {
        PositionAwareNode node = new PositionAwareNode() {
            @Override
            public void onPositioned(RootCoordinates c) {
                assertSame(coordinates, c);
                notified.add(this);
            }
        };
        // Each aware node gets the same kind bits on itself and its aggregate, and the coordinator
        // that onPositioned checks against.
        node.kindSet = node.aggregateChildKindSet = 0x100;
        node.coordinator = coordinates;
        return node;
    }

    private a node(boolean settled, ChainNode head) {
        a n = new a();
        // The settled flag picks layoutState 5 or 3. Both kinds are marked placed with J set, so
        // the walk can be seen clearing J.
        n.E.layoutState = settled ? 5 : 3;
        n.placed = n.J = true;
        n.D.e = head;
        return n;
    }

    @Test
    public void walkNotifiesSettledNodesAndVisitsAllChildren() {
        PositionAwareNode first = aware(), second = aware(), third = aware(), unsettled = aware();
        DelegatingChainNode delegating = new DelegatingChainNode();
        delegating.kindSet = delegating.aggregateChildKindSet = 0x100;
        // Chain: the delegating node leads to first, and first's child is second, so the walk must
        // follow both delegate and child links.
        delegating.delegate = first;
        first.child = second;
        a root = node(false, unsettled);
        a child = node(true, delegating);
        a grandchild = node(true, third);
        root.s().add(child);
        child.s().add(grandchild);

        ViewDelegate.propagateFlags(root);
        // The root is unsettled, so its node is skipped. That leaves first and second reached
        // through the delegating node on child, and third on grandchild.
        assertEquals(3, notified.size());
        assertTrue(notified.containsAll(List.of(first, second, third)));
        // J is cleared on all three nodes, including the unsettled root.
        assertFalse(root.J || child.J || grandchild.J);

        third.coordinator = null;
        // An aware node with a null coordinator makes the walk throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ViewDelegate.propagateFlags(grandchild));
    }

    @Test
    public void relayoutQueueKeepsLookaheadFirstAndDepthOrder() {
        ViewDelegate queue = new ViewDelegate(13);
        assertFalse(queue.hasPending());
        a deep = new a(), shallow = new a();
        deep.depth = 3;
        queue.enqueue(deep, true);
        assertTrue(queue.hasPending());
        // deep is already in the lookahead set, so this false enqueue leaves it out of secondary,
        // which ends up holding only shallow.
        queue.enqueue(deep, false);
        queue.enqueue(shallow, false);
        NodeTreeSet other = ((DepthSortedNodeSet) queue.secondary).set;
        assertEquals(List.of(shallow), new ArrayList<>(other));
        queue.enqueue(shallow, true);
        // The lookahead set iterates by depth, so shallow at 0 comes before deep at 3.
        assertEquals(List.of(shallow, deep), new ArrayList<>(((DepthSortedNodeSet) queue.primary).set));
    }
}
