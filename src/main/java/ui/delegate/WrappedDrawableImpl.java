/*
 * Marker subtype of WrappedDrawableBase with no members.
 */
package ui.delegate;

public interface WrappedDrawableImpl extends WrappedDrawableBase {
}
