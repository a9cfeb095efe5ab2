/*
 * Set of nodes kept in depth order by NodeTreeSet; adding a node already present has no effect.
 */
package ui.delegate;

import androidx.compose.ui.node.a;

public class DepthSortedNodeSet {
    public final int kind;
    public final NodeTreeSet set = new NodeTreeSet();

    public DepthSortedNodeSet(int kind) {
        this.kind = kind;
    }

    public void add(a node) {
        set.add(node);
    }

    public boolean contains(a node) {
        return set.contains(node);
    }
}
