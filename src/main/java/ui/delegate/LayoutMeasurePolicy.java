/*
 * Marker interface with no members of its own.
 */
package ui.delegate;

public interface LayoutMeasurePolicy {
}
