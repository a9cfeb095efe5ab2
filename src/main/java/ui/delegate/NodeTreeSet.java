/*
 * Orders nodes shallowest first and breaks ties by identity hash, so distinct nodes at the same
 * depth can coexist.
 */
package ui.delegate;

import androidx.compose.ui.node.a;

import java.util.Comparator;
import java.util.TreeSet;

public class NodeTreeSet extends TreeSet<a> {
    public NodeTreeSet() {
        super(Comparator.<a>comparingInt(node -> node.depth).thenComparingInt(System::identityHashCode));
    }
}
