/*
 * Holds one mutable Info with a scroll offset and an anchor.
 */
package ui.delegate;

public class ScrollStateHolder {
    public final Info info = new Info();

    public static final class Info {
        public long offset;
        public AnchorInfo anchor;
    }
}
