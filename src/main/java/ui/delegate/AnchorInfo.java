/*
 * Marker type for the anchor kept in ScrollStateHolder.Info.
 */
package ui.delegate;

public interface AnchorInfo {
}
