/*
 * Marker interface with no members.
 */
package ui.delegate;

public interface WorkerLoop {
}
