/*
 * Marker type for the coordinates held by chain nodes.
 */
package ui.delegate;

public interface RootCoordinates {
}
