/*
 * finalPass is false in HitPathNode's main pass and true in its final pass.
 */
package ui.delegate;

/** A modifier node that receives the pointer changes of the pointers that hit it. */
public interface PointerInputNode {
    void onPointerEvent(PointerChangeMap changes, boolean finalPass);
}
