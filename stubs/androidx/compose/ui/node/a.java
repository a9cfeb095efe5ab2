// Stand-in for Compose's obfuscated layout node: its state, modifier chain, flags and children.
package androidx.compose.ui.node;

import ui.delegate.ArrayVector;
import ui.delegate.ChainNode;
import ui.delegate.LayoutNodeStateHolder;

public class a {
    public final LayoutNodeStateHolder E = new LayoutNodeStateHolder();
    public final Nodes D = new Nodes();
    public boolean J, K, placed;
    public int depth;
    private final ArrayVector children = new ArrayVector(new a[16]);

    public static final class Nodes {
        public ChainNode e;
    }

    public boolean B() {
        return placed;
    }

    public ArrayVector s() {
        return children;
    }
}
