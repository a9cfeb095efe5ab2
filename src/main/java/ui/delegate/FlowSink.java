/*
 * Receives each value a flow emits, along with a continuation.
 */
package ui.delegate;

public interface FlowSink {
    Object emit(Object value, SuspendContinuation continuation);
}
